/*
 * Validates a title bar view that is already in a tree. bind checks for an AppCompatImageView, an
 * ImageView, an AnimTextView, a LinearLayout and another ImageView, then wraps the root as a plain
 * View. No inflate methods are offered, so the caller supplies the view. Because the root is not
 * cast, any view type is accepted as the root.
 */
package com.talvono.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.corelib.widgets.AnimTextView;

/**
 * zy_common_main_title_view.xml generated the binding class {@code ZyCommonMainTitleViewBinding}.
 */
public final class ZyCommonMainTitleViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ZyCommonMainTitleViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Lookups search below rootView. Passing a view that does not contain the title bar's children
   * throws for the first id checked.
   */
  @NonNull
  public static ZyCommonMainTitleViewBinding bind(@NonNull View rootView) {
    // Each required child is checked in turn; id holds the first one that is missing.
    int id;
    missingId: {
      id = 2131362038;
      AppCompatImageView mainTitleDel = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleDel == null) {
        break missingId;
      }

      id = 2131362208;
      ImageView mainTitleDelete = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleDelete == null) {
        break missingId;
      }

      id = 2131362852;
      AnimTextView mainTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleBack == null) {
        break missingId;
      }

      id = 2131362853;
      LinearLayout mainTitleInputBar = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleInputBar == null) {
        break missingId;
      }

      id = 2131362854;
      ImageView mainTitleInputBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleInputBtn == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the view is kept exactly as given.
      return new ZyCommonMainTitleViewBinding(rootView);
    }
    // id still holds the value of the failed lookup, since every break comes right after its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
