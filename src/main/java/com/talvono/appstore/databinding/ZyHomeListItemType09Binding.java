/*
 * Binds the zy_home_list_item_type_09 layout, whose root is a ConstraintLayout. inflate expands
 * the layout and hands its root to bind. bind requires fqriFrame, item_desc and item_title to
 * exist under the root, but the binding it returns exposes only the root itself. A missing child
 * raises a NullPointerException naming its resource.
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

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZyHomeListItemType09Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public ZyHomeListItemType09Binding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ZyHomeListItemType09Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyHomeListItemType09Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; the addView below attaches the root and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zy_home_list_item_type_09, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyHomeListItemType09Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when children are also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // This lookup only makes the child's presence a requirement; the found view is not stored in
      // the binding.
      id = R.id.fqriFrame;
      FrameLayout fqriFrame = ViewBindings.findChildViewById(rootView, id);
      if (fqriFrame == null) {
        break missingId;
      }

      id = R.id.item_desc;
      TypefaceTextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.item_title;
      TypefaceTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // Only the root cast above is kept, so all three children act as presence checks.
      return new ZyHomeListItemType09Binding(rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
