/*
 * Validates a downloaded-item row and exposes its bottom divider as the one child field besides
 * the LinearLayout root. bind looks up nine children in a fixed order: a RelativeLayout, the
 * divider, text views, a DownLoadProgressButton, an ImageView, a ClickImageView and a
 * LinearLayout. It throws NullPointerException naming the first absent one. Both inflate overloads
 * end in bind, so a row created through them has already passed every check.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.ClickImageView;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

/**
 * zy_download_downloaded_item.xml generated the binding class {@code ZyDownloadDownloadedItemBinding}.
 */
public final class ZyDownloadDownloadedItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the divider found by bind. The constructor takes it unchecked, so code calling the
   * constructor directly must pass a non-null view.
   */
  @NonNull
  public final View downloadDownloadedItemBottomDivider;

  /**
   * Callers normally reach this through bind, which passes the same root it searched and the
   * divider it found there.
   */
  public ZyDownloadDownloadedItemBinding(@NonNull LinearLayout rootView,
      @NonNull View downloadDownloadedItemBottomDivider) {
    this.rootView = rootView;
    this.downloadDownloadedItemBottomDivider = downloadDownloadedItemBottomDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyDownloadDownloadedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyDownloadDownloadedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Passing false leaves attaching to attachToParent, so
    // root stays the row's own top view.
    View root = inflater.inflate(R.layout.zy_download_downloaded_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyDownloadDownloadedItemBinding bind(@NonNull View rootView) {
    // Each required child is checked in turn; id holds the first one that is missing.
    int id;
    missingId: {
      id = 2131361970;
      RelativeLayout downloadDownloadedItemBack = ViewBindings.findChildViewById(rootView, id);
      if (downloadDownloadedItemBack == null) {
        break missingId;
      }

      id = 2131362648;
      // The divider is looked up as a plain View, so any view type at this id satisfies the check.
      // It is the only lookup result kept.
      View downloadDownloadedItemBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (downloadDownloadedItemBottomDivider == null) {
        break missingId;
      }

      id = 2131362791;
      TypefaceTextView downloadDownloadedItemButtonInstall = ViewBindings.findChildViewById(rootView, id);
      if (downloadDownloadedItemButtonInstall == null) {
        break missingId;
      }

      id = 2131362792;
      TypefaceTextView downloadDownloadedItemButtonLaunch = ViewBindings.findChildViewById(rootView, id);
      if (downloadDownloadedItemButtonLaunch == null) {
        break missingId;
      }

      id = 2131362793;
      DownLoadProgressButton downloadDownloadedItemButtonOpen = ViewBindings.findChildViewById(rootView, id);
      if (downloadDownloadedItemButtonOpen == null) {
        break missingId;
      }

      id = 2131362794;
      ImageView downloadDownloadedItemButtonViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadDownloadedItemButtonViewIcon == null) {
        break missingId;
      }

      id = 2131362795;
      ClickImageView downloadDownloadedItemButtonViewOption = ViewBindings.findChildViewById(rootView, id);
      if (downloadDownloadedItemButtonViewOption == null) {
        break missingId;
      }

      id = 2131362796;
      LinearLayout downloadDownloadedItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (downloadDownloadedItemDetail == null) {
        break missingId;
      }

      id = 2131362797;
      TypefaceTextView downloadDownloadedItemFileTime = ViewBindings.findChildViewById(rootView, id);
      if (downloadDownloadedItemFileTime == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. The other eight children were checked only for
      // presence and are dropped here.
      return new ZyDownloadDownloadedItemBinding((LinearLayout) rootView,
          downloadDownloadedItemBottomDivider);
    }
    // id holds the failed lookup's value because each break directly follows its assignment. If
    // the id is not in these resources, getResourceName throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
