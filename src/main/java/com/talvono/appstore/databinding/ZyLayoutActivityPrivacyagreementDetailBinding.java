/*
 * Binds the privacy agreement detail layout, whose only required child is a WebView, to typed
 * fields. The inflate overloads inflate the layout and pass the root to bind, which throws with
 * the resource name if the WebView is absent. webView and updateDetailWebview name one and the
 * same object.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;

public final class ZyLayoutActivityPrivacyagreementDetailBinding implements ViewBinding {
  /**
   * The same view as updateDetailWebview, under the name the code uses.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final WebView updateDetailWebview;

  public ZyLayoutActivityPrivacyagreementDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView updateDetailWebview) {
    this.rootView = rootView;
    this.updateDetailWebview = updateDetailWebview;
    this.webView = updateDetailWebview;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutActivityPrivacyagreementDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because parent.addView is called on it
   * directly. Inflating with attach set to false returns the new root instead of the parent.
   */
  @NonNull
  public static ZyLayoutActivityPrivacyagreementDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zy_layout_activity_privacyagreement_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutActivityPrivacyagreementDetailBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing ID is reported.
    int id;
    missingId: {
      id = R.id.update_detail_webview;
      WebView updateDetailWebview = ViewBindings.findChildViewById(rootView, id);
      if (updateDetailWebview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a root of any other type throws
      // ClassCastException.
      return new ZyLayoutActivityPrivacyagreementDetailBinding((RelativeLayout) rootView,
          updateDetailWebview);
    }
    // id still holds R.id.update_detail_webview here, the only ID that can be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
