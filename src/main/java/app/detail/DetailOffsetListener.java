/*
 * Reacts to the detail page's collapsing app bar. Each offset change fades the activity's title
 * bar in over the second half of the scroll range and resizes a divider below it. The divider's
 * height fills the gap between titleOffset and the remaining scroll distance, and the divider is
 * hidden with zero height once that distance exceeds titleOffset.
 */
package app.detail;

import android.view.View;
import android.widget.LinearLayout;

import com.talvono.appstore.appdetail.NewAppDetailVBActivity;
import com.talvono.appstore.databinding.ZyLayoutActivityAppDetailBinding;
import com.google.android.material.appbar.AppBarLayout;

public final class DetailOffsetListener implements AppBarLayout.OnOffsetChangedListener {
   public final NewAppDetailVBActivity activity;

   public DetailOffsetListener(NewAppDetailVBActivity activity) {
      this.activity = activity;
   }

   public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
      int scrollHeight = appBarLayout.getTotalScrollRange();
      // offset runs from 0 when expanded to -scrollHeight when fully collapsed, so scale goes from
      // 0 to 1.
      float scale = (float)(-offset) / scrollHeight;
      NewAppDetailVBActivity activity = this.activity;
      if (scale > 0.5) {
         // Maps scale 0.5..1 onto alpha 0..1; for example, scale 0.75 gives alpha 0.5.
         Float alpha = (scale - 0.5F) / 0.5F;
         int defaultValue = NewAppDetailVBActivity.DEFAULT_VALUE3;
         activity.updateTitleBar(alpha);
      } else {
         Float alpha = 0.0F;
         int defaultValue = NewAppDetailVBActivity.DEFAULT_VALUE3;
         activity.updateTitleBar(alpha);
      }

      // Distance left before full collapse; for example, a range of 300 with offset -250 leaves
      // 50.
      int overScrollHeight = scrollHeight + offset;
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((ZyLayoutActivityAppDetailBinding) activity.binding).secondDivider
              .getLayoutParams();
      if (overScrollHeight > activity.titleOffset) {
         if (((ZyLayoutActivityAppDetailBinding) activity.binding).secondDivider.getVisibility() == View.VISIBLE) {
            ((ZyLayoutActivityAppDetailBinding) activity.binding).secondDivider.setVisibility(View.GONE);
            layoutParams.height = 0;
            ((ZyLayoutActivityAppDetailBinding) activity.binding).secondDivider.setLayoutParams(layoutParams);
         }
      } else {
         if (((ZyLayoutActivityAppDetailBinding) activity.binding).secondDivider.getVisibility() == View.GONE) {
            ((ZyLayoutActivityAppDetailBinding) activity.binding).secondDivider.setVisibility(View.VISIBLE);
         }
         // The divider grows as collapse nears; titleOffset 80 with 50 left gives a height of 30.
         layoutParams.height = activity.titleOffset - overScrollHeight;
         ((ZyLayoutActivityAppDetailBinding) activity.binding).secondDivider.setLayoutParams(layoutParams);
      }
   }
}
