/*
 * Binds item_banner_item, a CardView that must contain an ImageView with id iv_poster. Both
 * inflate overloads pass the inflated view to bind. bind confirms the poster exists and returns a
 * binding that holds only the card.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;

public final class ItemBannerItemBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  public ItemBannerItemBinding(@NonNull CardView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so any parent only supplies layout params. When attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerItemBinding bind(@NonNull View rootView) {
    // Every required child must be present; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      // The poster view is not stored. The cast fails if the root is not a CardView.
      return new ItemBannerItemBinding((CardView) rootView);
    }
    // For example, a layout without iv_poster yields a message ending in
    // com.talvono.appstore:id/iv_poster.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
