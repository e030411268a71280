/*
 * Binds the app-detail "about" layout: a NestedScrollView root holding eleven TypefaceTextView
 * texts, three divider Views and a RelativeLayout content area. inflate loads the layout and hands
 * it to bind. bind resolves sixteen IDs in a fixed order and throws, naming the first one missing,
 * before any binding exists. The constructor stores each text and divider twice, under a
 * descriptive field and under an ordinal alias, so both names refer to the same view instance.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ZyLayoutActivityAppDetailAboutBinding implements ViewBinding {
  /**
   * The same view as authorInfo, under the name the code uses.
   */
  @NonNull
  public final TypefaceTextView firstText;

  /**
   * The same view as copyrightOwner, under the name the code uses.
   */
  @NonNull
  public final TypefaceTextView secondText;

  /**
   * The same view as introduction, under the name the code uses.
   */
  @NonNull
  public final TypefaceTextView thirdText;

  /**
   * The same view as platformInfo, under the name the code uses.
   */
  @NonNull
  public final TypefaceTextView fourthText;

  /**
   * The same view as publicCreateTime, under the name the code uses.
   */
  @NonNull
  public final TypefaceTextView fifthText;

  /**
   * The same view as publicHint, under the name the code uses.
   */
  @NonNull
  public final TypefaceTextView sixthText;

  /**
   * The same view as publicLanguage, under the name the code uses.
   */
  @NonNull
  public final TypefaceTextView seventhText;

  /**
   * The same view as ratingHint, under the name the code uses.
   */
  @NonNull
  public final TypefaceTextView eighthText;

  /**
   * The same view as ratingName, under the name the code uses.
   */
  @NonNull
  public final TypefaceTextView ninthText;

  /**
   * The same view as versionName, under the name the code uses.
   */
  @NonNull
  public final TypefaceTextView tenthText;

  /**
   * The same view as versionNameTitle, under the name the code uses.
   */
  @NonNull
  public final TypefaceTextView eleventhText;

  /**
   * The same view as divider01, under the name the code uses.
   */
  @NonNull
  public final View firstDivider;

  /**
   * The same view as divider02, under the name the code uses.
   */
  @NonNull
  public final View secondDivider;

  /**
   * The same view as divider03, under the name the code uses.
   */
  @NonNull
  public final View thirdDivider;

  /**
   * getRoot returns this field; it is the view that was inflated or passed to bind, cast to
   * NestedScrollView.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * The descriptive fields from here on are filled by position from bind's arguments; the ordinal
   * aliases above are assigned from the same parameters.
   */
  @NonNull
  public final TypefaceTextView authorInfo;

  @NonNull
  public final TypefaceTextView copyrightOwner;

  @NonNull
  public final View divider01;

  @NonNull
  public final TypefaceTextView introduction;

  @NonNull
  public final TypefaceTextView platformInfo;

  @NonNull
  public final View divider02;

  @NonNull
  public final View divider03;

  @NonNull
  public final TypefaceTextView publicCreateTime;

  @NonNull
  public final TypefaceTextView publicHint;

  @NonNull
  public final TypefaceTextView publicLanguage;

  @NonNull
  public final TypefaceTextView ratingHint;

  @NonNull
  public final TypefaceTextView ratingName;

  @NonNull
  public final TypefaceTextView versionName;

  @NonNull
  public final TypefaceTextView versionNameTitle;

  @NonNull
  public final RelativeLayout contentLayout;

  public ZyLayoutActivityAppDetailAboutBinding(@NonNull NestedScrollView rootView,
      @NonNull TypefaceTextView authorInfo, @NonNull TypefaceTextView copyrightOwner,
      @NonNull View divider01, @NonNull TypefaceTextView introduction,
      @NonNull TypefaceTextView platformInfo, @NonNull View divider02, @NonNull View divider03,
      @NonNull TypefaceTextView publicCreateTime, @NonNull TypefaceTextView publicHint,
      @NonNull TypefaceTextView publicLanguage, @NonNull TypefaceTextView ratingHint,
      @NonNull TypefaceTextView ratingName, @NonNull TypefaceTextView versionName,
      @NonNull TypefaceTextView versionNameTitle, @NonNull RelativeLayout contentLayout) {
    // All eleven text parameters share the TypefaceTextView type. Swapping two arguments in bind
    // or two parameters here would still compile but would put views under the wrong names, so the
    // order here and the order of bind's call must change together.
    this.rootView = rootView;
    this.authorInfo = authorInfo;
    this.copyrightOwner = copyrightOwner;
    this.divider01 = divider01;
    this.introduction = introduction;
    this.platformInfo = platformInfo;
    this.divider02 = divider02;
    this.divider03 = divider03;
    this.publicCreateTime = publicCreateTime;
    this.publicHint = publicHint;
    this.publicLanguage = publicLanguage;
    this.ratingHint = ratingHint;
    this.ratingName = ratingName;
    this.versionName = versionName;
    this.versionNameTitle = versionNameTitle;
    this.contentLayout = contentLayout;
    // The aliases reuse the same parameter references rather than new views. For example, setting
    // text on firstText changes what authorInfo shows, because both fields point at the
    // introduction_author_info view.
    this.firstText = authorInfo;
    this.secondText = copyrightOwner;
    this.thirdText = introduction;
    this.fourthText = platformInfo;
    this.fifthText = publicCreateTime;
    this.sixthText = publicHint;
    this.seventhText = publicLanguage;
    this.eighthText = ratingHint;
    this.ninthText = ratingName;
    this.tenthText = versionName;
    this.eleventhText = versionNameTitle;
    this.firstDivider = divider01;
    this.secondDivider = divider02;
    this.thirdDivider = divider03;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyLayoutActivityAppDetailAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater derives no layout params for the NestedScrollView root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyLayoutActivityAppDetailAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.zy_layout_activity_app_detail_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyLayoutActivityAppDetailAboutBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.introduction_author_info;
      TypefaceTextView introductionAuthorInfo = ViewBindings.findChildViewById(rootView, id);
      if (introductionAuthorInfo == null) {
        break missingId;
      }

      id = R.id.introduction_copyright_owner;
      TypefaceTextView introductionCopyrightOwner = ViewBindings.findChildViewById(rootView, id);
      if (introductionCopyrightOwner == null) {
        break missingId;
      }

      id = R.id.introduction_divider_1;
      View introductionDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (introductionDivider1 == null) {
        break missingId;
      }

      id = R.id.introduction_introduction;
      TypefaceTextView introductionIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (introductionIntroduction == null) {
        break missingId;
      }

      id = R.id.introduction_platform_info;
      TypefaceTextView introductionPlatformInfo = ViewBindings.findChildViewById(rootView, id);
      if (introductionPlatformInfo == null) {
        break missingId;
      }

      id = R.id.introduction_divider_2;
      View introductionDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (introductionDivider2 == null) {
        break missingId;
      }

      id = R.id.introduction_divider_3;
      View introductionDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (introductionDivider3 == null) {
        break missingId;
      }

      // The versionsace_* lookups fill the public*, rating* and versionName* fields, in the same
      // order they are passed to the constructor.
      id = R.id.versionsace_public_create_time;
      TypefaceTextView versionsacePublicCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (versionsacePublicCreateTime == null) {
        break missingId;
      }

      id = R.id.versionsace_public_hint;
      TypefaceTextView versionsacePublicHint = ViewBindings.findChildViewById(rootView, id);
      if (versionsacePublicHint == null) {
        break missingId;
      }

      id = R.id.versionsace_public_language;
      TypefaceTextView versionsacePublicLanguage = ViewBindings.findChildViewById(rootView, id);
      if (versionsacePublicLanguage == null) {
        break missingId;
      }

      id = R.id.versionsace_rating_hint;
      TypefaceTextView versionsaceRatingHint = ViewBindings.findChildViewById(rootView, id);
      if (versionsaceRatingHint == null) {
        break missingId;
      }

      id = R.id.versionsace_rating_name;
      TypefaceTextView versionsaceRatingName = ViewBindings.findChildViewById(rootView, id);
      if (versionsaceRatingName == null) {
        break missingId;
      }

      id = R.id.versionsace_version_name;
      TypefaceTextView versionsaceVersionName = ViewBindings.findChildViewById(rootView, id);
      if (versionsaceVersionName == null) {
        break missingId;
      }

      id = R.id.versionsace_version_name_title;
      TypefaceTextView versionsaceVersionNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (versionsaceVersionNameTitle == null) {
        break missingId;
      }

      // This lookup only decides whether binding succeeds: the layout must contain
      // versionsace_version_size, but the binding keeps no field for that view.
      id = R.id.versionsace_version_size;
      TypefaceTextView versionsaceVersionSize = ViewBindings.findChildViewById(rootView, id);
      if (versionsaceVersionSize == null) {
        break missingId;
      }

      // version_space_content_layout is checked last and becomes contentLayout.
      id = R.id.version_space_content_layout;
      RelativeLayout versionSpaceContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionSpaceContentLayout == null) {
        break missingId;
      }

      // This call is the only place that links each found view to a field, by position. The cast
      // throws ClassCastException if the root is not a NestedScrollView.
      return new ZyLayoutActivityAppDetailAboutBinding((NestedScrollView) rootView,
          introductionAuthorInfo, introductionCopyrightOwner, introductionDivider1,
          introductionIntroduction, introductionPlatformInfo, introductionDivider2,
          introductionDivider3, versionsacePublicCreateTime, versionsacePublicHint,
          versionsacePublicLanguage, versionsaceRatingHint, versionsaceRatingName,
          versionsaceVersionName, versionsaceVersionNameTitle, versionSpaceContentLayout);
    }
    // id is the ID whose lookup failed; getResourceName turns it into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
