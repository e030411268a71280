/*
 * Wraps the self-update dialog layout in a binding object with typed fields for one button and
 * three texts. inflate builds the view tree and passes its root to bind. bind checks six child ids
 * in a fixed order and constructs the binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first id that was absent.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.MaxHeightScrollView;

public final class ZyLayoutDialogSelfUpdateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  public ZyLayoutDialogSelfUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButton, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutDialogSelfUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyLayoutDialogSelfUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means root is the layout's own root; parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.zy_layout_dialog_self_update, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutDialogSelfUpdateBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first missing one is reported by name.
    int id;
    // A break from any lookup below jumps straight to the throw after this block; id then names
    // that lookup.
    missingId: {
      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The scroll view and, further down, the thirdDividerText view are required to exist but are
      // not kept in fields.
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

      id = R.id.thirdDividerText;
      TextView thirdDividerText = ViewBindings.findChildViewById(rootView, id);
      if (thirdDividerText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException when the layout's root is a
      // different type.
      return new ZyLayoutDialogSelfUpdateBinding((ConstraintLayout) rootView, imageButton,
          firstText, secondText, thirdText);
    }
    // The id that failed is turned into its resource name, so the message identifies the view
    // without the reader having to decode a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
