/*
 * Binds the dialog_one_key_install layout, whose root must be a ConstraintLayout, into
 * DialogTelriToBinding, keeping the root and the child with id wifiTextBottomBg. bind checks eight
 * child ids in order: telriToLayout, a close image, a RecyclerView, four text views, and finally
 * wifiTextBottomBg. It throws a NullPointerException that names the first missing one. inflate
 * builds the tree and funnels into bind.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class DialogTelriToBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view found under R.id.wifiTextBottomBg, which bind checks last.
   */
  @NonNull
  public final View footerView;

  public DialogTelriToBinding(@NonNull ConstraintLayout rootView,
      @NonNull View footerView) {
    this.rootView = rootView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTelriToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTelriToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout's root, which bind then casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_one_key_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTelriToBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the child just searched for, and the exception below reports
    // that id.
    missingId: {
      id = R.id.telriToLayout;
      ConstraintLayout telriToLayout = ViewBindings.findChildViewById(rootView, id);
      if (telriToLayout == null) {
        break missingId;
      }

      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.installedDescriptionsRecyclerView;
      RecyclerView installedDescriptionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (installedDescriptionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.telriToText;
      TypefaceTextView telriToText = ViewBindings.findChildViewById(rootView, id);
      if (telriToText == null) {
        break missingId;
      }

      id = R.id.updateText;
      TypefaceTextView updateText = ViewBindings.findChildViewById(rootView, id);
      if (updateText == null) {
        break missingId;
      }

      id = R.id.versionText;
      TypefaceTextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The local wifiSwitchText is filled from R.id.dialogTitleText, so a missing dialogTitleText
      // is what the exception names.
      id = R.id.dialogTitleText;
      TypefaceTextView wifiSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (wifiSwitchText == null) {
        break missingId;
      }

      id = R.id.wifiTextBottomBg;
      View wifiTextBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (wifiTextBottomBg == null) {
        break missingId;
      }

      // The cast comes after all eight lookups, so a wrong root type is noticed only once every id
      // is present.
      return new DialogTelriToBinding((ConstraintLayout) rootView, wifiTextBottomBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
