/*
 * Maps each style and theme name to the int ID expected by Android APIs such as Activity.setTheme
 * or a Dialog constructor that takes a theme. The class has no state or methods, and its fields
 * are compile-time constants that referencing classes embed at compile time.
 */
package com.talvono.appstore;

public final class R$style {
    public static final int AlertDialogStyle = 0x7f130003;
    /**
     * Entry indices here jump widely, from 0x003 for AlertDialogStyle to 0x113 for BottomDialog,
     * so styles cannot be enumerated by counting up from the first ID.
     */
    public static final int BottomDialog = 0x7f130113;
    /**
     * Field order does not follow ID order here: DDU_SplashScreen_Base is 0x118, yet the next
     * field, DDU_Splash_Base, is 0x117.
     */
    public static final int DDU_SplashScreen_Base = 0x7f130118;
    public static final int DDU_Splash_Base = 0x7f130117;
    public static final int GalleryDialog = 0x7f13013b;
    public static final int StyleCheckBox = 0x7f130191;
    public static final int Widget_Design_AppBarLayout = 0x7f13031e;
    public static final int droi_dialog_activity_style = 0x7f13042e;
    public static final int droi_dialog_activity_style1 = 0x7f13042f;
    public static final int noStartAnimation = 0x7f130430;
    public static final int up_down_style = 0x7f130431;
    public static final int zy_activity_animation = 0x7f130432;
    public static final int zy_activity_application = 0x7f130433;
    public static final int zy_base_activity_no_actionbar_style = 0x7f130434;
    public static final int zy_base_activity_style = 0x7f130435;
    public static final int zy_center_page_style = 0x7f130436;
    public static final int zy_comment_dialog = 0x7f130437;
    public static final int zy_common_cancel_btn_style = 0x7f130438;
    public static final int zy_common_market_dialog = 0x7f130439;
    public static final int zy_common_scroll_style = 0x7f13043a;
    public static final int zy_common_topic_tv = 0x7f13043b;
    public static final int zy_custom_progress = 0x7f13043c;
    public static final int zy_download_group_title_clear_style = 0x7f13043d;
    public static final int zy_download_group_title_name_style = 0x7f13043e;
    public static final int zy_downloading_downloaded_size_style = 0x7f13043f;
    public static final int zy_downloading_name_style = 0x7f130440;
    public static final int zy_hotapps_button_text = 0x7f130441;
    public static final int zy_necessary_button_text = 0x7f130442;
    public static final int zy_necessary_install_wifi_button = 0x7f130443;
    public static final int zy_necessary_network_text = 0x7f130444;
    public static final int zy_necessary_skip = 0x7f130445;
    public static final int zy_notification_text = 0x7f130446;
    public static final int zy_notification_title = 0x7f130447;
    public static final int zy_sign_check_dialog = 0x7f130448;
    public static final int zy_style_activity_base = 0x7f130449;
    public static final int zy_style_activity_transparent = 0x7f13044a;
    public static final int zy_style_fragment_dialog_base = 0x7f13044b;
    public static final int zy_style_splash_activity = 0x7f13044c;
    public static final int zy_style_splash_screen = 0x7f13044d;
    public static final int zy_subtitle_name_style = 0x7f13044e;
    /**
     * zy_transparent_style at 0x44f holds the largest value shown. Like every field here it
     * carries type byte 0x13, unlike the 0x12 of string IDs.
     */
    public static final int zy_transparent_style = 0x7f13044f;
}
