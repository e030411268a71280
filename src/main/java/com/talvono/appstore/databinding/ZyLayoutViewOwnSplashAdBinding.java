/*
 * Wraps the in-app splash ad layout, rooted in a RelativeLayout, in a binding object with a
 * container, a title and an image. inflate builds the view tree and passes its root to bind. bind
 * checks four children in order and returns a binding that keeps three of them. The first id that
 * is not found is reported in a NullPointerException.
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

public final class ZyLayoutViewOwnSplashAdBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TypefaceTextView titleText;

  @NonNull
  public final ImageView image;

  public ZyLayoutViewOwnSplashAdBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull TypefaceTextView titleText,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.titleText = titleText;
    this.image = image;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutViewOwnSplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root is left for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyLayoutViewOwnSplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, root is the layout's own RelativeLayout root, not the parent.
    View root = inflater.inflate(R.layout.zy_layout_view_own_splash_ad, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutViewOwnSplashAdBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first missing one is reported by name.
    int id;
    // A break anywhere below ends up at the throw after this block, with id naming the failed
    // lookup.
    missingId: {
      id = R.id.containerLayout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.skipText;
      // skipText must exist for binding to succeed, yet it is not stored in the binding.
      TypefaceTextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TypefaceTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast sits between lookups: a root that is not a RelativeLayout throws
      // ClassCastException here, before the image lookup runs.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // rootView receives the cast root, so getRoot() returns the same RelativeLayout that was
      // passed to bind.
      return new ZyLayoutViewOwnSplashAdBinding(root, containerLayout,
          titleText, image);
    }
    // The message names the missing view through its resource name instead of its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
