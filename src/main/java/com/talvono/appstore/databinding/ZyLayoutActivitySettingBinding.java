/*
 * Binds the settings layout, with its two text views and three included item layouts, to typed
 * fields. The inflate overloads inflate the layout and hand it to bind, which checks infor_widget,
 * infor_widget2, installationItem, notificationItem and otherItem in that order and throws naming
 * the first one missing. Each include that is found is wrapped in its own binding class, and
 * getRoot returns the BounceNestedScrollView root.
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
import com.talvono.appstore.corelib.widgets.BounceNestedScrollView;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZyLayoutActivitySettingBinding implements ViewBinding {
  @NonNull
  public final BounceNestedScrollView rootView;

  @NonNull
  public final TypefaceTextView inforWidget;

  @NonNull
  public final TypefaceTextView inforWidget2;

  /**
   * A ZySettingInstallUpdateItemLayoutBinding built over the view under R.id.installationItem,
   * giving typed access to the children of that included layout.
   */
  @NonNull
  public final ZySettingInstallUpdateItemLayoutBinding installationItem;

  @NonNull
  public final ZySettingNotificationItemLayoutBinding notificationItem;

  @NonNull
  public final ZySettingOtherItemLayoutBinding otherItem;

  public ZyLayoutActivitySettingBinding(@NonNull BounceNestedScrollView rootView,
      @NonNull TypefaceTextView inforWidget, @NonNull TypefaceTextView inforWidget2,
      @NonNull ZySettingInstallUpdateItemLayoutBinding installationItem,
      @NonNull ZySettingNotificationItemLayoutBinding notificationItem,
      @NonNull ZySettingOtherItemLayoutBinding otherItem) {
    this.rootView = rootView;
    this.inforWidget = inforWidget;
    this.inforWidget2 = inforWidget2;
    this.installationItem = installationItem;
    this.notificationItem = notificationItem;
    this.otherItem = otherItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or parent.addView throws
   * NullPointerException. The parent is still passed to inflate so layout params are built from
   * it, while the return value stays the inflated root.
   */
  @NonNull
  public static ZyLayoutActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zy_layout_activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutActivitySettingBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing ID is reported.
    int id;
    missingId: {
      id = R.id.infor_widget;
      TypefaceTextView inforWidget = ViewBindings.findChildViewById(rootView, id);
      if (inforWidget == null) {
        break missingId;
      }

      id = R.id.infor_widget2;
      TypefaceTextView inforWidget2 = ViewBindings.findChildViewById(rootView, id);
      if (inforWidget2 == null) {
        break missingId;
      }

      id = R.id.installationItem;
      // The include is found as a plain View and passed to the nested bind only after the null
      // check. An absent include is therefore reported under this ID rather than inside the nested
      // class.
      View installationItem = ViewBindings.findChildViewById(rootView, id);
      if (installationItem == null) {
        break missingId;
      }
      ZySettingInstallUpdateItemLayoutBinding binding_installationItem = ZySettingInstallUpdateItemLayoutBinding.bind(installationItem);

      id = R.id.notificationItem;
      View notificationItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationItem == null) {
        break missingId;
      }
      ZySettingNotificationItemLayoutBinding binding_notificationItem = ZySettingNotificationItemLayoutBinding.bind(notificationItem);

      id = R.id.otherItem;
      View otherItem = ViewBindings.findChildViewById(rootView, id);
      if (otherItem == null) {
        break missingId;
      }
      ZySettingOtherItemLayoutBinding binding_otherItem = ZySettingOtherItemLayoutBinding.bind(otherItem);

      // The root must be a BounceNestedScrollView or this cast throws ClassCastException.
      return new ZyLayoutActivitySettingBinding((BounceNestedScrollView) rootView, inforWidget,
          inforWidget2, binding_installationItem, binding_notificationItem, binding_otherItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
