/*
 * Wraps a LinearLayout root in a ViewBinding once one required TypefaceTextView child is found.
 * Inflation goes through inflate and ends in bind, which throws instead of returning when the
 * child is absent.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class SearchAddWishlistLayoutBinding implements ViewBinding {
   public final LinearLayout root;

   public SearchAddWishlistLayoutBinding(@NonNull LinearLayout rootView) {
      this.root = rootView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static SearchAddWishlistLayoutBinding bind(@NonNull View rootView) {
      // SearchEmptyLayoutBinding checks the same child id value but inflates a different layout
      // resource. Lookups are scoped to rootView, so each binding validates its own tree.
      TypefaceTextView defaultIntentTip = ViewBindings.findChildViewById(rootView, 2131362576);
      if (defaultIntentTip == null) {
         String missingId = rootView.getResources().getResourceName(2131362576);
         throw new NullPointerException("Missing required view with ID: " + missingId);
      } else {
         // The cast requires a LinearLayout root; any other root type throws ClassCastException
         // after the child check.
         return new SearchAddWishlistLayoutBinding((LinearLayout)rootView);
      }
   }

   @NonNull
   public static SearchAddWishlistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static SearchAddWishlistLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only informs layout parameters. A true attachToParent needs a non-null parent,
      // and a bind failure after addView leaves the view attached.
      View root = inflater.inflate(2131558562, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
