/*
 * Binds a layout whose RelativeLayout root holds a FrameLayout, a LinearLayout, a MagicIndicator
 * and a CommonMainTitleView. inflate builds the view tree and delegates to bind. bind finds each
 * required child in order and throws with the name of the first one missing. contentLayout is the
 * root itself rather than a looked-up child, so it is the same object as rootView.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.corelib.widgets.CommonMainTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ZyLayoutActivityMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final MagicIndicator indicator;

  /**
   * Always the same object as rootView.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final CommonMainTitleView titleView;

  public ZyLayoutActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout tabContainer,
      @NonNull MagicIndicator indicator,
      @NonNull RelativeLayout contentLayout,
      @NonNull CommonMainTitleView titleView) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.tabContainer = tabContainer;
    this.indicator = indicator;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyLayoutActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout params; addView attaches afterwards, so a true flag
    // requires a parent.
    View root = inflater.inflate(2131558635, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is frameContainer, tabContainer, indicator, titleView. If, say, both
      // tabContainer and titleView are absent, the error names tabContainer because the search
      // stops there.
      id = 2131362809;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131362846;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = 2131362851;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id still holds the indicator's resource until the
      // titleView lookup that follows sets its own.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = 2131362692;
      CommonMainTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast unchecked; any other root type raises ClassCastException.
      return new ZyLayoutActivityMainBinding((RelativeLayout) rootView, frameContainer, tabContainer,
          indicator, contentLayout, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
