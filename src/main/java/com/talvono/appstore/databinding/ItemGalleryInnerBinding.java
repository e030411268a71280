/*
 * Binds item_gallery_inner, a RelativeLayout holding a MagicIndicator with id indicator and a
 * ViewPagerFixed with id vp_pager. Both inflate overloads run bind right after inflating. bind
 * checks the two children in that order and returns a binding of just the root.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ItemGalleryInnerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  public ItemGalleryInnerBinding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemGalleryInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_gallery_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryInnerBinding bind(@NonNull View rootView) {
    // Every required child must be present; the first missing one is reported by name.
    int id;
    missingId: {
      // indicator is checked first, so if both children are missing the error names indicator.
      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.vp_pager;
      // A vp_pager view that is not a ViewPagerFixed fails the implicit cast with a
      // ClassCastException rather than the missing-view message.
      ViewPagerFixed vpPager = ViewBindings.findChildViewById(rootView, id);
      if (vpPager == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, and neither child is kept.
      return new ItemGalleryInnerBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
