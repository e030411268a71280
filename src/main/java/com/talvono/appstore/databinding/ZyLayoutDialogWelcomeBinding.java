/*
 * Wraps the welcome dialog layout, whose root is a LinearLayout, in a binding object with a
 * checkbox and four texts. inflate builds the view tree and passes its root to bind. bind verifies
 * seven children in order and then returns the binding; the first absent id is reported in a
 * NullPointerException. The field names do not follow the view ids one to one: thirdText holds the
 * view with id thirdPrivacyText, and fourthText holds the view with id thirdText.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.MaxHeightScrollView;

public final class ZyLayoutDialogWelcomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  public ZyLayoutDialogWelcomeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutDialogWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller adds getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyLayoutDialogWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false at this call, so the returned root is the layout's root view and
    // never the parent.
    View root = inflater.inflate(R.layout.zy_layout_dialog_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutDialogWelcomeBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first missing one is reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw, leaving id set to the id that was
    // missing.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The scroll view and thirdDividerText are required children, but neither one is exposed as
      // a field.
      MaxHeightScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdPrivacyText;
      // This view is stored in the binding's thirdText field, not in fourthText.
      TextView thirdPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (thirdPrivacyText == null) {
        break missingId;
      }

      id = R.id.thirdDividerText;
      TextView thirdDividerText = ViewBindings.findChildViewById(rootView, id);
      if (thirdDividerText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      // The view whose id is thirdText is stored in the fourthText field.
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout; it runs
      // only after all seven lookups pass.
      return new ZyLayoutDialogWelcomeBinding((LinearLayout) rootView, checkBox, firstText,
          secondText, thirdPrivacyText, fourthText);
    }
    // The resource name of the failing id goes into the message, for example the name of
    // R.id.checkBox when the checkbox is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
