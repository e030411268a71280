/*
 * Supplies the full-screen video pager's three pages: the activity's video fragment in the middle
 * and a transparent fragment on each side.
 */
package com.talvono.appstore.appdetail.video;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class VideoPagerAdapter extends FragmentPagerAdapter {

    public final FullScreenVideoActivity activity;

    public VideoPagerAdapter(FullScreenVideoActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return 3;
    }

    @Override
    public final Fragment getItem(int position) {
        // Position 1 returns the activity's prebuilt fragment, so videoFragment must be set before
        // this adapter is attached.
        return position == 1 ? activity.videoFragment : new FullScreenVideoActivity.TransparentFragment();
    }
}
