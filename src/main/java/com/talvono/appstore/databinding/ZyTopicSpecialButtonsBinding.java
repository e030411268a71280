/*
 * Binds the special topic buttons layout: bind requires mPlusIcon and topic_member among the
 * root's descendants and keeps only the LinearLayout root, throwing NullPointerException with the
 * resource name of a missing id.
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
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZyTopicSpecialButtonsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ZyTopicSpecialButtonsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyTopicSpecialButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyTopicSpecialButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps root as the inflated layout; attaching is done by addView, which needs
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zy_topic_special_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyTopicSpecialButtonsBinding bind(@NonNull View rootView) {
    // Any missing required child leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.mPlusIcon;
      ImageView mPlusIcon = ViewBindings.findChildViewById(rootView, id);
      if (mPlusIcon == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a ViewGroup root of the wrong type with
      // topic_member missing throws ClassCastException, not the missing-view error.
      LinearLayout root = (LinearLayout) rootView;

      // Checked only for presence; the text view is not stored.
      id = R.id.topic_member;
      TypefaceTextView topicMember = ViewBindings.findChildViewById(rootView, id);
      if (topicMember == null) {
        break missingId;
      }

      return new ZyTopicSpecialButtonsBinding(root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
