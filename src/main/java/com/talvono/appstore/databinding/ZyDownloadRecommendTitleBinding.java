/*
 * Validates the recommendation title layout, which needs an ImageView and a TypefaceTextView, and
 * wraps its LinearLayout root. inflate always ends in bind, so an incomplete layout fails at
 * inflation with NullPointerException naming the first missing child. Neither child is kept as a
 * field.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

/**
 * zy_download_recommend_title.xml generated the binding class {@code ZyDownloadRecommendTitleBinding}.
 */
public final class ZyDownloadRecommendTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ZyDownloadRecommendTitleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyDownloadRecommendTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are built for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyDownloadRecommendTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zy_download_recommend_title, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyDownloadRecommendTitleBinding bind(@NonNull View rootView) {
    // Each required child is checked in turn; id holds the first one that is missing.
    int id;
    missingId: {
      id = 2131362762;
      ImageView downloadGroupItemTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadGroupItemTitleIcon == null) {
        break missingId;
      }

      id = 2131362763;
      TypefaceTextView downloadReminderRecommend = ViewBindings.findChildViewById(rootView, id);
      // Checked only after the icon was found, so if both children are missing the message names
      // the icon.
      if (downloadReminderRecommend == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new ZyDownloadRecommendTitleBinding((LinearLayout) rootView);
    }
    // getResourceName gives the package:type/entry form used in the message, or throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
