/*
 * Binds a layout with a FrameLayout root and one required ImageView child. inflate builds the tree
 * and hands it to bind, which returns a binding that holds only the root.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ZyNotifyCenterGoViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  public ZyNotifyCenterGoViewBinding(@NonNull FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ZyNotifyCenterGoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyNotifyCenterGoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558666, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyNotifyCenterGoViewBinding bind(@NonNull View rootView) {
    // The root is cast first; a missing child is then reported by resource name.
    FrameLayout layout = (FrameLayout) rootView;
    int id;
    missingId: {
      id = 2131362880;
      ImageView notificationGoImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationGoImageView == null) {
        break missingId;
      }

      // Because the cast runs before the lookup, a root of the wrong type throws
      // ClassCastException before a missing child could be reported.
      return new ZyNotifyCenterGoViewBinding(layout);
    }
    // With only one lookup, reaching this line always means that single child was missing, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
