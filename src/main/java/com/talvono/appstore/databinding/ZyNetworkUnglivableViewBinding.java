/*
 * Binds a layout with a LinearLayout root and a TypefaceTextView message. bind requires two
 * children and keeps the first as messageText, and the constructor stores the root and the message
 * each under two field names.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZyNetworkUnglivableViewBinding implements ViewBinding {
  /**
   * The same view as rootLayout, under the name the code uses.
   */
  @NonNull
  public final LinearLayout errorLayout;

  /**
   * The same view as messageText, under the name the code uses.
   */
  @NonNull
  public final TypefaceTextView retryButton;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TypefaceTextView messageText;

  public ZyNetworkUnglivableViewBinding(@NonNull LinearLayout rootLayout,
      @NonNull TypefaceTextView messageText) {
    this.rootLayout = rootLayout;
    this.messageText = messageText;
    this.errorLayout = rootLayout;
    this.retryButton = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ZyNetworkUnglivableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyNetworkUnglivableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(2131558661, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyNetworkUnglivableViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = 2131362766;
      TypefaceTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // This child must exist for bind to succeed, but it is not passed to the constructor, so the
      // binding has no field for it.
      id = 2131362878;
      TypefaceTextView praiseText = ViewBindings.findChildViewById(rootView, id);
      if (praiseText == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ZyNetworkUnglivableViewBinding((LinearLayout) rootView, messageText);
    }
    // The break leaves id at the lookup that failed: if messageText is found but the second child
    // is not, the message names the second resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
