/*
 * Binds a layout with a single LinearLayout root, exposed both as rootView and as container, which
 * are one object. inflate inflates the layout and then calls bind. bind rejects a null view with a
 * NullPointerException and otherwise casts the root, throwing ClassCastException if it is not a
 * LinearLayout.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ZyLayoutActivityAssemblyPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  public ZyLayoutActivityAssemblyPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutActivityAssemblyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyLayoutActivityAssemblyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach the view; addView does that
    // when asked, which requires parent to be non-null.
    View root = inflater.inflate(2131558629, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutActivityAssemblyPageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout container = (LinearLayout) rootView;

    return new ZyLayoutActivityAssemblyPageBinding((LinearLayout) rootView, container);
  }
}
