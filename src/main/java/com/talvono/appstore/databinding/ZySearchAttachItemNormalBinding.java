/*
 * Binds the normal search-attach item layout and keeps its RelativeLayout root plus the divider
 * view. bind requires four children under the root, namely expose_layout, view_divider, iv_img and
 * tv_desc, and throws naming the first one absent. It passes only the root and the divider to the
 * constructor, so those two are the only fields.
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
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZySearchAttachItemNormalBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View dividerView;

  public ZySearchAttachItemNormalBinding(@NonNull RelativeLayout rootLayout,
      @NonNull View dividerView) {
    this.rootLayout = rootLayout;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ZySearchAttachItemNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZySearchAttachItemNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.zy_search_attach_item_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZySearchAttachItemNormalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the first missing child in the order
    // shown.
    missingId: {
      id = R.id.expose_layout;
      ExposeLayout exposeLayout = ViewBindings.findChildViewById(rootView, id);
      if (exposeLayout == null) {
        break missingId;
      }

      // The root cast runs before the later lookups. So a root of the wrong type fails with
      // ClassCastException before the divider, image and description checks, even if one of those
      // views is missing.
      RelativeLayout rlContentView = (RelativeLayout) rootView;

      // The divider is looked up under the resource ID view_divider, although the field and
      // constructor parameter are named dividerView.
      id = R.id.view_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TypefaceTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ZySearchAttachItemNormalBinding(rlContentView, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
