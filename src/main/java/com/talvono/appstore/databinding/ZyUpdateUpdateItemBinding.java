/*
 * Binds an update list item whose root must be an ExposeLayout. Before building the binding, it
 * checks seventeen children in ascending ID order, among them a DownLoadProgressButton,
 * ClickImageViews and many TypefaceTextViews. One child is an included layout validated by
 * ZyUpdateExpandViewBinding.bind. The binding keeps the root plus the second child found, as
 * itemActionView. That child is looked up under the same ID that ZyUpdateIgnoreItemBinding checks
 * first.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.ClickImageView;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZyUpdateUpdateItemBinding implements ViewBinding {
  @NonNull
  public final ExposeLayout rootView;

  /**
   * When built through bind, this is the view found under the second ID checked, so it is
   * non-null.
   */
  @NonNull
  public final View itemActionView;

  public ZyUpdateUpdateItemBinding(@NonNull ExposeLayout rootView, @NonNull View itemActionView) {
    this.rootView = rootView;
    this.itemActionView = itemActionView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyUpdateUpdateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyUpdateUpdateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zy_update_update_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyUpdateUpdateItemBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup. A root of the wrong type therefore throws
    // ClassCastException even when every child is present, and before any missing child could be
    // reported.
    ExposeLayout layout = (ExposeLayout) rootView;
    // id holds the child being looked up, so a missing one can be reported.
    int id;
    // The first lookup that returns null decides the message; for example, if both tag and
    // updateBtn are absent, only tag is named because it is checked earlier.
    missingId: {
      id = 2131362260;
      LinearLayout ignoreWrapper = ViewBindings.findChildViewById(rootView, 2131362260);
      if (ignoreWrapper == null) {
        break missingId;
      }

      id = 2131362648;
      // Typed as a plain View; this reference is passed to the constructor as itemActionView.
      View itemActionView = ViewBindings.findChildViewById(rootView, 2131362648);
      if (itemActionView == null) {
        break missingId;
      }

      id = 2131362850;
      TypefaceTextView itemBody = ViewBindings.findChildViewById(rootView, 2131362850);
      if (itemBody == null) {
        break missingId;
      }

      id = 2131362893;
      RelativeLayout itemBodyView = ViewBindings.findChildViewById(rootView, 2131362893);
      if (itemBodyView == null) {
        break missingId;
      }

      id = 2131362954;
      ClickImageView itemExpand = ViewBindings.findChildViewById(rootView, 2131362954);
      if (itemExpand == null) {
        break missingId;
      }

      id = 2131362955;
      RelativeLayout itemIcon = ViewBindings.findChildViewById(rootView, 2131362955);
      if (itemIcon == null) {
        break missingId;
      }

      id = 2131362956;
      TypefaceTextView itemName = ViewBindings.findChildViewById(rootView, 2131362956);
      if (itemName == null) {
        break missingId;
      }

      id = 2131362962;
      TypefaceTextView itemSize = ViewBindings.findChildViewById(rootView, 2131362962);
      if (itemSize == null) {
        break missingId;
      }

      id = 2131362966;
      View itemWrapper = ViewBindings.findChildViewById(rootView, 2131362966);
      if (itemWrapper == null) {
        break missingId;
      }
      // The nested bind checks the included layout's children and needs its root to be an
      // UpdateExpandLayout. An exception from it leaves this bind at once, so minusView and the
      // later children are not checked.
      ZyUpdateExpandViewBinding.bind(itemWrapper);

      id = 2131362968;
      RelativeLayout minusView = ViewBindings.findChildViewById(rootView, 2131362968);
      if (minusView == null) {
        break missingId;
      }

      id = 2131362969;
      TypefaceTextView tag = ViewBindings.findChildViewById(rootView, 2131362969);
      if (tag == null) {
        break missingId;
      }

      id = 2131362978;
      TypefaceTextView updateLabel = ViewBindings.findChildViewById(rootView, 2131362978);
      if (updateLabel == null) {
        break missingId;
      }

      id = 2131362979;
      DownLoadProgressButton updateBtn = ViewBindings.findChildViewById(rootView, 2131362979);
      if (updateBtn == null) {
        break missingId;
      }

      id = 2131362980;
      RelativeLayout updateView = ViewBindings.findChildViewById(rootView, 2131362980);
      if (updateView == null) {
        break missingId;
      }

      id = 2131362981;
      TypefaceTextView updateWrapper = ViewBindings.findChildViewById(rootView, 2131362981);
      if (updateWrapper == null) {
        break missingId;
      }

      id = 2131362983;
      TypefaceTextView updateWrapperBody = ViewBindings.findChildViewById(rootView, 2131362983);
      if (updateWrapperBody == null) {
        break missingId;
      }

      id = 2131362984;
      TypefaceTextView updateDate = ViewBindings.findChildViewById(rootView, 2131362984);
      if (updateDate == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; layout was cast at the top and becomes
      // rootView.
      return new ZyUpdateUpdateItemBinding(layout, itemActionView);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
