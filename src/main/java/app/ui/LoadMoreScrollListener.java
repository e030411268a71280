/*
 * Watches the ClassificationMoreView's recycler view and, as the user nears the end, sends the
 * next list request through the view model with loader B and handler kind 1. All gating state
 * lives in the host view, which both this listener and the click path read.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.category.ui.ClassificationMoreLoaderB;
import app.feedback.callback.CompositeCallback;

import com.talvono.appstore.category.ClassificationMoreViewModel;
import com.talvono.appstore.corelib.utils.DeviceUtils;
import com.talvono.appstore.corelib.viewmodel.BaseViewModel;
import com.talvono.appstore.network.request.GetLabelAppListReq;

/**
 * Requests the next page when the list nears its end. requestEnabled is cleared before sending and
 * set again by CategoryAppsErrorHandler, which blocks a second scroll-triggered request meanwhile.
 */
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final ClassificationMoreView host;

    public LoadMoreScrollListener(ClassificationMoreView classificationMoreView) {
        this.host = classificationMoreView;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only dereferences host; a change of scroll state starts nothing.
        this.host.getClass();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ClassificationMoreView classificationMoreView = this.host;
        LinearLayoutManager linearLayoutManager = classificationMoreView.layoutManager;
        // Ignores scrolls until the layout manager exists, and reacts only to the recycler view
        // with this resource id.
        if (linearLayoutManager != null && recyclerView.getId() == 2131362756) {
            int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            classificationMoreView.lastVisiblePosition = findLastVisibleItemPosition;
            // The clamp keeps the threshold test below from using a position past the last item.
            if (findLastVisibleItemPosition >= linearLayoutManager.getItemCount()) {
                classificationMoreView.lastVisiblePosition = linearLayoutManager.getItemCount() - 1;
            }
            // Load the next page once the list is within nine items of its end.
            if (classificationMoreView.recyclerView.getVisibility() != View.VISIBLE || classificationMoreView.loading || classificationMoreView.lastVisiblePosition + 9 < linearLayoutManager.getItemCount() - 1) {
                return;
            }
            if (classificationMoreView.requestEnabled) {
                // A labelId of −1 or canLoad false stops paging here.
                if (classificationMoreView.labelId == -1 || !classificationMoreView.canLoad) {
                    return;
                }
                // Offline scrolls return quietly, without the no-network state and toast that
                // loadData shows.
                if (!DeviceUtils.isNetworkConnected()) {
                    return;
                }
                // Cleared before sending, so further scroll events cannot start another request
                // until CategoryAppsErrorHandler kind 1 sets it again.
                classificationMoreView.requestEnabled = false;
                int start = classificationMoreView.start;
                int labelId = classificationMoreView.labelId;
                CategoryAppsHandler categoryAppsHandler = new CategoryAppsHandler(classificationMoreView, 1);
                CategoryAppsErrorHandler errorHandler = new CategoryAppsErrorHandler(classificationMoreView, 1);
                ClassificationMoreViewModel classificationMoreViewModel = classificationMoreView.viewModel;
                classificationMoreViewModel.getClass();
                GetLabelAppListReq getLabelAppListReq = new GetLabelAppListReq();
                getLabelAppListReq.setStart(start);
                getLabelAppListReq.setLabelId(String.valueOf(labelId));
                // The request fields match loadData: 16 items from offset start, plus parent and
                // reqType.
                getLabelAppListReq.setFixedLength(16);
                getLabelAppListReq.setParent(classificationMoreView.parent);
                getLabelAppListReq.setReqType(classificationMoreView.reqType);
                // Differs from loadData only in using ClassificationMoreLoaderB and tags 10 and 11
                // instead of loader A with 8 and 9.
                classificationMoreViewModel.launchRequest(new ClassificationMoreLoaderB(getLabelAppListReq, null), new CompositeCallback(categoryAppsHandler, 10), new CompositeCallback(errorHandler, 11));
                return;
            }
            return;
        }
    }
}
