/*
 * Binds the second app-detail layout, loaded by inflate and checked by bind. bind requires
 * nineteen children, each looked up by ID in a fixed order, and throws naming the first one
 * absent. Only the RelativeLayout root and the detail_divider0 View reach the constructor. The
 * other lookups decide only whether binding succeeds, so a layout that lacks any of them, such as
 * magic_indicator, cannot be bound even though the binding exposes no field for it.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;
import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ZyLayoutActivityAppDetailV2Binding implements ViewBinding {
  /**
   * The root as inflated or passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The only child the binding exposes; bind guarantees it was found before the constructor runs.
   */
  @NonNull
  public final View detailDivider0;

  public ZyLayoutActivityAppDetailV2Binding(@NonNull RelativeLayout rootView,
      @NonNull View detailDivider0) {
    this.rootView = rootView;
    this.detailDivider0 = detailDivider0;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutActivityAppDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated for the root during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyLayoutActivityAppDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing, and the manual addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.zy_layout_activity_app_detail_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutActivityAppDetailV2Binding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing ID is reported.
    int id;
    missingId: {
      // Order matters for error reporting: with appsummary1 and magic_indicator both missing, the
      // exception names appsummary1.
      id = R.id.appsummary;
      LinearLayout appsummary = ViewBindings.findChildViewById(rootView, id);
      if (appsummary == null) {
        break missingId;
      }

      id = R.id.appsummary1;
      LinearLayout appsummary1 = ViewBindings.findChildViewById(rootView, id);
      if (appsummary1 == null) {
        break missingId;
      }

      // detail_divider0 is the one child kept, but its lookup still sits in the middle of the
      // sequence, so missing IDs before it are reported first.
      id = R.id.detail_divider0;
      View detailDivider0 = ViewBindings.findChildViewById(rootView, id);
      if (detailDivider0 == null) {
        break missingId;
      }

      id = R.id.detail_FeatureAppname;
      TypefaceTextView detailFeatureAppname = ViewBindings.findChildViewById(rootView, id);
      if (detailFeatureAppname == null) {
        break missingId;
      }

      id = R.id.detail_FeatureContent;
      LinearLayout detailFeatureContent = ViewBindings.findChildViewById(rootView, id);
      if (detailFeatureContent == null) {
        break missingId;
      }

      id = R.id.detail_FeatureSubTitle;
      TypefaceTextView detailFeatureSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailFeatureSubTitle == null) {
        break missingId;
      }

      id = R.id.detail_header;
      AppBarLayout detailHeader = ViewBindings.findChildViewById(rootView, id);
      if (detailHeader == null) {
        break missingId;
      }

      id = R.id.detail_include_app_banner;
      ViewStub detailIncludeAppBanner = ViewBindings.findChildViewById(rootView, id);
      if (detailIncludeAppBanner == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared type of the local is the cast target. If a
      // view of another class carries this ID, assignment throws ClassCastException instead of the
      // missing-view exception.
      id = R.id.detail_state_button_layout;
      DownLoadProgressButton detailStateButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailStateButtonLayout == null) {
        break missingId;
      }

      id = R.id.detail_state_frame;
      FrameLayout detailStateFrame = ViewBindings.findChildViewById(rootView, id);
      if (detailStateFrame == null) {
        break missingId;
      }

      id = R.id.detail_title_Bnt_Txt;
      TypefaceTextView detailTitleBntTxt = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleBntTxt == null) {
        break missingId;
      }

      id = R.id.detail_title_layout;
      LinearLayout detailTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleLayout == null) {
        break missingId;
      }

      id = R.id.detail_top_layout;
      LinearLayout detailTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailTopLayout == null) {
        break missingId;
      }

      id = R.id.flag_view_stub;
      ViewStub flagViewStub = ViewBindings.findChildViewById(rootView, id);
      if (flagViewStub == null) {
        break missingId;
      }

      id = R.id.function_hint_view_stub;
      ViewStub functionHintViewStub = ViewBindings.findChildViewById(rootView, id);
      if (functionHintViewStub == null) {
        break missingId;
      }

      id = R.id.init_best_refresh_container;
      ViewStub initBestRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (initBestRefreshContainer == null) {
        break missingId;
      }

      id = R.id.layout_appdetail_viewpager;
      ViewPager layoutAppdetailViewpager = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppdetailViewpager == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.magic_indicator_layout;
      LinearLayout magicIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicatorLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ZyLayoutActivityAppDetailV2Binding((RelativeLayout) rootView, detailDivider0);
    }
    // id is the ID that was not found; getResourceName supplies its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
