/*
 * Gives typed access to an exit-tip dialog layout with a title, a message and an exit button.
 * inflate inflates the layout and passes the root to bind, which finds three children in order and
 * throws a NullPointerException naming the first missing id.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZyLayoutDialogExitMarketTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The title and message are typed as TextView, so any TextView subclass under their ids is
   * accepted.
   */
  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TypefaceTextView buttonExit;

  public ZyLayoutDialogExitMarketTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageView, @NonNull TextView titleView,
      @NonNull TypefaceTextView buttonExit) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.titleView = titleView;
    this.buttonExit = buttonExit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutDialogExitMarketTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyLayoutDialogExitMarketTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, so parent must be non-null when attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(2131558650, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutDialogExitMarketTipBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id holding the failing value; only a full pass reaches
    // the constructor call.
    missingId: {
      id = 2131362775;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = 2131362776;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131362804;
      TypefaceTextView buttonExit = ViewBindings.findChildViewById(rootView, id);
      if (buttonExit == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of another type fails
      // here with ClassCastException.
      return new ZyLayoutDialogExitMarketTipBinding((ConstraintLayout) rootView, messageView,
          titleView, buttonExit);
    }
    // getResourceName converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
