/*
 * Binds a layout whose root must be an UpdateExpandLayout, first checking that five children
 * exist: three TypefaceTextViews, an ImageView and a RelativeLayout. The bindings for both update
 * list items pass their included view to this bind. A missing child or wrong root type here
 * therefore also surfaces as the exception from their bind calls.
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
import com.talvono.appstore.corelib.widgets.UpdateExpandLayout;

public final class ZyUpdateExpandViewBinding implements ViewBinding {
  @NonNull
  public final UpdateExpandLayout rootView;

  public ZyUpdateExpandViewBinding(@NonNull UpdateExpandLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyUpdateExpandViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyUpdateExpandViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself does not attach; the parent only supplies layout params, and addView
    // attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.zy_update_expand_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyUpdateExpandViewBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = 2131362957;
      TypefaceTextView name = ViewBindings.findChildViewById(rootView, 2131362957);
      if (name == null) {
        break missingId;
      }

      id = 2131362963;
      ImageView status = ViewBindings.findChildViewById(rootView, 2131362963);
      if (status == null) {
        break missingId;
      }

      id = 2131362964;
      TypefaceTextView tip = ViewBindings.findChildViewById(rootView, 2131362964);
      if (tip == null) {
        break missingId;
      }

      id = 2131362965;
      TypefaceTextView version = ViewBindings.findChildViewById(rootView, 2131362965);
      if (version == null) {
        break missingId;
      }

      // The cast sits between the lookups. If the root has the wrong type, ClassCastException is
      // thrown after the first four children are found but before the wrapper is checked, while a
      // missing earlier child is reported first.
      UpdateExpandLayout layout = (UpdateExpandLayout) rootView;

      id = 2131362967;
      RelativeLayout wrapper = ViewBindings.findChildViewById(rootView, 2131362967);
      if (wrapper == null) {
        break missingId;
      }

      return new ZyUpdateExpandViewBinding(layout);
    }
    // id holds the value of the lookup that returned null, such as the ImageView's when status is
    // absent, and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
