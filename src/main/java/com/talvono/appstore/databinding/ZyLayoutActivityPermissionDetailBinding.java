/*
 * Holds typed references to the views of the permission detail layout, so callers need not look
 * each one up again. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up each required child in turn, throws naming the first one it cannot find, and otherwise
 * builds the binding, with recyclerView, loadingLayout, clErrorContainer and unglivableBinding
 * holding the same objects as their original fields.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.SearchLoadingLayout;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZyLayoutActivityPermissionDetailBinding implements ViewBinding {
  /**
   * The same view as updateDetailRecyclerView, under the name the code uses.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same view as loadinglayout, under the name the code uses.
   */
  @NonNull
  public final SearchLoadingLayout loadingLayout;

  /**
   * The same view as network, under the name the code uses.
   */
  @NonNull
  public final ZyNetworkUnglivableViewBinding clErrorContainer;

  /**
   * The same view as network, under the name the code uses.
   */
  @NonNull
  public final ZyNetworkUnglivableViewBinding unglivableBinding;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under R.id.permission_loading, an ID that does not match this field's name.
   */
  @NonNull
  public final SearchLoadingLayout loadinglayout;

  @NonNull
  public final ZyNetworkUnglivableViewBinding network;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView updateDetailRecyclerView;

  /**
   * Each second name is assigned from the same argument as its original, so both fields always
   * refer to one object.
   */
  public ZyLayoutActivityPermissionDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull SearchLoadingLayout loadinglayout, @NonNull ZyNetworkUnglivableViewBinding network,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView updateDetailRecyclerView) {
    this.rootView = rootView;
    this.loadinglayout = loadinglayout;
    this.network = network;
    this.scrollView = scrollView;
    this.updateDetailRecyclerView = updateDetailRecyclerView;
    this.recyclerView = updateDetailRecyclerView;
    this.loadingLayout = loadinglayout;
    this.clErrorContainer = network;
    this.unglivableBinding = network;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutActivityPermissionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attach set to false so the inflater can build layout params from it
   * but still return the inflated root, which is then added by hand. When attachToParent is true,
   * parent must be non-null or parent.addView throws NullPointerException.
   */
  @NonNull
  public static ZyLayoutActivityPermissionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zy_layout_activity_permission_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutActivityPermissionDetailBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing ID is reported.
    int id;
    // Each failed lookup breaks straight to the throw, with id still holding that lookup's ID. For
    // example, if permission_loading is found but network is not, id is R.id.network and the
    // message names that resource.
    missingId: {
      id = R.id.permission_loading;
      // findChildViewById is generic, so a view of another type under this ID makes the assignment
      // throw ClassCastException rather than break.
      SearchLoadingLayout loadinglayout = ViewBindings.findChildViewById(rootView, id);
      if (loadinglayout == null) {
        break missingId;
      }

      id = R.id.network;
      View network = ViewBindings.findChildViewById(rootView, id);
      if (network == null) {
        break missingId;
      }
      ZyNetworkUnglivableViewBinding binding_network = ZyNetworkUnglivableViewBinding.bind(network);

      id = R.id.tvOK;
      TypefaceTextView tvOK = ViewBindings.findChildViewById(rootView, id);
      if (tvOK == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.update_detail_recycler_view;
      RecyclerView updateDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (updateDetailRecyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ZyLayoutActivityPermissionDetailBinding((RelativeLayout) rootView, loadinglayout,
          binding_network, scrollView, updateDetailRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
