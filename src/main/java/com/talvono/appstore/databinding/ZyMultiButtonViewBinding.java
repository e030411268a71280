/*
 * Wraps a layout whose root is a LinearLayout. inflate builds the view tree and hands it to bind,
 * which confirms that six children exist and then keeps only the root, so children are reached
 * through getRoot. The first missing child ends in a NullPointerException that names its resource,
 * and a root of another type fails at the cast.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ZyMultiButtonViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public ZyMultiButtonViewBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ZyMultiButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyMultiButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the parent supply layout params while
    // still returning the inflated root rather than the parent, which is what bind needs.
    // Attaching is then done by hand, and with attachToParent true the parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(2131558660, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyMultiButtonViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = 2131362870;
      TextView zyMultiButtonLl1Btn1TextView = ViewBindings.findChildViewById(rootView, id);
      if (zyMultiButtonLl1Btn1TextView == null) {
        break missingId;
      }

      id = 2131362871;
      RelativeLayout zyMultiButtonLl1Img1View = ViewBindings.findChildViewById(rootView, id);
      if (zyMultiButtonLl1Img1View == null) {
        break missingId;
      }

      id = 2131362872;
      TextView zyMultiButtonLl1Img2TextView = ViewBindings.findChildViewById(rootView, id);
      if (zyMultiButtonLl1Img2TextView == null) {
        break missingId;
      }

      id = 2131362873;
      RelativeLayout zyMultiButtonLl1Img3View = ViewBindings.findChildViewById(rootView, id);
      if (zyMultiButtonLl1Img3View == null) {
        break missingId;
      }

      id = 2131362874;
      TextView zyMultiButtonLl1Img4TextView = ViewBindings.findChildViewById(rootView, id);
      if (zyMultiButtonLl1Img4TextView == null) {
        break missingId;
      }

      id = 2131362875;
      RelativeLayout zyMultiButtonLl1Img5View = ViewBindings.findChildViewById(rootView, id);
      if (zyMultiButtonLl1Img5View == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a missing child is reported
      // before a root of the wrong type would throw ClassCastException.
      return new ZyMultiButtonViewBinding((LinearLayout) rootView);
    }
    // This line is reached only through a break, so id names the lookup that failed: if the first
    // two children are found and the third is not, id holds the third id and its name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
