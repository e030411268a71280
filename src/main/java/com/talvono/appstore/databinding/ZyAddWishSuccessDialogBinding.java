/*
 * Binds the wish-success dialog layout to a Java object. The one-argument inflate delegates to the
 * three-argument inflate, which builds the view tree from the layout resource and passes its root
 * to bind. bind checks that three TextViews exist under the root before wrapping it, and throws
 * NullPointerException naming the first one it cannot find. The binding exposes only the root
 * ConstraintLayout, which getRoot returns.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;

public final class ZyAddWishSuccessDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  public ZyAddWishSuccessDialogBinding(@NonNull ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ZyAddWishSuccessDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labelled block sends every failed lookup to one shared error path, with id still holding
    // the view that was missing; a complete lookup returns from inside the block.
    missingId: {
      id = R.id.dia_net_cancle;
      TextView diaNetCancle = ViewBindings.findChildViewById(rootView, id);
      if (diaNetCancle == null) {
        break missingId;
      }

      id = R.id.dia_net_setup;
      TextView diaNetSetup = ViewBindings.findChildViewById(rootView, id);
      if (diaNetSetup == null) {
        break missingId;
      }

      id = R.id.dia_net_unzip_txt;
      TextView diaNetUnzipTxt = ViewBindings.findChildViewById(rootView, id);
      if (diaNetUnzipTxt == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ZyAddWishSuccessDialogBinding((ConstraintLayout) rootView);
    }
    // If dia_net_setup were absent, id would still equal R.id.dia_net_setup, and the message would
    // end with the full name that getResourceName returns for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZyAddWishSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyAddWishSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching, so bind receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.zy_add_wish_success_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
