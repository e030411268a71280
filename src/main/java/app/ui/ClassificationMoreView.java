/*
 * Drives a paged list of apps for one label. loadData sends a request while the loading view is
 * shown. LoadMoreScrollListener sends further pages, and the handlers passed with each request
 * update this view when the request ends. setState chooses which of four views is visible.
 * requestEnabled gates both request paths; loading, canLoad and labelId also gate the scroll path.
 * The layouts, recycler view and view model must be set before setState or loadData runs.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.assembly.TagAdapter;
import app.category.ui.ClassificationMoreLoaderA;
import app.feedback.callback.CompositeCallback;

import com.talvono.appstore.category.ClassificationMoreViewModel;
import com.talvono.appstore.corelib.utils.CommonUtils;
import com.talvono.appstore.corelib.utils.DeviceUtils;
import com.talvono.appstore.corelib.viewmodel.BaseViewModel;
import com.talvono.appstore.corelib.widgets.SearchLoadingLayout;
import com.talvono.appstore.main.components.adapter.SingleItemAdapter;
import com.talvono.appstore.network.request.GetLabelAppListReq;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ClassificationMoreView extends TagAdapter {
    public ArrayList items;
    public LinearLayout errorLayout;
    public LinearLayout contentLayout;
    public SearchLoadingLayout loadingLayout;
    public View emptyView;
    public RecyclerView recyclerView;
    public WeakReference activityRef;
    public int parent;
    public int labelId;
    /**
     * Offset sent as the start of each request.
     */
    public int start;
    public int reqType;
    /**
     * Last visible adapter position, which the scroll listener clamps to at most itemCount − 1.
     */
    public int lastVisiblePosition;
    public boolean canLoad;
    public ClassificationMoreViewModel viewModel;
    public SingleItemAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * loadData sends only while this is true. The scroll path clears it before sending, and
     * CategoryAppsErrorHandler sets it again.
     */
    public boolean requestEnabled;
    public boolean loading;
    public int stateCode;

    public final void filterItems(String str) {
        SingleItemAdapter singleItemAdapter = this.adapter;
        // Does nothing until the adapter exists; after that it passes the layout manager and the
        // text to the adapter.
        if (singleItemAdapter != null) {
            singleItemAdapter.updatePackageItem(this.layoutManager, str);
        }
    }

    // 0: loading, 1: no network, 2: list, 3: request failed.
    public final void setState(int state) {
        // A value outside 0 to 3 returns without changing any visibility. Each handled state shows
        // exactly one of the four views.
        RecyclerView recyclerView = this.recyclerView;
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    if (state == 3) {
                        this.contentLayout.setVisibility(View.GONE);
                        this.errorLayout.setVisibility(View.VISIBLE);
                        this.loadingLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                this.contentLayout.setVisibility(View.GONE);
                this.errorLayout.setVisibility(View.GONE);
                this.loadingLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                return;
            }
            this.contentLayout.setVisibility(View.VISIBLE);
            this.errorLayout.setVisibility(View.GONE);
            this.loadingLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        this.contentLayout.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.GONE);
        this.loadingLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    public final void loadData() {
        // While a scroll request is in flight the flag is false, so clicks are ignored here.
        if (!this.requestEnabled) {
            return;
        }
        if (!DeviceUtils.isNetworkConnected()) {
            setState(1);
            CommonUtils.showToastRes(2131886540);
            // The flag stays true, so the next click tries again.
            this.requestEnabled = true;
            return;
        }
        // Shows the loading view before sending; CategoryAppsErrorHandler kind 0 later moves to state 3.
        setState(0);
        int start = this.start;
        int labelId = this.labelId;
        CategoryAppsHandler categoryAppsHandler = new CategoryAppsHandler(this, 0);
        CategoryAppsErrorHandler errorHandler = new CategoryAppsErrorHandler(this, 0);
        ClassificationMoreViewModel classificationMoreViewModel = this.viewModel;
        classificationMoreViewModel.getClass();
        GetLabelAppListReq getLabelAppListReq = new GetLabelAppListReq();
        getLabelAppListReq.setStart(start);
        getLabelAppListReq.setLabelId(String.valueOf(labelId));
        // Each request asks for 16 items from offset start; labelId is sent as its decimal string,
        // so 7 becomes "7".
        getLabelAppListReq.setFixedLength(16);
        getLabelAppListReq.setParent(this.parent);
        getLabelAppListReq.setReqType(this.reqType);
        // Uses loader A, with the handler and error handler wrapped with tags 8 and 9. Unlike the
        // scroll path, requestEnabled stays true while this request runs.
        classificationMoreViewModel.launchRequest(new ClassificationMoreLoaderA(getLabelAppListReq, null), new CompositeCallback(categoryAppsHandler, 8), new CompositeCallback(errorHandler, 9));
    }

    public ClassificationMoreView(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * This list screen shows no tags: it makes no tag views.
     */
    @Override
    public View getView(com.zhy.view.flowlayout.TagFlowLayout tagFlowLayout, Object obj) {
        return null;
    }
}
