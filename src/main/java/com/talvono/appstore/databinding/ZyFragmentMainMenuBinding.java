/*
 * Binds the zy_fragment_main_menu layout, whose root is a LinearLayout holding a drawer_layout
 * LinearLayout, a MagicIndicator, a CommonMainTitleView and a ViewPagerFixed. inflate creates the
 * view tree and defers to bind. bind finds each child by id in a fixed order, casts the root, and
 * returns a binding that exposes all five views as final fields. Any missing child ends bind with
 * a NullPointerException naming that id.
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
import com.talvono.appstore.corelib.widgets.CommonMainTitleView;
import com.talvono.appstore.corelib.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ZyFragmentMainMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout drawerLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final CommonMainTitleView titleView;

  @NonNull
  public final ViewPagerFixed viewPager;

  public ZyFragmentMainMenuBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout drawerLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull CommonMainTitleView titleView, @NonNull ViewPagerFixed viewPager) {
    this.root = root;
    this.drawerLayout = drawerLayout;
    this.magicIndicator = magicIndicator;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ZyFragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyFragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the root is added to it by the
    // addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.zy_fragment_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyFragmentMainMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.drawer_layout;
      LinearLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The root cast sits between the lookups. A missing drawer_layout or magic_indicator is
      // reported before a root of the wrong type can raise ClassCastException. A missing
      // title_view or view_pager is only reached once the cast succeeds.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title_view;
      CommonMainTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ZyFragmentMainMenuBinding(root, drawerLayout, magicIndicator,
          titleView, viewPager);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
