/*
 * Validates the list footer layout, which must contain a LinearLayout, a LottieAnimationView and a
 * TypefaceTextView, and wraps its FrameLayout root. inflate always finishes in bind. A layout
 * missing any of those children therefore fails at inflation with NullPointerException naming the
 * first one absent in lookup order.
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

import com.airbnb.lottie.LottieAnimationView;
import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

/**
 * zy_common_foot_view.xml generated the binding class {@code ZyCommonFootViewBinding}.
 */
public final class ZyCommonFootViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Stores the root without checks; use bind or inflate to get the child checks.
   */
  public ZyCommonFootViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyCommonFootViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyCommonFootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zy_common_foot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the freshly inflated root, not the parent, keeps the lookup scoped to this layout
    // even when it was just attached.
    return bind(root);
  }

  @NonNull
  public static ZyCommonFootViewBinding bind(@NonNull View rootView) {
    // Each required child is checked in turn; id holds the first one that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several children are missing the message names this
      // LinearLayout first.
      id = 2131362140;
      LinearLayout load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = 2131362149;
      LottieAnimationView loadMoreLottieView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLottieView == null) {
        break missingId;
      }

      id = 2131362810;
      TypefaceTextView loadMoreText = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires a FrameLayout root.
      return new ZyCommonFootViewBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
