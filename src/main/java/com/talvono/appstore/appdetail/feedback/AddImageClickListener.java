/*
 * Sends a pick-image request when the container of an add slot is tapped.
 */
package com.talvono.appstore.appdetail.feedback;

import android.view.View;

public final class AddImageClickListener implements View.OnClickListener {

    public final AddImageAdapter adapter;
    public final AddImageAdapter.ViewHolder holder;

    public AddImageClickListener(AddImageAdapter adapter, AddImageAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A recycled holder that now shows an image keeps this listener, and its visible remove
        // button blocks picking there.
        if (holder.removeButton.getVisibility() == View.GONE) {
            adapter.callback.onPickImageClick();
        }
    }
}
