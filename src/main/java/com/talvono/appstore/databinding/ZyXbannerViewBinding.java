/*
 * Binds a layout with a LinearLayout root that must hold an XBanner child. bind finds the banner
 * and returns a binding with only the root, or throws naming the banner's resource if it is
 * absent.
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
import com.stx.xhb.xbanner.XBanner;

public final class ZyXbannerViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ZyXbannerViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyXbannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyXbannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; attaching is done by addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.zy_xbanner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyXbannerViewBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // id is set before the lookup so the error path can name the banner if it is not found.
      id = 2131362996;
      XBanner banner = ViewBindings.findChildViewById(rootView, 2131362996);
      if (banner == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes the banner check and then throws
      // ClassCastException here.
      return new ZyXbannerViewBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
