/*
 * Validates a downloading-item row with ten required children and keeps its bottom divider as the
 * one field next to the LinearLayout root. bind checks the divider first, then a LinearLayout, a
 * ClickImageView, a DownLoadProgressButton, an ImageView and five TypefaceTextViews. It throws
 * NullPointerException with the resource name of the first one missing. inflate always passes the
 * new view to bind, so inflation fails outright on an incomplete layout.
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
import com.talvono.appstore.corelib.widgets.ClickImageView;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

/**
 * zy_download_downloading_item.xml generated the binding class {@code ZyDownloadDownloadingItemBinding}.
 */
public final class ZyDownloadDownloadingItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Set only from the constructor, and bind always supplies the view it found under rootView.
   */
  @NonNull
  public final View downloadDownloadingItemBottomDivider;

  public ZyDownloadDownloadingItemBinding(@NonNull LinearLayout rootView,
      @NonNull View downloadDownloadingItemBottomDivider) {
    this.rootView = rootView;
    this.downloadDownloadingItemBottomDivider = downloadDownloadingItemBottomDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyDownloadDownloadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent gives the root no layout params from its layout attributes, so a
    // container adding the row later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyDownloadDownloadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the row itself and bind searches
    // only inside it.
    View root = inflater.inflate(R.layout.zy_download_downloading_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyDownloadDownloadingItemBinding bind(@NonNull View rootView) {
    // Each required child is checked in turn; id holds the first one that is missing.
    int id;
    missingId: {
      id = 2131362037;
      // Checked first, so a row missing both the divider and any later child is reported by the
      // divider's name. Any view type passes this check.
      View downloadDownloadingItemBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (downloadDownloadingItemBottomDivider == null) {
        break missingId;
      }

      id = 2131362254;
      LinearLayout downloadDownloadingItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (downloadDownloadingItemDetail == null) {
        break missingId;
      }

      id = 2131362690;
      ClickImageView downloadDownloadingItemButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (downloadDownloadingItemButtonCancel == null) {
        break missingId;
      }

      id = 2131362784;
      // The generic lookup result is cast to DownLoadProgressButton on assignment. A view of
      // another class at this id fails with ClassCastException rather than the missing-view error.
      DownLoadProgressButton downloadDownloadingItemButtonOpen = ViewBindings.findChildViewById(rootView, id);
      if (downloadDownloadingItemButtonOpen == null) {
        break missingId;
      }

      id = 2131362798;
      TypefaceTextView downloadDownloadingItemFileName = ViewBindings.findChildViewById(rootView, id);
      if (downloadDownloadingItemFileName == null) {
        break missingId;
      }

      id = 2131362799;
      TypefaceTextView downloadDownloadingItemFileSpeed = ViewBindings.findChildViewById(rootView, id);
      if (downloadDownloadingItemFileSpeed == null) {
        break missingId;
      }

      id = 2131362800;
      TypefaceTextView downloadDownloadingItemFileState = ViewBindings.findChildViewById(rootView, id);
      if (downloadDownloadingItemFileState == null) {
        break missingId;
      }

      id = 2131362801;
      ImageView downloadDownloadingItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadDownloadingItemIcon == null) {
        break missingId;
      }

      id = 2131362802;
      TypefaceTextView downloadDownloadingItemPercent = ViewBindings.findChildViewById(rootView, id);
      if (downloadDownloadingItemPercent == null) {
        break missingId;
      }

      id = 2131362849;
      TypefaceTextView downloadDownloadingItemSizeProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadDownloadingItemSizeProgress == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast requires a LinearLayout root, and the
      // nine other children are not kept.
      return new ZyDownloadDownloadingItemBinding((LinearLayout) rootView,
          downloadDownloadingItemBottomDivider);
    }
    // The message is the fixed prefix joined with the resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
