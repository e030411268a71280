/*
 * Binds a layout with a RelativeLayout root that must contain nine children: two TextViews and
 * seven ImageViews. bind checks them in order and returns a binding that holds only the root, and
 * inflate creates the tree and passes it to bind. The first missing child ends in a
 * NullPointerException that names its resource.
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

public final class ZyNotificationUpdateWithIconBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  public ZyNotificationUpdateWithIconBinding(@NonNull RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ZyNotificationUpdateWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyNotificationUpdateWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a parent supply layout params but returns the inflated
    // root, which bind must receive. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(2131558665, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyNotificationUpdateWithIconBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = 2131362356;
      ImageView appIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (appIconImageView == null) {
        break missingId;
      }

      // ZyNotificationButtonViewBinding also requires this id, so both layouts must contain a
      // child with it.
      id = 2131362841;
      TextView appTextView = ViewBindings.findChildViewById(rootView, id);
      if (appTextView == null) {
        break missingId;
      }

      id = 2131362882;
      TextView updateStrTextView = ViewBindings.findChildViewById(rootView, id);
      if (updateStrTextView == null) {
        break missingId;
      }

      id = 2131362961;
      ImageView imageCommentImageView = ViewBindings.findChildViewById(rootView, id);
      if (imageCommentImageView == null) {
        break missingId;
      }

      // Each of the five lookups from here on is required: if the fourth of them returns null, the
      // break leaves id at its value and the message names that resource.
      id = 2131362970;
      ImageView starImage1ImageView = ViewBindings.findChildViewById(rootView, id);
      if (starImage1ImageView == null) {
        break missingId;
      }

      id = 2131362971;
      ImageView starImage2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (starImage2ImageView == null) {
        break missingId;
      }

      id = 2131362972;
      ImageView starImage3ImageView = ViewBindings.findChildViewById(rootView, id);
      if (starImage3ImageView == null) {
        break missingId;
      }

      id = 2131362973;
      ImageView starImage4ImageView = ViewBindings.findChildViewById(rootView, id);
      if (starImage4ImageView == null) {
        break missingId;
      }

      id = 2131362974;
      ImageView starImage5ImageView = ViewBindings.findChildViewById(rootView, id);
      if (starImage5ImageView == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups pass, so a layout with another root type
      // fails with ClassCastException here.
      return new ZyNotificationUpdateWithIconBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
