/*
 * Binds item_big_card, a FrameLayout that must contain eight children: a DownLoadProgressButton,
 * an ExposeLayout with id el_item, a LinearLayout with id fl_container, an ImageView with id
 * iv_article, a ClickImageView with id iv_thumb, a RelativeLayout with id ll_mask and two
 * TypefaceTextViews with ids tv_tag1 and tv_tag2. Both inflate overloads end in bind. bind checks
 * the children in that order and keeps only the root in the binding.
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

public final class ItemBigCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public ItemBigCardBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemBigCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBigCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here lets any parent shape layout params without adding the view. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_big_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBigCardBinding bind(@NonNull View rootView) {
    // Every required child must be present; the first missing one is reported by name.
    int id;
    missingId: {
      // The checks run in the order listed, and the first missing id stops the sequence. For
      // example, if el_item is absent, fl_container and later children are never looked up.
      id = R.id.btn_download;
      DownLoadProgressButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.el_item;
      ExposeLayout elItem = ViewBindings.findChildViewById(rootView, id);
      if (elItem == null) {
        break missingId;
      }

      id = R.id.fl_container;
      // The generic lookup casts to the declared type, so fl_container must be a LinearLayout. A
      // view of any other type with this id throws ClassCastException instead of reaching the
      // missing-view message.
      LinearLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_article;
      ImageView ivArticle = ViewBindings.findChildViewById(rootView, id);
      if (ivArticle == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ClickImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ll_mask;
      RelativeLayout llMask = ViewBindings.findChildViewById(rootView, id);
      if (llMask == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      TypefaceTextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      TypefaceTextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, and none of the eight children are stored.
      return new ItemBigCardBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
