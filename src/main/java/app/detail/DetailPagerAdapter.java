/*
 * Fragment pager adapter that reads the public fragments list on every call, so the list must be
 * assigned before a pager uses the adapter.
 */
package app.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class DetailPagerAdapter extends FragmentPagerAdapter {
   public ArrayList fragments;

   public DetailPagerAdapter(FragmentManager manager) {
      super(manager);
   }

   public Fragment getItem(int position) {
      // Entries are cast to Fragment here, so a non-Fragment element throws ClassCastException.
      return (Fragment)this.fragments.get(position);
   }

   public int getCount() {
      return this.fragments.size();
   }
}
