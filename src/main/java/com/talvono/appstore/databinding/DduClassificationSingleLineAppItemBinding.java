/*
 * Binds ddu_classification_single_line_app_item, whose root must be an ExposeLayout, and exposes
 * the root with a title, an icon, a subtitle, a summary and a download button. Screens either call
 * inflate, which then runs bind, or call bind on an existing tree, and afterwards read the public
 * final fields directly. bind casts the root first and then requires five child ids in order. It
 * throws a NullPointerException that names the first missing id.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.ClickImageView;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class DduClassificationSingleLineAppItemBinding implements ViewBinding {
  @NonNull
  public final ExposeLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes the one cast root for both fields.
   */
  @NonNull
  public final ExposeLayout container;

  @NonNull
  public final TypefaceTextView titleText;

  @NonNull
  public final ClickImageView iconImage;

  @NonNull
  public final TypefaceTextView subtitleText;

  @NonNull
  public final TypefaceTextView summaryText;

  @NonNull
  public final DownLoadProgressButton downloadButton;

  public DduClassificationSingleLineAppItemBinding(@NonNull ExposeLayout rootView,
      @NonNull ExposeLayout container, @NonNull TypefaceTextView titleText,
      @NonNull ClickImageView iconImage, @NonNull TypefaceTextView subtitleText,
      @NonNull TypefaceTextView summaryText, @NonNull DownLoadProgressButton downloadButton) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.summaryText = summaryText;
    this.downloadButton = downloadButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DduClassificationSingleLineAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DduClassificationSingleLineAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ddu_classification_single_line_app_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DduClassificationSingleLineAppItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not an ExposeLayout throws
      // ClassCastException before any id is checked, and never reaches the missing-id path.
      ExposeLayout container = (ExposeLayout) rootView;

      // Field names and ids differ: titleText comes from appTitleText, iconImage from appIconImage
      // and subtitleText from appSubtitleText. summaryText and downloadButton use ids that match
      // their names.
      id = R.id.appTitleText;
      TypefaceTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.appIconImage;
      ClickImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.appSubtitleText;
      TypefaceTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TypefaceTextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      DownLoadProgressButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast root is passed again as container.
      return new DduClassificationSingleLineAppItemBinding((ExposeLayout) rootView, container,
          titleText, iconImage, subtitleText, summaryText, downloadButton);
    }
    // For example, if summaryText is missing, id was last set to R.id.summaryText, so the message
    // ends with that id's resource name and downloadButton is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
