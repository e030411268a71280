/*
 * Confirms that a LinearLayout root contains seven required children, a DownLoadProgressButton, an
 * ExposeLayout, a ClickImageView, a RelativeLayout and three TypefaceTextViews, and only then
 * wraps the root in a ViewBinding. bind performs the checks in a fixed nested order, and both
 * inflate overloads end in bind. getRoot returns the stored root.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.corelib.widgets.ClickImageView;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ModelItemSmallImageStyleBinding implements ViewBinding {
   public final LinearLayout root;

   public ModelItemSmallImageStyleBinding(@NonNull LinearLayout rootView) {
      this.root = rootView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static ModelItemSmallImageStyleBinding bind(@NonNull View rootView) {
      // Here xmBtn is a DownLoadProgressButton looked up by the same id value that
      // ModelItemBigImageStyleBinding uses for its button. The lookup stays within rootView, so
      // the type is whatever this layout declares at that id.
      DownLoadProgressButton xmBtn = ViewBindings.findChildViewById(rootView, 2131361917);
      if (xmBtn == null) {
         String missingId = rootView.getResources().getResourceName(2131361917);
         throw new NullPointerException("Missing required view with ID: " + missingId);
      } else {
         ExposeLayout layoutAppStateParent = ViewBindings.findChildViewById(rootView, 2131362052);
         if (layoutAppStateParent == null) {
            String missingId = rootView.getResources().getResourceName(2131362052);
            throw new NullPointerException("Missing required view with ID: " + missingId);
         } else {
            ClickImageView miv = ViewBindings.findChildViewById(rootView, 2131362202);
            if (miv == null) {
               String missingId = rootView.getResources().getResourceName(2131362202);
               throw new NullPointerException("Missing required view with ID: " + missingId);
            } else {
               // Each check runs only after the previous one passed. If, for instance,
               // rootContainer and tvTip1 are both missing, only the rootContainer id is reported.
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
                     TypefaceTextView tvSubTitle = ViewBindings.findChildViewById(rootView, 2131362582);
                     if (tvSubTitle == null) {
                        String missingId = rootView.getResources().getResourceName(2131362582);
                        throw new NullPointerException("Missing required view with ID: " + missingId);
                     } else {
                        // tvTip1 is the last required child. Once it is found, every lookup in the
                        // chain has passed.
                        TypefaceTextView tvTip1 = ViewBindings.findChildViewById(rootView, 2131362625);
                        if (tvTip1 == null) {
                           String missingId = rootView.getResources().getResourceName(2131362625);
                           throw new NullPointerException("Missing required view with ID: " + missingId);
                        } else {
                           // The cast requires a LinearLayout root. Unlike the big-image binding,
                           // it happens after all child checks, so a wrong root type is reported
                           // only when every child is present.
                           return new ModelItemSmallImageStyleBinding((LinearLayout)rootView);
                        }
                     }
                  }
               }
            }
         }
      }
   }

   @NonNull
   public static ModelItemSmallImageStyleBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ModelItemSmallImageStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Attach is false, so the parent only supplies layout parameters. A true attachToParent with
      // a null parent throws in addView, and bind runs after attaching, so a failed check leaves
      // the view in parent.
      View root = inflater.inflate(2131558513, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
