/*
 * Gives each custom view attribute a position within its view's attribute group, and holds the
 * attribute id arrays for five of those groups. Constants are named Group_attribute. Positions
 * start at 0 in every group and follow the alphabetical order of the attribute names, so the same
 * number recurs across groups. A position means something only against the array of its own group,
 * where the entry at that index is that attribute's id.
 */
package com.talvono.appstore;

/**
 * Every int here is a compile-time constant, so code that reads one keeps a copy of its value;
 * changing a value means rebuilding every class that uses it.
 */
public final class R$styleable {
    /**
     * The only attribute in its group, so it takes position 0, the single entry of
     * AspectRatioImageViewAttrs.
     */
    public static final int AspectRatioImageView_ratio = 0;
    /**
     * Thirteen attributes at positions 0 to 12, from autoPlayDuration up to
     * unSelectedIndicatorWidth.
     */
    public static final int BannerLayoutStyle_autoPlayDuration = 0;
    public static final int BannerLayoutStyle_indicatorMargin = 1;
    public static final int BannerLayoutStyle_indicatorPosition = 2;
    public static final int BannerLayoutStyle_indicatorShape = 3;
    public static final int BannerLayoutStyle_indicatorSpace = 4;
    public static final int BannerLayoutStyle_isAutoPlay = 5;
    public static final int BannerLayoutStyle_scrollDuration = 6;
    public static final int BannerLayoutStyle_selectedIndicatorColor = 7;
    public static final int BannerLayoutStyle_selectedIndicatorHeight = 8;
    public static final int BannerLayoutStyle_selectedIndicatorWidth = 9;
    public static final int BannerLayoutStyle_unSelectedIndicatorColor = 10;
    public static final int BannerLayoutStyle_unSelectedIndicatorHeight = 11;
    public static final int BannerLayoutStyle_unSelectedIndicatorWidth = 12;
    /**
     * Four attributes, 0 to 3.
     */
    public static final int CircleImageView_civ_border_color = 0;
    public static final int CircleImageView_civ_border_overlay = 1;
    public static final int CircleImageView_civ_border_width = 2;
    public static final int CircleImageView_civ_fill_color = 3;
    /**
     * Fifteen positions, 0 to 14, one for each of the fifteen ids in DownLoadProgressButtonAttrs;
     * text_size sorts last and takes 14.
     */
    public static final int DownLoadProgressButton_afterdownload_back_color = 0;
    public static final int DownLoadProgressButton_afterdownload_text_color = 1;
    public static final int DownLoadProgressButton_border_color = 2;
    public static final int DownLoadProgressButton_border_width = 3;
    public static final int DownLoadProgressButton_corner_radius = 4;
    public static final int DownLoadProgressButton_download_back_color = 5;
    public static final int DownLoadProgressButton_download_progress_color = 6;
    public static final int DownLoadProgressButton_download_text_color = 7;
    public static final int DownLoadProgressButton_download_text_shade_color = 8;
    public static final int DownLoadProgressButton_max_progress = 9;
    public static final int DownLoadProgressButton_predownload_back_color = 10;
    public static final int DownLoadProgressButton_predownload_text_color = 11;
    public static final int DownLoadProgressButton_progress = 12;
    public static final int DownLoadProgressButton_text = 13;
    public static final int DownLoadProgressButton_text_size = 14;
    /**
     * Seven attributes, 0 to 6.
     */
    public static final int ImageShowPickerView_add_label = 0;
    public static final int ImageShowPickerView_del_label = 1;
    public static final int ImageShowPickerView_is_show_anim = 2;
    public static final int ImageShowPickerView_is_show_del = 3;
    public static final int ImageShowPickerView_max_num = 4;
    public static final int ImageShowPickerView_one_line_show_num = 5;
    public static final int ImageShowPickerView_pic_size = 6;
    /**
     * Four attributes; Anim entries sort before Interval and take 0 to 2.
     */
    public static final int MarqueeView_marqueeAnimDuration = 0;
    public static final int MarqueeView_marqueeAnimIn = 1;
    public static final int MarqueeView_marqueeAnimOut = 2;
    public static final int MarqueeView_marqueeInterval = 3;
    /**
     * MaxHeightScrollView, MultiRadioButton and TypefaceTextView each have one attribute, so each
     * sits at 0; MultiRadioButton's pairs with the single id in MultiRadioButtonAttrs.
     */
    public static final int MaxHeightScrollView_maxHeight = 0;
    public static final int MultiRadioButton_is_checked = 0;
    /**
     * These two positions pair with the two ids in ScaleImageViewAttrs: Radio before Type.
     */
    public static final int ScaleImageView_viewScaleRadio = 0;
    public static final int ScaleImageView_viewScaleType = 1;
    public static final int SvgImageView_svg_color = 0;
    public static final int SvgImageView_svg_drawable = 1;
    public static final int TypefaceTextView_typeface = 0;
    /**
     * Twenty-seven attributes, 0 to 26. The seven leftOneText entries come first, so paddingBottom
     * lands at 7 and wpadding is last.
     */
    public static final int WidgetItemView_leftOneText = 0;
    public static final int WidgetItemView_leftOneTextBottomMargin = 1;
    public static final int WidgetItemView_leftOneTextColor = 2;
    public static final int WidgetItemView_leftOneTextLeftMargin = 3;
    public static final int WidgetItemView_leftOneTextMargin = 4;
    public static final int WidgetItemView_leftOneTextRightMargin = 5;
    public static final int WidgetItemView_leftOneTextTopMargin = 6;
    public static final int WidgetItemView_paddingBottom = 7;
    public static final int WidgetItemView_paddingLeft = 8;
    public static final int WidgetItemView_paddingRight = 9;
    public static final int WidgetItemView_paddingTop = 10;
    public static final int WidgetItemView_rightOneImg = 11;
    public static final int WidgetItemView_rightOneImgBottomMargin = 12;
    public static final int WidgetItemView_rightOneImgLeftMargin = 13;
    public static final int WidgetItemView_rightOneImgMargin = 14;
    public static final int WidgetItemView_rightOneImgRightMargin = 15;
    public static final int WidgetItemView_rightOneImgTopMargin = 16;
    public static final int WidgetItemView_rightOneText = 17;
    public static final int WidgetItemView_rightOneTextBottomMargin = 18;
    public static final int WidgetItemView_rightOneTextColor = 19;
    public static final int WidgetItemView_rightOneTextLeftMargin = 20;
    public static final int WidgetItemView_rightOneTextMargin = 21;
    public static final int WidgetItemView_rightOneTextRightMargin = 22;
    public static final int WidgetItemView_rightOneTextTopMargin = 23;
    public static final int WidgetItemView_showRightOneImg = 24;
    public static final int WidgetItemView_showSwitchView = 25;
    public static final int WidgetItemView_wpadding = 26;
    /**
     * zy_checkedButton sorts after the other three names and takes 3.
     */
    public static final int ZY_MultiRadioGroup_horizontalSpace = 0;
    public static final int ZY_MultiRadioGroup_lineNumber = 1;
    public static final int ZY_MultiRadioGroup_verticalSpace = 2;
    public static final int ZY_MultiRadioGroup_zy_checkedButton = 3;
    /**
     * Four attributes, 0 to 3.
     */
    public static final int zy_galleryFlow_actionDistance = 0;
    public static final int zy_galleryFlow_maxRotation = 1;
    public static final int zy_galleryFlow_unselectedAlpha = 2;
    public static final int zy_galleryFlow_unselectedScale = 3;
    /**
     * Twelve positions, 0 to 11, paired with the twelve ids in ZyMaterialRippleLayoutAttrs even
     * though the group names differ.
     */
    public static final int zy_materialRippleLayout_mrl_rippleAlpha = 0;
    public static final int zy_materialRippleLayout_mrl_rippleBackground = 1;
    public static final int zy_materialRippleLayout_mrl_rippleColor = 2;
    public static final int zy_materialRippleLayout_mrl_rippleDelayClick = 3;
    public static final int zy_materialRippleLayout_mrl_rippleDimension = 4;
    public static final int zy_materialRippleLayout_mrl_rippleDuration = 5;
    public static final int zy_materialRippleLayout_mrl_rippleFadeDuration = 6;
    public static final int zy_materialRippleLayout_mrl_rippleHover = 7;
    public static final int zy_materialRippleLayout_mrl_rippleInAdapter = 8;
    public static final int zy_materialRippleLayout_mrl_rippleOverlay = 9;
    public static final int zy_materialRippleLayout_mrl_ripplePersistent = 10;
    public static final int zy_materialRippleLayout_mrl_rippleRoundedCorners = 11;
    /**
     * Thirteen attributes, 0 to 12.
     */
    public static final int zy_pagerSlidingTabStrip_pstsDividerColor = 0;
    public static final int zy_pagerSlidingTabStrip_pstsDividerPadding = 1;
    public static final int zy_pagerSlidingTabStrip_pstsIndicatorColor = 2;
    public static final int zy_pagerSlidingTabStrip_pstsIndicatorHeight = 3;
    public static final int zy_pagerSlidingTabStrip_pstsIndicatorMarginB = 4;
    public static final int zy_pagerSlidingTabStrip_pstsScrollOffset = 5;
    public static final int zy_pagerSlidingTabStrip_pstsShouldExpand = 6;
    public static final int zy_pagerSlidingTabStrip_pstsTabBackground = 7;
    public static final int zy_pagerSlidingTabStrip_pstsTabPaddingLeftRight = 8;
    public static final int zy_pagerSlidingTabStrip_pstsTextAllCaps = 9;
    public static final int zy_pagerSlidingTabStrip_pstsToplineHeight = 10;
    public static final int zy_pagerSlidingTabStrip_pstsUnderlineColor = 11;
    public static final int zy_pagerSlidingTabStrip_pstsUnderlineHeight = 12;
    /**
     * final fixes only the array reference. The elements can still be written, and every reader
     * shares the same array.
     */
    public static final int[] AspectRatioImageViewAttrs = {2130969495};
    /**
     * Ids in ascending order. Position n selects element n, so
     * DownLoadProgressButton_border_width, which is 3, picks the fourth id.
     */
    public static final int[] DownLoadProgressButtonAttrs = {2130968619, 2130968620, 2130968705, 2130968706, 2130968893, 2130968936, 2130968937, 2130968938, 2130968939, 2130969340, 2130969464, 2130969465, 2130969471, 2130969722, 2130969774};
    public static final int[] MultiRadioButtonAttrs = {2130969333};
    public static final int[] ScaleImageViewAttrs = {2130969860, 2130969861};
    /**
     * Twelve consecutive ids, read through the zy_materialRippleLayout_ positions.
     */
    public static final int[] ZyMaterialRippleLayoutAttrs = {2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388};
}
