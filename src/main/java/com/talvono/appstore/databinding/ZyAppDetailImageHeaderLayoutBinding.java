/*
 * Binds the app-detail image header, a LinearLayout root that contains one required header
 * ImageView. inflate builds the tree and passes it to bind. bind finds header_img and wraps it
 * together with the root, and throws NullPointerException naming header_img if that view is
 * missing.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;

public final class ZyAppDetailImageHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView headerImage;

  public ZyAppDetailImageHeaderLayoutBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView headerImage) {
    this.rootLayout = rootLayout;
    this.headerImage = headerImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ZyAppDetailImageHeaderLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With a single lookup, the only id that can reach the error path is R.id.header_img.
    missingId: {
      id = R.id.header_img;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ZyAppDetailImageHeaderLayoutBinding((LinearLayout) rootView, headerImage);
    }
    // The message carries the resource name that getResourceName gives for header_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZyAppDetailImageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyAppDetailImageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root equal to the layout root; if attachToParent is true,
    // addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.zy_app_detail_image_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
