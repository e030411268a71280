/*
 * Binds the search recommendation layout: inflate builds it from its layout resource, and bind
 * confirms that the frameContainer child exists before wrapping the LinearLayout root in a holder
 * that keeps only that root.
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

public final class ZySearchRecommendViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ZySearchRecommendViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZySearchRecommendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZySearchRecommendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value even when a parent is given; attaching is
    // done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zy_search_recommend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZySearchRecommendViewBinding bind(@NonNull View rootView) {
    // Any missing required child leaves the block with its id for the error message.
    int id;
    missingId: {
      // frameContainer is required but not kept, so callers reach it only through getRoot.
      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      return new ZySearchRecommendViewBinding((LinearLayout) rootView);
    }
    // When frameContainer is missing, its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
