/*
 * Binds a title-bar layout with a RelativeLayout root, checking six children and keeping the root
 * plus the view found as titleActionView. The first child is an included layout passed to
 * ZyNotifyCenterGoViewBinding.bind before any other child is checked. An exception from that call
 * ends this bind early.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;

public final class ZyWebTitleViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * When built through bind, this is the view found under the third ID checked, so it is non-null.
   */
  @NonNull
  public final View titleActionView;

  public ZyWebTitleViewBinding(@NonNull RelativeLayout rootView, @NonNull View titleActionView) {
    this.rootView = rootView;
    this.titleActionView = titleActionView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyWebTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyWebTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; addView below attaches the root when
    // requested.
    View root = inflater.inflate(R.layout.zy_web_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyWebTitleViewBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = 2131362881;
      View notifyCenter = ViewBindings.findChildViewById(rootView, 2131362881);
      if (notifyCenter == null) {
        break missingId;
      }
      // This runs before the remaining lookups. If it throws, none of the image and text views
      // after it are checked, and the error comes from that call rather than from the path below.
      ZyNotifyCenterGoViewBinding.bind(notifyCenter);

      id = 2131362991;
      ImageView titleAction = ViewBindings.findChildViewById(rootView, 2131362991);
      if (titleAction == null) {
        break missingId;
      }

      id = 2131362992;
      // Typed as a plain View; this reference is passed to the constructor as titleActionView.
      View titleActionView = ViewBindings.findChildViewById(rootView, 2131362992);
      if (titleActionView == null) {
        break missingId;
      }

      id = 2131362993;
      ImageView titleClose = ViewBindings.findChildViewById(rootView, 2131362993);
      if (titleClose == null) {
        break missingId;
      }

      id = 2131362994;
      ImageView titleMore = ViewBindings.findChildViewById(rootView, 2131362994);
      if (titleMore == null) {
        break missingId;
      }

      id = 2131362995;
      TextView titleTv = ViewBindings.findChildViewById(rootView, 2131362995);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ZyWebTitleViewBinding((RelativeLayout) rootView, titleActionView);
    }
    // id holds the value of the lookup that returned null, and getResourceName converts it for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
