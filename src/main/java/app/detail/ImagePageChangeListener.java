/*
 * Drives a swipe-to-dismiss image viewer where page 1 holds the image. The backdrop's black alpha
 * follows how close the pager is to page 1, and the fragment is dismissed when the backdrop fades
 * out or another page is selected.
 */
package app.detail;

import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.talvono.appstore.appdetail.ImageDetailFragment;

public final class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
   public final ImageDetailFragment fragment;
   public final View background;

   public ImagePageChangeListener(ImageDetailFragment fragment, View background) {
      this.fragment = fragment;
      this.background = background;
   }

   public void onPageScrollStateChanged(int type) {
   }

   public void onPageScrolled(int position, float offset, int offsetPixels) {
      float progress;
      if (position >= 1) {
         progress = 1.0F - offset;
      } else {
         progress = offset;
      }

      // progress is 1 when resting on page 1. For example, progress 0.75 gives alpha 0.5, which
      // becomes colour alpha 127; a progress at or below 0.5 dismisses the fragment.
      float alpha = progress * 2.0F - 1.0F;
      if (alpha > 0.0F) {
         this.background.setBackgroundColor(Color.argb((int)(alpha * 255.0F), 0, 0, 0));
      } else {
         this.fragment.dismiss();
      }
   }

   public void onPageSelected(int position) {
      if (position != 1) {
         this.fragment.dismiss();
      }
   }
}
