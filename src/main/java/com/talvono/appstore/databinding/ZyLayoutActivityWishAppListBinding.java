/*
 * Gives typed access to the views of one list screen layout, including two children wrapped in
 * nested bindings. An instance comes from inflate, which inflates the layout and passes the root
 * to bind, or from bind on a root the caller already holds. bind looks up each required child in a
 * fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.corelib.widgets.SearchLoadingLayout;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZyLayoutActivityWishAppListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TypefaceTextView actionView;

  @NonNull
  public final TypefaceTextView secondActionView;

  @NonNull
  public final TypefaceTextView titleView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final SearchLoadingLayout loadingLayout;

  /**
   * A nested binding rather than a view: bind builds it from the child found under this field's
   * id, so its own fields reach into that sub-layout.
   */
  @NonNull
  public final ZyNetworkUnglivableViewBinding networkErrorBinding;

  @NonNull
  public final WishListNoFindBinding noFindBinding;

  @NonNull
  public final RecyclerView recyclerView;

  public ZyLayoutActivityWishAppListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefaceTextView actionView, @NonNull TypefaceTextView secondActionView,
      @NonNull TypefaceTextView titleView, @NonNull ConstraintLayout contentLayout,
      @NonNull FrameLayout frameLayout, @NonNull SearchLoadingLayout loadingLayout,
      @NonNull ZyNetworkUnglivableViewBinding networkErrorBinding,
      @NonNull WishListNoFindBinding noFindBinding, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.secondActionView = secondActionView;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.loadingLayout = loadingLayout;
    this.networkErrorBinding = networkErrorBinding;
    this.noFindBinding = noFindBinding;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The select-all action of the list screen. */
  @NonNull
  public TypefaceTextView getSubtitleView() {
    // Returns the very object stored in secondActionView, so anything set through this getter or
    // that field acts on one view.
    return secondActionView;
  }

  @NonNull
  public static ZyLayoutActivityWishAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root comes back standalone without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyLayoutActivityWishAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does it below, so parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException. A non-null parent still
    // lends its layout params to the root during inflation.
    View root = inflater.inflate(2131558646, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ZyLayoutActivityWishAppListBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the failing
    // value; only a full pass reaches the return inside. Because the order is fixed, when several
    // views are absent the first one checked is reported.
    missingId: {
      id = 2131361915;
      // findChildViewById searches below rootView, not rootView itself, and returns null if
      // nothing matches; the declared type is applied on assignment, so a match of another class
      // throws ClassCastException instead.
      TypefaceTextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = 2131361916;
      TypefaceTextView secondActionView = ViewBindings.findChildViewById(rootView, id);
      if (secondActionView == null) {
        break missingId;
      }

      id = 2131361925;
      TypefaceTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131361948;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Required by the layout but not kept as a field.
      id = 2131362135;
      if ((FrameLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362144;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131362265;
      SearchLoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = 2131362349;
      View networkErrorView = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorView == null) {
        break missingId;
      }
      ZyNetworkUnglivableViewBinding networkErrorBinding = ZyNetworkUnglivableViewBinding.bind(networkErrorView);

      id = 2131362350;
      View noFindWrapper = ViewBindings.findChildViewById(rootView, id);
      if (noFindWrapper == null) {
        break missingId;
      }
      WishListNoFindBinding noFindBinding = WishListNoFindBinding.bind(noFindWrapper);

      id = 2131362426;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException, not the missing-view error.
      return new ZyLayoutActivityWishAppListBinding((ConstraintLayout) rootView, actionView,
          secondActionView, titleView, contentLayout, frameLayout, loadingLayout,
          networkErrorBinding, noFindBinding, recyclerView);
    }
    // getResourceName turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
