/*
 * Binds dialog_user_agreement_update, whose root must be a LinearLayout, and exposes four text
 * views along with the root. bind looks them up in order and throws a NullPointerException naming
 * the first id it cannot find, so every field of a returned binding is non-null. Callers use
 * inflate for a new tree or bind for an existing one, then read the fields directly.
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

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class DialogUserAgreementUpdateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TypefaceTextView firstText;

  @NonNull
  public final TypefaceTextView secondText;

  @NonNull
  public final TypefaceTextView thirdText;

  /**
   * Filled from R.id.dialogTitleText, not from an id named after the field.
   */
  @NonNull
  public final TypefaceTextView fourthText;

  public DialogUserAgreementUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull TypefaceTextView firstText, @NonNull TypefaceTextView secondText,
      @NonNull TypefaceTextView thirdText, @NonNull TypefaceTextView fourthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserAgreementUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserAgreementUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so inflate gets the LinearLayout root and not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_user_agreement_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserAgreementUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first three fields come from first_text, second_text and third_text. A missing
      // first_text ends the walk before the others are searched for.
      id = R.id.first_text;
      TypefaceTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TypefaceTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TypefaceTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // This is the last id checked. The exception reports dialogTitleText, not fourthText, when
      // it is absent.
      id = R.id.dialogTitleText;
      TypefaceTextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The root cast runs last, after all four texts were found. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new DialogUserAgreementUpdateBinding((LinearLayout) rootView, firstText, secondText,
          thirdText, fourthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
