/*
 * Wraps a RelativeLayout root in a ViewBinding without checking for any child views. bind only
 * rejects a null root and casts it, and both inflate overloads end in bind.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class WishListNoFindBinding implements ViewBinding {
   public final RelativeLayout root;

   public WishListNoFindBinding(@NonNull RelativeLayout rootView) {
      this.root = rootView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static WishListNoFindBinding bind(@NonNull View rootView) {
      // Because no child lookups are made, this explicit null check is the only validation. It
      // matters for direct callers of bind, since a view returned by the inflater is not null.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         // The cast requires a RelativeLayout root; any other type throws ClassCastException.
         return new WishListNoFindBinding((RelativeLayout)rootView);
      }
   }

   @NonNull
   public static WishListNoFindBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static WishListNoFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Attach is false, so parent only supplies layout parameters. A true attachToParent with a
      // null parent makes addView throw.
      View root = inflater.inflate(2131558589, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
