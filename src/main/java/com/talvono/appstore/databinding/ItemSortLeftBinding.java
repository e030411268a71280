/*
 * Wraps item_sort_left, a layout made of one TypefaceTextView, so bind needs only a null check and
 * a type check, with no child search.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ItemSortLeftBinding implements ViewBinding {
  @NonNull
  public final TypefaceTextView rootView;

  public ItemSortLeftBinding(@NonNull TypefaceTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies the layout params during inflation. Attaching is a separate step, done only
    // on request, and it then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_sort_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortLeftBinding bind(@NonNull View rootView) {
    // Null is rejected with a NullPointerException whose message is rootView, before the cast can
    // run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class fails this cast with ClassCastException; otherwise the view itself
    // becomes the stored root.
    TypefaceTextView rootLayout = (TypefaceTextView) rootView;

    return new ItemSortLeftBinding(rootLayout);
  }
}
