/*
 * Binds classification_pull_layout, whose root must be a RelativeLayout, and keeps only that root.
 * inflate builds the tree and passes it to bind. bind requires arrowView and then tipTextView
 * among the root's children, in that order, and reports the first one that is absent by resource
 * name in a NullPointerException.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ClassificationPullLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ClassificationPullLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassificationPullLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassificationPullLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so the view handed to
    // bind is always the layout's root.
    View root = inflater.inflate(R.layout.classification_pull_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassificationPullLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If arrowView is missing, tipTextView is never searched for and the message names arrowView.
    // id always holds the id of the last lookup.
    missingId: {
      id = R.id.arrowView;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TypefaceTextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after both children are found, so a root of another type
      // fails here with ClassCastException.
      return new ClassificationPullLayoutBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
