/*
 * Binds the search-attach view layout and keeps its LinearLayout root. bind requires one
 * RecyclerView child with ID recyclerView and throws a NullPointerException naming that ID if it
 * is absent.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;

public final class ZySearchAttachViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public ZySearchAttachViewBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ZySearchAttachViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZySearchAttachViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root; the optional attach
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.zy_search_attach_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZySearchAttachViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block has a single check, so a break always means recyclerView was not found
    // under the root.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The child is not stored; callers that need the RecyclerView look it up through the root.
      return new ZySearchAttachViewBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
