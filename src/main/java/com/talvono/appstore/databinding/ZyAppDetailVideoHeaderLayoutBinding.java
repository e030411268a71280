/*
 * Binds the app-detail video header, a FrameLayout root with a player view, a player_img image and
 * a thumbnail image. bind casts the root, then requires all three children and throws
 * NullPointerException naming the first missing one. The constructor receives the root twice and
 * the player_img view. It then sets thumbnailImage with its own findViewById, so the binding
 * exposes no field for the player view.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.google.exoplayer.ui.StyledPlayerView;

public final class ZyAppDetailVideoHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView coverImage;

  /** The banner cover image (thumbnail_image); coverImage is the play button. */
  public final ImageView thumbnailImage;

  public ZyAppDetailVideoHeaderLayoutBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout frameLayout, @NonNull ImageView coverImage) {
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.coverImage = coverImage;
    // Looked up again in the constructor; after bind this is non-null because bind has already
    // required thumbnail_image, but a direct constructor call can leave it null.
    this.thumbnailImage = rootLayout.findViewById(R.id.thumbnail_image);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ZyAppDetailVideoHeaderLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Cast before the lookups, so a wrong root type throws ClassCastException ahead of any
      // missing-view error.
      FrameLayout rootLayout = (FrameLayout) rootView;

      // The numeric literal is a resource id like the named ones; the player view found here is
      // checked for presence only.
      id = 2131362723;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.player_img;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // Requiring thumbnail_image here makes the constructor's later findViewById for the same id
      // non-null on the bind path.
      id = R.id.thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // rootLayout fills both the root and the frameLayout parameter, so the two fields are the
      // same view.
      return new ZyAppDetailVideoHeaderLayoutBinding(rootLayout, rootLayout, coverImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZyAppDetailVideoHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyAppDetailVideoHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root equal to the FrameLayout that bind casts;
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.zy_app_detail_video_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
