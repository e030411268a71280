/*
 * Gives typed access to a download-tip dialog layout with a title, a message, a button text and a
 * divider. inflate inflates the layout and passes its root to bind, which checks seven child ids
 * in order, keeps four as fields and throws a NullPointerException naming the first missing one.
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

public final class ZyLayoutDialogMobileDownloadTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TypefaceTextView buttonView;

  @NonNull
  public final TypefaceTextView messageView;

  @NonNull
  public final TypefaceTextView titleView;

  /**
   * Typed as plain View, so only its presence is checked.
   */
  @NonNull
  public final View buttonDividerCenter;

  public ZyLayoutDialogMobileDownloadTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefaceTextView buttonView, @NonNull TypefaceTextView messageView,
      @NonNull TypefaceTextView titleView, @NonNull View buttonDividerCenter) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.messageView = messageView;
    this.titleView = titleView;
    this.buttonDividerCenter = buttonDividerCenter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutDialogMobileDownloadTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyLayoutDialogMobileDownloadTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, so parent must be non-null when attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(2131558651, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutDialogMobileDownloadTipBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id holding the value that failed, so with several views
    // absent the first checked is reported.
    missingId: {
      // Required by the layout but not kept as fields.
      id = 2131362004;
      // The two container views must exist and be ConstraintLayout; another class under either id
      // throws ClassCastException from the cast.
      if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362013;
      if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362022;
      TypefaceTextView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      // Required by the layout but not kept as a field.
      id = 2131362023;
      // Must be a TypefaceTextView as well as present, or the cast throws ClassCastException.
      if ((TypefaceTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362024;
      TypefaceTextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = 2131362025;
      TypefaceTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131362668;
      View buttonDividerCenter = ViewBindings.findChildViewById(rootView, id);
      if (buttonDividerCenter == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven ids pass.
      return new ZyLayoutDialogMobileDownloadTipBinding((ConstraintLayout) rootView,
          buttonView, messageView, titleView, buttonDividerCenter);
    }
    // getResourceName maps the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
