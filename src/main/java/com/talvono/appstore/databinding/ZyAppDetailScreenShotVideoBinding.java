/*
 * Binds a screenshot video card: a CardView root holding a cover image, a StyledPlayerView and a
 * thumbnail image. bind casts the root, then looks up the three children in a fixed order and
 * throws NullPointerException naming the first one missing. The constructor stores them and adds
 * two alias fields: videoPlay for thumbnailImage and videoCover for coverImage. rootCard and
 * cardView are both the root.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.google.exoplayer.ui.StyledPlayerView;

public final class ZyAppDetailScreenShotVideoBinding implements ViewBinding {
  /**
   * The same view as thumbnailImage, under the name the code uses.
   */
  @NonNull
  public final ImageView videoPlay;

  /**
   * The same view as coverImage, under the name the code uses.
   */
  @NonNull
  public final ImageView videoCover;

  @NonNull
  public final CardView rootCard;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final ImageView thumbnailImage;

  public ZyAppDetailScreenShotVideoBinding(@NonNull CardView rootCard, @NonNull CardView cardView,
      @NonNull ImageView coverImage, @NonNull StyledPlayerView playerView,
      @NonNull ImageView thumbnailImage) {
    this.rootCard = rootCard;
    this.cardView = cardView;
    this.coverImage = coverImage;
    this.playerView = playerView;
    this.thumbnailImage = thumbnailImage;
    // Aliases: videoPlay and thumbnailImage are one object, as are videoCover and coverImage.
    this.videoPlay = thumbnailImage;
    this.videoCover = coverImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootCard;
  }

  @NonNull
  public static ZyAppDetailScreenShotVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException even if child views are also missing.
      CardView cardView = (CardView) rootView;

      // The view with id player_img is stored as coverImage, and through that as videoCover.
      id = R.id.player_img;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // Resolved to StyledPlayerView by the generic findChildViewById; a view of another type
      // under this id throws ClassCastException at the assignment.
      id = R.id.zy_video_player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // The root is passed twice, so rootCard and cardView refer to the same CardView.
      return new ZyAppDetailScreenShotVideoBinding((CardView) rootView, cardView, coverImage,
          playerView, thumbnailImage);
    }
    // If several children are missing, only the first one in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZyAppDetailScreenShotVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyAppDetailScreenShotVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root equal to the CardView that bind casts.
    View root = inflater.inflate(R.layout.zy_app_detail_screen_shot_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
