/*
 * View holder for Object items whose bindItem does nothing, so the row shows its inflated layout
 * unchanged.
 */
package com.talvono.appstore.search.holder;

import android.view.View;

import com.talvono.appstore.corelib.BaseViewHolder;

public final class GpSearchEntryHolder extends BaseViewHolder<Object> {

    public static final int DEFAULT_STYLE = 0;

    public GpSearchEntryHolder(View view) {
        super(view);
    }

    @Override
    public final void bindItem(int dataPos) {

    }
}
