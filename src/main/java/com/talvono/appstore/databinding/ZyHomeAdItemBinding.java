/*
 * Binds the zy_home_ad_item layout, whose whole tree is a single ImageView; inflate expands it and
 * bind casts the root, so the binding holds that ImageView and nothing else.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvono.appstore.R;

public final class ZyHomeAdItemBinding implements ViewBinding {
  @NonNull
  public final ImageView root;

  public ZyHomeAdItemBinding(@NonNull ImageView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ZyHomeAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyHomeAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; the addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.zy_home_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyHomeAdItemBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this null test and the cast below, which
    // throws ClassCastException if the root is not an ImageView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZyHomeAdItemBinding((ImageView) rootView);
  }
}
