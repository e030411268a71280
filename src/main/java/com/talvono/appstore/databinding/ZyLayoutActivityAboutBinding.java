/*
 * Binds the about-screen layout: a ScrollView root with an app-name TextView, an icon ImageView, a
 * version TypefaceTextView and two RelativeLayout rows. inflate loads the layout and passes it to
 * bind. bind looks up each child by ID in a fixed order and either builds the binding or throws
 * for the first ID it cannot find.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZyLayoutActivityAboutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TypefaceTextView typefaceTextView;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  public ZyLayoutActivityAboutBinding(@NonNull ScrollView rootView, @NonNull TextView textView,
      @NonNull ImageView imageView, @NonNull TypefaceTextView typefaceTextView,
      @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout) {
    this.rootView = rootView;
    this.textView = textView;
    this.imageView = imageView;
    this.typefaceTextView = typefaceTextView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are derived for the root at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyLayoutActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be built; attaching happens by hand below, so
    // attachToParent true with a null parent calls addView on null.
    View root = inflater.inflate(R.layout.zy_layout_activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutActivityAboutBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing ID is reported.
    int id;
    missingId: {
      // Lookups run in this order. If both about_appname and about_icon are absent, the exception
      // names about_appname.
      id = R.id.about_appname;
      TextView aboutAppname = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppname == null) {
        break missingId;
      }

      id = R.id.about_icon;
      ImageView aboutIcon = ViewBindings.findChildViewById(rootView, id);
      if (aboutIcon == null) {
        break missingId;
      }

      id = R.id.about_version;
      TypefaceTextView aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      id = R.id.about_intro;
      RelativeLayout aboutIntro = ViewBindings.findChildViewById(rootView, id);
      if (aboutIntro == null) {
        break missingId;
      }

      id = R.id.about_support;
      RelativeLayout aboutSupport = ViewBindings.findChildViewById(rootView, id);
      if (aboutSupport == null) {
        break missingId;
      }

      // The argument positions fix how IDs map to the generic field names: about_appname goes to
      // textView, about_icon to imageView, about_version to typefaceTextView, about_intro to
      // firstLayout and about_support to secondLayout. The cast throws ClassCastException if the
      // root is not a ScrollView.
      return new ZyLayoutActivityAboutBinding((ScrollView) rootView, aboutAppname, aboutIcon,
          aboutVersion, aboutIntro, aboutSupport);
    }
    // id holds the last ID tried, which is the one that was missing; getResourceName gives its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
