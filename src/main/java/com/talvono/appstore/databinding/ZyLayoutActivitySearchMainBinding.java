/*
 * Binds the search screen layout to typed fields and adds getters that return the same views under
 * other names. The inflate overloads inflate the layout and pass it to bind, which checks eleven
 * IDs in a fixed order, throws naming the first one missing, and wraps the hotword include in its
 * own binding. Some getters share a field: getHotwordBinding and getHistoryBinding return one
 * object, and getLoadingLayout and getLoadingBinding return another.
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
import com.talvono.appstore.corelib.widgets.BounceNestedScrollView;
import com.talvono.appstore.corelib.widgets.SearchLoadingLayout;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;
import com.talvono.appstore.corelib.widgets.ZyEditText;

public final class ZyLayoutActivitySearchMainBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * When built by bind, this is the root view itself cast to FrameLayout, so container and
   * rootView are the same object.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Built by ZySearchHotwordViewBinding.bind over the view found under R.id.hotword_view. Both
   * getHotwordBinding and getHistoryBinding return it.
   */
  @NonNull
  public final ZySearchHotwordViewBinding hotwordView;

  @NonNull
  public final SearchLoadingLayout loadinglayout;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final ImageView searchToolbarBack;

  @NonNull
  public final TypefaceTextView searchToolbarBtn;

  @NonNull
  public final ImageView searchToolbarClear;

  @NonNull
  public final ZyEditText searchToolbarEdt;

  @NonNull
  public final BounceNestedScrollView sv;

  public ZyLayoutActivitySearchMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ZySearchHotwordViewBinding hotwordView,
      @NonNull SearchLoadingLayout loadinglayout, @NonNull RelativeLayout rlLayout,
      @NonNull RecyclerView searchRecyclerView, @NonNull ImageView searchToolbarBack,
      @NonNull TypefaceTextView searchToolbarBtn, @NonNull ImageView searchToolbarClear,
      @NonNull ZyEditText searchToolbarEdt, @NonNull BounceNestedScrollView sv) {
    this.rootView = rootView;
    this.container = container;
    this.hotwordView = hotwordView;
    this.loadinglayout = loadinglayout;
    this.rlLayout = rlLayout;
    this.searchRecyclerView = searchRecyclerView;
    this.searchToolbarBack = searchToolbarBack;
    this.searchToolbarBtn = searchToolbarBtn;
    this.searchToolbarClear = searchToolbarClear;
    this.searchToolbarEdt = searchToolbarEdt;
    this.sv = sv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  // The search screen's own names for the views above.
  @NonNull
  public ZyEditText getSearchInput() {
    return searchToolbarEdt;
  }

  @NonNull
  public RecyclerView getRecyclerView() {
    return searchRecyclerView;
  }

  @NonNull
  public BounceNestedScrollView getScrollView() {
    return sv;
  }

  @NonNull
  public ZySearchHotwordViewBinding getHotwordBinding() {
    return hotwordView;
  }

  /**
   * Returns the same binding as getHotwordBinding, so history and hot words go through one view
   * tree.
   */
  @NonNull
  public ZySearchHotwordViewBinding getHistoryBinding() {
    return hotwordView;
  }

  @NonNull
  public ImageView getLeftIcon() {
    return searchToolbarBack;
  }

  @NonNull
  public ImageView getRightIcon() {
    return searchToolbarClear;
  }

  @NonNull
  public TypefaceTextView getTextView() {
    return searchToolbarBtn;
  }

  @NonNull
  public SearchLoadingLayout getLoadingLayout() {
    return loadinglayout;
  }

  /**
   * Despite its name, this returns the SearchLoadingLayout view itself rather than a binding
   * object, the same one getLoadingLayout returns.
   */
  @NonNull
  public SearchLoadingLayout getLoadingBinding() {
    return loadinglayout;
  }

  @NonNull
  public RelativeLayout getBodyLayout() {
    return rlLayout;
  }

  @NonNull
  public FrameLayout getContainerLayout() {
    return container;
  }

  @NonNull
  public static ZyLayoutActivitySearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or parent.addView throws
   * NullPointerException. Inflating with attach set to false keeps the return value as the new
   * root, not the parent.
   */
  @NonNull
  public static ZyLayoutActivitySearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zy_layout_activity_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutActivitySearchMainBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing ID is reported.
    int id;
    // A failed lookup breaks here with id set to that lookup's ID, and the lookups after it never
    // run. For example, if ll_content and hotword_view are found but loadinglayout is not, the
    // message names R.id.loadinglayout.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }
      // The root is cast before the remaining lookups, so a root that is not a FrameLayout throws
      // ClassCastException here even when later views are missing.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.hotword_view;
      View hotwordView = ViewBindings.findChildViewById(rootView, id);
      if (hotwordView == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it is never handed a null view.
      ZySearchHotwordViewBinding binding_hotwordView = ZySearchHotwordViewBinding.bind(hotwordView);

      id = R.id.loadinglayout;
      SearchLoadingLayout loadinglayout = ViewBindings.findChildViewById(rootView, id);
      if (loadinglayout == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.searchRecyclerView;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_toolbarBack;
      ImageView searchToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbarBack == null) {
        break missingId;
      }

      id = R.id.search_toolbarBtn_layout;
      LinearLayout searchToolbarBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbarBtnLayout == null) {
        break missingId;
      }

      id = R.id.search_toolbarBtn;
      TypefaceTextView searchToolbarBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbarBtn == null) {
        break missingId;
      }

      id = R.id.search_toolbarClear;
      ImageView searchToolbarClear = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbarClear == null) {
        break missingId;
      }

      id = R.id.search_toolbarEdt;
      ZyEditText searchToolbarEdt = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbarEdt == null) {
        break missingId;
      }

      id = R.id.sv;
      BounceNestedScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      // rootView is cast again here, and container from the earlier cast is this same object.
      return new ZyLayoutActivitySearchMainBinding((FrameLayout) rootView, container,
          binding_hotwordView, loadinglayout, rlLayout, searchRecyclerView, searchToolbarBack,
          searchToolbarBtn, searchToolbarClear, searchToolbarEdt, sv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
