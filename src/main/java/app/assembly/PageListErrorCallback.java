/*
 * Handles a failed page-assembly request for a PageAssemblyView, given the error code and the
 * message. Kind 0 only logs and sets needsRetry. Any other kind logs, and sets needsRetry only
 * while the activity is non-null and not finishing. In that case it also shows state 2 when
 * assemblyIndex is 1.
 */
package app.assembly;

import app.callback.BinaryCallback;
import logging.Logger;

public final class PageListErrorCallback implements BinaryCallback {
    public final int kind;
    public final PageAssemblyView view;

    @Override // app.callback.BinaryCallback
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        if (i != 0) {
            Integer num = (Integer) obj;
            String str = (String) obj2;
            PageAssemblyView pageAssemblyView = this.view;
            pageAssemblyView.getClass();
            Logger.warn("pageAssListCallBack apiException errorCode = " + num + " errorMessage = " + str);
            if (pageAssemblyView.activity != null && !pageAssemblyView.activity.isFinishing()) {
                pageAssemblyView.needsRetry = true;
                // State 2 is shown only while assemblyIndex equals 1. At any other index the list
                // already shown is left as it is.
                if (pageAssemblyView.assemblyIndex == 1) {
                    pageAssemblyView.showState(2);
                }
            }
            return null;
        }
        Integer num2 = (Integer) obj;
        String str2 = (String) obj2;
        PageAssemblyView pageAssemblyView2 = this.view;
        pageAssemblyView2.getClass();
        Logger.warn("PageAssListScrollCallBack apiException errorCode = " + num2 + " errorMessage = " + str2);
        pageAssemblyView2.needsRetry = true;
        return null;
    }

    public PageListErrorCallback(PageAssemblyView pageAssemblyView, int i) {
        this.kind = i;
        this.view = pageAssemblyView;
    }
}
