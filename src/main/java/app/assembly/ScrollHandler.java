/*
 * Scroll listener for an AssemblyListController's RecyclerView with two jobs. It marks the main
 * title view idle or busy from the scroll state. It also asks the controller for the next page
 * when the last visible item nears the end of the list. It reads the controller's layout managers,
 * flags, assembly id and label, and it writes the clamped last visible position into the
 * controller's loadState field for the threshold test.
 */
package app.assembly;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.utils.DeviceUtils;
import com.talvono.appstore.corelib.widgets.CommonMainTitleView;

import logging.Logger;

public final class ScrollHandler extends RecyclerView.OnScrollListener {
    public final AssemblyListController view;

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        this.view.getClass();
        // In RecyclerView, scroll state 0 is idle, 1 is dragging and 2 is settling, so the page
        // counts as idle only once scrolling has stopped.
        if (i == 0) {
            CommonMainTitleView.setPageIdle(true);
        } else if (i == 1 || i == 2) {
            CommonMainTitleView.setPageIdle(false);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        AssemblyListController assemblyListController = this.view;
        assemblyListController.getClass();
        // Scroll events from any RecyclerView other than the one with id recycler_view are
        // ignored.
        if (recyclerView.getId() != R.id.recycler_view) {
            return;
        }
        // itemType 1 selects the grid layout manager and any other value selects the linear one.
        // The same choice is used for both the item count and the last visible position.
        int itemCount = assemblyListController.itemType == 1 ? assemblyListController.gridLayoutManager.getItemCount() : assemblyListController.linearLayoutManager.getItemCount();
        if (assemblyListController.itemType == 1) {
            assemblyListController.loadState = assemblyListController.gridLayoutManager.findLastVisibleItemPosition();
            // The last visible position is clamped to itemCount - 1. For example, 41 with 40 items
            // becomes 39, so the threshold test never sees a position past the end.
            if (assemblyListController.loadState >= assemblyListController.gridLayoutManager.getItemCount()) {
                assemblyListController.loadState = assemblyListController.gridLayoutManager.getItemCount() - 1;
            }
        } else {
            assemblyListController.loadState = assemblyListController.linearLayoutManager.findLastVisibleItemPosition();
            if (assemblyListController.loadState >= assemblyListController.linearLayoutManager.getItemCount()) {
                assemblyListController.loadState = assemblyListController.linearLayoutManager.getItemCount() - 1;
            }
        }
        // Prefetches when the last visible item is within 9 of the end. For example, with 40
        // items, position 30 gives 30 + 9 = 39 >= 39, which triggers a request. The list must be
        // visible, not finished, and not already loading, and it needs an assembly id or a
        // label and a network.
        if (assemblyListController.recyclerView.getVisibility() == View.VISIBLE && !assemblyListController.reachedEnd && assemblyListController.loadState + 9 >= itemCount - 1 && assemblyListController.loaded && (assemblyListController.assemblyId != -1 || !TextUtils.isEmpty(assemblyListController.label)) && DeviceUtils.isNetworkConnected()) {
            Logger.verbose("========================onScrolling======================");
            assemblyListController.requestData();
        }
    }

    public ScrollHandler(AssemblyListController assemblyListController) {
        this.view = assemblyListController;
    }
}
