/*
 * Supplies the outer pager's three pages. Position 1 is always the single gallery fragment passed
 * in, and positions 0 and 2 each get a new TransparentFragment, so the gallery sits between two
 * empty pages.
 */
package com.talvono.appstore.appdetail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class ImagePagerAdapter extends FragmentPagerAdapter {

    public final ImageDetailFragment.GalleryInnerFragment fragment;

    public ImagePagerAdapter(FragmentManager fragmentManager, ImageDetailFragment.GalleryInnerFragment fragment) {
        super(fragmentManager);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment item;
        if (position == 1) {
            item = fragment;
        } else {
            item = new ImageDetailFragment.TransparentFragment();
        }
        return item;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
