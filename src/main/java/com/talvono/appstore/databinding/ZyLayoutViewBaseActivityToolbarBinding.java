/*
 * Wraps the base activity toolbar layout in a binding object with three icons, two texts and a
 * divider. inflate builds the view tree and passes its root to bind, which checks eight child ids
 * in order. bind casts the root to ConstraintLayout partway through the chain and then builds the
 * binding. The cast root fills both rootView and toolbarLayout, so the two fields always refer to
 * the same view. If any id is absent, bind throws a NullPointerException naming the first one.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZyLayoutViewBaseActivityToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final TypefaceTextView firstText;

  @NonNull
  public final TypefaceTextView secondText;

  @NonNull
  public final View divider;

  /**
   * rootView and toolbarLayout are separate parameters, but bind passes the same object for both.
   */
  public ZyLayoutViewBaseActivityToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon,
      @NonNull AppCompatImageView thirdIcon, @NonNull ConstraintLayout toolbarLayout,
      @NonNull TypefaceTextView firstText, @NonNull TypefaceTextView secondText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.toolbarLayout = toolbarLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutViewBaseActivityToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyLayoutViewBaseActivityToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the inflated layout's own root; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.zy_layout_view_base_activity_toolbar, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutViewBaseActivityToolbarBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first missing one is reported by name.
    int id;
    // Each break below skips the return and reaches the throw, with id holding the id whose lookup
    // returned null.
    missingId: {
      id = R.id.actionButton;
      // actionButton and startButton must be present for binding to succeed, but neither is kept
      // in a field.
      FrameLayout actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.firstIcon;
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.thirdIcon;
      AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.startButton;
      LinearLayout startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // This cast runs after the first five lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only when those five children exist; otherwise the missing-view
      // error comes first.
      ConstraintLayout toolbarLayout = (ConstraintLayout) rootView;

      // findChildViewById searches descendants of the root and returns null when no view has this
      // id.
      id = R.id.toolbarFirstText;
      TypefaceTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.toolbarSecondText;
      TypefaceTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.toolbarDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // toolbarLayout is passed both as the root and as the toolbarLayout field; getRoot() and
      // toolbarLayout therefore return the same view.
      return new ZyLayoutViewBaseActivityToolbarBinding(toolbarLayout, firstIcon,
          secondIcon, thirdIcon, toolbarLayout, firstText, secondText, divider);
    }
    // getResourceName converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
