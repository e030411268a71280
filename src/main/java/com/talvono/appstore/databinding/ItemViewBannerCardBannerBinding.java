/*
 * Binds item_view_banner_card_banner, a LinearLayout that must contain thirteen children. These
 * are four images iv01 to iv04, an AspectRatioImageView ivLogo, the llContainer and llContent1 to
 * llContent4 layouts, and three text views tv01 to tv03. bind checks them in that order, stops at
 * the first absent one and throws with its name. The binding keeps only the root.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.AspectRatioImageView;

public final class ItemViewBannerCardBannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemViewBannerCardBannerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBannerCardBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBannerCardBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the root's layout attributes be resolved against it, while false
    // defers attaching to the check below.
    View root = inflater.inflate(R.layout.item_view_banner_card_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBannerCardBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of the checks decides which id is reported. A layout missing both iv03 and tv02
    // reports iv03, because the block exits at the first null and id is not reassigned afterwards.
    missingId: {
      id = R.id.iv01;
      ImageView iv01 = ViewBindings.findChildViewById(rootView, id);
      if (iv01 == null) {
        break missingId;
      }

      id = R.id.iv02;
      ImageView iv02 = ViewBindings.findChildViewById(rootView, id);
      if (iv02 == null) {
        break missingId;
      }

      id = R.id.iv03;
      ImageView iv03 = ViewBindings.findChildViewById(rootView, id);
      if (iv03 == null) {
        break missingId;
      }

      id = R.id.iv04;
      ImageView iv04 = ViewBindings.findChildViewById(rootView, id);
      if (iv04 == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      // ivLogo is typed as AspectRatioImageView, so a view with this id of a plainer image type
      // passes the null check but fails the assignment with ClassCastException.
      AspectRatioImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llContent1;
      LinearLayout llContent1 = ViewBindings.findChildViewById(rootView, id);
      if (llContent1 == null) {
        break missingId;
      }

      id = R.id.llContent2;
      LinearLayout llContent2 = ViewBindings.findChildViewById(rootView, id);
      if (llContent2 == null) {
        break missingId;
      }

      id = R.id.llContent3;
      LinearLayout llContent3 = ViewBindings.findChildViewById(rootView, id);
      if (llContent3 == null) {
        break missingId;
      }

      id = R.id.llContent4;
      LinearLayout llContent4 = ViewBindings.findChildViewById(rootView, id);
      if (llContent4 == null) {
        break missingId;
      }

      id = R.id.tv01;
      TextView tv01 = ViewBindings.findChildViewById(rootView, id);
      if (tv01 == null) {
        break missingId;
      }

      id = R.id.tv02;
      TextView tv02 = ViewBindings.findChildViewById(rootView, id);
      if (tv02 == null) {
        break missingId;
      }

      id = R.id.tv03;
      TextView tv03 = ViewBindings.findChildViewById(rootView, id);
      if (tv03 == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all thirteen children are found, so a wrong
      // root type is detected last.
      return new ItemViewBannerCardBannerBinding((LinearLayout) rootView);
    }
    // getResourceName turns the numeric id into its full resource name. The message therefore
    // reads Missing required view with ID: followed by the package, the type id and an entry name
    // such as iv03.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
