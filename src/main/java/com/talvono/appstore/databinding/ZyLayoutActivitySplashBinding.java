/*
 * Binds the splash layout's logo image and a ViewStub for the promotion area to fields. The
 * inflate overloads inflate the layout and pass it to bind. bind throws naming iv_logo or
 * splash_promotion, whichever is checked first and not found.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;

public final class ZyLayoutActivitySplashBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Holds the stub itself. Once ViewStub.inflate runs, the stub is removed from the hierarchy and
   * replaced by the inflated view, so this field then points to a detached stub.
   */
  @NonNull
  public final ViewStub splashPromotion;

  public ZyLayoutActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ViewStub splashPromotion) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.splashPromotion = splashPromotion;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ZyLayoutActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zy_layout_activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutActivitySplashBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing ID is reported.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.splash_promotion;
      ViewStub splashPromotion = ViewBindings.findChildViewById(rootView, id);
      if (splashPromotion == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ZyLayoutActivitySplashBinding((FrameLayout) rootView, ivLogo, splashPromotion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
