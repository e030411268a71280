/*
 * Binds the zy_fragment_main_common layout. inflate expands the layout resource and passes its
 * root to bind. bind requires an app_search TextView and a content_container FrameLayout among the
 * root's descendants, and returns a holder for the root RelativeLayout and the content container.
 * A missing child stops bind with a NullPointerException carrying that child's resource name.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;

public final class ZyFragmentMainCommonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout contentContainer;

  public ZyFragmentMainCommonBinding(@NonNull RelativeLayout root,
      @NonNull FrameLayout contentContainer) {
    this.root = root;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ZyFragmentMainCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyFragmentMainCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching happens in the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zy_fragment_main_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyFragmentMainCommonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path while id still
    // holds the last id tried; for example, if app_search is found but content_container is not,
    // the message names content_container.
    missingId: {
      id = R.id.app_search;
      TextView appSearch = ViewBindings.findChildViewById(rootView, id);
      if (appSearch == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // app_search only has to exist; content_container is the child that is kept.
      return new ZyFragmentMainCommonBinding((RelativeLayout) rootView, contentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
