/*
 * Wraps a FrameLayout root in a ViewBinding after confirming that one required TypefaceTextView
 * child exists. Both inflate overloads end in bind, and getRoot returns the root.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class PopupWishDelMenuBinding implements ViewBinding {
   public final FrameLayout root;

   public PopupWishDelMenuBinding(@NonNull FrameLayout rootView) {
      this.root = rootView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static PopupWishDelMenuBinding bind(@NonNull View rootView) {
      // If this lookup fails, the id's resource name goes into the NullPointerException and no
      // binding is returned. That name lookup itself throws if the id is unknown to these
      // resources.
      TypefaceTextView textDel = ViewBindings.findChildViewById(rootView, 2131362299);
      if (textDel == null) {
         String missingId = rootView.getResources().getResourceName(2131362299);
         throw new NullPointerException("Missing required view with ID: " + missingId);
      } else {
         // The cast requires a FrameLayout root, otherwise ClassCastException is thrown after the
         // child check has passed.
         return new PopupWishDelMenuBinding((FrameLayout)rootView);
      }
   }

   @NonNull
   public static PopupWishDelMenuBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static PopupWishDelMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Attach is false, so the parent only supplies layout parameters. A true attachToParent with
      // a null parent throws in addView, and bind runs after the view is already attached.
      View root = inflater.inflate(2131558561, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
