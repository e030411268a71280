/*
 * Binds a layout holding a NestFatherRecyclerView, a SearchLoadingLayout, and empty-state and
 * network-error containers, and keeps only its RelativeLayout root. bind checks the children in a
 * fixed order, with the empty-state container first and the network-error container last. The
 * first child not found decides the resource named in the NullPointerException it throws. inflate
 * always runs bind on the new view, so a bad layout fails at inflation time.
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
import com.talvono.appstore.corelib.widgets.NestFatherRecyclerView;
import com.talvono.appstore.corelib.widgets.SearchLoadingLayout;

/**
 * zy_comm_ass_view.xml generated the binding class {@code ZyCommAssViewBinding}.
 */
public final class ZyCommAssViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ZyCommAssViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyCommAssViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout attributes are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyCommAssViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zy_comm_ass_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyCommAssViewBinding bind(@NonNull View rootView) {
    // Each required child is checked in turn; id holds the first one that is missing.
    int id;
    missingId: {
      id = 2131362276;
      View contentEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentEmptyLayout != null) {
        MainPageEmptyViewBinding.bind(contentEmptyLayout);
        id = 2131362759;
        NestFatherRecyclerView mainRecycler = ViewBindings.findChildViewById(rootView, id);
        if (mainRecycler == null) {
          break missingId;
        }

        id = 2131362760;
        SearchLoadingLayout searchLoading = ViewBindings.findChildViewById(rootView, id);
        if (searchLoading == null) {
          break missingId;
        }

        id = 2131362761;
        View contentNetworkErrorLayout = ViewBindings.findChildViewById(rootView, id);
        // A null result falls through to the throw with the network-error container's id.
        // Otherwise that container is bound and the root is cast, which requires a RelativeLayout
        // root.
        if (contentNetworkErrorLayout != null) {
          ZyNetworkUnglivableViewBinding.bind(contentNetworkErrorLayout);
          return new ZyCommAssViewBinding((RelativeLayout) rootView);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
