/*
 * Binds layout_home_banner_pad, a ConstraintLayout whose one required child is a Banner named
 * rollingView. The binding holds just the root. bind fails if the root is another type or if the
 * banner is absent.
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
import com.youth.banner.Banner;

public final class LayoutHomeBannerPadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutHomeBannerPadBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeBannerPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeBannerPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params without attaching. Attaching happens below only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_banner_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeBannerPadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before the lookup, so a wrong root type is reported as ClassCastException
      // even when the banner is also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = 2131362753;
      Banner rollingView = ViewBindings.findChildViewById(rootView, id);
      if (rollingView == null) {
        break missingId;
      }

      return new LayoutHomeBannerPadBinding(rootLayout);
    }
    // With a single check, id can only be the banner's id when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
