/*
 * Binds a vertical screenshot layout whose root is itself the only view, an AppCompatImageView.
 * bind performs no child lookups. It casts the root and passes it as both rootImage and imageView,
 * and the constructor also aliases it as screenshotImage. All three fields therefore refer to one
 * object.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.talvono.appstore.R;

public final class ZyAppDetailScreenShotVerticalImageBinding implements ViewBinding {
  /**
   * The same view as imageView, under the name the code uses.
   */
  @NonNull
  public final AppCompatImageView screenshotImage;

  @NonNull
  public final AppCompatImageView rootImage;

  @NonNull
  public final AppCompatImageView imageView;

  public ZyAppDetailScreenShotVerticalImageBinding(@NonNull AppCompatImageView rootImage,
      @NonNull AppCompatImageView imageView) {
    this.rootImage = rootImage;
    this.imageView = imageView;
    // screenshotImage is the same object as imageView, which bind also makes the root.
    this.screenshotImage = imageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootImage;
  }

  @NonNull
  public static ZyAppDetailScreenShotVerticalImageBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message "rootView" before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the image; the cast throws ClassCastException if the root is a different
    // type.
    AppCompatImageView imageView = (AppCompatImageView) rootView;

    return new ZyAppDetailScreenShotVerticalImageBinding((AppCompatImageView) rootView, imageView);
  }

  @NonNull
  public static ZyAppDetailScreenShotVerticalImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyAppDetailScreenShotVerticalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root equal to the image view that bind casts;
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.zy_app_detail_screen_shot_vertical_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
