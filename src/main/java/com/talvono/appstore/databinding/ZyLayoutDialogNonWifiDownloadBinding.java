/*
 * Wraps the non-Wi-Fi download dialog layout in a binding object with typed fields. The
 * one-argument inflate delegates to the three-argument inflate, which builds the view tree from
 * the layout resource and hands its root to bind. bind looks up each required child by id and
 * either returns a binding holding the found views or throws, naming the first absent id. The
 * fields are public and final and are set once in the constructor; getRoot returns the same
 * ConstraintLayout that bind cast from its argument.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZyLayoutDialogNonWifiDownloadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TypefaceTextView firstText;

  @NonNull
  public final TypefaceTextView secondText;

  @NonNull
  public final TypefaceTextView thirdText;

  @NonNull
  public final View divider;

  public ZyLayoutDialogNonWifiDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull TypefaceTextView firstText,
      @NonNull TypefaceTextView secondText, @NonNull TypefaceTextView thirdText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutDialogNonWifiDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyLayoutDialogNonWifiDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is passed as false and done by hand below, so root is always the layout's own
    // root view and never the parent.
    View root = inflater.inflate(R.layout.zy_layout_dialog_non_wifi_download, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutDialogNonWifiDownloadBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first missing one is reported by name.
    int id;
    // Every break inside this block skips the return and lands on the throw below, with id still
    // set to the id whose lookup failed.
    missingId: {
      id = R.id.nonWifiCheckBox;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and yields null when nothing matches.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.nonWifiLabelText;
      // This view is looked up but not stored in any field, so its absence still aborts binding.
      TypefaceTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.nonWifiFirstText;
      TypefaceTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.nonWifiSecondText;
      TypefaceTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.nonWifiThirdText;
      TypefaceTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout; it is
      // reached only after all six lookups succeed.
      return new ZyLayoutDialogNonWifiDownloadBinding((ConstraintLayout) rootView, checkBox,
          firstText, secondText, thirdText, divider);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so a
    // missing divider is reported by the name of R.id.divider rather than by a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
