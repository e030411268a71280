/*
 * Binds the app-detail header layout, whose root LinearLayout holds the app-info section as a
 * nested layout. inflate builds the tree and passes its root to bind. bind finds the
 * app_info_layout child and binds it with ZyAppDetailAppinfoInnerLayoutBinding, so the inner views
 * are checked as well. Any missing view, at either level, ends in a NullPointerException that
 * names the missing resource.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;

public final class ZyAppDetailAppHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ZyAppDetailAppinfoInnerLayoutBinding appInfoBinding;

  public ZyAppDetailAppHeaderLayoutBinding(@NonNull LinearLayout rootLayout,
      @NonNull ZyAppDetailAppinfoInnerLayoutBinding appInfoBinding) {
    this.rootLayout = rootLayout;
    this.appInfoBinding = appInfoBinding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ZyAppDetailAppHeaderLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id set to the view that was not found; success
    // returns from inside it.
    missingId: {
      id = R.id.app_info_layout;
      View appInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (appInfoLayout == null) {
        break missingId;
      }
      // The nested bind runs its own checks and throws with its own missing id, so an error can
      // name a view inside app_info_layout rather than one at this level.
      ZyAppDetailAppinfoInnerLayoutBinding appInfoBinding = ZyAppDetailAppinfoInnerLayoutBinding.bind(appInfoLayout);

      // Throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ZyAppDetailAppHeaderLayoutBinding(rootLayout, appInfoBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZyAppDetailAppHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyAppDetailAppHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which bind needs to
    // see.
    View root = inflater.inflate(R.layout.zy_app_detail_app_header_layout, parent, false);
    if (attachToParent) {
      // attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
