package com.talvono.appstore.corelib.widgets;

import android.view.View;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.BaseViewHolder;

/**
 * Load-more footer row of a BaseRecyclerAdapter list. The adapter resizes container and hides
 * loadingView and hintView through updateFooter.
 */
public class CommFooterHolder extends BaseViewHolder {

    public View container;
    public View loadingView;
    public View hintView;

    public CommFooterHolder(View view) {
        super(view);
        container = view;
        loadingView = view.findViewById(R.id.loadingView);
        hintView = view.findViewById(R.id.hintText);
    }

    @Override
    public void bindItem(int position) {
    }
}
