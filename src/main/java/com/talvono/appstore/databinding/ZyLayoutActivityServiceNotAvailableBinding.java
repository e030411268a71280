/*
 * Binds the title and content text views of the service-not-available layout to fields. The
 * inflate overloads inflate the layout and pass the root to bind. bind looks up textContent and
 * then textTitle, and throws naming the first one it cannot find.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZyLayoutActivityServiceNotAvailableBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TypefaceTextView textContent;

  @NonNull
  public final TypefaceTextView textTitle;

  public ZyLayoutActivityServiceNotAvailableBinding(@NonNull FrameLayout rootView,
      @NonNull TypefaceTextView textContent, @NonNull TypefaceTextView textTitle) {
    this.rootView = rootView;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutActivityServiceNotAvailableBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since parent.addView is called on it
   * directly. Attaching by hand after inflating with attach set to false keeps the return value as
   * the new root rather than the parent.
   */
  @NonNull
  public static ZyLayoutActivityServiceNotAvailableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zy_layout_activity_service_not_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutActivityServiceNotAvailableBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing ID is reported.
    int id;
    // textContent is checked first, so a layout missing both views reports R.id.textContent.
    missingId: {
      id = R.id.textContent;
      TypefaceTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TypefaceTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ZyLayoutActivityServiceNotAvailableBinding((FrameLayout) rootView, textContent,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
