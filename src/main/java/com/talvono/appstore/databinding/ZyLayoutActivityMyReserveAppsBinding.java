/*
 * Binds a layout with a RelativeLayout root that must contain a RecyclerView; the binding keeps
 * only the root. inflate inflates the layout and calls bind. bind throws with the RecyclerView's
 * resource name if it cannot find it.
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

public final class ZyLayoutActivityMyReserveAppsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ZyLayoutActivityMyReserveAppsBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutActivityMyReserveAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyLayoutActivityMyReserveAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while addView handles attaching, so attachToParent true needs
    // a parent.
    View root = inflater.inflate(2131558637, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutActivityMyReserveAppsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362876;
      // The RecyclerView is checked for presence and then dropped; no field references it.
      RecyclerView updateList = ViewBindings.findChildViewById(rootView, id);
      if (updateList == null) {
        break missingId;
      }

      // The root is cast unchecked to RelativeLayout.
      return new ZyLayoutActivityMyReserveAppsBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
