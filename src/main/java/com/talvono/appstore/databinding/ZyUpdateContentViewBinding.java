/*
 * Inflates or wraps a layout whose root is a RelativeLayout, and only hands out a binding after
 * checking that four children exist under it: a FrameLayout, a TypefaceTextView, an
 * ExpandableListView and a LinearLayout. Both inflate overloads end in bind, which checks the
 * children in a fixed order. It then returns a binding that keeps only the root, or throws with
 * the resource name of the first child it could not find.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZyUpdateContentViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ZyUpdateContentViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyUpdateContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyUpdateContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build layout params from
    // it; attaching, when asked for, is done separately by addView below.
    View root = inflater.inflate(R.layout.zy_update_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyUpdateContentViewBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a missing one can be reported.
    int id;
    // Any break out of this labeled block skips the return and falls to the error path; id is set
    // before each lookup so it always names the view being checked.
    missingId: {
      id = 2131362137;
      FrameLayout action = ViewBindings.findChildViewById(rootView, 2131362137);
      if (action == null) {
        break missingId;
      }

      id = 2131362628;
      TypefaceTextView content = ViewBindings.findChildViewById(rootView, 2131362628);
      if (content == null) {
        break missingId;
      }

      id = 2131362976;
      ExpandableListView update = ViewBindings.findChildViewById(rootView, 2131362976);
      if (update == null) {
        break missingId;
      }

      id = 2131362977;
      LinearLayout updateWrapper = ViewBindings.findChildViewById(rootView, 2131362977);
      if (updateWrapper == null) {
        break missingId;
      }

      return new ZyUpdateContentViewBinding((RelativeLayout) rootView);
    }
    // For example, if the ExpandableListView lookup returns null, id still holds the value set
    // just before it, and getResourceName turns that integer into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
