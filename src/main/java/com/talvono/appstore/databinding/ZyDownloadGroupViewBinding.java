/*
 * Validates a download group header. bind requires three TypefaceTextView children and then wraps
 * the RelativeLayout root, and both inflate overloads go through bind. Missing children throw
 * NullPointerException naming the first absent resource in lookup order. Nothing but the root is
 * stored.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

/**
 * zy_download_group_view.xml generated the binding class {@code ZyDownloadGroupViewBinding}.
 */
public final class ZyDownloadGroupViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ZyDownloadGroupViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyDownloadGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyDownloadGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching is left to the flag, so root is the
    // header's own top view.
    View root = inflater.inflate(R.layout.zy_download_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyDownloadGroupViewBinding bind(@NonNull View rootView) {
    // Each required child is checked in turn; id holds the first one that is missing.
    int id;
    missingId: {
      id = 2131362786;
      TypefaceTextView downloadGroupItemButtonControl = ViewBindings.findChildViewById(rootView, id);
      if (downloadGroupItemButtonControl == null) {
        break missingId;
      }

      id = 2131362787;
      TypefaceTextView downloadGroupItemCount = ViewBindings.findChildViewById(rootView, id);
      if (downloadGroupItemCount == null) {
        break missingId;
      }

      id = 2131362788;
      TypefaceTextView downloadGroupItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadGroupItemTitle == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root and runs only after all three text views are found.
      return new ZyDownloadGroupViewBinding((RelativeLayout) rootView);
    }
    // Every break follows its own assignment, so id is the failed lookup. An id unknown to these
    // resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
