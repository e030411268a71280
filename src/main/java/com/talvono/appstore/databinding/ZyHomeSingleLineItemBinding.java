/*
 * Binds the zy_home_single_line_item layout, whose root is an ExposeLayout. inflate expands the
 * layout and passes its root to bind. bind casts the root first, then checks fourteen children one
 * by one: containers, icons, text views, three line_layout groups, a DownLoadProgressButton and
 * txtnum. The returned binding keeps just the root and the divider view; every other child must
 * exist for bind to succeed but is not kept. A missing child stops bind with a
 * NullPointerException naming that id.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.ClickImageView;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZyHomeSingleLineItemBinding implements ViewBinding {
  @NonNull
  public final ExposeLayout root;

  /**
   * divider is typed as plain View, so the layout may use any view class for it.
   */
  @NonNull
  public final View divider;

  public ZyHomeSingleLineItemBinding(@NonNull ExposeLayout root, @NonNull View divider) {
    this.root = root;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ZyHomeSingleLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyHomeSingleLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the root is attached by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zy_home_single_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyHomeSingleLineItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not an ExposeLayout throws
      // ClassCastException ahead of any missing-child error.
      ExposeLayout rootLayout = (ExposeLayout) rootView;

      id = R.id.adIconFqriContainer;
      FrameLayout adIconFqriContainer = ViewBindings.findChildViewById(rootView, id);
      if (adIconFqriContainer == null) {
        break missingId;
      }

      id = R.id.app_arrow;
      ImageView appArrow = ViewBindings.findChildViewById(rootView, id);
      if (appArrow == null) {
        break missingId;
      }

      id = R.id.app_desc_icon_size;
      ImageView appDescIconSize = ViewBindings.findChildViewById(rootView, id);
      if (appDescIconSize == null) {
        break missingId;
      }

      // divider is the one looked-up child kept in the binding; the children checked before and
      // after it are required only to exist.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_tv_adname;
      TypefaceTextView itemTvAdname = ViewBindings.findChildViewById(rootView, id);
      if (itemTvAdname == null) {
        break missingId;
      }

      id = R.id.item_tv_desc;
      TypefaceTextView itemTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemTvDesc == null) {
        break missingId;
      }

      id = R.id.item_tv_name;
      TypefaceTextView itemTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvName == null) {
        break missingId;
      }

      id = R.id.item_tv_star;
      TypefaceTextView itemTvStar = ViewBindings.findChildViewById(rootView, id);
      if (itemTvStar == null) {
        break missingId;
      }

      id = R.id.item_tv_type;
      TypefaceTextView itemTvType = ViewBindings.findChildViewById(rootView, id);
      if (itemTvType == null) {
        break missingId;
      }

      id = R.id.line_layout_common;
      LinearLayout lineLayoutCommon = ViewBindings.findChildViewById(rootView, id);
      if (lineLayoutCommon == null) {
        break missingId;
      }

      id = R.id.line_layout_space;
      LinearLayout lineLayoutSpace = ViewBindings.findChildViewById(rootView, id);
      if (lineLayoutSpace == null) {
        break missingId;
      }

      id = R.id.line_layout_union;
      RelativeLayout lineLayoutUnion = ViewBindings.findChildViewById(rootView, id);
      if (lineLayoutUnion == null) {
        break missingId;
      }

      id = R.id.line_tv_common_right;
      DownLoadProgressButton lineTvCommonRight = ViewBindings.findChildViewById(rootView, id);
      if (lineTvCommonRight == null) {
        break missingId;
      }

      // This is the last lookup: if all thirteen earlier children exist but txtnum does not, the
      // error names txtnum.
      id = R.id.txtnum;
      TypefaceTextView txtnum = ViewBindings.findChildViewById(rootView, id);
      if (txtnum == null) {
        break missingId;
      }

      return new ZyHomeSingleLineItemBinding(rootLayout, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
