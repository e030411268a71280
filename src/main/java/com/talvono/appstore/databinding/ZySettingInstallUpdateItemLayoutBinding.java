/*
 * Binds the install-and-update settings row: inflate builds the layout, and bind checks six child
 * ids in order, throwing NullPointerException with the resource name of the first one missing.
 * Only updateLayout, updateTitle, actionLayout and action are kept, together with the LinearLayout
 * root. arrowIcon and mAirbagIcon must exist but are not stored. The holder is immutable and has
 * no other state.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZySettingInstallUpdateItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each stored view is found by bind under the id of the same name.
   */
  @NonNull
  public final RelativeLayout updateLayout;

  @NonNull
  public final TypefaceTextView updateTitle;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final TypefaceTextView action;

  /**
   * Does no checking itself; in the shown code bind is its only caller and passes only views it
   * found.
   */
  public ZySettingInstallUpdateItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout updateLayout, @NonNull TypefaceTextView updateTitle,
      @NonNull RelativeLayout actionLayout, @NonNull TypefaceTextView action) {
    this.rootView = rootView;
    this.updateLayout = updateLayout;
    this.updateTitle = updateTitle;
    this.actionLayout = actionLayout;
    this.action = action;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZySettingInstallUpdateItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZySettingInstallUpdateItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, not by the inflater, so root is the inflated
    // view that bind expects.
    View root = inflater.inflate(R.layout.zy_setting_install_update_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZySettingInstallUpdateItemLayoutBinding bind(@NonNull View rootView) {
    // Any missing required child leaves the block with its id for the error message.
    int id;
    missingId: {
      // arrowIcon and mAirbagIcon are checked first, so a layout missing one of them fails before
      // any stored view is looked up.
      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.mAirbagIcon;
      ImageView mAirbagIcon = ViewBindings.findChildViewById(rootView, id);
      if (mAirbagIcon == null) {
        break missingId;
      }

      id = R.id.updateLayout;
      RelativeLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      id = R.id.updateTitle;
      TypefaceTextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      id = R.id.actionLayout;
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.action;
      TypefaceTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // The root cast comes after all six lookups; a root that is not a LinearLayout throws
      // ClassCastException only once every child was found.
      return new ZySettingInstallUpdateItemLayoutBinding((LinearLayout) rootView, updateLayout,
          updateTitle, actionLayout, action);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
