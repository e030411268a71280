/*
 * Binds layout_horizontal_list, a ConstraintLayout with an included header and a RecyclerView
 * named rvApps. bind requires headerLayout, runs LayoutTitleNoMoreBinding.bind on it, then
 * requires rvApps. The binding keeps only the root.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;

public final class LayoutHorizontalListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutHorizontalListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHorizontalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHorizontalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params, and the addView below attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_horizontal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHorizontalListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The nested bind needs tvMore under headerLayout and throws its own NullPointerException
      // naming tvMore if it is absent. A broken header therefore fails here before rvApps is
      // looked up. The binding it returns is discarded.
      LayoutTitleNoMoreBinding.bind(headerLayout);

      id = R.id.rvApps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens last, after both children pass.
      return new LayoutHorizontalListBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
