/*
 * Checks that a LinearLayout root holds two required TypefaceTextView children, then wraps the
 * root in a ViewBinding. Inflation goes through inflate and always ends in bind, so every binding
 * that is returned has passed both checks. Only the root is kept, and getRoot exposes it.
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

public final class MainPageEmptyViewBinding implements ViewBinding {
   public final LinearLayout root;

   public MainPageEmptyViewBinding(@NonNull LinearLayout rootView) {
      this.root = rootView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static MainPageEmptyViewBinding bind(@NonNull View rootView) {
      // The two children are checked in a fixed order, and the first one missing stops the chain.
      // For example, a layout lacking both children reports only the first id in the exception.
      TypefaceTextView emptyPic = ViewBindings.findChildViewById(rootView, 2131362058);
      if (emptyPic == null) {
         String missingId = rootView.getResources().getResourceName(2131362058);
         throw new NullPointerException("Missing required view with ID: " + missingId);
      } else {
         TypefaceTextView emptyTip = ViewBindings.findChildViewById(rootView, 2131362877);
         if (emptyTip == null) {
            // getResourceName runs only on this failure path. If the id is unknown to these
            // resources, it throws Resources.NotFoundException itself, before the
            // NullPointerException.
            String missingId = rootView.getResources().getResourceName(2131362877);
            throw new NullPointerException("Missing required view with ID: " + missingId);
         } else {
            // The cast requires the root to be a LinearLayout; any other type throws
            // ClassCastException, but only after both child checks have passed.
            return new MainPageEmptyViewBinding((LinearLayout)rootView);
         }
      }
   }

   @NonNull
   public static MainPageEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static MainPageEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent, when given, only shapes layout parameters here; attaching happens below if
      // requested.
      View root = inflater.inflate(2131558495, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
