/*
 * Verifies that a ConstraintLayout root contains four required children, a nested
 * ConstraintLayout, an ImageView and two TypefaceTextViews, then wraps the root in a ViewBinding.
 * bind runs the checks in a fixed nested order and throws on the first child it cannot find. Both
 * inflate overloads end in bind, and getRoot exposes the stored root.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class SearchIntentGpSearchBinding implements ViewBinding {
   public final ConstraintLayout root;

   public SearchIntentGpSearchBinding(@NonNull ConstraintLayout rootView) {
      this.root = rootView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static SearchIntentGpSearchBinding bind(@NonNull View rootView) {
      // buttonBg is itself a ConstraintLayout, but findChildViewById searches beneath rootView, so
      // this lookup targets a descendant, not the root.
      ConstraintLayout buttonBg = ViewBindings.findChildViewById(rootView, 2131361949);
      if (buttonBg == null) {
         String missingId = rootView.getResources().getResourceName(2131361949);
         throw new NullPointerException("Missing required view with ID: " + missingId);
      } else {
         // Each later lookup runs only after the earlier ones succeed. For example, if icon and
         // searchTv are both missing, the message reports only the icon id.
         ImageView icon = ViewBindings.findChildViewById(rootView, 2131362216);
         if (icon == null) {
            String missingId = rootView.getResources().getResourceName(2131362216);
            throw new NullPointerException("Missing required view with ID: " + missingId);
         } else {
            // searchTitle and searchTv have adjacent id values and are checked in ascending order,
            // so a layout lacking both names searchTitle.
            TypefaceTextView searchTitle = ViewBindings.findChildViewById(rootView, 2131362595);
            if (searchTitle == null) {
               String missingId = rootView.getResources().getResourceName(2131362595);
               throw new NullPointerException("Missing required view with ID: " + missingId);
            } else {
               TypefaceTextView searchTv = ViewBindings.findChildViewById(rootView, 2131362596);
               if (searchTv == null) {
                  String missingId = rootView.getResources().getResourceName(2131362596);
                  throw new NullPointerException("Missing required view with ID: " + missingId);
               } else {
                  // All four children were found. Only the root, cast to ConstraintLayout, is
                  // stored, and a root of another type throws ClassCastException here.
                  return new SearchIntentGpSearchBinding((ConstraintLayout)rootView);
               }
            }
         }
      }
   }

   @NonNull
   public static SearchIntentGpSearchBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static SearchIntentGpSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only informs layout parameters here. If attachToParent is true, parent must be
      // non-null, and the view is added before bind validates it.
      View root = inflater.inflate(2131558564, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
