/*
 * Binds a grid layout whose root is a LinearLayout. bind first requires four ImageViews, which it
 * checks but does not store, and then four RelativeLayouts, which become firstItem through
 * fourthItem in lookup order. inflate builds the tree and feeds it to bind, and a missing child
 * ends in a NullPointerException that names its resource.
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

public final class ZyNewManageGridBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The item fields follow bind's lookup order: firstItem holds the view from the fifth lookup and
   * fourthItem holds the view from the eighth.
   */
  @NonNull
  public final RelativeLayout firstItem;

  @NonNull
  public final RelativeLayout secondItem;

  @NonNull
  public final RelativeLayout thirdItem;

  @NonNull
  public final RelativeLayout fourthItem;

  /**
   * The references are stored as given without checks, so the null checks in bind are what keep
   * these NonNull fields non-null.
   */
  public ZyNewManageGridBinding(@NonNull LinearLayout rootLayout,
      @NonNull RelativeLayout firstItem, @NonNull RelativeLayout secondItem,
      @NonNull RelativeLayout thirdItem, @NonNull RelativeLayout fourthItem) {
    this.rootLayout = rootLayout;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ZyNewManageGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyNewManageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A present parent supplies layout params while the inflated root itself is returned for bind.
    // Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(2131558662, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyNewManageGridBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by resource name.
    int id;
    missingId: {
      // The first four lookups only confirm that these ImageViews exist. Their references are
      // dropped once they are found.
      id = 2131362204;
      ImageView item1ImgTopRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (item1ImgTopRightImageView == null) {
        break missingId;
      }

      id = 2131362209;
      ImageView item1ImgSpreadImageView = ViewBindings.findChildViewById(rootView, id);
      if (item1ImgSpreadImageView == null) {
        break missingId;
      }

      id = 2131362229;
      ImageView item2ImgSpreadImageView = ViewBindings.findChildViewById(rootView, id);
      if (item2ImgSpreadImageView == null) {
        break missingId;
      }

      id = 2131362231;
      ImageView item2ImgTopRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (item2ImgTopRightImageView == null) {
        break missingId;
      }

      id = 2131362303;
      RelativeLayout zyMineContainerMenuNewManagerView = ViewBindings.findChildViewById(rootView, id);
      if (zyMineContainerMenuNewManagerView == null) {
        break missingId;
      }

      id = 2131362304;
      RelativeLayout zyMineContainerMenuRecommandGamesView = ViewBindings.findChildViewById(rootView, id);
      if (zyMineContainerMenuRecommandGamesView == null) {
        break missingId;
      }

      id = 2131362305;
      RelativeLayout zyMineContainerMenuRecommandMessagesView = ViewBindings.findChildViewById(rootView, id);
      if (zyMineContainerMenuRecommandMessagesView == null) {
        break missingId;
      }

      id = 2131362306;
      RelativeLayout zyMineContainerMenuRecommandMusicView = ViewBindings.findChildViewById(rootView, id);
      if (zyMineContainerMenuRecommandMusicView == null) {
        break missingId;
      }

      // Argument order alone maps views to items, so swapping two arguments here silently swaps
      // what firstItem through fourthItem expose.
      return new ZyNewManageGridBinding((LinearLayout) rootView, zyMineContainerMenuNewManagerView,
          zyMineContainerMenuRecommandGamesView, zyMineContainerMenuRecommandMessagesView,
          zyMineContainerMenuRecommandMusicView);
    }
    // id keeps the value set before the failed lookup: if all four ImageViews are found but the
    // first RelativeLayout is not, the message names that fifth resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
