/*
 * Passes change events from an observed adapter on to a HeaderAndFooterRecyclerViewAdapter,
 * shifting each position by the current number of header views so that inner row 0 maps to the
 * first row after the headers.
 */
package app.widget;

import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.corelib.widgets.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;

public final class HeaderFooterDataObserver extends RecyclerView.AdapterDataObserver {

    public final HeaderAndFooterRecyclerViewAdapter adapter;

    public HeaderFooterDataObserver(HeaderAndFooterRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        // A full refresh carries no positions, so it is passed on without an offset.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        // With 2 headers, inserting 3 items at inner position 0 notifies outer positions 2 to 4.
        adapter.notifyItemRangeInserted(positionStart + adapter.headerViews.size(), itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        adapter.notifyItemRangeRemoved(positionStart + adapter.headerViews.size(), itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        adapter.notifyItemRangeChanged(positionStart + adapter.headerViews.size(), itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        // Both ends of the move shift by the same header count; for example, with 1 header, a move
        // from inner 4 to 0 becomes outer 5 to 1.
        adapter.notifyItemMoved(fromPosition + adapter.headerViews.size(),
                toPosition + adapter.headerViews.size());
    }

}
