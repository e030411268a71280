/*
 * Binds a list-item layout with a RelativeLayout root, checking seven children in order. It keeps
 * the root plus the view found under the first ID as ignoreItemView. The last child is an included
 * layout handed to ZyUpdateExpandViewBinding.bind, so that layout's own children are checked too.
 * A failure there propagates out of this bind before the root cast runs.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.ClickImageView;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZyUpdateIgnoreItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * When built through bind, this is the view found under the first ID checked, so it is non-null.
   */
  @NonNull
  public final View ignoreItemView;

  public ZyUpdateIgnoreItemBinding(@NonNull RelativeLayout rootView, @NonNull View ignoreItemView) {
    this.rootView = rootView;
    this.ignoreItemView = ignoreItemView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyUpdateIgnoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyUpdateIgnoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zy_update_ignore_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyUpdateIgnoreItemBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = 2131362648;
      // Typed as a plain View; this same reference is passed to the constructor as ignoreItemView.
      View ignoreItemView = ViewBindings.findChildViewById(rootView, 2131362648);
      if (ignoreItemView == null) {
        break missingId;
      }

      id = 2131362821;
      ClickImageView itemArrow = ViewBindings.findChildViewById(rootView, 2131362821);
      if (itemArrow == null) {
        break missingId;
      }

      id = 2131362822;
      RelativeLayout itemBody = ViewBindings.findChildViewById(rootView, 2131362822);
      if (itemBody == null) {
        break missingId;
      }

      id = 2131362823;
      TypefaceTextView itemName = ViewBindings.findChildViewById(rootView, 2131362823);
      if (itemName == null) {
        break missingId;
      }

      id = 2131362824;
      TypefaceTextView itemSize = ViewBindings.findChildViewById(rootView, 2131362824);
      if (itemSize == null) {
        break missingId;
      }

      id = 2131362825;
      TypefaceTextView itemVersion = ViewBindings.findChildViewById(rootView, 2131362825);
      if (itemVersion == null) {
        break missingId;
      }

      id = 2131362826;
      View updateExpand = ViewBindings.findChildViewById(rootView, 2131362826);
      if (updateExpand == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and needs its root to be an
      // UpdateExpandLayout; if either fails it throws from here with a message naming the nested
      // view, not one of this layout's.
      ZyUpdateExpandViewBinding.bind(updateExpand);

      // Reached only after all seven children are found, so a root of the wrong type throws
      // ClassCastException only when the layout is otherwise complete.
      RelativeLayout layout = (RelativeLayout) rootView;

      return new ZyUpdateIgnoreItemBinding(layout, ignoreItemView);
    }
    // getResourceName turns the integer left in id into the resource name used in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
