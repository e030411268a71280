/*
 * Binds a layout with a RelativeLayout root. bind checks that five children are present, four
 * TextViews and one ImageView, and then wraps only the root. inflate creates the tree and passes
 * it to bind, and a missing child ends in a NullPointerException that names its resource.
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

public final class ZyNotificationButtonViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  public ZyNotificationButtonViewBinding(@NonNull RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ZyNotificationButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyNotificationButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false lets the parent supply layout params while the root itself is returned.
    // addView then attaches the root by hand and throws on a null parent.
    View root = inflater.inflate(2131558663, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyNotificationButtonViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first missing child, so later children are
      // not checked once one fails, and the message names only that first one.
      id = 2131362841;
      TextView appTextView = ViewBindings.findChildViewById(rootView, id);
      if (appTextView == null) {
        break missingId;
      }

      id = 2131362879;
      ImageView imageCommentImageView = ViewBindings.findChildViewById(rootView, id);
      if (imageCommentImageView == null) {
        break missingId;
      }

      id = 2131362938;
      TextView pushDownloadTextView = ViewBindings.findChildViewById(rootView, id);
      if (pushDownloadTextView == null) {
        break missingId;
      }

      id = 2131362942;
      TextView searchInsteallTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchInsteallTextView == null) {
        break missingId;
      }

      id = 2131362943;
      TextView updateIntallTextView = ViewBindings.findChildViewById(rootView, id);
      if (updateIntallTextView == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass, so a missing child is reported ahead of
      // a wrong root type.
      return new ZyNotificationButtonViewBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
