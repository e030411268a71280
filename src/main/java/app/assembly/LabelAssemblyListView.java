/*
 * PageAssemblyView variant that stores its second string argument as the page title, then builds
 * its views and adapter during construction. It maps a state value onto the main title view's idle
 * flag.
 */
package app.assembly;

import androidx.fragment.app.FragmentActivity;

import com.talvono.appstore.corelib.widgets.CommonMainTitleView;
import com.talvono.appstore.main.components.viewmodel.MainCommonViewModel;

import callback.AppDownloadCallback;

import java.util.ArrayList;

public final class LabelAssemblyListView extends PageAssemblyView {
    public LabelAssemblyListView(FragmentActivity fragmentActivity, AppDownloadCallback appDownloadCallback, String str, String str2, ArrayList arrayList, MainCommonViewModel mainCommonViewModel) {
        super(fragmentActivity, appDownloadCallback, str, str2, arrayList, mainCommonViewModel);
        this.pageTitle = str2;
        initViews();
        super.initAdapter();
    }

    @Override // app.assembly.PageAssemblyView
    public final void updateTitleBar(int i) {
        if (i == 0) {
            CommonMainTitleView.setPageIdle(true);
        } else if (i == 1 || i == 2) {
            CommonMainTitleView.setPageIdle(false);
        }
    }
}
