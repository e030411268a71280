/*
 * Binds the app-update layout, whose RelativeLayout root also serves as its content area. bind
 * does no child lookup: it rejects a null root and stores the same view in both fields.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvono.appstore.R;

public final class ZyLayoutActivityAppUpdateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  public ZyLayoutActivityAppUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyLayoutActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the manual attach below requires it to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.zy_layout_activity_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutActivityAppUpdateBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentLayout is the root itself, so both fields hold one instance. The cast throws
    // ClassCastException if the root is not a RelativeLayout.
    RelativeLayout contentLayout = (RelativeLayout) rootView;

    return new ZyLayoutActivityAppUpdateBinding((RelativeLayout) rootView, contentLayout);
  }
}
