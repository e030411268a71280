/*
 * Gives typed access to a delete-tip dialog layout with a title, a message and one button text.
 * inflate inflates the layout and hands the root to bind, which casts it and then looks up three
 * children, throwing a NullPointerException that names the first missing id.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZyLayoutDialogDownloadedAppDeleteTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TypefaceTextView buttonView;

  @NonNull
  public final TypefaceTextView messageView;

  @NonNull
  public final TypefaceTextView titleView;

  public ZyLayoutDialogDownloadedAppDeleteTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefaceTextView buttonView, @NonNull TypefaceTextView messageView,
      @NonNull TypefaceTextView titleView) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutDialogDownloadedAppDeleteTipBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyLayoutDialogDownloadedAppDeleteTipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since attaching is done by addView
    // below, not by the inflater.
    View root = inflater.inflate(2131558649, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutDialogDownloadedAppDeleteTipBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
    // first, even when children are also missing.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    int id;
    // A failed lookup breaks out with id set to the value that failed; the three lookups run in a
    // fixed order, so the first absent one is reported.
    missingId: {
      id = 2131361997;
      TypefaceTextView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = 2131361998;
      TypefaceTextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = 2131362000;
      TypefaceTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ZyLayoutDialogDownloadedAppDeleteTipBinding(rootLayout, buttonView,
          messageView, titleView);
    }
    // getResourceName maps that id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
