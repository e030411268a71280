/*
 * Binds a layout with a LinearLayout root that must contain a single FrameLayout child. bind looks
 * the child up and returns a binding that holds only the root, or throws with that child's
 * resource name.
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

public final class ZyUpdateRecommendViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ZyUpdateRecommendViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyUpdateRecommendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyUpdateRecommendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; addView below attaches the root
    // when requested.
    View root = inflater.inflate(R.layout.zy_update_recommend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyUpdateRecommendViewBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a missing one can be reported.
    int id;
    // With a single lookup, the error path below can only ever report this one ID.
    missingId: {
      id = 2131362132;
      FrameLayout action = ViewBindings.findChildViewById(rootView, 2131362132);
      if (action == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes the child check and then throws
      // ClassCastException here.
      return new ZyUpdateRecommendViewBinding((LinearLayout) rootView);
    }
    // getResourceName converts the stored ID into the name shown in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
