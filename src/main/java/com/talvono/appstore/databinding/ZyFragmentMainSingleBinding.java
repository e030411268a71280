/*
 * Binds the zy_fragment_main_single layout: a LinearLayout root with a MagicIndicator and a
 * NoScrollViewPager named main_content. inflate expands the layout and calls bind, which looks up
 * both children by id and returns a binding holding the root and both children. If either child is
 * absent, bind throws a NullPointerException with that child's resource name.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ZyFragmentMainSingleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final NoScrollViewPager mainContent;

  public ZyFragmentMainSingleBinding(@NonNull LinearLayout root,
      @NonNull MagicIndicator magicIndicator, @NonNull NoScrollViewPager mainContent) {
    this.root = root;
    this.magicIndicator = magicIndicator;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ZyFragmentMainSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form called with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyFragmentMainSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the inflated root; attaching is done by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zy_fragment_main_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyFragmentMainSingleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // id is set before each lookup, so after a break it still names the child that was not found;
    // for example, a layout with magic_indicator but no main_content reports main_content.
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.main_content;
      NoScrollViewPager mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ZyFragmentMainSingleBinding((LinearLayout) rootView, magicIndicator, mainContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
