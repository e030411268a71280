/*
 * Holds Android attribute resource IDs as public static final int constants, all with package byte
 * 0x7f and type byte 0x04, listed in ascending id order. Each field is a compile-time constant, so
 * Java copies its value into every class that reads it, and a changed value only reaches those
 * classes once they are recompiled. The ints identify attributes; they are not the attribute
 * values, which come from resolving them against a theme or layout.
 */
package com.talvono.appstore;

public final class R$attr {
	/**
	 * Worked split of an id: 0x7f04000e is package 0x7f, type 0x04 and entry index 0x000e, which
	 * is 14; every constant here follows that layout, so only the low 16 bits tell the entries
	 * apart.
	 */
	public static final int actionDistance=0x7f04000e;
	public static final int add_label=0x7f04002a;
	public static final int afterdownload_back_color=0x7f04002b;
	public static final int afterdownload_text_color=0x7f04002c;
	public static final int autoPlayDuration=0x7f04003f;
	public static final int border_color=0x7f040081;
	public static final int border_width=0x7f040082;
	/**
	 * The four civ_ attributes sit on consecutive entries 0x00d1 to 0x00d4, so civ_fill_color is
	 * civ_border_color plus 3; that holds only for these values and is not a rule to rely on in
	 * code.
	 */
	public static final int civ_border_color=0x7f0400d1;
	public static final int civ_border_overlay=0x7f0400d2;
	public static final int civ_border_width=0x7f0400d3;
	public static final int civ_fill_color=0x7f0400d4;
	public static final int corner_radius=0x7f04013d;
	public static final int del_label=0x7f040158;
	public static final int download_back_color=0x7f040168;
	public static final int download_progress_color=0x7f040169;
	public static final int download_text_color=0x7f04016a;
	public static final int download_text_shade_color=0x7f04016b;
	public static final int horizontalSpace=0x7f040200;
	public static final int indicatorMargin=0x7f040215;
	public static final int indicatorPosition=0x7f040216;
	public static final int indicatorShape=0x7f040217;
	public static final int indicatorSpace=0x7f040219;
	public static final int isAutoPlay=0x7f04021c;
	public static final int is_checked=0x7f040227;
	public static final int is_show_anim=0x7f040228;
	public static final int is_show_del=0x7f040229;
	/**
	 * The seven leftOneText ids are consecutive, 0x7f040294 to 0x7f04029a, and each is a separate
	 * attribute even where the names differ only by margin side.
	 */
	public static final int leftOneText=0x7f040294;
	public static final int leftOneTextBottomMargin=0x7f040295;
	public static final int leftOneTextColor=0x7f040296;
	public static final int leftOneTextLeftMargin=0x7f040297;
	public static final int leftOneTextMargin=0x7f040298;
	public static final int leftOneTextRightMargin=0x7f040299;
	public static final int leftOneTextTopMargin=0x7f04029a;
	public static final int lineNumber=0x7f04029f;
	public static final int marqueeAnimDuration=0x7f0402c8;
	public static final int marqueeAnimIn=0x7f0402c9;
	public static final int marqueeAnimOut=0x7f0402ca;
	public static final int marqueeInterval=0x7f0402cb;
	public static final int maxHeight=0x7f0402f5;
	public static final int maxRotation=0x7f0402f8;
	public static final int max_num=0x7f0402fb;
	public static final int max_progress=0x7f0402fc;
	/**
	 * The twelve mrl_ ids run without a break from entry 0x0321 to 0x032c, which is 801 to 812 in
	 * decimal.
	 */
	public static final int mrl_rippleAlpha=0x7f040321;
	public static final int mrl_rippleBackground=0x7f040322;
	public static final int mrl_rippleColor=0x7f040323;
	public static final int mrl_rippleDelayClick=0x7f040324;
	public static final int mrl_rippleDimension=0x7f040325;
	public static final int mrl_rippleDuration=0x7f040326;
	public static final int mrl_rippleFadeDuration=0x7f040327;
	public static final int mrl_rippleHover=0x7f040328;
	public static final int mrl_rippleInAdapter=0x7f040329;
	public static final int mrl_rippleOverlay=0x7f04032a;
	public static final int mrl_ripplePersistent=0x7f04032b;
	public static final int mrl_rippleRoundedCorners=0x7f04032c;
	public static final int one_line_show_num=0x7f040341;
	public static final int paddingBottom=0x7f040344;
	public static final int paddingLeft=0x7f040348;
	public static final int paddingRight=0x7f04034a;
	public static final int paddingTop=0x7f04034d;
	public static final int pic_size=0x7f040360;
	public static final int predownload_back_color=0x7f040378;
	public static final int predownload_text_color=0x7f040379;
	public static final int progress=0x7f04037f;
	/**
	 * Thirteen psts ids follow, from 0x7f040382 to 0x7f04038e, one entry index apart each in the
	 * order listed.
	 */
	public static final int pstsDividerColor=0x7f040382;
	public static final int pstsDividerPadding=0x7f040383;
	public static final int pstsIndicatorColor=0x7f040384;
	public static final int pstsIndicatorHeight=0x7f040385;
	public static final int pstsIndicatorMarginB=0x7f040386;
	public static final int pstsScrollOffset=0x7f040387;
	public static final int pstsShouldExpand=0x7f040388;
	public static final int pstsTabBackground=0x7f040389;
	public static final int pstsTabPaddingLeftRight=0x7f04038a;
	public static final int pstsTextAllCaps=0x7f04038b;
	public static final int pstsToplineHeight=0x7f04038c;
	public static final int pstsUnderlineColor=0x7f04038d;
	public static final int pstsUnderlineHeight=0x7f04038e;
	public static final int ratio=0x7f040397;
	/**
	 * The six rightOneImg ids end at 0x7f0403a6, and the seven rightOneText ids continue directly
	 * from 0x7f0403a7 to 0x7f0403ad.
	 */
	public static final int rightOneImg=0x7f0403a1;
	public static final int rightOneImgBottomMargin=0x7f0403a2;
	public static final int rightOneImgLeftMargin=0x7f0403a3;
	public static final int rightOneImgMargin=0x7f0403a4;
	public static final int rightOneImgRightMargin=0x7f0403a5;
	public static final int rightOneImgTopMargin=0x7f0403a6;
	public static final int rightOneText=0x7f0403a7;
	public static final int rightOneTextBottomMargin=0x7f0403a8;
	public static final int rightOneTextColor=0x7f0403a9;
	public static final int rightOneTextLeftMargin=0x7f0403aa;
	public static final int rightOneTextMargin=0x7f0403ab;
	public static final int rightOneTextRightMargin=0x7f0403ac;
	public static final int rightOneTextTopMargin=0x7f0403ad;
	public static final int scrollDuration=0x7f0403b6;
	/**
	 * The selected indicator trio uses entries 0x03c2 to 0x03c4, while the matching unSelected
	 * trio further down uses 0x04f4 to 0x04f6, so the two sets are not adjacent ids.
	 */
	public static final int selectedIndicatorColor=0x7f0403c2;
	public static final int selectedIndicatorHeight=0x7f0403c3;
	public static final int selectedIndicatorWidth=0x7f0403c4;
	public static final int showRightOneImg=0x7f0403d7;
	public static final int showSwitchView=0x7f0403d8;
	public static final int svg_color=0x7f040453;
	public static final int svg_drawable=0x7f040454;
	public static final int text=0x7f04047a;
	public static final int text_size=0x7f0404ae;
	public static final int typeface=0x7f0404f3;
	public static final int unSelectedIndicatorColor=0x7f0404f4;
	public static final int unSelectedIndicatorHeight=0x7f0404f5;
	public static final int unSelectedIndicatorWidth=0x7f0404f6;
	public static final int unselectedAlpha=0x7f0404f8;
	public static final int unselectedScale=0x7f0404f9;
	public static final int verticalSpace=0x7f040501;
	public static final int viewScaleRadio=0x7f040504;
	public static final int viewScaleType=0x7f040505;
	public static final int wpadding=0x7f04051d;
	/**
	 * This is the highest id in the class, entry 0x0521, which is 1313; a lookup by value still
	 * needs the exact constant, since the entry indices are not contiguous.
	 */
	public static final int zy_checkedButton=0x7f040521;
}
