/*
 * Maps each mipmap image name to the int ID that Android lookups such as
 * ImageView.setImageResource or Resources.getDrawable expect. These lookups return the image for
 * the current screen density. The class has no state or methods, and every field is a compile-time
 * constant. Java copies each value into any class that reads it, so a changed value only reaches
 * those classes after they are recompiled.
 */
package com.talvono.appstore;

public final class R$mipmap {
    /**
     * IDs read as 0xPPTTEEEE: package byte 0x7f, type byte 0x0f for these images, and the entry
     * index in the low 16 bits. add_image is entry 0 and zy_network_ungelivable is entry 0x27,
     * which is 39, so the 40 fields are contiguous.
     */
    public static final int add_image = 0x7f0f0000;
    public static final int banner_placeholder = 0x7f0f0001;
    public static final int bg_one_key_install = 0x7f0f0002;
    public static final int ic_bmine = 0x7f0f0003;
    public static final int ic_bmineon = 0x7f0f0004;
    public static final int ic_clean_history = 0x7f0f0005;
    public static final int ic_close_white = 0x7f0f0006;
    public static final int ic_empty_small = 0x7f0f0007;
    public static final int ic_install_close = 0x7f0f0008;
    public static final int ic_launcher = 0x7f0f0009;
    public static final int ic_loading = 0x7f0f000a;
    public static final int ic_menu_left_shade = 0x7f0f000b;
    public static final int ic_menu_right_black = 0x7f0f000c;
    public static final int ic_menu_right_shade = 0x7f0f000d;
    public static final int ic_menu_search = 0x7f0f000e;
    public static final int ic_pre_search = 0x7f0f000f;
    public static final int ic_quotation_mark_left = 0x7f0f0010;
    public static final int ic_quotation_mark_right = 0x7f0f0011;
    public static final int ic_ranking_one = 0x7f0f0012;
    public static final int ic_ranking_three = 0x7f0f0013;
    public static final int ic_ranking_two = 0x7f0f0014;
    public static final int ic_right_white = 0x7f0f0015;
    public static final int ic_search_clean = 0x7f0f0016;
    public static final int ic_splash_page_bg = 0x7f0f0017;
    public static final int ic_temporarily_closed = 0x7f0f0018;
    public static final int ic_update_more = 0x7f0f0019;
    public static final int ic_update_shrink = 0x7f0f001a;
    public static final int ic_update_unfold = 0x7f0f001b;
    public static final int ic_white_back = 0x7f0f001c;
    public static final int ic_white_search = 0x7f0f001d;
    public static final int icon_del = 0x7f0f001e;
    public static final int icon_wish_list_detail = 0x7f0f001f;
    public static final int image_show_piceker_add = 0x7f0f0020;
    public static final int image_show_piceker_del = 0x7f0f0021;
    public static final int point_update_notify = 0x7f0f0022;
    /**
     * The focused and unfocused indicators are separate entries, 0x23 and 0x24, so code showing
     * one state swaps one ID for the other.
     */
    public static final int zy_banner_indicator_focused = 0x7f0f0023;
    public static final int zy_banner_indicator_unfocused = 0x7f0f0024;
    public static final int zy_ic_hotapps_close = 0x7f0f0025;
    public static final int zy_ic_hotapps_top = 0x7f0f0026;
    public static final int zy_network_ungelivable = 0x7f0f0027;
}
