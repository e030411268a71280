/*
 * Binds the assmbly_small_card_item layout, whose root must be an ExposeLayout, to a holder that
 * keeps only that root. Callers either use inflate, which builds the view tree and then hands it
 * to bind, or call bind directly on a tree they already have. bind checks seven child ids in a
 * fixed order and stops at the first one that is not found, throwing a NullPointerException that
 * names it. No state is kept between calls, and each call builds a new binding.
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

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.ClickImageView;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class AssmblySmallCardItemBinding implements ViewBinding {
  @NonNull
  public final ExposeLayout rootView;

  public AssmblySmallCardItemBinding(@NonNull ExposeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AssmblySmallCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssmblySmallCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so LayoutInflater can give the root layout params from it.
    // Attaching is a separate step below, so inflate always gets back the layout's own root, not
    // the parent, and bind can cast that root.
    View root = inflater.inflate(R.layout.assmbly_small_card_item, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssmblySmallCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this labelled block
    // leaves id holding the id that was not found. For example, if iconImage is found but
    // mLabelView is not, the second break skips the return and id is R.id.mLabelView.
    missingId: {
      id = R.id.iconImage;
      ClickImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.mLabelView;
      ImageView mLabelView = ViewBindings.findChildViewById(rootView, id);
      if (mLabelView == null) {
        break missingId;
      }

      id = R.id.mScreenShotAppInfoLayout;
      RelativeLayout mScreenShotAppInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mScreenShotAppInfoLayout == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TypefaceTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TypefaceTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.downLoadAppInfoLayout;
      RelativeLayout downLoadAppInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (downLoadAppInfoLayout == null) {
        break missingId;
      }

      id = R.id.appdownbtn;
      DownLoadProgressButton appdownbtn = ViewBindings.findChildViewById(rootView, id);
      if (appdownbtn == null) {
        break missingId;
      }

      // The root is cast only after all seven ids were found, so a root of another type throws
      // ClassCastException here and not earlier.
      return new AssmblySmallCardItemBinding((ExposeLayout) rootView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which the
    // exception message then reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
