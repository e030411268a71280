/*
 * Wraps the main screen's bottom layout in a binding object that exposes only its ConstraintLayout
 * root. inflate builds the view tree and passes its root to bind. bind still requires an icon and
 * three texts to be present before it returns the binding. The first absent id is reported by name
 * in a NullPointerException.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

/**
 * The only field is the root; code that needs the icon or the texts must look them up itself from
 * getRoot().
 */
public final class ZyMainBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ZyMainBottomBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyMainBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyMainBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own root view; parent, when given, only
    // contributes layout params.
    View root = inflater.inflate(R.layout.zy_main_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyMainBottomBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first missing one is reported by name.
    int id;
    // A break below skips construction and reaches the throw, with id set to the lookup that
    // failed.
    missingId: {
      id = R.id.bottomIcon;
      // findChildViewById searches below the root and returns null on no match; each of the four
      // lookups only gates construction.
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.bottomFirstText;
      TypefaceTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.bottomSecondText;
      TypefaceTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.bottomThirdText;
      TypefaceTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout; it runs
      // only after all four checks pass.
      return new ZyMainBottomBinding((ConstraintLayout) rootView);
    }
    // The failing id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
