/*
 * Binds item_horizontal_big_card, a LinearLayout whose bind step requires seven children with ids
 * prefixed cover_ and an ExposeLayout with id el_item. Only the cover_v_show view is kept, as
 * childView, next to the root; the rest are checked for presence only. Both inflate overloads end
 * in bind, so any missing child fails at inflation time.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.ClickImageView;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ItemHorizontalBigCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * The cover_v_show child, which bind finds by id and passes in unchanged.
   */
  @NonNull
  public final View childView;

  /**
   * Stores views that are already resolved. Unlike bind, the constructor does no checking.
   */
  public ItemHorizontalBigCardBinding(@NonNull LinearLayout root, @NonNull View childView) {
    this.root = root;
    this.childView = childView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemHorizontalBigCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalBigCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so any parent only supplies layout params. A true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_horizontal_big_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalBigCardBinding bind(@NonNull View rootView) {
    // Every required child must be present; the first missing one is reported by name.
    int id;
    missingId: {
      // The seven cover_ ids are checked before el_item. For example, if cover_iv_top and el_item
      // are both missing, the error names cover_iv_top.
      id = R.id.cover_btn_download;
      DownLoadProgressButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.cover_iv_thumb;
      ClickImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.cover_iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.cover_ll_mask;
      RelativeLayout llMask = ViewBindings.findChildViewById(rootView, id);
      if (llMask == null) {
        break missingId;
      }

      // The two tag text views must be TypefaceTextViews. A view of another type with either id
      // throws ClassCastException at the assignment.
      id = R.id.cover_tv_tag1;
      TypefaceTextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.cover_tv_tag2;
      TypefaceTextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      // This view is checked like the others, but it is the one later handed to the constructor.
      id = R.id.cover_v_show;
      View vShow = ViewBindings.findChildViewById(rootView, id);
      if (vShow == null) {
        break missingId;
      }

      // el_item is checked last, so it is reached only after all seven cover_ children are found.
      id = R.id.el_item;
      ExposeLayout elItem = ViewBindings.findChildViewById(rootView, id);
      if (elItem == null) {
        break missingId;
      }

      // vShow becomes childView. The cast requires the root to be a LinearLayout.
      return new ItemHorizontalBigCardBinding((LinearLayout) rootView, vShow);
    }
    // id names the first child that failed, so the message reports exactly one missing view even
    // when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
