/*
 * Binds the search hot-word layout to typed view fields: inflate builds the view tree from its
 * layout resource and passes the root to bind, which looks up each required child by id and either
 * throws NullPointerException naming the first id it cannot find or builds one immutable holder.
 * Besides rootView, thirteen fields keep views, while historyTitle and hotText must exist but are
 * not stored. Most getters after getRoot return those same fields under other names, with some
 * pairs sharing one view. getRecommendTitle instead searches the tree again on each call.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ZySearchHotwordViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TypefaceTextView dottedText;

  @NonNull
  public final ImageView historyIcon;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TypefaceTextView hintText;

  @NonNull
  public final TagFlowLayout hotTagFlow;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TypefaceTextView removeHistoryText;

  @NonNull
  public final ImageView removeIcon;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  /**
   * Not found by id: bind fills it with the root itself, so getHotwordContainer and
   * getHistoryContainer both hand back the root view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  /**
   * Stores each argument as given with no checks; bind is the shown caller, and it passes only
   * views it has found.
   */
  public ZySearchHotwordViewBinding(@NonNull LinearLayout rootView,
      @NonNull TypefaceTextView dottedText, @NonNull ImageView historyIcon,
      @NonNull FrameLayout frameContainer, @NonNull RelativeLayout headerLayout,
      @NonNull TypefaceTextView hintText, @NonNull TagFlowLayout hotTagFlow,
      @NonNull RelativeLayout toolbarLayout, @NonNull RecyclerView recyclerView,
      @NonNull TypefaceTextView removeHistoryText, @NonNull ImageView removeIcon,
      @NonNull TagFlowLayout tagFlowLayout, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout footerLayout) {
    this.rootView = rootView;
    this.dottedText = dottedText;
    this.historyIcon = historyIcon;
    this.frameContainer = frameContainer;
    this.headerLayout = headerLayout;
    this.hintText = hintText;
    this.hotTagFlow = hotTagFlow;
    this.toolbarLayout = toolbarLayout;
    this.recyclerView = recyclerView;
    this.removeHistoryText = removeHistoryText;
    this.removeIcon = removeIcon;
    this.tagFlowLayout = tagFlowLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  // The search screen's own names for the views above.
  @NonNull
  public LinearLayout getHotwordContainer() {
    return contentLayout;
  }

  /**
   * Returns the same contentLayout as getHotwordContainer, so a change made through either getter
   * applies to one view.
   */
  @NonNull
  public LinearLayout getHistoryContainer() {
    return contentLayout;
  }

  @NonNull
  public RelativeLayout getHistoryLayout() {
    return headerLayout;
  }

  /**
   * Returns headerLayout, the same view getHistoryLayout returns.
   */
  @NonNull
  public RelativeLayout getHistoryList() {
    return headerLayout;
  }

  @NonNull
  public TagFlowLayout getHistoryFlowLayout() {
    return hotTagFlow;
  }

  @NonNull
  public TypefaceTextView getHistoryHeader() {
    return removeHistoryText;
  }

  @NonNull
  public ImageView getClearHistoryButton() {
    return removeIcon;
  }

  @NonNull
  public TypefaceTextView getHotHeaderTitle() {
    return hintText;
  }

  @NonNull
  public TypefaceTextView getHotHeaderMore() {
    return dottedText;
  }

  @NonNull
  public RecyclerView getHotRecyclerView() {
    return recyclerView;
  }

  @NonNull
  public FrameLayout getHorizontalListLayout() {
    return frameContainer;
  }

  @NonNull
  public RelativeLayout getHotWordsContainer() {
    return toolbarLayout;
  }

  @NonNull
  public RelativeLayout getRecommendContainer() {
    return footerLayout;
  }

  /** hotText is checked by bind but kept in no field. */
  @NonNull
  public TypefaceTextView getRecommendTitle() {
    // Searches the root's descendants on every call rather than reading a field; since bind
    // required hotText, the lookup finds it unless the view tree has changed since binding.
    return ViewBindings.findChildViewById(rootView, R.id.hotText);
  }

  @NonNull
  public static ZySearchHotwordViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZySearchHotwordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false keeps the return
    // value the inflated root rather than parent, which bind casts; attaching is left to addView.
    View root = inflater.inflate(R.layout.zy_search_hotword_view, parent, false);
    if (attachToParent) {
      // Dereferences parent, so a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZySearchHotwordViewBinding bind(@NonNull View rootView) {
    // Any missing required child leaves the block with its id for the error message.
    int id;
    // Lookups run in this fixed order and stop at the first null, so with both hintText and
    // footerLayout absent the message names hintText.
    missingId: {
      id = R.id.dottedText;
      TypefaceTextView dottedText = ViewBindings.findChildViewById(rootView, id);
      if (dottedText == null) {
        break missingId;
      }

      id = R.id.historyIcon;
      ImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyIcon == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.hintText;
      TypefaceTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // historyTitle, like hotText below, is only checked for presence and never reaches the
      // constructor.
      id = R.id.historyTitle;
      TypefaceTextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.hotTagFlow;
      TagFlowLayout hotTagFlow = ViewBindings.findChildViewById(rootView, id);
      if (hotTagFlow == null) {
        break missingId;
      }

      id = R.id.hotText;
      TypefaceTextView hotText = ViewBindings.findChildViewById(rootView, id);
      if (hotText == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.removeHistoryText;
      TypefaceTextView removeHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (removeHistoryText == null) {
        break missingId;
      }

      id = R.id.removeIcon;
      ImageView removeIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }

      id = R.id.tagFlowLayout;
      TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      // The root doubles as contentLayout; this cast runs before the footerLayout check, so a
      // ViewGroup root of another type fails here with ClassCastException even when footerLayout
      // is also missing.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.footerLayout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The same root goes in twice, as rootView and as contentLayout.
      return new ZySearchHotwordViewBinding((LinearLayout) rootView, dottedText, historyIcon,
          frameContainer, headerLayout, hintText, hotTagFlow, toolbarLayout, recyclerView,
          removeHistoryText, removeIcon, tagFlowLayout, contentLayout, footerLayout);
    }
    // Reached only by a break, so id holds the id whose lookup returned null; getResourceName
    // expands it, for example to a name ending in id/dottedText when dottedText is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
