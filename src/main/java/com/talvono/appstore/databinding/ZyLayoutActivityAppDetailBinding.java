/*
 * Binds the app-detail screen layout: a RelativeLayout root with an app bar header, a download
 * progress button, a ViewPager with a MagicIndicator tab strip, several ViewStubs and summary and
 * feature rows. bind requires twenty IDs, checked in a fixed order, and throws naming the first
 * one missing. It passes seventeen of the found views to the constructor. The constructor stores
 * them, points four alias fields at the same instances, and then uses findViewById for eleven more
 * views that bind does not require, so those can be null.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public final class ZyLayoutActivityAppDetailBinding implements ViewBinding {
  /**
   * The same view as detailHeader, under the name the code uses.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The same view as detailStateButtonLayout, under the name the code uses.
   */
  @NonNull
  public final DownLoadProgressButton downloadButton;

  /**
   * The same view as layoutAppdetailViewpager, under the name the code uses.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * The same view as detailDivider1, under the name the code uses.
   */
  @NonNull
  public final View secondDivider;

  /** Header stubs, the app-info container and its detail row. */
  public final LinearLayout appDetailContainer;
  public final ViewStub vsVideoHeader;
  public final ViewStub vsImageHeader;
  public final ViewStub vsAppHeader;
  public final ViewStub vsAppInfo;
  public final LinearLayout llDetailInfo;
  /**
   * The download-count and age-limit views are optional in the same way: bind does not check them,
   * and a layout without them still binds, leaving null here.
   */
  public final TextView tvDownloadCount;
  public final View ageDivider;
  public final LinearLayout llAgeLimit;
  public final TextView tvAgeLimit;
  public final TextView tvAgeLimitDesc;

  /**
   * The RelativeLayout passed to bind; getRoot returns it, and the constructor's findViewById
   * lookups search under it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout appsummary;

  @NonNull
  public final LinearLayout appsummary1;

  @NonNull
  public final View detailDivider0;

  @NonNull
  public final View detailDivider1;

  @NonNull
  public final TypefaceTextView detailFeatureAppname;

  @NonNull
  public final LinearLayout detailFeatureContent;

  @NonNull
  public final TypefaceTextView detailFeatureSubTitle;

  @NonNull
  public final AppBarLayout detailHeader;

  /**
   * The ViewStub fields hold the stub objects themselves. Once a stub is inflated it removes
   * itself from the hierarchy, so the field then no longer refers to a view in the tree.
   */
  @NonNull
  public final ViewStub detailIncludeAppBanner;

  @NonNull
  public final DownLoadProgressButton detailStateButtonLayout;

  @NonNull
  public final TypefaceTextView detailTitleBtnTxt;

  @NonNull
  public final ViewStub flagViewStub;

  @NonNull
  public final ViewStub functionHintViewStub;

  @NonNull
  public final ViewStub initBestRefreshContainer;

  @NonNull
  public final ViewPager layoutAppdetailViewpager;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LinearLayout magicIndicatorLayout;

  public ZyLayoutActivityAppDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout appsummary, @NonNull LinearLayout appsummary1,
      @NonNull View detailDivider0, @NonNull View detailDivider1,
      @NonNull TypefaceTextView detailFeatureAppname, @NonNull LinearLayout detailFeatureContent,
      @NonNull TypefaceTextView detailFeatureSubTitle, @NonNull AppBarLayout detailHeader,
      @NonNull ViewStub detailIncludeAppBanner,
      @NonNull DownLoadProgressButton detailStateButtonLayout,
      @NonNull TypefaceTextView detailTitleBtnTxt, @NonNull ViewStub flagViewStub,
      @NonNull ViewStub functionHintViewStub, @NonNull ViewStub initBestRefreshContainer,
      @NonNull ViewPager layoutAppdetailViewpager, @NonNull MagicIndicator magicIndicator,
      @NonNull LinearLayout magicIndicatorLayout) {
    // The required fields are assigned in parameter order from bind's call. detailTitleBtnTxt
    // receives the view found under detail_title_Bnt_Txt.
    this.rootView = rootView;
    this.appsummary = appsummary;
    this.appsummary1 = appsummary1;
    this.detailDivider0 = detailDivider0;
    this.detailDivider1 = detailDivider1;
    this.detailFeatureAppname = detailFeatureAppname;
    this.detailFeatureContent = detailFeatureContent;
    this.detailFeatureSubTitle = detailFeatureSubTitle;
    this.detailHeader = detailHeader;
    this.detailIncludeAppBanner = detailIncludeAppBanner;
    this.detailStateButtonLayout = detailStateButtonLayout;
    this.detailTitleBtnTxt = detailTitleBtnTxt;
    this.flagViewStub = flagViewStub;
    this.functionHintViewStub = functionHintViewStub;
    this.initBestRefreshContainer = initBestRefreshContainer;
    this.layoutAppdetailViewpager = layoutAppdetailViewpager;
    this.magicIndicator = magicIndicator;
    this.magicIndicatorLayout = magicIndicatorLayout;
    // The aliases share instances with the descriptive fields. For example, downloadButton and
    // detailStateButtonLayout are the same DownLoadProgressButton.
    this.appBarLayout = detailHeader;
    this.downloadButton = detailStateButtonLayout;
    this.viewPager = layoutAppdetailViewpager;
    this.secondDivider = detailDivider1;
    // findViewById searches the root and all its descendants. Unlike bind, it returns null on a
    // miss instead of throwing. Each result is cast to its field's type, so a view of another
    // class under one of these IDs throws ClassCastException here.
    this.appDetailContainer = rootView.findViewById(R.id.app_detail_container);
    this.vsVideoHeader = rootView.findViewById(R.id.vs_video_header);
    this.vsImageHeader = rootView.findViewById(R.id.vs_image_header);
    this.vsAppHeader = rootView.findViewById(R.id.vs_app_header);
    this.vsAppInfo = rootView.findViewById(R.id.vs_app_info);
    this.llDetailInfo = rootView.findViewById(R.id.ll_detail_info);
    this.tvDownloadCount = rootView.findViewById(R.id.tv_download_count);
    this.ageDivider = rootView.findViewById(R.id.age_divider);
    this.llAgeLimit = rootView.findViewById(R.id.ll_age_limit);
    this.tvAgeLimit = rootView.findViewById(R.id.tv_age_limit);
    this.tvAgeLimitDesc = rootView.findViewById(R.id.tv_age_limit_desc);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutActivityAppDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyLayoutActivityAppDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.zy_layout_activity_app_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutActivityAppDetailBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing ID is reported.
    int id;
    missingId: {
      // Checks run in this order, so when appsummary1 and magic_indicator are both missing, the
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

      id = R.id.detail_divider0;
      View detailDivider0 = ViewBindings.findChildViewById(rootView, id);
      if (detailDivider0 == null) {
        break missingId;
      }

      id = R.id.detail_divider1;
      View detailDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (detailDivider1 == null) {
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

      id = R.id.detail_state_button_layout;
      DownLoadProgressButton detailStateButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailStateButtonLayout == null) {
        break missingId;
      }

      // detail_state_frame must exist for binding to succeed, but the binding keeps no field for
      // it.
      id = R.id.detail_state_frame;
      FrameLayout detailStateFrame = ViewBindings.findChildViewById(rootView, id);
      if (detailStateFrame == null) {
        break missingId;
      }

      // The result goes into the field detailTitleBtnTxt, whose spelling differs from this ID.
      id = R.id.detail_title_Bnt_Txt;
      TypefaceTextView detailTitleBntTxt = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleBntTxt == null) {
        break missingId;
      }

      // detail_title_layout and detail_top_layout are also required but not stored.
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

      // Argument order here decides which view lands in which field. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ZyLayoutActivityAppDetailBinding((RelativeLayout) rootView, appsummary, appsummary1,
          detailDivider0, detailDivider1, detailFeatureAppname, detailFeatureContent,
          detailFeatureSubTitle, detailHeader, detailIncludeAppBanner, detailStateButtonLayout,
          detailTitleBntTxt, flagViewStub, functionHintViewStub, initBestRefreshContainer,
          layoutAppdetailViewpager, magicIndicator, magicIndicatorLayout);
    }
    // id still holds the ID whose lookup returned null; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
