/*
 * Binds a settings layout rooted in a BounceNestedScrollView with three rows, each made of a
 * RelativeLayout item, an ImageView icon and a TypefaceTextView label. inflate inflates the layout
 * and passes the result to bind. bind checks all nine children in a fixed order and throws on the
 * first one missing, naming it. Icons and items are exposed as fields, while the three labels must
 * exist but are not kept.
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

import com.talvono.appstore.corelib.widgets.BounceNestedScrollView;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZyLayoutActivityMobileInstallSettingBinding implements ViewBinding {
  @NonNull
  public final BounceNestedScrollView rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final RelativeLayout firstItem;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final RelativeLayout secondItem;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final RelativeLayout thirdItem;

  public ZyLayoutActivityMobileInstallSettingBinding(@NonNull BounceNestedScrollView rootView,
      @NonNull ImageView firstIcon, @NonNull RelativeLayout firstItem,
      @NonNull ImageView secondIcon, @NonNull RelativeLayout secondItem,
      @NonNull ImageView thirdIcon, @NonNull RelativeLayout thirdItem) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.firstItem = firstItem;
    this.secondIcon = secondIcon;
    this.secondItem = secondItem;
    this.thirdIcon = thirdIcon;
    this.thirdItem = thirdItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutActivityMobileInstallSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyLayoutActivityMobileInstallSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params only; attaching is done by addView, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(2131558636, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutActivityMobileInstallSettingBinding bind(@NonNull View rootView) {
    // id tracks the resource of the view currently being sought; the message after the block
    // relies on it still holding that value after a break.
    int id;
    missingId: {
      id = 2131362861;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131362862;
      RelativeLayout firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = 2131362863;
      // Each TypefaceTextView lookup is only a presence check: a missing label aborts bind even
      // though the binding has no field for it.
      TypefaceTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362864;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131362865;
      RelativeLayout secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = 2131362866;
      TypefaceTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131362867;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = 2131362868;
      RelativeLayout thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      // This is the last lookup; if only thirdText is missing, every earlier step passes and the
      // error names this resource.
      id = 2131362869;
      TypefaceTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Reached only when all nine children were found. The cast requires a BounceNestedScrollView
      // root, otherwise it throws ClassCastException.
      return new ZyLayoutActivityMobileInstallSettingBinding((BounceNestedScrollView) rootView,
          firstIcon, firstItem, secondIcon, secondItem, thirdIcon, thirdItem);
    }
    // getResourceName converts the numeric id into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
