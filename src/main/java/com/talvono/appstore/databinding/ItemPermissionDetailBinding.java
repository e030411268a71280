/*
 * Binds the item_permission_detail layout to an object that exposes its RelativeLayout root and
 * two divider views, viewLine and viewLineThick. Both inflate overloads end in bind. bind checks
 * six child ids in a fixed order and throws a NullPointerException that names the first one
 * absent. Of the six views it finds, only the two dividers are stored, next to the root.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ItemPermissionDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineThick;

  public ItemPermissionDetailBinding(@NonNull RelativeLayout rootView, @NonNull View viewLine,
      @NonNull View viewLineThick) {
    this.rootView = rootView;
    this.viewLine = viewLine;
    this.viewLineThick = viewLineThick;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take its layout params from parent without being
    // attached to it. Attaching happens below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_permission_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the view that failed. If
    // ivIcon is found but llSubDetailContainer is not, the message ends with the resource name of
    // llSubDetailContainer.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llSubDetailContainer;
      LinearLayout llSubDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSubDetailContainer == null) {
        break missingId;
      }

      id = R.id.rvSubDetailPermission;
      RecyclerView rvSubDetailPermission = ViewBindings.findChildViewById(rootView, id);
      if (rvSubDetailPermission == null) {
        break missingId;
      }

      id = 2131362613;
      TypefaceTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_thick;
      View viewLineThick = ViewBindings.findChildViewById(rootView, id);
      if (viewLineThick == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout. ivIcon,
      // llSubDetailContainer, rvSubDetailPermission and tvName are only checked for presence.
      return new ItemPermissionDetailBinding((RelativeLayout) rootView, viewLine, viewLineThick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
