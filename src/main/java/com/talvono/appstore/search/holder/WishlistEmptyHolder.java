/*
 * View holder with an empty bindItem, so each row it holds stays exactly as its layout was
 * inflated.
 */
package com.talvono.appstore.search.holder;

import android.view.View;

import com.talvono.appstore.corelib.BaseViewHolder;

public class WishlistEmptyHolder extends BaseViewHolder {

    public WishlistEmptyHolder(View view) {
        super(view);
    }

    @Override
    public final void bindItem(int dataPos) {

    }
}
