/*
 * Binds the item_one_key_install layout, whose root is an ExposeLayout, to an object that holds
 * only that root. bind checks five children in order: selectCheckBox, container, ivLogo, tvName
 * and tvVersionName. It throws a NullPointerException naming the first one missing. The root cast
 * sits between the second and third checks, so a wrong root type is reported only after the check
 * box and container are found.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ItemTelriToBinding implements ViewBinding {
  @NonNull
  public final ExposeLayout rootView;

  public ItemTelriToBinding(@NonNull ExposeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTelriToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTelriToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent only for layout params, and added to parent afterwards
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_one_key_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTelriToBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the id of the lookup in progress, so breaking out carries the failing id to
    // the message below.
    missingId: {
      id = 2131361929;
      CheckBox selectCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckBox == null) {
        break missingId;
      }

      // The container id comes from the Material library's R class rather than the app's own R.
      id = com.google.android.material.R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The result of this cast is what the binding keeps; the remaining lookups still search from
      // rootView.
      ExposeLayout rootLayout = (ExposeLayout) rootView;

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = 2131362605;
      TypefaceTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TypefaceTextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The five children are only checked for presence; none of them is stored in the binding.
      return new ItemTelriToBinding(rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
