/*
 * Pages through a caller-supplied list of fragments in a ViewPager and can tear all of them down
 * at once. getCount and getItem read the list directly. destroyItem is empty, so pages that scroll
 * away are not detached. removeFragments finds each page's fragment by the tag
 * FragmentPagerAdapter gives it and removes all of them in one transaction that is committed
 * immediately.
 */
package com.talvono.appstore.main.components.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.talvono.appstore.corelib.widgets.rtl.RtlViewPager;

import java.util.ArrayList;

// A FragmentPagerAdapter that returns a fixed set of fragments.
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    public final ArrayList fragments;
    public final FragmentManager fragmentManager;
    public FragmentTransaction currentTransaction = null;

    public CommonFragmentPagerAdapter(FragmentManager fragmentManager, ArrayList arrayList) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        // The list is stored by reference, so later changes the caller makes to it change getCount
        // and getItem.
        fragments = arrayList;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        return fragments.size();
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public final Fragment getItem(int i) {
        return (Fragment) fragments.get(i);
    }

    public final void removeFragments(RtlViewPager rtlViewPager) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        for (int i = 0; i < fragments.size(); i++) {
            long itemId = getItemId(i);
            // The tag follows FragmentPagerAdapter's naming scheme
            // "android:switcher:<viewId>:<itemId>"; for example, pager id 7 and item id 2 give
            // "android:switcher:7:2". Positions whose fragment was never added return null and are
            // skipped.
            Fragment findFragmentByTag = fragmentManager.findFragmentByTag("android:switcher:" + rtlViewPager.getId() + ":" + itemId);
            if (findFragmentByTag != null) {
                currentTransaction.remove(findFragmentByTag);
            }
        }
        // The commit runs synchronously and does not throw after state has been saved. Clearing
        // the field lets the next call start a fresh transaction.
        currentTransaction.commitNowAllowingStateLoss();
        currentTransaction = null;
    }
}
