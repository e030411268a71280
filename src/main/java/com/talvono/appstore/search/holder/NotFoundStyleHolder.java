/*
 * View holder whose bindItem is empty, so its row keeps the inflated layout without any item data.
 */
package com.talvono.appstore.search.holder;

import android.view.View;

import com.talvono.appstore.corelib.BaseViewHolder;

public class NotFoundStyleHolder extends BaseViewHolder {

    public NotFoundStyleHolder(View view) {
        super(view);
    }

    @Override
    public final void bindItem(int dataPos) {

    }
}
