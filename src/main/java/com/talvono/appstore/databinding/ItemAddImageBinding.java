/*
 * Binds item_add_image, a RelativeLayout whose bind step requires five children: iv_add,
 * iv_delete, lav_loader (a LottieAnimationView), lv_add and v_show. Only the v_show view is kept
 * in the binding, as childView, next to the root; the other four are checked for presence and not
 * stored. Both inflate overloads end in bind, so a layout lacking any of the five fails at
 * inflation time.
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

import com.airbnb.lottie.LottieAnimationView;
import com.talvono.appstore.R;

public final class ItemAddImageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * The v_show child, which bind finds by id and passes in unchanged.
   */
  @NonNull
  public final View childView;

  /**
   * Stores views that are already resolved. Unlike bind, the constructor does no checking.
   */
  public ItemAddImageBinding(@NonNull RelativeLayout root, @NonNull View childView) {
    this.root = root;
    this.childView = childView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemAddImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here lets a parent's layout params apply without adding the view. The addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_add_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddImageBinding bind(@NonNull View rootView) {
    // Every required child must be present; the first missing one is reported by name.
    int id;
    missingId: {
      // Checks run in the order iv_add, iv_delete, lav_loader, lv_add, v_show. For example, if
      // iv_add is present and iv_delete is missing, id equals R.id.iv_delete at the break and the
      // message names it.
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.lav_loader;
      LottieAnimationView lavLoader = ViewBindings.findChildViewById(rootView, id);
      if (lavLoader == null) {
        break missingId;
      }

      id = R.id.lv_add;
      ImageView lvAdd = ViewBindings.findChildViewById(rootView, id);
      if (lvAdd == null) {
        break missingId;
      }

      id = R.id.v_show;
      View vShow = ViewBindings.findChildViewById(rootView, id);
      if (vShow == null) {
        break missingId;
      }

      // vShow is the only child kept. The cast requires the root to be a RelativeLayout.
      return new ItemAddImageBinding((RelativeLayout) rootView, vShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
