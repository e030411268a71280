/*
 * Binds a notification settings row whose root is a RelativeLayout: bind requires checkBox and
 * title among its descendants, keeps only checkBox, and throws NullPointerException naming the
 * first of the two it cannot find.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZySettingNotificationItemLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The only child kept; the title text must exist but is reached only through the root.
   */
  @NonNull
  public final CheckBox checkBox;

  public ZySettingNotificationItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZySettingNotificationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZySettingNotificationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the row's root, not parent; addView below then
    // attaches it when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.zy_setting_notification_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZySettingNotificationItemLayoutBinding bind(@NonNull View rootView) {
    // Any missing required child leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Checked after checkBox, so when both are missing the message names checkBox.
      id = R.id.title;
      TypefaceTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ZySettingNotificationItemLayoutBinding((RelativeLayout) rootView, checkBox);
    }
    // getResourceName gives the full package:type/entry name for id, for example one ending in
    // id/title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
