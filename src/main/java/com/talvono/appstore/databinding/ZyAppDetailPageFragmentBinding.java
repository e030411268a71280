/*
 * Binds the app-detail page, whose root is a NestedScrollView. bind looks up fourteen children in
 * a fixed order, stopping at the first missing one and throwing NullPointerException with its
 * resource name. The constructor stores the views it receives and then sets five alias fields that
 * point to the same objects under other names. It also fills topFrame through an unchecked
 * findViewById. Because bind passes the root for the scrollView parameter, scrollView,
 * contentScrollView and the root all refer to one object.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ZyAppDetailPageFragmentBinding implements ViewBinding {
  /**
   * The same view as summaryText, under the name the code uses.
   */
  @NonNull
  public final TypefaceTextView subtitleText;

  /**
   * The same view as statusText, under the name the code uses.
   */
  @NonNull
  public final TypefaceTextView footerText;

  /**
   * The same view as labelText, under the name the code uses.
   */
  @NonNull
  public final TypefaceTextView titleText;

  /**
   * The same view as moreText, under the name the code uses.
   */
  @NonNull
  public final TypefaceTextView priceText;

  /**
   * The same view as scrollView, under the name the code uses.
   */
  @NonNull
  public final NestedScrollView contentScrollView;

  /**
   * The container of the first app list (top_frame); headerLayout is the description's header.
   */
  @NonNull
  public final FrameLayout topFrame;

  /**
   * The object getRoot returns; after bind, scrollView and contentScrollView refer to this same
   * view.
   */
  @NonNull
  public final NestedScrollView rootScrollView;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final RelativeLayout infoLayout;

  /**
   * Not a separate child: bind passes the root here, so this field equals rootScrollView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TypefaceTextView summaryText;

  @NonNull
  public final TypefaceTextView descriptionText;

  @NonNull
  public final RelativeLayout ratingLayout;

  @NonNull
  public final RelativeLayout infoExtraLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final TypefaceTextView labelText;

  @NonNull
  public final TypefaceTextView moreText;

  @NonNull
  public final TypefaceTextView statusText;

  /**
   * Parameter order matters: bind passes its arguments by position, and swapping two views of the
   * same type would still compile.
   */
  public ZyAppDetailPageFragmentBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull FrameLayout bottomFrame, @NonNull FrameLayout headerLayout,
      @NonNull RelativeLayout infoLayout, @NonNull NestedScrollView scrollView,
      @NonNull TypefaceTextView summaryText, @NonNull TypefaceTextView descriptionText,
      @NonNull RelativeLayout ratingLayout, @NonNull RelativeLayout infoExtraLayout,
      @NonNull RecyclerView recyclerView, @NonNull TagFlowLayout tagLayout,
      @NonNull TypefaceTextView labelText, @NonNull TypefaceTextView moreText,
      @NonNull TypefaceTextView statusText) {
    this.rootScrollView = rootScrollView;
    this.bottomFrame = bottomFrame;
    this.headerLayout = headerLayout;
    this.infoLayout = infoLayout;
    this.scrollView = scrollView;
    this.summaryText = summaryText;
    this.descriptionText = descriptionText;
    this.ratingLayout = ratingLayout;
    this.infoExtraLayout = infoExtraLayout;
    this.recyclerView = recyclerView;
    this.tagLayout = tagLayout;
    this.labelText = labelText;
    this.moreText = moreText;
    this.statusText = statusText;
    // Each alias refers to the same object as the field assigned above it, so a change through
    // either name shows in both.
    this.subtitleText = summaryText;
    this.footerText = statusText;
    this.titleText = labelText;
    this.priceText = moreText;
    this.contentScrollView = scrollView;
    // Unlike the other fields, topFrame is not checked; it is null when no top_frame view exists
    // under the root.
    this.topFrame = rootScrollView.findViewById(R.id.top_frame);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static ZyAppDetailPageFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every failed lookup breaks to the shared error path with id set to the view that was
    // missing.
    missingId: {
      id = R.id.bottom_frame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.header_layout;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // The cast runs only after the first three lookups succeed, so a missing bottom_frame is
      // reported before a wrong root type can throw ClassCastException.
      NestedScrollView rootScrollView = (NestedScrollView) rootView;

      // Numeric literals are resource ids just like the named ones, and getResourceName resolves
      // them the same way on failure.
      id = 2131362604;
      // This lookup only checks that the view is present; the titleText field is set to labelText
      // in the constructor.
      TypefaceTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362700;
      TypefaceTextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = 2131362715;
      TypefaceTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.app_rating_layout;
      RelativeLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = 2131362730;
      RelativeLayout infoExtraLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoExtraLayout == null) {
        break missingId;
      }

      id = R.id.screen_shot_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362770;
      // As with titleText, this view is checked for presence but not passed to the constructor.
      TypefaceTextView tagTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tagTitleText == null) {
        break missingId;
      }

      id = R.id.layout_tag;
      TagFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = 2131362773;
      TypefaceTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131362774;
      TypefaceTextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = 2131362949;
      TypefaceTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // rootScrollView is passed twice: once as the root and once in the scrollView position.
      return new ZyAppDetailPageFragmentBinding(rootScrollView, bottomFrame, headerLayout,
          infoLayout, rootScrollView, summaryText, descriptionText, ratingLayout, infoExtraLayout,
          recyclerView, tagLayout, labelText, moreText, statusText);
    }
    // If several views are missing, only the first one in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZyAppDetailPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyAppDetailPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root equal to the NestedScrollView that bind casts; if
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.zy_app_detail_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
