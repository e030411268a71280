/*
 * Handles a failed request for an AssemblyListController, receiving the error code as an Integer
 * and the message as a String. The kind chosen at construction only changes the log text: kind 1
 * names getDataByLabel and every other kind names getData. Every kind then applies the same state
 * change and sets loaded, so a failure never leaves the controller blocked from requesting again.
 */
package app.assembly;

import app.callback.BinaryCallback;
import logging.Logger;

public final class ErrorCallback implements BinaryCallback {
    public final int kind;
    public final AssemblyListController view;

    @Override // app.callback.BinaryCallback
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Integer num = (Integer) obj;
                String str = (String) obj2;
                AssemblyListController assemblyListController = this.view;
                assemblyListController.getClass();
                Logger.warn("AssemblyListView : getData apiException, errorCode = " + num + " errorMsg = " + str);
                // State 3 is set only when the controller's data is non-null and the failed
                // request was for the first page, with startIndex 0. A failed later page leaves
                // the list already shown untouched.
                if (assemblyListController.data != null && assemblyListController.startIndex == 0) {
                    assemblyListController.setViewState(3);
                }
                // loaded is set even on failure. The scroll listener requires loaded, so it can
                // call requestData again once the user scrolls near the end.
                assemblyListController.loaded = true;
                return null;
            case 1:
                Integer num2 = (Integer) obj;
                String str2 = (String) obj2;
                AssemblyListController assemblyListController2 = this.view;
                assemblyListController2.getClass();
                Logger.warn("AssemblyListView : getDataByLabel apiException, errorCode = " + num2 + " errorMsg = " + str2);
                if (assemblyListController2.data != null && assemblyListController2.startIndex == 0) {
                    assemblyListController2.setViewState(3);
                }
                assemblyListController2.loaded = true;
                return null;
            default:
                Integer num3 = (Integer) obj;
                String str3 = (String) obj2;
                AssemblyListController assemblyListController3 = this.view;
                assemblyListController3.getClass();
                Logger.warn("AssemblyListView : getData apiException, errorCode = " + num3 + " errorMsg = " + str3);
                if (assemblyListController3.data != null && assemblyListController3.startIndex == 0) {
                    assemblyListController3.setViewState(3);
                }
                assemblyListController3.loaded = true;
                return null;
        }
    }

    public ErrorCallback(AssemblyListController assemblyListController, int i) {
        this.kind = i;
        this.view = assemblyListController;
    }
}
