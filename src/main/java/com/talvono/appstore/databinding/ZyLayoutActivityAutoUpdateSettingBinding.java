/*
 * Binds a settings layout rooted in a BounceNestedScrollView that holds three rows, each a
 * RelativeLayout item with an ImageView icon, plus text views for the first two rows. inflate
 * produces the view tree and delegates to bind. bind looks up every required child in a fixed
 * order and fails with an exception naming the first one it cannot find. Only the icons and items
 * are kept as fields; the two text views are checked for presence alone.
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

import com.talvono.appstore.corelib.widgets.BounceNestedScrollView;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZyLayoutActivityAutoUpdateSettingBinding implements ViewBinding {
  @NonNull
  public final BounceNestedScrollView rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final RelativeLayout firstItem;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final RelativeLayout secondItem;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final RelativeLayout thirdItem;

  public ZyLayoutActivityAutoUpdateSettingBinding(@NonNull BounceNestedScrollView rootView,
      @NonNull ImageView firstIcon, @NonNull RelativeLayout firstItem,
      @NonNull ImageView secondIcon, @NonNull RelativeLayout secondItem,
      @NonNull ImageView thirdIcon, @NonNull RelativeLayout thirdItem) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.firstItem = firstItem;
    this.secondIcon = secondIcon;
    this.secondItem = secondItem;
    this.thirdIcon = thirdIcon;
    this.thirdItem = thirdItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutActivityAutoUpdateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyLayoutActivityAutoUpdateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params; adding the root happens in the addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131558630, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutActivityAutoUpdateSettingBinding bind(@NonNull View rootView) {
    // Each lookup first sets id to the resource it is about to look up. When a lookup breaks out
    // of the block, id therefore still names the missing view for the error message.
    int id;
    missingId: {
      id = 2131362744;
      // firstText must exist for bind to succeed, even though no field keeps it.
      TypefaceTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362745;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131362746;
      RelativeLayout firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = 2131362747;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131362748;
      RelativeLayout secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = 2131362749;
      TypefaceTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131362750;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = 2131362751;
      RelativeLayout thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a BounceNestedScrollView.
      return new ZyLayoutActivityAutoUpdateSettingBinding((BounceNestedScrollView) rootView,
          firstIcon, firstItem, secondIcon, secondItem, thirdIcon, thirdItem);
    }
    // Example: if secondItem is missing, id still holds the value set just before its lookup, and
    // getResourceName turns it into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
