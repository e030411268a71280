/*
 * Binds layout_home_banner, a ConstraintLayout holding an XBanner named rollingView and two title
 * text views. bind casts the root first, then requires rollingView, tvTitle and tvTitle2 in that
 * order. It throws a NullPointerException with the first missing name. Only the root is kept.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;
import com.stx.xhb.xbanner.XBanner;

public final class LayoutHomeBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutHomeBannerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params during inflation. The root is added to it afterwards
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // A root of another type fails here with ClassCastException before any child lookup.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = 2131362752;
      // The XBanner type of the variable makes the lookup's generic result cast to XBanner. A
      // different kind of view under this id therefore throws ClassCastException before the null
      // check is reached.
      XBanner rollingView = ViewBindings.findChildViewById(rootView, id);
      if (rollingView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TypefaceTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      return new LayoutHomeBannerBinding(rootLayout);
    }
    // Reached only through a break, when id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
