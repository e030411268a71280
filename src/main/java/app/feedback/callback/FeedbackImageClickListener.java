/*
 * Forwards a click on an image tile to the adapter's callback. Action 0 reports an add click and
 * any other value a delete click. The holder's layout position is read at click time, so it
 * reflects where the item sits when tapped.
 */
package app.feedback.callback;

import android.view.View;

import com.talvono.appstore.appdetail.feedback.AddImageAdapter;

public final class FeedbackImageClickListener implements View.OnClickListener {

    public final int action;

    public final AddImageAdapter adapter;
    public final AddImageAdapter.ViewHolder holder;

    public FeedbackImageClickListener(AddImageAdapter adapter, AddImageAdapter.ViewHolder holder, int i) {
        this.action = i;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                adapter.callback.onAddImageClick(holder.getLayoutPosition());
                return;
            default:
                adapter.callback.onDeleteImageClick(holder.getLayoutPosition());
                return;
        }
    }
}
