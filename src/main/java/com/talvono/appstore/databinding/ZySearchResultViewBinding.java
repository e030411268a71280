/*
 * Binds the search result layout: bind requires searchResultList and progressFrame among the
 * root's descendants, passes progressFrame to ZyProgressBarInternBinding.bind, and keeps only the
 * LinearLayout root. Neither child is stored, so callers find them again from getRoot.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;

public final class ZySearchResultViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ZySearchResultViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZySearchResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZySearchResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zy_search_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZySearchResultViewBinding bind(@NonNull View rootView) {
    // Any missing required child leaves the block with its id for the error message.
    int id;
    missingId: {
      // Checked first, so if both views are missing the message names searchResultList.
      id = R.id.searchResultList;
      RecyclerView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.progressFrame;
      View progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }
      // The returned binding is dropped; any exception this call throws leaves bind before a
      // holder is created.
      ZyProgressBarInternBinding.bind(progressFrame);

      // The cast comes last, so a missing child is reported by id before a wrong root type can
      // raise ClassCastException.
      return new ZySearchResultViewBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
