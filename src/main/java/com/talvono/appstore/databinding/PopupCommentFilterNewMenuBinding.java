/*
 * Checks that a FrameLayout root holds a CardView and a RecyclerView, then wraps the root in a
 * ViewBinding. Both inflate overloads end in bind, which throws on the first missing child, and
 * getRoot returns the stored root.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupCommentFilterNewMenuBinding implements ViewBinding {
   public final FrameLayout root;

   public PopupCommentFilterNewMenuBinding(@NonNull FrameLayout rootView) {
      this.root = rootView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static PopupCommentFilterNewMenuBinding bind(@NonNull View rootView) {
      // The CardView is checked first. If both children are missing, the message names only the
      // CardView id.
      CardView cardView = ViewBindings.findChildViewById(rootView, 2131362382);
      if (cardView == null) {
         String missingId = rootView.getResources().getResourceName(2131362382);
         throw new NullPointerException("Missing required view with ID: " + missingId);
      } else {
         // rlv is only tested for presence here. Its adapter and contents are not touched by this
         // binding.
         RecyclerView rlv = ViewBindings.findChildViewById(rootView, 2131362383);
         if (rlv == null) {
            String missingId = rootView.getResources().getResourceName(2131362383);
            throw new NullPointerException("Missing required view with ID: " + missingId);
         } else {
            // The cast requires a FrameLayout root; any other root type throws ClassCastException
            // after both children were found.
            return new PopupCommentFilterNewMenuBinding((FrameLayout)rootView);
         }
      }
   }

   @NonNull
   public static PopupCommentFilterNewMenuBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static PopupCommentFilterNewMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only informs layout parameters here. A true attachToParent requires a non-null
      // parent, and because the view is attached before bind runs, a failing bind leaves it in
      // parent.
      View root = inflater.inflate(2131558560, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
