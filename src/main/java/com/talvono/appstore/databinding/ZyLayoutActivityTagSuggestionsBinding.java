/*
 * Binds the tag suggestions layout to its root and one RelativeLayout, and exposes that
 * RelativeLayout through getSuggestionsLayout. The inflate overloads inflate the layout and pass
 * it to bind. bind requires both rl_suggestions_layout and rl_layout and throws naming the first
 * one missing.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;

public final class ZyLayoutActivityTagSuggestionsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under R.id.rl_layout, an ID that does not match this field's name.
   */
  @NonNull
  public final RelativeLayout rlSubActivityLayout;

  public ZyLayoutActivityTagSuggestionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlSubActivityLayout) {
    this.rootView = rootView;
    this.rlSubActivityLayout = rlSubActivityLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The layout the search results are shown in. */
  @NonNull
  public RelativeLayout getSuggestionsLayout() {
    return rlSubActivityLayout;
  }

  @NonNull
  public static ZyLayoutActivityTagSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it
   * directly. Inflating with attach set to false returns the new root rather than the parent.
   */
  @NonNull
  public static ZyLayoutActivityTagSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zy_layout_activity_tag_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutActivityTagSuggestionsBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing ID is reported.
    int id;
    missingId: {
      id = R.id.rl_suggestions_layout;
      // This lookup expects a LinearLayout. A view of another type under this ID makes the
      // assignment throw ClassCastException instead of reaching the missing-ID message.
      LinearLayout rlSuggestionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSuggestionsLayout == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlSubActivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSubActivityLayout == null) {
        break missingId;
      }

      return new ZyLayoutActivityTagSuggestionsBinding((RelativeLayout) rootView,
          rlSubActivityLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
