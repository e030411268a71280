/*
 * Gives typed access to the views of a prompt dialog layout with a title, a message, three button
 * texts and a divider. inflate inflates the layout and passes its root to bind, which looks up six
 * children in order and throws a NullPointerException naming the first id it cannot find.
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

public final class ZyLayoutDialogCommonPromptBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only the presence of this divider is checked, not its class.
   */
  @NonNull
  public final View buttonDividerLeft;

  @NonNull
  public final TypefaceTextView buttonView;

  @NonNull
  public final TypefaceTextView buttonView1;

  @NonNull
  public final TypefaceTextView buttonView2;

  @NonNull
  public final TypefaceTextView messageView;

  @NonNull
  public final TypefaceTextView titleView;

  public ZyLayoutDialogCommonPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buttonDividerLeft, @NonNull TypefaceTextView buttonView,
      @NonNull TypefaceTextView buttonView1, @NonNull TypefaceTextView buttonView2,
      @NonNull TypefaceTextView messageView, @NonNull TypefaceTextView titleView) {
    this.rootView = rootView;
    this.buttonDividerLeft = buttonDividerLeft;
    this.buttonView = buttonView;
    this.buttonView1 = buttonView1;
    this.buttonView2 = buttonView2;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutDialogCommonPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyLayoutDialogCommonPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent must be non-null when attachToParent is true,
    // or addView throws NullPointerException.
    View root = inflater.inflate(2131558648, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutDialogCommonPromptBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding the value that failed; only when all six children
    // exist does the return inside run.
    missingId: {
      id = 2131361996;
      View buttonDividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonDividerLeft == null) {
        break missingId;
      }

      id = 2131361998;
      // Assignment fixes the type, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      TypefaceTextView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = 2131361999;
      TypefaceTextView buttonView1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonView1 == null) {
        break missingId;
      }

      id = 2131362001;
      TypefaceTextView buttonView2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonView2 == null) {
        break missingId;
      }

      id = 2131362002;
      TypefaceTextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = 2131362003;
      TypefaceTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child was found.
      return new ZyLayoutDialogCommonPromptBinding((ConstraintLayout) rootView, buttonDividerLeft,
          buttonView, buttonView1, buttonView2, messageView, titleView);
    }
    // getResourceName maps the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
