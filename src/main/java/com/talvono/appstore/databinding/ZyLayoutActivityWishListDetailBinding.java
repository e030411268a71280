/*
 * Gives typed access to the views of an app detail layout: a download button, images, text rows
 * and dividers. inflate inflates the layout and passes the root to bind; bind checks twenty child
 * ids in ascending order, keeps twelve of them as fields and throws a NullPointerException naming
 * the first absent one. Three extra getters return existing fields under other names rather than
 * separate views.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZyLayoutActivityWishListDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DownLoadProgressButton downloadButton;

  @NonNull
  public final ImageView bannerView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TypefaceTextView nameText;

  @NonNull
  public final TypefaceTextView packageNameText;

  @NonNull
  public final TypefaceTextView sizeText;

  @NonNull
  public final TypefaceTextView updateTimeText;

  @NonNull
  public final TypefaceTextView updateLanguageText;

  @NonNull
  public final TypefaceTextView versionText;

  /**
   * The three dividers are typed as plain View, so any view class with their ids is accepted by
   * bind.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  public ZyLayoutActivityWishListDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull DownLoadProgressButton downloadButton, @NonNull ImageView bannerView,
      @NonNull ImageView iconView, @NonNull TypefaceTextView nameText,
      @NonNull TypefaceTextView packageNameText, @NonNull TypefaceTextView sizeText,
      @NonNull TypefaceTextView updateTimeText, @NonNull TypefaceTextView updateLanguageText,
      @NonNull TypefaceTextView versionText, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.bannerView = bannerView;
    this.iconView = iconView;
    this.nameText = nameText;
    this.packageNameText = packageNameText;
    this.sizeText = sizeText;
    this.updateTimeText = updateTimeText;
    this.updateLanguageText = updateLanguageText;
    this.versionText = versionText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // The detail screen's own names for the rows above.
  @NonNull
  public TypefaceTextView getRatingText() {
    // Returns the packageNameText field itself, not another view; text set here shows in that same
    // row.
    return packageNameText;
  }

  @NonNull
  public TypefaceTextView getDescriptionText() {
    // Same object as the updateLanguageText field.
    return updateLanguageText;
  }

  @NonNull
  public TypefaceTextView getDateText() {
    // Same object as the updateTimeText field.
    return updateTimeText;
  }

  @NonNull
  public static ZyLayoutActivityWishListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyLayoutActivityWishListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; when attachToParent is true, addView does it and parent must
    // then be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(2131558647, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutActivityWishListDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each of the twenty lookups either continues or breaks out with id set to the value that
    // failed; since the ids are checked in ascending order, the smallest missing one is the one
    // reported.
    missingId: {
      // Required by the layout but not kept as a field.
      id = 2131361878;
      // Besides existing, this view must be a TypefaceTextView, since the cast throws
      // ClassCastException for any other class with this id.
      if ((TypefaceTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131361879;
      if ((TypefaceTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362040;
      // The assignment fixes the expected type; a view of another class under this id throws
      // ClassCastException, while an absent one gives null and ends the block.
      DownLoadProgressButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = 2131362196;
      ImageView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = 2131362232;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Required by the layout but not kept as fields.
      id = 2131362405;
      // A view with this id that is not a RelativeLayout throws ClassCastException from the cast.
      if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362406;
      if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362417;
      if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362419;
      if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362572;
      TypefaceTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131362575;
      TypefaceTextView packageNameText = ViewBindings.findChildViewById(rootView, id);
      if (packageNameText == null) {
        break missingId;
      }

      id = 2131362586;
      TypefaceTextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = 2131362625;
      TypefaceTextView updateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (updateTimeText == null) {
        break missingId;
      }

      id = 2131362630;
      TypefaceTextView updateLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (updateLanguageText == null) {
        break missingId;
      }

      id = 2131362634;
      TypefaceTextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = 2131362653;
      // Plain View lookups like this one only fail on absence, as every view type passes.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = 2131362654;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = 2131362655;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // Required by the layout but not kept as fields.
      id = 2131362681;
      // Checked last, so it is reported only when all earlier ids were found.
      if ((TypefaceTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362682;
      if ((TypefaceTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all twenty lookups pass, so a root of
      // another type gets ClassCastException, not the missing-view message.
      return new ZyLayoutActivityWishListDetailBinding((RelativeLayout) rootView, downloadButton,
          bannerView, iconView, nameText, packageNameText, sizeText, updateTimeText,
          updateLanguageText, versionText, divider1, divider2, divider3);
    }
    // getResourceName turns the failing numeric id into its resource name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
