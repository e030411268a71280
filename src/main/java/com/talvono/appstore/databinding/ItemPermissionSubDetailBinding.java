/*
 * Binds item_permission_sub_detail and exposes its LinearLayout root and the lineView divider.
 * Both inflate overloads end in bind. bind requires lineView, subHintLabelTextView and
 * subLabelTextView to be present, in that order, and fails with the name of the first one missing.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ItemPermissionSubDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View lineView;

  public ItemPermissionSubDetailBinding(@NonNull LinearLayout rootView, @NonNull View lineView) {
    this.rootView = rootView;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionSubDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionSubDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the inflated root layout params from that parent without
    // adding it. It is added below only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_permission_sub_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionSubDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The break skips the return, so control reaches the throw with id still set to the lookup
    // that failed. For example, a layout that lacks only subLabelTextView reports that id after
    // the two earlier checks pass.
    missingId: {
      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.subHintLabelTextView;
      TypefaceTextView subHintLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (subHintLabelTextView == null) {
        break missingId;
      }

      id = R.id.subLabelTextView;
      TypefaceTextView subLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (subLabelTextView == null) {
        break missingId;
      }

      // Only lineView is kept; the two text views are verified but not stored. A root that is not
      // a LinearLayout makes the cast throw ClassCastException.
      return new ItemPermissionSubDetailBinding((LinearLayout) rootView, lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
