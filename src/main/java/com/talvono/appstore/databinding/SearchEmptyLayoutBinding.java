/*
 * Wraps a LinearLayout root in a ViewBinding after checking that one required TypefaceTextView
 * child exists. Both inflate overloads lead into bind, and getRoot returns the root.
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

public final class SearchEmptyLayoutBinding implements ViewBinding {
   public final LinearLayout root;

   public SearchEmptyLayoutBinding(@NonNull LinearLayout rootView) {
      this.root = rootView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static SearchEmptyLayoutBinding bind(@NonNull View rootView) {
      // If the child is missing, its resource name is looked up only to build the message, and the
      // exception replaces the binding. The same id value is checked by
      // SearchAddWishlistLayoutBinding against its own layout.
      TypefaceTextView defaultIntentTip = ViewBindings.findChildViewById(rootView, 2131362576);
      if (defaultIntentTip == null) {
         String missingId = rootView.getResources().getResourceName(2131362576);
         throw new NullPointerException("Missing required view with ID: " + missingId);
      } else {
         // The cast requires a LinearLayout root and throws ClassCastException otherwise.
         return new SearchEmptyLayoutBinding((LinearLayout)rootView);
      }
   }

   @NonNull
   public static SearchEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static SearchEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Attach is false, so parent only supplies layout parameters. A true attachToParent with a
      // null parent throws in addView, and bind runs afterwards on the attached view.
      View root = inflater.inflate(2131558563, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
