/*
 * Binds the other-items settings section: inflate builds the layout, and bind looks up twelve
 * children in a fixed order, throwing NullPointerException with the resource name of the first
 * missing id. Six of them are kept with the LinearLayout root: separator, the about, feedback and
 * share rows, otherBadgeIcon and debugItem. mAboutIcon, mFeedbackIcon, mShareIcon, otherArrowIcon,
 * otherItemText and otherItemLayout are only required to exist. Instances are immutable and hold
 * no other state.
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
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZySettingOtherItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view with this id.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final RelativeLayout aboutLayout;

  @NonNull
  public final RelativeLayout feedbackLayout;

  @NonNull
  public final RelativeLayout shareLayout;

  /**
   * The only one of the five ImageViews bind finds that is stored; the others are checked and
   * dropped.
   */
  @NonNull
  public final ImageView otherBadgeIcon;

  /**
   * Hidden until the settings screen reveals it.
   */
  @NonNull
  public final RelativeLayout debugItem;

  /**
   * Takes the views in the order bind passes them; nothing here checks that they belong to
   * rootView.
   */
  public ZySettingOtherItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View separator, @NonNull RelativeLayout aboutLayout,
      @NonNull RelativeLayout feedbackLayout, @NonNull RelativeLayout shareLayout,
      @NonNull ImageView otherBadgeIcon, @NonNull RelativeLayout debugItem) {
    this.rootView = rootView;
    this.separator = separator;
    this.aboutLayout = aboutLayout;
    this.feedbackLayout = feedbackLayout;
    this.shareLayout = shareLayout;
    this.otherBadgeIcon = otherBadgeIcon;
    this.debugItem = debugItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZySettingOtherItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZySettingOtherItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value the inflated root; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.zy_setting_other_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZySettingOtherItemLayoutBinding bind(@NonNull View rootView) {
    // Any missing required child leaves the block with its id for the error message.
    int id;
    missingId: {
      // The three icons are looked up first, so a layout missing both an icon and a row reports
      // the icon.
      id = R.id.mAboutIcon;
      ImageView mAboutIcon = ViewBindings.findChildViewById(rootView, id);
      if (mAboutIcon == null) {
        break missingId;
      }

      id = R.id.mFeedbackIcon;
      ImageView mFeedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (mFeedbackIcon == null) {
        break missingId;
      }

      id = R.id.mShareIcon;
      ImageView mShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (mShareIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.aboutLayout;
      RelativeLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.feedbackLayout;
      RelativeLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      RelativeLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.otherArrowIcon;
      ImageView otherArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (otherArrowIcon == null) {
        break missingId;
      }

      id = R.id.otherBadgeIcon;
      ImageView otherBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (otherBadgeIcon == null) {
        break missingId;
      }

      id = R.id.otherItemText;
      TypefaceTextView otherItemText = ViewBindings.findChildViewById(rootView, id);
      if (otherItemText == null) {
        break missingId;
      }

      // otherItemLayout is checked but not kept; callers reach it through getRoot.
      id = R.id.otherItemLayout;
      RelativeLayout otherItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherItemLayout == null) {
        break missingId;
      }

      // debugItem is looked up last, so its absence is reported only when all eleven earlier views
      // exist.
      id = R.id.debugItem;
      RelativeLayout debugItem = ViewBindings.findChildViewById(rootView, id);
      if (debugItem == null) {
        break missingId;
      }

      // The cast follows every lookup, so a wrong root type is seen only after all twelve ids were
      // found.
      return new ZySettingOtherItemLayoutBinding((LinearLayout) rootView, separator,
          aboutLayout, feedbackLayout, shareLayout, otherBadgeIcon, debugItem);
    }
    // id holds the id whose lookup broke out of the block, never a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
