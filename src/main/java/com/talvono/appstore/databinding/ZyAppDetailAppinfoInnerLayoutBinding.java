/*
 * Binds the app-info block, a RelativeLayout with name, icon, version and size views. bind looks
 * up these four required views in a fixed order and passes them to the constructor. The
 * constructor then looks up the in-app purchase and in-app ads notes with findViewById, without
 * checking them. As a result, only the four required views throw when missing; the two note fields
 * are simply null when their views are absent.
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

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZyAppDetailAppinfoInnerLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TypefaceTextView nameText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TypefaceTextView versionText;

  @NonNull
  public final TypefaceTextView sizeText;

  /** In-app purchase and in-app ads notes. */
  public final TypefaceTextView tvInAppPurchase;

  /**
   * Not marked NonNull: the constructor sets it from findViewById, so it is null when no
   * tv_in_app_ads view exists under rootLayout.
   */
  public final TypefaceTextView tvInAppAds;

  public ZyAppDetailAppinfoInnerLayoutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TypefaceTextView nameText, @NonNull ImageView iconImage,
      @NonNull TypefaceTextView versionText, @NonNull TypefaceTextView sizeText) {
    this.rootLayout = rootLayout;
    this.nameText = nameText;
    this.iconImage = iconImage;
    this.versionText = versionText;
    this.sizeText = sizeText;
    // These two lookups run in the constructor rather than in bind and are not checked, so they
    // also run when the constructor is called directly; each searches the whole subtree of
    // rootLayout.
    this.tvInAppPurchase = rootLayout.findViewById(R.id.tv_in_app_purchase);
    this.tvInAppAds = rootLayout.findViewById(R.id.tv_in_app_ads);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ZyAppDetailAppinfoInnerLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out here with id still naming the view that was missing.
    missingId: {
      // The lookup order decides which view is reported: if both app_name and app_icon are
      // missing, only app_name appears in the message.
      id = R.id.app_name;
      TypefaceTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.app_version;
      TypefaceTextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.app_size;
      TypefaceTextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ZyAppDetailAppinfoInnerLayoutBinding((RelativeLayout) rootView, nameText, iconImage,
          versionText, sizeText);
    }
    // getResourceName turns the numeric id back into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZyAppDetailAppinfoInnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyAppDetailAppinfoInnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root equal to the layout's own root view, which bind
    // requires.
    View root = inflater.inflate(R.layout.zy_app_detail_appinfo_inner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
