/*
 * Holds Android color resource IDs as public static final int constants, all sharing package byte
 * 0x7f and type byte 0x06, with the low 16 bits as the entry index, listed in ascending id order.
 * Each field is a compile-time constant that Java copies into every class reading it, so a changed
 * value only reaches those classes after recompiling them. The int is an identifier that has to be
 * resolved through the Android Resources API. It is not an ARGB color, so passing it where a color
 * is expected gives an unrelated value.
 */
package com.talvono.appstore;

public final class R$color {
	/**
	 * Worked split: 0x7f060021 is package 0x7f, type 0x06 and entry index 0x0021, which is 33, the
	 * lowest entry in this class.
	 */
	public static final int black=0x7f060021;
	public static final int color_00=0x7f06002f;
	public static final int comment_ratingBar_progress_tint=0x7f060030;
	public static final int ddu_color_classification_category_item_normal=0x7f06003c;
	public static final int ddu_color_classification_category_item_pressed=0x7f06003d;
	public static final int ddu_color_selector_uninstall_text=0x7f06003e;
	public static final int line_color=0x7f060077;
	/**
	 * The entry index jumps from 0x0077 (119) on line_color to 0x024d (589) here, so ids in this
	 * class cannot be found by stepping from one constant to the next.
	 */
	public static final int notify_bg_color=0x7f06024d;
	public static final int one_key_install_bottom=0x7f06024e;
	public static final int one_key_install_button=0x7f06024f;
	public static final int one_key_install_button_enabled=0x7f060250;
	public static final int one_key_install_button_un_enabled=0x7f060251;
	public static final int one_key_install_item_size=0x7f060252;
	public static final int one_key_install_item_title=0x7f060253;
	public static final int one_key_install_select_all=0x7f060254;
	public static final int one_key_install_title=0x7f060255;
	/**
	 * The eight test_ ids are consecutive from 0x7f06026b, so the digit in each name equals its
	 * offset from test_0; test_5 is 0x26b plus 5, which is 0x270.
	 */
	public static final int test_0=0x7f06026b;
	public static final int test_1=0x7f06026c;
	public static final int test_2=0x7f06026d;
	public static final int test_3=0x7f06026e;
	public static final int test_4=0x7f06026f;
	public static final int test_5=0x7f060270;
	public static final int test_6=0x7f060271;
	public static final int test_7=0x7f060272;
	public static final int update_number_red=0x7f060278;
	public static final int update_number_stroke_white=0x7f060279;
	/**
	 * white (0x7f06027a) and zy_white (0x7f060311) are different ids, as are black (0x7f060021)
	 * and zy_common_color_black (0x7f0602ed), so code that compares ids treats each pair as two
	 * resources whatever colors they resolve to.
	 */
	public static final int white=0x7f06027a;
	public static final int white_65=0x7f06027b;
	/**
	 * From this entry to the end of the class the ids are contiguous: 0x27c through 0x314 gives
	 * 0x98 plus 1, so 153 constants on 153 lines with no gaps.
	 */
	public static final int zy_348fff=0x7f06027c;
	public static final int zy_585a5f=0x7f06027d;
	public static final int zy_808080=0x7f06027e;
	public static final int zy_999999=0x7f06027f;
	public static final int zy_account_hint_color=0x7f060280;
	public static final int zy_app_detail_header_back_color_1=0x7f060281;
	public static final int zy_app_detail_header_back_color_2=0x7f060282;
	public static final int zy_app_detail_header_back_color_3=0x7f060283;
	public static final int zy_app_detail_header_back_color_4=0x7f060284;
	public static final int zy_app_detail_header_back_color_5=0x7f060285;
	public static final int zy_b9b9b9=0x7f060286;
	/**
	 * The digits in a name like this are only part of the name; the constant's value is the
	 * resource id 0x7f060287, and the color comes only from resolving that id.
	 */
	public static final int zy_button_back_color_33256FFF=0x7f060287;
	public static final int zy_button_back_color_66256FFF=0x7f060288;
	public static final int zy_button_back_color_80FFFFFF=0x7f060289;
	public static final int zy_button_back_color_CCFFFFFF=0x7f06028a;
	public static final int zy_button_back_color_E8EAEE=0x7f06028b;
	public static final int zy_color_00000000=0x7f06028c;
	public static final int zy_color_08000000=0x7f06028d;
	public static final int zy_color_0d000000=0x7f06028e;
	public static final int zy_color_1affffff=0x7f06028f;
	public static final int zy_color_26f5f6f7=0x7f060290;
	public static final int zy_color_33000000=0x7f060291;
	/**
	 * zy_color_33256fff (0x292), zy_button_back_color_33256FFF (0x287) and others with similar
	 * suffixes are separate ids, so equal ids never follow from similar names and unequal ids say
	 * nothing about whether the colors match.
	 */
	public static final int zy_color_33256fff=0x7f060292;
	public static final int zy_color_33ffffff=0x7f060293;
	public static final int zy_color_4d0b5bfb=0x7f060294;
	public static final int zy_color_61000000=0x7f060295;
	public static final int zy_color_61006cde=0x7f060296;
	public static final int zy_color_61ffffff=0x7f060297;
	public static final int zy_color_66256fff=0x7f060298;
	public static final int zy_color_66eeeff2=0x7f060299;
	public static final int zy_color_99000000=0x7f06029a;
	public static final int zy_color_99ffffff=0x7f06029b;
	public static final int zy_color_b8006cde=0x7f06029c;
	public static final int zy_color_banner_common_background=0x7f06029d;
	public static final int zy_color_common_background=0x7f06029e;
	public static final int zy_color_dbffffff=0x7f06029f;
	public static final int zy_color_dcffffff=0x7f0602a0;
	/**
	 * The four detail download button colors cover back and text, each for complete and idle, on
	 * consecutive entries 0x2a1 to 0x2a4.
	 */
	public static final int zy_color_detail_download_btn_back_complete=0x7f0602a1;
	public static final int zy_color_detail_download_btn_back_idle=0x7f0602a2;
	public static final int zy_color_detail_download_btn_text_complete=0x7f0602a3;
	public static final int zy_color_detail_download_btn_text_idle=0x7f0602a4;
	public static final int zy_color_divider_1=0x7f0602a5;
	public static final int zy_color_divider_2=0x7f0602a6;
	/**
	 * The nine download button colors, covering back, border, progress, shade text and text
	 * states, run without a break from 0x2a7 to 0x2af.
	 */
	public static final int zy_color_download_btn_back_complete=0x7f0602a7;
	public static final int zy_color_download_btn_back_downloading=0x7f0602a8;
	public static final int zy_color_download_btn_back_idle=0x7f0602a9;
	public static final int zy_color_download_btn_border=0x7f0602aa;
	public static final int zy_color_download_btn_progress_downloading=0x7f0602ab;
	public static final int zy_color_download_btn_shade_text=0x7f0602ac;
	public static final int zy_color_download_btn_text_complete=0x7f0602ad;
	public static final int zy_color_download_btn_text_downloading=0x7f0602ae;
	public static final int zy_color_download_btn_text_idle=0x7f0602af;
	public static final int zy_color_e6000000=0x7f0602b0;
	public static final int zy_color_ff000000=0x7f0602b1;
	public static final int zy_color_ff006cde=0x7f0602b2;
	public static final int zy_color_ff0b5bfb=0x7f0602b3;
	public static final int zy_color_ff191b1a=0x7f0602b4;
	public static final int zy_color_ff256fff=0x7f0602b5;
	public static final int zy_color_ff585a5f=0x7f0602b6;
	public static final int zy_color_ffde0000=0x7f0602b7;
	public static final int zy_color_ffe64548=0x7f0602b8;
	public static final int zy_color_ffeeeff2=0x7f0602b9;
	public static final int zy_color_fff0f0ef=0x7f0602ba;
	public static final int zy_color_fffa2a2d=0x7f0602bb;
	public static final int zy_color_ffffffff=0x7f0602bc;
	public static final int zy_color_item_normal=0x7f0602bd;
	public static final int zy_color_item_selected=0x7f0602be;
	public static final int zy_color_item_selected_dark=0x7f0602bf;
	public static final int zy_color_primary=0x7f0602c0;
	public static final int zy_color_text_content=0x7f0602c1;
	public static final int zy_color_text_edit_hint=0x7f0602c2;
	public static final int zy_color_text_title=0x7f0602c3;
	public static final int zy_color_vertical_scroll_thumb=0x7f0602c4;
	public static final int zy_color_warning_1=0x7f0602c5;
	public static final int zy_common_app_split=0x7f0602c6;
	public static final int zy_common_bg=0x7f0602c7;
	public static final int zy_common_btn_text_white=0x7f0602c8;
	/**
	 * The zy_common_color_ run spans 37 consecutive ids from 0x2c9 to 0x2ed, where 0x2ed minus
	 * 0x2c9 is 36.
	 */
	public static final int zy_common_color_00FFFFFF=0x7f0602c9;
	public static final int zy_common_color_08000000=0x7f0602ca;
	public static final int zy_common_color_0D000000=0x7f0602cb;
	public static final int zy_common_color_0D256FFF=0x7f0602cc;
	public static final int zy_common_color_10000000=0x7f0602cd;
	public static final int zy_common_color_171766E2=0x7f0602ce;
	public static final int zy_common_color_1A000000=0x7f0602cf;
	public static final int zy_common_color_1A1E1E=0x7f0602d0;
	public static final int zy_common_color_1A256FFF=0x7f0602d1;
	public static final int zy_common_color_212125=0x7f0602d2;
	public static final int zy_common_color_256FFF=0x7f0602d3;
	public static final int zy_common_color_2E3135=0x7f0602d4;
	public static final int zy_common_color_33000000=0x7f0602d5;
	public static final int zy_common_color_585A5F=0x7f0602d6;
	public static final int zy_common_color_61000000=0x7f0602d7;
	public static final int zy_common_color_61256FFF=0x7f0602d8;
	public static final int zy_common_color_61FFFFFF=0x7f0602d9;
	public static final int zy_common_color_80000000=0x7f0602da;
	public static final int zy_common_color_929397=0x7f0602db;
	public static final int zy_common_color_94959B=0x7f0602dc;
	public static final int zy_common_color_99000000=0x7f0602dd;
	public static final int zy_common_color_99FFFFFF=0x7f0602de;
	public static final int zy_common_color_CCCFD5=0x7f0602df;
	public static final int zy_common_color_DBFFFFFF=0x7f0602e0;
	public static final int zy_common_color_DE0000=0x7f0602e1;
	public static final int zy_common_color_E6FFFFFF=0x7f0602e2;
	public static final int zy_common_color_F0F4F5=0x7f0602e3;
	public static final int zy_common_color_F2FAFAFA=0x7f0602e4;
	public static final int zy_common_color_F3371A=0x7f0602e5;
	public static final int zy_common_color_F3D9D9D9=0x7f0602e6;
	public static final int zy_common_color_F3FAFAFA=0x7f0602e7;
	public static final int zy_common_color_F7F7F7=0x7f0602e8;
	public static final int zy_common_color_FA2A2D=0x7f0602e9;
	public static final int zy_common_color_FFBF00=0x7f0602ea;
	public static final int zy_common_color_FFCC45=0x7f0602eb;
	public static final int zy_common_color_FFEDF3F5=0x7f0602ec;
	public static final int zy_common_color_black=0x7f0602ed;
	public static final int zy_common_color_dialog_bg=0x7f0602ee;
	public static final int zy_common_color_e6000000=0x7f0602ef;
	public static final int zy_common_desc_color=0x7f0602f0;
	public static final int zy_common_green_color=0x7f0602f1;
	public static final int zy_common_grey_color=0x7f0602f2;
	public static final int zy_common_install_color=0x7f0602f3;
	public static final int zy_common_list_empty_tip=0x7f0602f4;
	public static final int zy_common_list_select_color=0x7f0602f5;
	public static final int zy_common_text_color=0x7f0602f6;
	public static final int zy_common_title_bg=0x7f0602f7;
	public static final int zy_dark_grey_2434341=0x7f0602f8;
	public static final int zy_dark_grey_4737096=0x7f0602f9;
	public static final int zy_dark_olive_green=0x7f0602fa;
	public static final int zy_dark_white=0x7f0602fb;
	public static final int zy_dialog_cancel_color=0x7f0602fc;
	public static final int zy_dialog_content_color=0x7f0602fd;
	public static final int zy_dim_grey=0x7f0602fe;
	public static final int zy_discover_topic_all_color=0x7f0602ff;
	public static final int zy_discover_topic_split_color=0x7f060300;
	public static final int zy_divide_line_color=0x7f060301;
	public static final int zy_divider_background_color=0x7f060302;
	public static final int zy_divider_line_color=0x7f060303;
	public static final int zy_grey_10066329=0x7f060304;
	public static final int zy_grey_12895428=0x7f060305;
	public static final int zy_grey_15592941=0x7f060306;
	public static final int zy_grey_6710886=0x7f060307;
	public static final int zy_grey_6973801=0x7f060308;
	public static final int zy_search_find_text_color=0x7f060309;
	public static final int zy_search_hotword_normal=0x7f06030a;
	public static final int zy_title_divider=0x7f06030b;
	public static final int zy_toolbar_text_menu_color=0x7f06030c;
	/**
	 * zy_transparent and zy_transparent_color sit on adjacent ids 0x30d and 0x30e but are still
	 * two resources, so swapping one for the other changes which resource is resolved.
	 */
	public static final int zy_transparent=0x7f06030d;
	public static final int zy_transparent_color=0x7f06030e;
	public static final int zy_update_all_text=0x7f06030f;
	public static final int zy_web_comment_btn_text_color=0x7f060310;
	public static final int zy_white=0x7f060311;
	public static final int zy_white_alpha=0x7f060312;
	public static final int zy_window_background_color=0x7f060313;
	/**
	 * This is the highest id in the class, entry 0x0314, which is 788, and it closes the
	 * contiguous zy_ run that started at 0x27c.
	 */
	public static final int zy_yellow_a7fe8f40=0x7f060314;
}
