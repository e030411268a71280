/*
 * Binds the page-scroll app item layout, whose root is a RelativeLayout, and keeps only that root
 * as a field. Both inflate overloads end in bind, which requires five child views to be present
 * before it builds the binding and throws otherwise. The children themselves are not stored, so
 * callers reach them through the root.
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

public final class ZyPageScrollAppItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  public ZyPageScrollAppItemBinding(@NonNull RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ZyPageScrollAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyPageScrollAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout root rather than the parent. Parent
    // only supplies layout params here, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.zy_page_scroll_app_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyPageScrollAppItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the first of the five required
    // children that was not found, checked in the order shown.
    missingId: {
      id = R.id.expose_layout;
      ExposeLayout exposeLayout = ViewBindings.findChildViewById(rootView, id);
      if (exposeLayout == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ClickImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rl_card_view;
      RelativeLayout rlCardView = ViewBindings.findChildViewById(rootView, id);
      if (rlCardView == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TypefaceTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.progress_btn;
      DownLoadProgressButton progressBtn = ViewBindings.findChildViewById(rootView, id);
      if (progressBtn == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a RelativeLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view exception.
      return new ZyPageScrollAppItemBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
