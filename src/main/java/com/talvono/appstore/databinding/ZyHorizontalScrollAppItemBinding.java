/*
 * Binds the zy_horizontal_scroll_app_item layout, a RelativeLayout root that contains an
 * ExposeLayout, a ClickImageView icon, a name layout with its text view, and a
 * DownLoadProgressButton. inflate expands the layout and calls bind. bind requires all five
 * children and returns a binding that exposes only the root. A missing child throws a
 * NullPointerException naming it.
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
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZyHorizontalScrollAppItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  public ZyHorizontalScrollAppItemBinding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ZyHorizontalScrollAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyHorizontalScrollAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the root; the addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zy_horizontal_scroll_app_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyHorizontalScrollAppItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.app_expose_layout;
      ExposeLayout appExposeLayout = ViewBindings.findChildViewById(rootView, id);
      if (appExposeLayout == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ClickImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name_layout;
      RelativeLayout appNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (appNameLayout == null) {
        break missingId;
      }

      id = R.id.app_name_tv;
      TypefaceTextView appNameTv = ViewBindings.findChildViewById(rootView, id);
      if (appNameTv == null) {
        break missingId;
      }

      // The root is cast after four lookups, so any of those four that is missing is reported
      // before a wrong root type throws ClassCastException; download_btn is checked only after the
      // cast succeeds.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.download_btn;
      DownLoadProgressButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      // Only the root is stored; the five children above serve as presence checks.
      return new ZyHorizontalScrollAppItemBinding(root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
