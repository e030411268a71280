/*
 * Binds layout_title_no_more, a ConstraintLayout whose one required child is the tvMore text view.
 * The binding keeps only the root, and LayoutHorizontalListBinding uses bind to validate its
 * included header.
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

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class LayoutTitleNoMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutTitleNoMoreBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params, but attached only through the addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_title_no_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleNoMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // tvMore is the only required child; if it is missing, id still holds its id and the message
      // names it.
      id = R.id.tvMore;
      TypefaceTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The cast runs after tvMore is found, so a wrong root type surfaces as ClassCastException
      // only for layouts that contain tvMore.
      return new LayoutTitleNoMoreBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
