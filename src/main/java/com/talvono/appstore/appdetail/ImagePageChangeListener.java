/*
 * Holds the gallery fragment that registered it. Page selection reaches onPageSelected, whose body
 * takes no action.
 */
package com.talvono.appstore.appdetail;

import androidx.viewpager.widget.ViewPager;

public final class ImagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final ImageDetailFragment.GalleryInnerFragment fragment;

    public ImagePageChangeListener(ImageDetailFragment.GalleryInnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
    }
}
