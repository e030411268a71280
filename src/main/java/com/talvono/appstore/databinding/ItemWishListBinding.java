/*
 * Binds item_wish_list, rooted at an ExposeLayout, to an object that holds only that root. bind
 * verifies container, four text views, the included wishAppLayout and selectCheckBox, in that
 * order. It throws a NullPointerException naming the first one absent. wishAppLayout is also
 * handed to ZyHomeSingleLineItemBinding.bind, and the binding that call returns is discarded.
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
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ItemWishListBinding implements ViewBinding {
  @NonNull
  public final ExposeLayout rootView;

  public ItemWishListBinding(@NonNull ExposeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWishListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params only. Attaching is done below when attachToParent is
    // true, and parent must then not be null.
    View root = inflater.inflate(R.layout.item_wish_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWishListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each check writes id before its lookup, so the break leaves the id of the failing view for
    // the message after the block.
    missingId: {
      id = 2131361955;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // This cast runs after container is found and before the text views. A root that has a
      // container but is not an ExposeLayout therefore fails here with ClassCastException.
      ExposeLayout rootLayout = (ExposeLayout) rootView;

      id = R.id.tvAppId;
      TypefaceTextView tvAppId = ViewBindings.findChildViewById(rootView, id);
      if (tvAppId == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TypefaceTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvAppSize;
      TypefaceTextView tvAppSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSize == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TypefaceTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.wishAppLayout;
      View wishAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (wishAppLayout == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this bind before selectCheckBox
      // is checked.
      ZyHomeSingleLineItemBinding.bind(wishAppLayout);

      id = 2131362680;
      CheckBox selectCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckBox == null) {
        break missingId;
      }

      // None of the looked-up views is stored; they only confirm that the layout has the expected
      // structure.
      return new ItemWishListBinding(rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
