/*
 * Binds the uninstall apps layout's root and its RecyclerView to fields. The inflate overloads
 * inflate the layout and pass it to bind. bind throws naming R.id.rcyclrviewApps if that
 * RecyclerView is absent.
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

public final class ZyLayoutActivityUninstallAppsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under R.id.rcyclrviewApps, an ID that does not match this field's name.
   */
  @NonNull
  public final RecyclerView mRcvApps;

  public ZyLayoutActivityUninstallAppsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView mRcvApps) {
    this.rootView = rootView;
    this.mRcvApps = mRcvApps;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutActivityUninstallAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or parent.addView throws
   * NullPointerException. The return value stays the inflated root either way.
   */
  @NonNull
  public static ZyLayoutActivityUninstallAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zy_layout_activity_uninstall_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutActivityUninstallAppsBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing ID is reported.
    int id;
    missingId: {
      id = R.id.rcyclrviewApps;
      RecyclerView rcyclrviewApps = ViewBindings.findChildViewById(rootView, id);
      if (rcyclrviewApps == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ZyLayoutActivityUninstallAppsBinding((RelativeLayout) rootView, rcyclrviewApps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
