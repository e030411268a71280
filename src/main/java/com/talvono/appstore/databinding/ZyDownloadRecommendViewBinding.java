/*
 * Validates the recommendation container layout, which must hold one FrameLayout child, and wraps
 * its LinearLayout root. inflate always ends in bind.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;

/**
 * zy_download_recommend_view.xml generated the binding class {@code ZyDownloadRecommendViewBinding}.
 */
public final class ZyDownloadRecommendViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Keeps the root without checks; bind only calls this after the FrameLayout is found.
   */
  public ZyDownloadRecommendViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyDownloadRecommendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyDownloadRecommendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params, and false leaves attaching to the flag, so bind receives
    // this layout's root.
    View root = inflater.inflate(R.layout.zy_download_recommend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyDownloadRecommendViewBinding bind(@NonNull View rootView) {
    // The single required child must be present.
    int id;
    missingId: {
      id = 2131362132;
      // The lookup result is cast to FrameLayout on assignment. A different view class at this id
      // throws ClassCastException instead of the missing-view error.
      FrameLayout mainContentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mainContentRecycler == null) {
        break missingId;
      }

      return new ZyDownloadRecommendViewBinding((LinearLayout) rootView);
    }
    // Only one lookup exists, so id always names the FrameLayout here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
