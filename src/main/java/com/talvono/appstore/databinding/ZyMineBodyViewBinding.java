/*
 * Wraps the mine screen's body layout, rooted in a BounceNestedScrollView, in a binding object.
 * The binding holds three row layouts, three icons, two texts and a nested binding for an included
 * grid. inflate builds the view tree and passes its root to bind. bind checks seventeen child ids
 * in a fixed order, then builds the nested binding from the yyyy_call view and returns the whole
 * binding. The first id that is not found is reported in a NullPointerException.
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
import com.talvono.appstore.corelib.widgets.BounceNestedScrollView;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

/**
 * All fields are final and set only by the constructor, which bind calls after every lookup has
 * succeeded.
 */
public final class ZyMineBodyViewBinding implements ViewBinding {
  @NonNull
  public final BounceNestedScrollView rootView;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TypefaceTextView firstText;

  @NonNull
  public final RelativeLayout thirdLayout;

  /**
   * This field holds ZyNewManageGridBinding.bind applied to the view with id yyyy_call, not a view
   * of this layout's own root.
   */
  @NonNull
  public final ZyNewManageGridBinding gridBinding;

  @NonNull
  public final TypefaceTextView secondText;

  public ZyMineBodyViewBinding(@NonNull BounceNestedScrollView rootView,
      @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
      @NonNull TypefaceTextView firstText, @NonNull RelativeLayout thirdLayout,
      @NonNull ZyNewManageGridBinding gridBinding, @NonNull TypefaceTextView secondText) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.firstText = firstText;
    this.thirdLayout = thirdLayout;
    this.gridBinding = gridBinding;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyMineBodyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller to attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyMineBodyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, root is the scroll view at the top of this layout, never the
    // parent.
    View root = inflater.inflate(R.layout.zy_mine_body_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyMineBodyViewBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first missing one is reported by name.
    int id;
    // Any break below jumps to the throw after this block, with id set to the id that was not
    // found.
    missingId: {
      id = R.id.first_dot;
      // The four dots, first_main, third_main and second_main are required children, but none of
      // them is stored in the binding.
      ImageView firstDot = ViewBindings.findChildViewById(rootView, id);
      if (firstDot == null) {
        break missingId;
      }

      id = R.id.second_dot;
      ImageView secondDot = ViewBindings.findChildViewById(rootView, id);
      if (secondDot == null) {
        break missingId;
      }

      id = R.id.third_dot;
      ImageView thirdDot = ViewBindings.findChildViewById(rootView, id);
      if (thirdDot == null) {
        break missingId;
      }

      id = R.id.fourth_dot;
      ImageView fourthDot = ViewBindings.findChildViewById(rootView, id);
      if (fourthDot == null) {
        break missingId;
      }

      id = R.id.first_main;
      LinearLayout firstMain = ViewBindings.findChildViewById(rootView, id);
      if (firstMain == null) {
        break missingId;
      }

      id = R.id.third_main;
      LinearLayout thirdMain = ViewBindings.findChildViewById(rootView, id);
      if (thirdMain == null) {
        break missingId;
      }

      // The cast runs after six lookups have passed, so a root of another type throws
      // ClassCastException only when those six children exist.
      BounceNestedScrollView rootScrollView = (BounceNestedScrollView) rootView;

      id = R.id.first_layout;
      RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.second_main;
      ImageView secondMain = ViewBindings.findChildViewById(rootView, id);
      if (secondMain == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants and returns null when no view carries
      // the id.
      id = R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.third_icon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.first_item_main;
      TypefaceTextView firstItemMain = ViewBindings.findChildViewById(rootView, id);
      if (firstItemMain == null) {
        break missingId;
      }

      id = R.id.third_item_layout;
      RelativeLayout thirdItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdItemLayout == null) {
        break missingId;
      }

      id = R.id.yyyy_call;
      // The included layout's root is fetched as a plain View so that its own binding class can
      // take over its children.
      View yyyyCall = ViewBindings.findChildViewById(rootView, id);
      if (yyyyCall == null) {
        break missingId;
      }
      // This is the one step that does not break on failure; what it does with a bad view is up to
      // ZyNewManageGridBinding.bind.
      ZyNewManageGridBinding gridBinding = ZyNewManageGridBinding.bind(yyyyCall);

      // This lookup comes after the nested binding is built, so a missing second_item_main is
      // reported only once the grid has been bound.
      id = R.id.second_item_main;
      TypefaceTextView secondItemMain = ViewBindings.findChildViewById(rootView, id);
      if (secondItemMain == null) {
        break missingId;
      }

      // The view ids map to differently named fields: first_item_main goes to firstText,
      // third_item_layout to thirdLayout, and second_item_main to secondText.
      return new ZyMineBodyViewBinding(rootScrollView, firstLayout, secondLayout,
          firstIcon, secondIcon, thirdIcon, firstItemMain, thirdItemLayout, gridBinding,
          secondItemMain);
    }
    // The failing id becomes its resource name in the message, for example the name of
    // R.id.yyyy_call when the included grid is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
