/*
 * Binds the preliminary search recommendation layout and keeps its RelativeLayout root. bind
 * requires a RecyclerView with ID recyclerView and a TypefaceTextView with ID textView under the
 * root, and throws a NullPointerException naming the first absent ID. Neither child is stored, so
 * callers find them through the root.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZyPreliminarySearchRecommendBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  public ZyPreliminarySearchRecommendBinding(@NonNull RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ZyPreliminarySearchRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyPreliminarySearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root; the attach, if requested,
    // happens afterwards on a parent that must be non-null.
    View root = inflater.inflate(R.layout.zy_preliminary_search_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyPreliminarySearchRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the message: if both children are missing, only recyclerView is reported,
    // because the block breaks at the first failure.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      TypefaceTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ZyPreliminarySearchRecommendBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
