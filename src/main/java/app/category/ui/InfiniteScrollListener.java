/*
 * Pages the category app list. On every scroll it records the last visible row in the fragment,
 * and near the end of the list it asks viewModel3 for the next page, starting from the current
 * offset. The requestFinished flag allows one page request at a time: it is cleared here and set
 * again by the type 2 success callback or the type 0 failure callback.
 */
package app.category.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.category.ClassificationFragment;
import com.talvono.appstore.corelib.utils.CommonUtils;
import com.talvono.appstore.corelib.utils.DeviceUtils;

public final class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    public final ClassificationFragment fragment;
    public final LinearLayoutManager layoutManager;
    
    public InfiniteScrollListener(final ClassificationFragment fragment, final LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }
    
    // Requests the next page once the list is scrolled close to its end.
    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.fragment.lastVisiblePosition = this.layoutManager.findLastVisibleItemPosition();
        if (this.fragment.lastVisiblePosition >= this.layoutManager.getItemCount()) {
            this.fragment.lastVisiblePosition = this.layoutManager.getItemCount() - 1;
        }
        if (this.fragment.requestFinished) {
            // The request fires within six rows of the end: with 20 items, a last visible index of
            // 14 gives 14 + 5 = 19, which reaches 19.
            if (this.fragment.lastVisiblePosition + 5 >= this.layoutManager.getItemCount() - 1 && DeviceUtils.isNetworkConnected()) {
                if (!this.fragment.getRightHasMore()) {
                    return;
                }
                if (!DeviceUtils.isNetworkConnected()) {
                    ((ClassificationFragment)this.fragment).showStatus(-1, false);
                    CommonUtils.showToastRes(2131886540);
                    return;
                }
                ((ClassificationFragment)this.fragment).rightRequest.setLabelId(((ClassificationFragment)this.fragment).labelId);
                this.fragment.requestFinished = false;
                this.fragment.viewModel3.loadLabelAppList(this.fragment.getRightScrollOffset(), this.fragment.labelId, this.fragment.getReqType(), new ClassificationDataCallback(this.fragment, 2), new ClassificationFragmentCallback(this.fragment, 0));
            }
        }
    }
}
