/*
 * Binds the list screen, whose RelativeLayout root holds an empty view, a RecyclerView, a
 * SearchLoadingLayout, a network-state view and a loading layout. bind checks all five children in
 * order. The empty view and the network-state view are bound through their own binding classes,
 * which check their own children. Any missing view ends in a NullPointerException naming it. The
 * binding exposes only the root.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.SearchLoadingLayout;

public final class ZyAssListViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  public ZyAssListViewBinding(@NonNull RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ZyAssListViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out here with id set to the missing view.
    missingId: {
      id = R.id.ass_empty_view;
      View assEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (assEmptyView == null) {
        break missingId;
      }
      // The nested bind checks the empty view's own children and throws with its own missing id,
      // which can name a view inside ass_empty_view.
      MainPageEmptyViewBinding binding_assEmptyView = MainPageEmptyViewBinding.bind(assEmptyView);

      id = R.id.ass_recycler_view;
      RecyclerView assRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (assRecyclerView == null) {
        break missingId;
      }

      id = R.id.ass_refresh_layout;
      SearchLoadingLayout assRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (assRefreshLayout == null) {
        break missingId;
      }

      id = R.id.ass_unglivable;
      View assUnglivable = ViewBindings.findChildViewById(rootView, id);
      if (assUnglivable == null) {
        break missingId;
      }
      // As with the empty view, a failure inside the network-state layout is reported by the
      // nested bind.
      ZyNetworkUnglivableViewBinding binding_assUnglivable = ZyNetworkUnglivableViewBinding.bind(assUnglivable);

      id = R.id.layout_loading_view;
      LinearLayout layoutLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingView == null) {
        break missingId;
      }

      // Only the root is stored; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ZyAssListViewBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZyAssListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyAssListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root equal to the layout root that bind casts;
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.zy_ass_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
