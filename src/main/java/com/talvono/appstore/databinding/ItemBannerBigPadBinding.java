/*
 * Binds item_banner_big_pad, a ConstraintLayout laid out as three parallel slots named first,
 * second and third. Each slot needs a DownLoadProgressButton, a ConstraintLayout, an ExposeLayout,
 * a ClickImageView and a show view; the first and second slots also need three TypefaceTextViews
 * each. bind checks all twenty-one children, grouped by kind rather than by slot. It keeps only
 * the root and the three show views, which become firstChild, secondChild and thirdChild.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.ClickImageView;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ItemBannerBigPadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds the v_first_show view. secondChild and thirdChild hold v_second_show and v_third_show,
   * matching the order of the constructor's arguments.
   */
  @NonNull
  public final View firstChild;

  @NonNull
  public final View secondChild;

  @NonNull
  public final View thirdChild;

  /**
   * The three views fill firstChild, secondChild and thirdChild in argument order, and the
   * constructor does not check them, so swapping arguments silently swaps slots.
   */
  public ItemBannerBigPadBinding(@NonNull ConstraintLayout root, @NonNull View firstChild,
      @NonNull View secondChild, @NonNull View thirdChild) {
    this.root = root;
    this.firstChild = firstChild;
    this.secondChild = secondChild;
    this.thirdChild = thirdChild;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemBannerBigPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBigPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so any parent only supplies layout params. The addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_banner_big_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBigPadBinding bind(@NonNull View rootView) {
    // Every required child must be present; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookups go by kind across the slots: buttons, then layouts, ExposeLayouts, images, texts
      // and show views. For example, if btn_third and cl_first are both missing, the break happens
      // at btn_third and only that id is reported.
      id = R.id.btn_first;
      DownLoadProgressButton btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = R.id.btn_second;
      DownLoadProgressButton btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

      id = R.id.btn_third;
      DownLoadProgressButton btnThird = ViewBindings.findChildViewById(rootView, id);
      if (btnThird == null) {
        break missingId;
      }

      id = R.id.cl_first;
      // findChildViewById is generic, so the declared type sets the cast. A view with this id that
      // is not a ConstraintLayout throws ClassCastException rather than taking the missing-view
      // path.
      ConstraintLayout clFirst = ViewBindings.findChildViewById(rootView, id);
      if (clFirst == null) {
        break missingId;
      }

      id = R.id.cl_second;
      ConstraintLayout clSecond = ViewBindings.findChildViewById(rootView, id);
      if (clSecond == null) {
        break missingId;
      }

      id = R.id.cl_third;
      ConstraintLayout clThird = ViewBindings.findChildViewById(rootView, id);
      if (clThird == null) {
        break missingId;
      }

      id = R.id.el_first;
      ExposeLayout elFirst = ViewBindings.findChildViewById(rootView, id);
      if (elFirst == null) {
        break missingId;
      }

      id = R.id.el_second;
      ExposeLayout elSecond = ViewBindings.findChildViewById(rootView, id);
      if (elSecond == null) {
        break missingId;
      }

      id = R.id.el_third;
      ExposeLayout elThird = ViewBindings.findChildViewById(rootView, id);
      if (elThird == null) {
        break missingId;
      }

      id = R.id.iv_first;
      ClickImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.iv_second;
      ClickImageView ivSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivSecond == null) {
        break missingId;
      }

      id = R.id.iv_third;
      ClickImageView ivThird = ViewBindings.findChildViewById(rootView, id);
      if (ivThird == null) {
        break missingId;
      }

      // Text views are checked only for the first and second slots. No text view is checked for
      // the third slot.
      id = R.id.tv_first_content1;
      TypefaceTextView tvFirstContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstContent1 == null) {
        break missingId;
      }

      id = R.id.tv_first_content2;
      TypefaceTextView tvFirstContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstContent2 == null) {
        break missingId;
      }

      id = R.id.tv_first_content3;
      TypefaceTextView tvFirstContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstContent3 == null) {
        break missingId;
      }

      id = R.id.tv_second_content1;
      TypefaceTextView tvSecondContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondContent1 == null) {
        break missingId;
      }

      id = R.id.tv_second_content2;
      TypefaceTextView tvSecondContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondContent2 == null) {
        break missingId;
      }

      id = R.id.tv_second_content3;
      TypefaceTextView tvSecondContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondContent3 == null) {
        break missingId;
      }

      // The show views are looked up last, so they are reached only after every other child has
      // been found.
      id = R.id.v_first_show;
      View vFirstShow = ViewBindings.findChildViewById(rootView, id);
      if (vFirstShow == null) {
        break missingId;
      }

      id = R.id.v_second_show;
      View vSecondShow = ViewBindings.findChildViewById(rootView, id);
      if (vSecondShow == null) {
        break missingId;
      }

      id = R.id.v_third_show;
      View vThirdShow = ViewBindings.findChildViewById(rootView, id);
      if (vThirdShow == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and the three show views are passed in slot
      // order.
      return new ItemBannerBigPadBinding((ConstraintLayout) rootView, vFirstShow, vSecondShow,
          vThirdShow);
    }
    // id names the first lookup that failed. For example, it is R.id.el_second when all buttons
    // and layouts exist but el_second does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
