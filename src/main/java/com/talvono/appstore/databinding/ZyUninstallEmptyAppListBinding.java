/*
 * Wraps the empty uninstall list layout, whose LinearLayout root has no required children, so bind
 * only null-checks and casts the given view.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvono.appstore.R;

public final class ZyUninstallEmptyAppListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ZyUninstallEmptyAppListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyUninstallEmptyAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyUninstallEmptyAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root, which bind casts, and leaves attaching to
    // addView.
    View root = inflater.inflate(R.layout.zy_uninstall_empty_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyUninstallEmptyAppListBinding bind(@NonNull View rootView) {
    // A null root would pass the cast silently, so this check is what keeps rootView non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZyUninstallEmptyAppListBinding((LinearLayout) rootView);
  }
}
