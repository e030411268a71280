/*
 * Binds fragment_classification, whose root must be a ConstraintLayout, and keeps the root and the
 * child with id bottomPlaceholderView. bind first checks two RecyclerViews, a loading layout and a
 * SmartRefreshLayout. It then checks two included views whose subtrees are passed to
 * MainPageEmptyViewBinding.bind and ZyNetworkUnglivableViewBinding.bind, and finally the
 * placeholder. The first id that is not found ends the walk with a NullPointerException that names
 * it.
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
import com.talvono.appstore.corelib.widgets.SearchLoadingLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentClassificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view found under R.id.bottomPlaceholderView.
   */
  @NonNull
  public final View contentView;

  public FragmentClassificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. Attaching is done below, so bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_classification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.interceptedListView;
      RecyclerView interceptedListView = ViewBindings.findChildViewById(rootView, id);
      if (interceptedListView == null) {
        break missingId;
      }

      id = R.id.loading;
      SearchLoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mTypesListView;
      RecyclerView mTypesListView = ViewBindings.findChildViewById(rootView, id);
      if (mTypesListView == null) {
        break missingId;
      }

      id = R.id.mainPageEmptyView;
      View mainPageEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (mainPageEmptyView == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found and before any later id is checked.
      // Anything it throws therefore propagates out of this bind before
      // networkUnglivableMainPageEmptyView is searched for.
      MainPageEmptyViewBinding bindingMainPageEmptyView = MainPageEmptyViewBinding.bind(mainPageEmptyView);

      id = R.id.networkUnglivableMainPageEmptyView;
      View networkUnglivableMainPageEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (networkUnglivableMainPageEmptyView == null) {
        break missingId;
      }
      // The same order holds here: this nested bind runs before bottomPlaceholderView is looked
      // up.
      ZyNetworkUnglivableViewBinding bindingNetworkUnglivableMainPageEmptyView = ZyNetworkUnglivableViewBinding.bind(networkUnglivableMainPageEmptyView);

      id = R.id.bottomPlaceholderView;
      View vClassificationContent = ViewBindings.findChildViewById(rootView, id);
      if (vClassificationContent == null) {
        break missingId;
      }

      // The root cast comes last, after every id and both nested binds succeeded.
      return new FragmentClassificationBinding((ConstraintLayout) rootView, vClassificationContent);
    }
    // Only a missing id leads here. For example, if mSmartRefreshLayout is absent after
    // interceptedListView and loading were found, id holds R.id.mSmartRefreshLayout and
    // mTypesListView is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
