/*
 * View holder whose bindItem binds nothing, so the row stays as its layout was inflated.
 */
package com.talvono.appstore.search.holder;

import android.view.View;

import com.talvono.appstore.corelib.BaseViewHolder;

public class AddWishlistHolder extends BaseViewHolder {

    public AddWishlistHolder(View view) {
        super(view);
    }

    @Override
    public final void bindItem(int dataPos) {

    }
}
