/*
 * Binds one uninstall list row whose root is a RelativeLayout: bind requires divider, appNameText,
 * clearBut, statusText and versionText, throws NullPointerException naming the first missing id,
 * and keeps only divider with the root.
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

public final class ZyUninstallListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Plain View type, so any view with the divider id is accepted.
   */
  @NonNull
  public final View divider;

  public ZyUninstallListItemBinding(@NonNull RelativeLayout rootView, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyUninstallListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyUninstallListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the call returns the row root; when attachToParent is true, addView
    // below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.zy_uninstall_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyUninstallListItemBinding bind(@NonNull View rootView) {
    // Any missing required child leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // These four views are only checked; row content is reached through getRoot, since the
      // holder keeps no reference to them.
      id = R.id.appNameText;
      TypefaceTextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.clearBut;
      ClickImageView clearBut = ViewBindings.findChildViewById(rootView, id);
      if (clearBut == null) {
        break missingId;
      }

      id = R.id.statusText;
      TypefaceTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.versionText;
      TypefaceTextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The cast runs after all five lookups, so a root that is a ViewGroup but not a
      // RelativeLayout is reported only once every child exists.
      return new ZyUninstallListItemBinding((RelativeLayout) rootView, divider);
    }
    // getResourceName expands the failing id, for example to one ending in id/clearBut when only
    // that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
