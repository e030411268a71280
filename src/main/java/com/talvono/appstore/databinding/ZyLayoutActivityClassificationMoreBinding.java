/*
 * Binds a layout with a ConstraintLayout root that must contain a FrameLayout child; only the root
 * is exposed. bind checks that the child exists and throws with its resource name otherwise.
 * inflate goes through bind after inflating.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ZyLayoutActivityClassificationMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ZyLayoutActivityClassificationMoreBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutActivityClassificationMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyLayoutActivityClassificationMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; the later addView does any attaching, so true
    // requires a parent.
    View root = inflater.inflate(2131558632, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutActivityClassificationMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362314;
      // The FrameLayout is looked up purely as a presence check; the binding keeps no reference to
      // it.
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      return new ZyLayoutActivityClassificationMoreBinding((ConstraintLayout) rootView);
    }
    // getResourceName turns the numeric id into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
