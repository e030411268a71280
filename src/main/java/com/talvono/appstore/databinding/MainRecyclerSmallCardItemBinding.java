/*
 * Validates a card-style item layout before wrapping its LinearLayout root in a ViewBinding. bind
 * looks up eight required children of several widget types in a fixed nested order and returns
 * only when all of them are found. Both inflate overloads pass their inflated view straight to
 * bind, so the same checks apply however the view was created. Only the root survives into the
 * binding, and getRoot returns it.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class MainRecyclerSmallCardItemBinding implements ViewBinding {
   /**
    * Assigned once by the constructor and never changed; this is the only view reference the
    * binding holds.
    */
   public final LinearLayout root;

   public MainRecyclerSmallCardItemBinding(@NonNull LinearLayout rootView) {
      this.root = rootView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static MainRecyclerSmallCardItemBinding bind(@NonNull View rootView) {
      // Each lookup runs only if the previous one succeeded, so the exception names the first
      // missing id in this order. For example, if both tvTitle and tvDown are absent, only the
      // tvTitle id is reported. ViewBindings.findChildViewById searches beneath rootView, so the
      // same id values can appear in other layouts without clashing.
      ExposeLayout layoutAppStateParent = ViewBindings.findChildViewById(rootView, 2131362052);
      if (layoutAppStateParent == null) {
         // The name lookup happens only after a failure and serves only the message. An id unknown
         // to these resources would make getResourceName throw Resources.NotFoundException
         // instead.
         String missingId = rootView.getResources().getResourceName(2131362052);
         throw new NullPointerException("Missing required view with ID: " + missingId);
      } else {
         ClickImageView miv = ViewBindings.findChildViewById(rootView, 2131362228);
         if (miv == null) {
            String missingId = rootView.getResources().getResourceName(2131362228);
            throw new NullPointerException("Missing required view with ID: " + missingId);
         } else {
            ImageView mLablePic = ViewBindings.findChildViewById(rootView, 2131362230);
            if (mLablePic == null) {
               String missingId = rootView.getResources().getResourceName(2131362230);
               throw new NullPointerException("Missing required view with ID: " + missingId);
            } else {
               RelativeLayout rootContainer = ViewBindings.findChildViewById(rootView, 2131362407);
               if (rootContainer == null) {
                  String missingId = rootView.getResources().getResourceName(2131362407);
                  throw new NullPointerException("Missing required view with ID: " + missingId);
               } else {
                  TypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, 2131362777);
                  if (tvTitle == null) {
                     String missingId = rootView.getResources().getResourceName(2131362777);
                     throw new NullPointerException("Missing required view with ID: " + missingId);
                  } else {
                     TypefaceTextView subTitle = ViewBindings.findChildViewById(rootView, 2131362780);
                     if (subTitle == null) {
                        String missingId = rootView.getResources().getResourceName(2131362780);
                        throw new NullPointerException("Missing required view with ID: " + missingId);
                     } else {
                        RelativeLayout subTitleContainer = ViewBindings.findChildViewById(rootView, 2131362781);
                        if (subTitleContainer == null) {
                           String missingId = rootView.getResources().getResourceName(2131362781);
                           throw new NullPointerException("Missing required view with ID: " + missingId);
                        } else {
                           DownLoadProgressButton tvDown = ViewBindings.findChildViewById(rootView, 2131362783);
                           if (tvDown == null) {
                              String missingId = rootView.getResources().getResourceName(2131362783);
                              throw new NullPointerException("Missing required view with ID: " + missingId);
                           } else {
                              // This point is reached only after all eight children were found.
                              // The located views are not stored, so the lookups act as presence
                              // checks, and the cast requires a LinearLayout root.
                              return new MainRecyclerSmallCardItemBinding((LinearLayout)rootView);
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   @NonNull
   public static MainRecyclerSmallCardItemBinding inflate(@NonNull LayoutInflater inflater) {
      // This overload passes a null parent and no attach, so the root receives no layout
      // parameters derived from a parent.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static MainRecyclerSmallCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Attach is false here, so the parent only informs layout parameters; attaching is done by
      // hand below.
      View root = inflater.inflate(2131558496, parent, false);
      // A true flag requires a non-null parent, otherwise addView throws NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }

      // bind runs after the view may already be attached, so a failed check still leaves the view
      // inside parent.
      return bind(root);
   }
}
