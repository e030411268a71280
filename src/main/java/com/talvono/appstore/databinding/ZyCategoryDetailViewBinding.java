/*
 * Binds the category detail layout by checking that its required children exist and wrapping the
 * RelativeLayout root. Both inflate overloads end in bind. A tree missing the RecyclerView, the
 * empty-state or network-error container, or the SearchLoadingLayout therefore makes inflation
 * throw NullPointerException naming that resource. The two containers are also passed to their own
 * binding classes during the check. Only the root is kept as a field.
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
import com.talvono.appstore.corelib.widgets.SearchLoadingLayout;

/**
 * zy_category_detail_view.xml generated the binding class {@code ZyCategoryDetailViewBinding}.
 */
public final class ZyCategoryDetailViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ZyCategoryDetailViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyCategoryDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyCategoryDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater build layout params for the root. Passing false stops it
    // attaching, so root is the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.zy_category_detail_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyCategoryDetailViewBinding bind(@NonNull View rootView) {
    // Each required child is checked in turn; id holds the first one that is missing.
    int id;
    missingId: {
      id = 2131362756;
      RecyclerView appPage = ViewBindings.findChildViewById(rootView, id);
      if (appPage == null) {
        break missingId;
      }

      id = 2131362803;
      View contentEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      // A null result skips the whole nested block and reaches the throw with id still set to this
      // container's id.
      if (contentEmptyLayout != null) {
        MainPageEmptyViewBinding.bind(contentEmptyLayout);
        id = 2131362889;
        View contentNetworkErrorLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentNetworkErrorLayout != null) {
          ZyNetworkUnglivableViewBinding.bind(contentNetworkErrorLayout);
          id = 2131362907;
          SearchLoadingLayout searchLoading = ViewBindings.findChildViewById(rootView, id);
          if (searchLoading == null) {
            break missingId;
          }

          return new ZyCategoryDetailViewBinding((RelativeLayout) rootView);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
