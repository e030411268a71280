/*
 * Binds a RelativeLayout screen holding a download progress button, a VerticalViewPager, two
 * icons, an info RelativeLayout and two text views. inflate inflates the layout and passes the
 * result to bind. bind resolves each required child in a fixed order and aborts at the first
 * missing one with an exception that names it. controlsLayout is not a separate child but the root
 * itself, so it and rootView refer to one object.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.VerticalViewPager;

public final class ZyLayoutActivityFullscreenVideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DownLoadProgressButton downloadButton;

  /**
   * Holds the same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final RelativeLayout controlsLayout;

  @NonNull
  public final VerticalViewPager videoPager;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public ZyLayoutActivityFullscreenVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull DownLoadProgressButton downloadButton,
      @NonNull RelativeLayout controlsLayout,
      @NonNull VerticalViewPager videoPager,
      @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon,
      @NonNull RelativeLayout infoLayout,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.controlsLayout = controlsLayout;
    this.videoPager = videoPager;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyLayoutActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params; attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(2131558634, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutActivityFullscreenVideoBinding bind(@NonNull View rootView) {
    // Before each lookup id is set to that view's resource, so a break always leaves id naming the
    // view that was not found.
    int id;
    missingId: {
      id = 2131362039;
      DownLoadProgressButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      // There is no lookup here: the root is reused and id is left unchanged, so this step cannot
      // produce a missing-view error.
      RelativeLayout controlsLayout = (RelativeLayout) rootView;

      id = 2131362146;
      VerticalViewPager videoPager = ViewBindings.findChildViewById(rootView, id);
      if (videoPager == null) {
        break missingId;
      }

      id = 2131362196;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131362205;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = 2131362408;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131362578;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362580;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new ZyLayoutActivityFullscreenVideoBinding((RelativeLayout) rootView, downloadButton,
          controlsLayout, videoPager, leftIcon, rightIcon, infoLayout, titleText, subtitleText);
    }
    // Example: with titleText absent, id still holds its resource when the block is left, and the
    // message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
