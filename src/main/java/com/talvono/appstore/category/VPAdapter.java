/*
 * A FragmentStatePagerAdapter that serves pages from the public fragments list, which must be
 * assigned before the pager asks for items. destroyItem has an empty body, so the superclass never
 * removes a fragment that scrolls away.
 */
package com.talvono.appstore.category;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class VPAdapter extends FragmentStatePagerAdapter {

  public ArrayList<Fragment> fragments;

  public VPAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public final Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public final int getCount() {
    return fragments.size();
  }

  @Override
  public final void destroyItem(ViewGroup container, int position, Object object) {
  }
}
