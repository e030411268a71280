package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

/**
 * View binding for app_activity_base. It keeps only the root and the content view, though bind
 * requires more children.
 */
public final class AppActivityBaseBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View contentView;

  public AppActivityBaseBinding(@NonNull RelativeLayout rootLayout, @NonNull View contentView) {
    this.rootLayout = rootLayout;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AppActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.app_activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityBaseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Any break leaves id holding the first id not found.
    missingId: {
      id = 2131362131;
      FrameLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = 2131362189;
      AppCompatImageView filterFinish = ViewBindings.findChildViewById(rootView, id);
      if (filterFinish == null) {
        break missingId;
      }

      id = 2131362190;
      AppCompatImageView filterReset = ViewBindings.findChildViewById(rootView, id);
      if (filterReset == null) {
        break missingId;
      }

      id = 2131362191;
      AppCompatImageView titleBarLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLeftIcon == null) {
        break missingId;
      }

      id = 2131362253;
      LinearLayout titleBarLeftTextButton = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLeftTextButton == null) {
        break missingId;
      }

      // The root cast sits midway, so a non-RelativeLayout root throws ClassCastException after
      // the first five lookups succeed and before the rest run.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = 2131362569;
      TypefaceTextView titleBarText = ViewBindings.findChildViewById(rootView, id);
      if (titleBarText == null) {
        break missingId;
      }

      id = 2131362570;
      TypefaceTextView titleBarRightText = ViewBindings.findChildViewById(rootView, id);
      if (titleBarRightText == null) {
        break missingId;
      }

      id = 2131362645;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The other six children found above are only checked for presence. No field holds them.
      return new AppActivityBaseBinding(rootLayout, contentView);
    }
    // The lookup order decides which missing id is named. getResourceName throws
    // Resources.NotFoundException for an id without a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
