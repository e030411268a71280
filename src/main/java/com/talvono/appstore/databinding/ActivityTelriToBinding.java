/*
 * Abstract data-binding holder for the one-key-install layout. It keeps final references to the
 * loading layout, list, buttons, texts and overlay, plus the current view model. Its static
 * inflate and bind methods go through ViewDataBinding with DataBindingUtil's default component,
 * which looks up the concrete binding registered for the layout id and returns it, cast to this
 * type.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.SearchLoadingLayout;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;
import com.talvono.appstore.telriTo.TelriToViewModel;

/**
 * Data binding base for activity_one_key_install. The generated Impl supplies
 * setTelriToViewModel and the rebind logic.
 */
public abstract class ActivityTelriToBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final ImageView imageView;

  public final SearchLoadingLayout loadingLayout;

  public final RecyclerView recyclerView;

  public final TypefaceTextView installButton;

  public final TypefaceTextView titleText;

  public final TypefaceTextView statusText;

  public final View overlayView;

  public ActivityTelriToBinding(DataBindingComponent bindingComponent, View root,
      ConstraintLayout rootLayout, ImageView imageView, SearchLoadingLayout loadingLayout,
      RecyclerView recyclerView, TypefaceTextView installButton, TypefaceTextView titleText,
      TypefaceTextView statusText, View overlayView) {
    // The 3 tells ViewDataBinding how many observed fields to track; the subclass registers three
    // LiveData values at indices 0, 1 and 2.
    super((Object) bindingComponent, root, 3);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.installButton = installButton;
    this.titleText = titleText;
    this.statusText = statusText;
    this.overlayView = overlayView;
  }

  @NonNull
  public static ActivityTelriToBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTelriToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed straight to layout inflation, so with true the root is added to
    // parent there.
    return (ActivityTelriToBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_one_key_install, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTelriToBinding bind(@NonNull View view) {
    // The view must be a root inflated from activity_one_key_install for the returned binding to
    // match this type.
    return (ActivityTelriToBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_one_key_install);
  }

  public abstract void setTelriToViewModel(@Nullable TelriToViewModel value);

  /**
   * Read by executeBindings. Assign it through setTelriToViewModel so the change marks the
   * bindings dirty.
   */
  public TelriToViewModel viewModel;
}
