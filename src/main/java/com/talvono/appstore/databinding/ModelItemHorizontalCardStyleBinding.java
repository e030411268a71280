/*
 * Validates an item layout with a FrameLayout root and seven required children of several widget
 * types, then wraps the root in a ViewBinding. bind checks the children one after another in a
 * fixed nesting order and throws on the first that is missing. Both inflate overloads end in bind,
 * and getRoot returns the stored root.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ModelItemHorizontalCardStyleBinding implements ViewBinding {
   public final FrameLayout root;

   public ModelItemHorizontalCardStyleBinding(@NonNull FrameLayout rootView) {
      this.root = rootView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static ModelItemHorizontalCardStyleBinding bind(@NonNull View rootView) {
      // The first lookup in the chain. Any missing child stops bind, and the exception names the
      // first id absent in this order.
      DownLoadProgressButton button = ViewBindings.findChildViewById(rootView, 2131361918);
      if (button == null) {
         String missingId = rootView.getResources().getResourceName(2131361918);
         throw new NullPointerException("Missing required view with ID: " + missingId);
      } else {
         ExposeLayout layoutAppStateParent = ViewBindings.findChildViewById(rootView, 2131362052);
         if (layoutAppStateParent == null) {
            String missingId = rootView.getResources().getResourceName(2131362052);
            throw new NullPointerException("Missing required view with ID: " + missingId);
         } else {
            // layoutStateDraw is the root itself cast to FrameLayout, not a child. The cast runs
            // after the first two checks, so a root of another type throws ClassCastException only
            // once both of those children were found, and before the remaining five are checked.
            FrameLayout layoutStateDraw = (FrameLayout)rootView;
            // imageView is looked up before xmBtn. If both are missing, the message reports the
            // imageView id.
            ImageView imageView = ViewBindings.findChildViewById(rootView, 2131362203);
            if (imageView == null) {
               String missingId = rootView.getResources().getResourceName(2131362203);
               throw new NullPointerException("Missing required view with ID: " + missingId);
            } else {
               ClickImageView xmBtn = ViewBindings.findChildViewById(rootView, 2131362212);
               if (xmBtn == null) {
                  String missingId = rootView.getResources().getResourceName(2131362212);
                  throw new NullPointerException("Missing required view with ID: " + missingId);
               } else {
                  // rootContainer uses the same id value as the root containers in other item
                  // bindings here. Because lookups are scoped to rootView, each layout resolves
                  // its own view.
                  RelativeLayout rootContainer = ViewBindings.findChildViewById(rootView, 2131362407);
                  if (rootContainer == null) {
                     String missingId = rootView.getResources().getResourceName(2131362407);
                     throw new NullPointerException("Missing required view with ID: " + missingId);
                  } else {
                     TypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, 2131362583);
                     if (tvTitle == null) {
                        String missingId = rootView.getResources().getResourceName(2131362583);
                        throw new NullPointerException("Missing required view with ID: " + missingId);
                     } else {
                        TypefaceTextView subTitle = ViewBindings.findChildViewById(rootView, 2131362584);
                        if (subTitle == null) {
                           String missingId = rootView.getResources().getResourceName(2131362584);
                           throw new NullPointerException("Missing required view with ID: " + missingId);
                        } else {
                           // Reached only when all seven children exist; the binding keeps just
                           // the root reference.
                           return new ModelItemHorizontalCardStyleBinding(layoutStateDraw);
                        }
                     }
                  }
               }
            }
         }
      }
   }

   @NonNull
   public static ModelItemHorizontalCardStyleBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ModelItemHorizontalCardStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only supplies layout parameters here. If attachToParent is true, parent must be
      // non-null for addView, and attaching happens before bind, so a failed check still leaves
      // the view in parent.
      View root = inflater.inflate(2131558512, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
