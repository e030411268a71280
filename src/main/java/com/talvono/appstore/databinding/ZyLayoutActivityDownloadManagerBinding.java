/*
 * Binds a layout with a LinearLayout root and one required RelativeLayout child, exposed as
 * contentLayout. inflate inflates the layout and then calls bind. bind fails with a
 * NullPointerException naming the child if it is not found below the root.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ZyLayoutActivityDownloadManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  public ZyLayoutActivityDownloadManagerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutActivityDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyLayoutActivityDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout params without the inflater attaching anything; attachToParent then
    // adds the root by hand and expects a non-null parent.
    View root = inflater.inflate(2131558633, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutActivityDownloadManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362789;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Unlike the child, the root's type is not checked; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ZyLayoutActivityDownloadManagerBinding((LinearLayout) rootView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
