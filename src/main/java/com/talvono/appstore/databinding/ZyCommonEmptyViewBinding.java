/*
 * Validates the common empty-state layout. bind requires an ImageView and two TypefaceTextView
 * children before wrapping the LinearLayout root, and both inflate overloads route through bind.
 * The children are only checked and not stored, so the binding offers nothing but the root.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

/**
 * zy_common_empty_view.xml generated the binding class {@code ZyCommonEmptyViewBinding}.
 */
public final class ZyCommonEmptyViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ZyCommonEmptyViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyCommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyCommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while false leaves attaching to the attachToParent flag
    // below, so root is always the inflated layout.
    View root = inflater.inflate(R.layout.zy_common_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyCommonEmptyViewBinding bind(@NonNull View rootView) {
    // Each required child is checked in turn; id holds the first one that is missing.
    int id;
    missingId: {
      id = 2131362762;
      ImageView emptyDataImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataImage == null) {
        break missingId;
      }

      id = 2131362763;
      TypefaceTextView emptyDataNormalText = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataNormalText == null) {
        break missingId;
      }

      id = 2131362764;
      TypefaceTextView emptyDataPressText = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataPressText == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout. A different root type throws
      // ClassCastException here, after all three children have passed.
      return new ZyCommonEmptyViewBinding((LinearLayout) rootView);
    }
    // getResourceName turns the missing id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
