/*
 * Binds the progress bar layout, whose root is itself a SearchLoadingLayout with no required
 * children, so bind does no child lookups and only wraps the root.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.SearchLoadingLayout;

public final class ZyProgressBarInternBinding implements ViewBinding {
  @NonNull
  public final SearchLoadingLayout rootView;

  public ZyProgressBarInternBinding(@NonNull SearchLoadingLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyProgressBarInternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyProgressBarInternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent afterwards only on request, in which
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.zy_progress_bar_intern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyProgressBarInternBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument at runtime, so this check raises a named
    // exception before the cast. A non-null root of another type fails the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZyProgressBarInternBinding((SearchLoadingLayout) rootView);
  }
}
