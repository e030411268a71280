package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.VerticalViewPager;

public final class FragmentImageDetailGalleryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public FragmentImageDetailGalleryBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentImageDetailGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageDetailGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so any parent only supplies layout params. The addView
    // below runs only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_image_detail_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageDetailGalleryBinding bind(@NonNull View rootView) {
    // Every required child must be present; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.copyright;
      ImageView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.app_preview_pager;
      VerticalViewPager appPreviewPager = ViewBindings.findChildViewById(rootView, id);
      if (appPreviewPager == null) {
        break missingId;
      }

      // A ClassCastException follows if the inflated root is not a ConstraintLayout.
      return new FragmentImageDetailGalleryBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
