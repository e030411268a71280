/*
 * Watches scrolling of the app detail fragment's content and records, through four one-way flags
 * on the fragment, which sections have come into view. On each scroll it takes the scroll view's
 * hit rectangle and checks each marker view against it. A flag is set the first time its view is
 * visible and is never cleared here.
 */
package app.detail;

import android.graphics.Rect;
import android.view.View;

import com.talvono.appstore.appdetail.AppDetailFragment;
import com.talvono.appstore.databinding.ZyAppDetailPageFragmentBinding;

public final class DetailScrollListener implements View.OnScrollChangeListener {
   public final AppDetailFragment fragment;

   public DetailScrollListener(AppDetailFragment fragment) {
      this.fragment = fragment;
   }

   public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      AppDetailFragment fragment = this.fragment;
      Rect scrollBounds = new Rect();
      ((ZyAppDetailPageFragmentBinding) fragment.getBinding()).contentScrollView.getHitRect(scrollBounds);
      // Each view pairs with one flag; for example, ratingLayout becoming visible sets
      // hasLoadedRelated. Nothing in this listener loads content itself.
      if (((ZyAppDetailPageFragmentBinding) fragment.getBinding()).headerLayout.getLocalVisibleRect(scrollBounds) && !fragment.hasLoadedScreenShots) {
         fragment.hasLoadedScreenShots = true;
      }

      if (((ZyAppDetailPageFragmentBinding) fragment.getBinding()).priceText.getLocalVisibleRect(scrollBounds) && !fragment.hasLoadedLabels) {
         fragment.hasLoadedLabels = true;
      }

      if (((ZyAppDetailPageFragmentBinding) fragment.getBinding()).infoLayout.getLocalVisibleRect(scrollBounds) && !fragment.hasLoadedDescription) {
         fragment.hasLoadedDescription = true;
      }

      if (((ZyAppDetailPageFragmentBinding) fragment.getBinding()).ratingLayout.getLocalVisibleRect(scrollBounds) && !fragment.hasLoadedRelated) {
         fragment.hasLoadedRelated = true;
      }
   }
}
