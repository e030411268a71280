/*
 * Binds a dialog layout with a LinearLayout root, requiring a CheckBox and four TypefaceTextViews
 * beneath it. bind checks them in a fixed order and returns a binding that holds only the root, or
 * throws naming the first missing child.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZyUseragreementDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ZyUseragreementDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyUseragreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyUseragreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached separately by addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.zy_useragreement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyUseragreementDialogBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a missing one can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path, skipping the return;
    // id must be set before each lookup for the message to be correct.
    missingId: {
      id = 2131362757;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, 2131362757);
      if (checkbox == null) {
        break missingId;
      }

      id = 2131362935;
      TypefaceTextView close = ViewBindings.findChildViewById(rootView, 2131362935);
      if (close == null) {
        break missingId;
      }

      id = 2131362936;
      TypefaceTextView content = ViewBindings.findChildViewById(rootView, 2131362936);
      if (content == null) {
        break missingId;
      }

      id = 2131362944;
      TypefaceTextView ok = ViewBindings.findChildViewById(rootView, 2131362944);
      if (ok == null) {
        break missingId;
      }

      id = 2131362947;
      TypefaceTextView title = ViewBindings.findChildViewById(rootView, 2131362947);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five children exist; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ZyUseragreementDialogBinding((LinearLayout) rootView);
    }
    // For example, if the checkbox is found but close is missing, id holds the value set for
    // close, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
