/*
 * Click listener that reloads an AssemblyListController from the start when a network is
 * connected, and otherwise only shows the network-error toast; both kind values run identical
 * steps.
 */
package app.assembly;

import android.view.View;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.utils.CommonUtils;
import com.talvono.appstore.corelib.utils.DeviceUtils;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final AssemblyListController view;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                if (!DeviceUtils.isNetworkConnected()) {
                    CommonUtils.showToastRes(R.string.network_error);
                    return;
                }
                // State 0 is set and startIndex is reset to 0 before requestData. The result and
                // error callbacks then see startIndex 0 and apply their first-page rules, such as
                // switching to state 3 on a null or failed response.
                AssemblyListController assemblyListController = this.view;
                assemblyListController.setViewState(0);
                assemblyListController.startIndex = 0;
                assemblyListController.requestData();
                return;
            default:
                if (!DeviceUtils.isNetworkConnected()) {
                    CommonUtils.showToastRes(R.string.network_error);
                    return;
                }
                AssemblyListController assemblyListController2 = this.view;
                assemblyListController2.setViewState(0);
                assemblyListController2.startIndex = 0;
                assemblyListController2.requestData();
                return;
        }
    }

    public ClickHandler(AssemblyListController assemblyListController, int i) {
        this.kind = i;
        this.view = assemblyListController;
    }
}
