/*
 * Inflates or wraps a layout whose root is a LinearLayout. Unlike the other bindings alongside it,
 * bind looks up no children, so it only rejects a null root and casts it.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvono.appstore.R;

public final class ZyUpdateGroupViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ZyUpdateGroupViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyUpdateGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyUpdateGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zy_update_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyUpdateGroupViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what stops a binding with a null root; the
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new ZyUpdateGroupViewBinding((LinearLayout) rootView);
  }
}
