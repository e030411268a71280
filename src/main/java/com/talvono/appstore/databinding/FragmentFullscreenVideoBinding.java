/*
 * Wraps the fragment_fullscreen_video layout, whose root is a FrameLayout holding a
 * StyledPlayerView with id video_view. Both inflate overloads end in bind, and bind can also be
 * called on a view that is already inflated. bind checks that the player view exists and returns a
 * binding that keeps only the root.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.google.exoplayer.ui.StyledPlayerView;

public final class FragmentFullscreenVideoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public FragmentFullscreenVideoBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view, but a given parent still sets the
    // root's layout params. The view is added below only when attachToParent is true, and that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fullscreen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullscreenVideoBinding bind(@NonNull View rootView) {
    // Every required child must be present; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.video_view;
      StyledPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }
      // The player view is checked for presence but not stored. The cast requires the layout's
      // root to be a FrameLayout.
      return new FragmentFullscreenVideoBinding((FrameLayout) rootView);
    }
    // id still holds the id that failed, so the message ends with a resource name such as
    // com.talvono.appstore:id/video_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
