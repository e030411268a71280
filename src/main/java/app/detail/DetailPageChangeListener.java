/*
 * Forwards every ViewPager page event unchanged to the magicIndicator in the detail activity's
 * binding, which keeps the tab indicator in step with swipes and selections. Each callback reads
 * the binding at call time, so the activity's binding must be set before the pager starts sending
 * events.
 */
package app.detail;

import androidx.viewpager.widget.ViewPager;

import com.talvono.appstore.appdetail.NewAppDetailVBActivity;
import com.talvono.appstore.databinding.ZyLayoutActivityAppDetailBinding;

public final class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
   public final NewAppDetailVBActivity activity;

   public DetailPageChangeListener(NewAppDetailVBActivity activity) {
      this.activity = activity;
   }

   public void onPageScrollStateChanged(int state) {
      int defaultValue = NewAppDetailVBActivity.DEFAULT_VALUE3;
      ((ZyLayoutActivityAppDetailBinding) this.activity.binding).magicIndicator.onPageScrollStateChanged(state);
   }

   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      int defaultValue = NewAppDetailVBActivity.DEFAULT_VALUE3;
      ((ZyLayoutActivityAppDetailBinding) this.activity.binding).magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
   }

   /**
    * The selection is forwarded with the same position, so the indicator's tab order must match
    * the pager's page order.
    */
   public void onPageSelected(int position) {
      int defaultValue = NewAppDetailVBActivity.DEFAULT_VALUE3;
      ((ZyLayoutActivityAppDetailBinding) this.activity.binding).magicIndicator.onPageSelected(position);
   }
}
