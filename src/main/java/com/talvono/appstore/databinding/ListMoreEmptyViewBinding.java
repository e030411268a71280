/*
 * Wraps the root LinearLayout of an inflated layout in a ViewBinding, but only after confirming
 * that a required TypefaceTextView child exists. Both inflate overloads end in bind, and bind also
 * accepts a view inflated elsewhere; getRoot returns the stored root.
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

public final class ListMoreEmptyViewBinding implements ViewBinding {
   public final LinearLayout root;

   public ListMoreEmptyViewBinding(@NonNull LinearLayout rootView) {
      this.root = rootView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static ListMoreEmptyViewBinding bind(@NonNull View rootView) {
      // If the child is missing, the numeric id is converted to its resource name only to build
      // the error message. The exception is thrown instead of returning a binding.
      TypefaceTextView emptyTip = ViewBindings.findChildViewById(rootView, 2131362877);
      if (emptyTip == null) {
         String missingId = rootView.getResources().getResourceName(2131362877);
         throw new NullPointerException("Missing required view with ID: " + missingId);
      } else {
         return new ListMoreEmptyViewBinding((LinearLayout)rootView);
      }
   }

   @NonNull
   public static ListMoreEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ListMoreEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Attach is passed as false, so the parent only supplies layout parameters. If
      // attachToParent is true, parent must be non-null or addView throws; the view is added
      // before bind runs, so a failing bind leaves it attached.
      View root = inflater.inflate(2131558491, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
