/*
 * Wraps the inflated one-key feedback layout, whose root is a BounceNestedScrollView, and exposes
 * its child views as typed final fields. A caller either inflates the layout through one of the
 * inflate overloads or hands an existing root to bind. Both paths end in bind, which looks up each
 * required child by ID, throws if any is absent, and passes the found views to the constructor.
 * The constructor also fills two alias fields and a counter field from views it already holds, so
 * one view can be reached under more than one name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.BounceNestedScrollView;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;
import com.talvono.appstore.corelib.widgets.ZyEditText;
import com.talvono.appstore.corelib.widgets.loadmorerecyclerview.CustomRecycleView;

public final class ZyOneKeyFeedbackActivityBinding implements ViewBinding {
  /**
   * The same view as thirdTextView, under the name the code uses.
   */
  @NonNull
  public final TypefaceTextView btnSubmit;

  /**
   * The same view as firstLayout, under the name the code uses.
   */
  @NonNull
  public final RelativeLayout appInfoLayout;

  /**
   * Root of the layout and the view getRoot returns; bind casts the inflated root to this type.
   */
  @NonNull
  public final BounceNestedScrollView rootScrollView;

  @NonNull
  public final TypefaceTextView firstTextView;

  @NonNull
  public final TypefaceTextView secondTextView;

  @NonNull
  public final TypefaceTextView thirdTextView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same object as rootScrollView, because bind fills it by casting the root view a
   * second time rather than by looking up a child.
   */
  @NonNull
  public final BounceNestedScrollView contentScrollView;

  @NonNull
  public final TypefaceTextView fourthTextView;

  @NonNull
  public final View firstDividerView;

  @NonNull
  public final View secondDividerView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final ZyEditText editText;

  @NonNull
  public final RelativeLayout firstContainerLayout;

  @NonNull
  public final RelativeLayout secondContainerLayout;

  @NonNull
  public final CustomRecycleView firstListView;

  @NonNull
  public final CustomRecycleView secondListView;

  /** The character counter under the edit text (text_view6). */
  public final TypefaceTextView countText;

  /**
   * Stores each view as passed, then derives three more fields: appInfoLayout and btnSubmit point
   * at firstLayout and thirdTextView, and countText is found by ID under the root. When the call
   * comes through bind, countText is non-null, because bind has already required text_view6 under
   * the same root. A direct call with a root that lacks that ID leaves countText null, since
   * findViewById returns null when nothing matches.
   */
  public ZyOneKeyFeedbackActivityBinding(@NonNull BounceNestedScrollView rootScrollView,
      @NonNull TypefaceTextView firstTextView, @NonNull TypefaceTextView secondTextView,
      @NonNull TypefaceTextView thirdTextView, @NonNull ImageView firstImageView,
      @NonNull RelativeLayout firstLayout, @NonNull RecyclerView recyclerView,
      @NonNull BounceNestedScrollView contentScrollView,
      @NonNull TypefaceTextView fourthTextView, @NonNull View firstDividerView,
      @NonNull View secondDividerView, @NonNull ImageView secondImageView,
      @NonNull ImageView thirdImageView, @NonNull ZyEditText editText,
      @NonNull RelativeLayout firstContainerLayout, @NonNull RelativeLayout secondContainerLayout,
      @NonNull CustomRecycleView firstListView, @NonNull CustomRecycleView secondListView) {
    this.rootScrollView = rootScrollView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.firstImageView = firstImageView;
    this.firstLayout = firstLayout;
    this.recyclerView = recyclerView;
    this.contentScrollView = contentScrollView;
    this.fourthTextView = fourthTextView;
    this.firstDividerView = firstDividerView;
    this.secondDividerView = secondDividerView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.editText = editText;
    this.firstContainerLayout = firstContainerLayout;
    this.secondContainerLayout = secondContainerLayout;
    this.firstListView = firstListView;
    this.secondListView = secondListView;
    // These aliases refer to the very view objects stored above, so a change made through either
    // name affects the one view.
    this.appInfoLayout = firstLayout;
    this.btnSubmit = thirdTextView;
    this.countText = rootScrollView.findViewById(R.id.text_view6);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static ZyOneKeyFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent layout params
    // until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyOneKeyFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and passes parent only so LayoutInflater can build
    // layout params for the root. Attaching is done separately below, so inflate returns the
    // layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.zy_one_key_feedback_activity, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyOneKeyFeedbackActivityBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step; because it is set before every lookup, it names
    // the missing view when a break occurs.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below and skips the
    // constructor. Lookups run in a fixed order, and only the first missing ID is reported. For
    // example, if first_text_view is found but second_text_view is not, id equals
    // R.id.second_text_view at the break and the message names that resource.
    missingId: {
      id = R.id.first_text_view;
      TypefaceTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.second_text_view;
      TypefaceTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.third_text_view;
      TypefaceTextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.first_image_view;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.first_layout;
      RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.relative_layout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup happens here because the root itself is reused, so this step can never take the
      // missing-ID path. A root that is not a BounceNestedScrollView fails with ClassCastException
      // instead.
      BounceNestedScrollView contentScrollView = (BounceNestedScrollView) rootView;

      id = R.id.fourth_text_view;
      TypefaceTextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.first_dividerView;
      View firstDividerView = ViewBindings.findChildViewById(rootView, id);
      if (firstDividerView == null) {
        break missingId;
      }

      id = R.id.second_dividerView;
      View secondDividerView = ViewBindings.findChildViewById(rootView, id);
      if (secondDividerView == null) {
        break missingId;
      }

      id = R.id.text_view4;
      TypefaceTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.second_image_view;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.third_image_view;
      ImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = R.id.linear_layout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.editText;
      ZyEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // Requiring text_view6 here is what lets the constructor's own findViewById for countText
      // succeed on any root passed through bind.
      id = R.id.text_view6;
      TypefaceTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.first_container_layout;
      RelativeLayout firstContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstContainerLayout == null) {
        break missingId;
      }

      id = R.id.second_container_layout;
      RelativeLayout secondContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondContainerLayout == null) {
        break missingId;
      }

      id = R.id.first_list_view;
      CustomRecycleView firstListView = ViewBindings.findChildViewById(rootView, id);
      if (firstListView == null) {
        break missingId;
      }

      id = R.id.second_list_view;
      CustomRecycleView secondListView = ViewBindings.findChildViewById(rootView, id);
      if (secondListView == null) {
        break missingId;
      }

      id = R.id.text_view9;
      TypefaceTextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.text_view10;
      TypefaceTextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      // The root is cast again for the first argument, so rootScrollView and contentScrollView
      // receive the same object. The argument order must match the constructor's parameter list
      // exactly, because several adjacent parameters share a type and a swap would still compile.
      return new ZyOneKeyFeedbackActivityBinding((BounceNestedScrollView) rootView,
          firstTextView, secondTextView, thirdTextView, firstImageView, firstLayout, recyclerView,
          contentScrollView, fourthTextView, firstDividerView, secondDividerView, secondImageView,
          thirdImageView, editText, firstContainerLayout, secondContainerLayout, firstListView,
          secondListView);
    }
    // getResourceName turns the numeric ID into its full package:type/entry resource name, so the
    // exception message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
