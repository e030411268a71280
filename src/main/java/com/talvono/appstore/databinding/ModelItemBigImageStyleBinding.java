/*
 * Checks that an ExposeLayout root contains six required children, including a
 * DownLoadProgressButton, a ClickImageView and two TypefaceTextViews, then wraps the root in a
 * ViewBinding. The checks run in a fixed order inside bind, and each inflate overload feeds its
 * result into bind. Only the root is kept, and getRoot returns it.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.corelib.widgets.ClickImageView;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ModelItemBigImageStyleBinding implements ViewBinding {
   public final ExposeLayout root;

   public ModelItemBigImageStyleBinding(@NonNull ExposeLayout rootView) {
      this.root = rootView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static ModelItemBigImageStyleBinding bind(@NonNull View rootView) {
      // This is the first check in the chain. If it fails, the exception names this id even when
      // later children are missing as well.
      DownLoadProgressButton button = ViewBindings.findChildViewById(rootView, 2131361917);
      if (button == null) {
         String missingId = rootView.getResources().getResourceName(2131361917);
         throw new NullPointerException("Missing required view with ID: " + missingId);
      } else {
         // The cast sits between the first and second checks. A root that is not an ExposeLayout
         // throws ClassCastException only after button was found, before any later child is
         // examined.
         ExposeLayout rootLayout = (ExposeLayout)rootView;
         ClickImageView xmBtn = ViewBindings.findChildViewById(rootView, 2131362202);
         if (xmBtn == null) {
            String missingId = rootView.getResources().getResourceName(2131362202);
            throw new NullPointerException("Missing required view with ID: " + missingId);
         } else {
            // The ids of imageView and xmBtn differ by one and are checked in descending order.
            // Only which id the exception names depends on this order, not the result when all are
            // present.
            ImageView imageView = ViewBindings.findChildViewById(rootView, 2131362201);
            if (imageView == null) {
               String missingId = rootView.getResources().getResourceName(2131362201);
               throw new NullPointerException("Missing required view with ID: " + missingId);
            } else {
               RelativeLayout rootContainer = ViewBindings.findChildViewById(rootView, 2131362407);
               if (rootContainer == null) {
                  String missingId = rootView.getResources().getResourceName(2131362407);
                  throw new NullPointerException("Missing required view with ID: " + missingId);
               } else {
                  TypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, 2131362581);
                  if (tvTitle == null) {
                     String missingId = rootView.getResources().getResourceName(2131362581);
                     throw new NullPointerException("Missing required view with ID: " + missingId);
                  } else {
                     TypefaceTextView subTitle = ViewBindings.findChildViewById(rootView, 2131362582);
                     if (subTitle == null) {
                        String missingId = rootView.getResources().getResourceName(2131362582);
                        throw new NullPointerException("Missing required view with ID: " + missingId);
                     } else {
                        // All six children were found, so the already-cast root is wrapped; none
                        // of the child references are kept.
                        return new ModelItemBigImageStyleBinding(rootLayout);
                     }
                  }
               }
            }
         }
      }
   }

   @NonNull
   public static ModelItemBigImageStyleBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ModelItemBigImageStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Attach is false, so the parent only informs layout parameters. A true attachToParent with
      // a null parent makes addView throw, and because bind runs after addView, a failed check
      // leaves the view attached.
      View root = inflater.inflate(2131558511, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
