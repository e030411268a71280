/*
 * Validates the download manager layout, which must hold an ExpandableListView, and wraps its
 * RelativeLayout root. Both inflate overloads end in bind.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;

/**
 * zy_download_manage_view.xml generated the binding class {@code ZyDownloadManageViewBinding}.
 */
public final class ZyDownloadManageViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Stores the root without checks; bind is the path that verifies the list is present.
   */
  public ZyDownloadManageViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyDownloadManageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from its layout attributes until a
    // container provides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyDownloadManageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since attaching is controlled by attachToParent
    // below.
    View root = inflater.inflate(R.layout.zy_download_manage_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyDownloadManageViewBinding bind(@NonNull View rootView) {
    // The single required child must be present.
    int id;
    missingId: {
      id = 2131362785;
      ExpandableListView downloadManagerExpandList = ViewBindings.findChildViewById(rootView, id);
      // With a single lookup, the break always leaves id at this value, so the exception always
      // names the list.
      if (downloadManagerExpandList == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; the list itself is not stored.
      return new ZyDownloadManageViewBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
