/*
 * Binds a layout with a RelativeLayout root after confirming that a TypefaceTextView and a
 * RecyclerView exist under it. bind returns a binding that holds only the root, or throws naming
 * the first missing child.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZyUpdateIgnoreLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ZyUpdateIgnoreLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyUpdateIgnoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyUpdateIgnoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.zy_update_ignore_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyUpdateIgnoreLayoutBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a missing one can be reported.
    int id;
    // The text view is checked before the RecyclerView, so when both are missing the message names
    // the text view.
    missingId: {
      id = 2131362626;
      TypefaceTextView ignore = ViewBindings.findChildViewById(rootView, 2131362626);
      if (ignore == null) {
        break missingId;
      }

      id = 2131362975;
      RecyclerView ignoreWrapper = ViewBindings.findChildViewById(rootView, 2131362975);
      if (ignoreWrapper == null) {
        break missingId;
      }

      // Reached only when both children exist; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ZyUpdateIgnoreLayoutBinding((RelativeLayout) rootView);
    }
    // id still holds whichever of the two values was set last before the break, and
    // getResourceName converts it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
