/*
 * Binds item_video_player, a CardView holding ivImage, a StyledPlayerView named playerView and a
 * volume ImageView. bind casts the root first, then requires the three children in that order.
 * Only the CardView is kept.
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

public final class ItemVideoPlayerBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ItemVideoPlayerBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from parent, while false keeps it detached; the explicit
    // addView below attaches it when asked.
    View root = inflater.inflate(R.layout.item_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Because the cast comes before any lookup, a root that is not a CardView fails with
      // ClassCastException even if every child id is present.
      CardView rootLayout = (CardView) rootView;

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.playerView;
      // The generic findChildViewById result is cast to the type of the variable it is assigned
      // to. A view with this id but of another class therefore throws ClassCastException here
      // instead of the missing-view error.
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.volume;
      ImageView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // Only the root is kept; ivImage, playerView and volume are checked for presence only.
      return new ItemVideoPlayerBinding(rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
