/*
 * Maps each string resource name to the int ID passed to Context.getString or Resources.getString,
 * which return the text for the current locale and configuration. The class holds no state or
 * methods. Every field is a compile-time constant, so classes that read one embed the value itself
 * and must be recompiled if it changes. Values rise strictly from the first field to the last, so
 * no two names here share an ID.
 */
package com.talvono.appstore;

public final class R$string {
    /**
     * Entries follow ASCII name order, where uppercase letters come before lowercase. That is why
     * Number_of_reservations takes entry 0x000, ahead of about_app_emil_text at 0x01c.
     */
    public static final int Number_of_reservations = 0x7f120000;
    /**
     * Reading 0x7f12001c: package byte 0x7f, type byte 0x12 shared by every field in this class,
     * and entry 0x001c, which is 28 in decimal.
     */
    public static final int about_app_emil_text = 0x7f12001c;
    public static final int about_email_tips = 0x7f12001d;
    public static final int about_this_app = 0x7f12001e;
    public static final int add_image_title = 0x7f12001f;
    public static final int add_number_of_people = 0x7f120020;
    public static final int add_success = 0x7f120021;
    public static final int add_success_tip_content = 0x7f120022;
    public static final int add_time = 0x7f120023;
    public static final int add_wish = 0x7f120024;
    public static final int add_wish_date = 0x7f120025;
    public static final int advertising_monitoring = 0x7f120026;
    public static final int agree = 0x7f120027;
    /**
     * Every ID here is nonzero because of the 0x7f top byte, so none can be confused with 0, which
     * Android APIs treat as no resource.
     */
    public static final int all_install = 0x7f120028;
    public static final int all_pause = 0x7f120029;
    public static final int already_installed = 0x7f12002a;
    public static final int already_online = 0x7f12002b;
    /**
     * Neighbouring fields need not differ by one: already_online is 0x02b and app_from is 0x02d,
     * so no ID can be found by adding a step to another.
     */
    public static final int app_from = 0x7f12002d;
    public static final int app_listing_tips = 0x7f12002e;
    public static final int app_not_support_download = 0x7f120030;
    public static final int app_uninstall_tip = 0x7f120031;
    public static final int aptoide = 0x7f120033;
    public static final int batch_delete = 0x7f120035;
    public static final int cancel_all_select = 0x7f12003c;
    public static final int cleaner = 0x7f120041;
    /**
     * Like the other fields, this int only names the entry. The text itself is fetched at runtime
     * through Resources and can vary with the active configuration.
     */
    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f120043;
    public static final int comment_delete_record = 0x7f120044;
    public static final int comment_delete_task = 0x7f120045;
    public static final int commit = 0x7f120046;
    public static final int commit_fail = 0x7f120047;
    public static final int customer_service_email = 0x7f12005a;
    public static final int default_footer_text = 0x7f12005b;
    /**
     * Because these are plain ints, comparing two IDs says nothing about their texts; two
     * different IDs may hold equal strings.
     */
    public static final int default_web_client_id = 0x7f12005c;
    public static final int del_installing_tip = 0x7f12005d;
    public static final int delete_fail = 0x7f12005e;
    public static final int delete_success = 0x7f12005f;
    public static final int detail_age_limit_explain = 0x7f120060;
    public static final int detailed_description = 0x7f120061;
    public static final int detailed_description_hint = 0x7f120062;
    public static final int developer = 0x7f120063;
    public static final int dialog_delete_wish_tips = 0x7f120064;
    public static final int disagree = 0x7f120065;
    public static final int download_lefttime = 0x7f120066;
    public static final int duplicate_submission_hint = 0x7f120067;
    public static final int essential_apps = 0x7f120069;
    /**
     * The five size units sit at consecutive entries 0x0a1 to 0x0a5 in alphabetical order B, GB,
     * KB, MB, TB, not in order of size. Code stepping through magnitudes therefore cannot get the
     * next unit by adding 1 to an ID and must name each field.
     */
    public static final int file_unit_B = 0x7f1200a1;
    public static final int file_unit_GB = 0x7f1200a2;
    public static final int file_unit_KB = 0x7f1200a3;
    public static final int file_unit_MB = 0x7f1200a4;
    public static final int file_unit_TB = 0x7f1200a5;
    public static final int found_hint = 0x7f1200a6;
    public static final int free = 0x7f1200a7;
    /**
     * These configuration-named IDs are read with getString like any other string, so the value is
     * whatever the resource table holds for the running configuration.
     */
    public static final int gcm_defaultSenderId = 0x7f1200a8;
    public static final int google_api_key = 0x7f1200a9;
    public static final int google_app_id = 0x7f1200aa;
    public static final int google_crash_reporting_api_key = 0x7f1200ab;
    public static final int google_play = 0x7f1200ac;
    public static final int google_storage_bucket = 0x7f1200ad;
    public static final int have_advertising = 0x7f1200b1;
    public static final int header_footer_text = 0x7f1200b2;
    public static final int horizontal_list_title_detail_1 = 0x7f1200b4;
    public static final int horizontal_list_title_detail_2 = 0x7f1200b5;
    public static final int horizontal_list_title_install_manage = 0x7f1200b6;
    public static final int horizontal_list_title_search = 0x7f1200b7;
    public static final int horizontal_list_title_update_manage = 0x7f1200b8;
    public static final int i_see = 0x7f1200b9;
    public static final int input_wish_hint = 0x7f1200bc;
    public static final int install_new_version_tips = 0x7f1200bd;
    public static final int install_paused_number = 0x7f1200be;
    public static final int issue_type = 0x7f1200bf;
    public static final int list_more_empty_tips = 0x7f1200c1;
    public static final int login_account = 0x7f1200c2;
    public static final int looking_content = 0x7f1200c3;
    public static final int looking_for = 0x7f1200c4;
    /**
     * After the shared prefix, 'a' sorts before 'c', so the account variant takes entry 0x0de and
     * market_temporarily_closed_tip takes 0x0df.
     */
    public static final int market_temporarily_account_closed_tip = 0x7f1200de;
    public static final int market_temporarily_closed_tip = 0x7f1200df;
    public static final int mobile_download_tip_content = 0x7f1200f4;
    public static final int more_recommend_app = 0x7f1200f5;
    /**
     * no and yes are ordinary string IDs, 0x7f12011a and 0x7f120168, not booleans. A dialog
     * needing both reads each one through getString.
     */
    public static final int no = 0x7f12011a;
    public static final int no_app_can_uninstall = 0x7f12011b;
    public static final int official_website = 0x7f12011c;
    public static final int one_key_install_select_size = 0x7f12011d;
    public static final int permission_detail_tips = 0x7f120123;
    public static final int project_id = 0x7f120124;
    public static final int provide_inapp_purchases = 0x7f120125;
    public static final int pu_away = 0x7f120126;
    public static final int report_extra = 0x7f120127;
    public static final int request_storage_tips = 0x7f120128;
    public static final int search_gp_disclaimer_content = 0x7f120129;
    public static final int search_gp_entry_disclaimer = 0x7f12012a;
    public static final int search_gp_entry_title = 0x7f12012b;
    public static final int self_update_dialog_content = 0x7f12012d;
    public static final int self_update_dialog_ignore = 0x7f12012e;
    public static final int self_update_dialog_title = 0x7f12012f;
    public static final int self_update_dialog_update = 0x7f120130;
    public static final int self_update_later = 0x7f120131;
    public static final int self_update_now = 0x7f120132;
    public static final int selfupdate_app_size = 0x7f120133;
    public static final int sign_out = 0x7f120134;
    public static final int sign_out_tip = 0x7f120135;
    public static final int specific_issue = 0x7f120136;
    public static final int stay_tuned = 0x7f120149;
    public static final int supplementary_notes = 0x7f12014a;
    /**
     * A name that is a prefix of another sorts first. So test is 0x14b, followed by
     * test_download_size at 0x14c, then test_long, test_num and test_short, and finally test_test
     * at 0x150 before test_test_test at 0x151.
     */
    public static final int test = 0x7f12014b;
    public static final int test_download_size = 0x7f12014c;
    public static final int test_long = 0x7f12014d;
    public static final int test_num = 0x7f12014e;
    public static final int test_short = 0x7f12014f;
    public static final int test_test = 0x7f120150;
    public static final int test_test_test = 0x7f120151;
    public static final int text_loading_tips = 0x7f120152;
    public static final int time_online = 0x7f120153;
    public static final int to_update = 0x7f120154;
    public static final int unfold = 0x7f120155;
    public static final int update_desc = 0x7f120156;
    public static final int upload_image_limit = 0x7f120157;
    public static final int user_agreement_update_content = 0x7f120158;
    public static final int user_agreement_update_title = 0x7f120159;
    public static final int user_messaging_consent_form_failed = 0x7f12015a;
    public static final int user_messaging_withdraw_consent = 0x7f12015b;
    /**
     * version_code and version_name are string resources like their neighbours. getString on
     * either yields a String, so any numeric use needs parsing by the caller.
     */
    public static final int version_code = 0x7f12015c;
    public static final int version_name = 0x7f12015d;
    public static final int wish_auto_install = 0x7f12015e;
    public static final int wish_collection = 0x7f12015f;
    public static final int wish_list = 0x7f120160;
    public static final int wish_list_auto_install = 0x7f120161;
    public static final int wish_list_details = 0x7f120162;
    public static final int wish_list_empty_tips = 0x7f120163;
    public static final int wish_name = 0x7f120164;
    public static final int wishlist_add = 0x7f120165;
    public static final int wishlist_add_title = 0x7f120166;
    public static final int wishlist_did_not_find = 0x7f120167;
    public static final int yes = 0x7f120168;
    /**
     * With its uppercase B, zy_Billion (entry 0x169) sorts ahead of zy_about_title (0x16a), the
     * same ASCII rule that put Number_of_reservations first.
     */
    public static final int zy_Billion = 0x7f120169;
    public static final int zy_about_title = 0x7f12016a;
    public static final int zy_ad_click = 0x7f12016b;
    public static final int zy_all_update_file_size = 0x7f12016c;
    public static final int zy_already_latest_version = 0x7f12016d;
    public static final int zy_app_accusation = 0x7f12016e;
    public static final int zy_app_disabled_app_tip = 0x7f12016f;
    public static final int zy_app_download = 0x7f120170;
    public static final int zy_app_download_continue = 0x7f120171;
    public static final int zy_app_download_size = 0x7f120172;
    public static final int zy_app_download_wait_wlan = 0x7f120173;
    public static final int zy_app_install = 0x7f120174;
    public static final int zy_app_install_manage = 0x7f120175;
    public static final int zy_app_install_now = 0x7f120176;
    public static final int zy_app_install_size = 0x7f120177;
    public static final int zy_app_name = 0x7f120178;
    public static final int zy_app_open = 0x7f120179;
    public static final int zy_app_permission_detail = 0x7f12017a;
    public static final int zy_app_permission_unavailable = 0x7f12017b;
    public static final int zy_app_plugin_app_tip = 0x7f12017c;
    public static final int zy_app_uninstall = 0x7f12017d;
    public static final int zy_app_uninstalling = 0x7f12017e;
    public static final int zy_app_update = 0x7f12017f;
    public static final int zy_app_update_inform = 0x7f120180;
    public static final int zy_app_update_size = 0x7f120181;
    public static final int zy_application_report = 0x7f120182;
    public static final int zy_auto_update_content = 0x7f120183;
    public static final int zy_auto_update_switch_tip = 0x7f120184;
    public static final int zy_bind_phone_tip_title = 0x7f120185;
    /**
     * Each value is a constant expression, so a handler may use these IDs as switch case labels.
     * Duplicate labels cannot arise among them, since no two fields share a value.
     */
    public static final int zy_cancel = 0x7f120186;
    /**
     * After "zy_c", zy_cancel and zy_cardException differ at 'n' versus 'r', and zy_cardException
     * and zy_change differ at 'a' versus 'h'. That gives entries 0x186, 0x187 and 0x188 in this
     * order.
     */
    public static final int zy_cardException = 0x7f120187;
    public static final int zy_change = 0x7f120188;
    public static final int zy_check_new_version = 0x7f120189;
    public static final int zy_check_update = 0x7f12018a;
    public static final int zy_close = 0x7f12018b;
    public static final int zy_commit_feedback = 0x7f12018c;
    public static final int zy_common_services = 0x7f12018d;
    /**
     * The four desktop placeholder states are distinct IDs 0x18e to 0x191, ordered by name rather
     * than by any download sequence. Code choosing one by state must map each state explicitly.
     */
    public static final int zy_desktop_placeholder_downloading = 0x7f12018e;
    public static final int zy_desktop_placeholder_installing = 0x7f12018f;
    public static final int zy_desktop_placeholder_pause_download = 0x7f120190;
    public static final int zy_desktop_placeholder_waiting_download = 0x7f120191;
    public static final int zy_dialog_exit = 0x7f120192;
    public static final int zy_dialog_network_error_title = 0x7f120193;
    public static final int zy_dialog_network_retry = 0x7f120194;
    /**
     * The numbered delete tips occupy entries 0x195 to 0x198 in digit order. zy_dm_del_tip_del
     * follows at 0x199 because '_' (0x5F) sorts after the digits '1' to '4' (0x31 to 0x34).
     */
    public static final int zy_dm_del_tip1 = 0x7f120195;
    public static final int zy_dm_del_tip2 = 0x7f120196;
    public static final int zy_dm_del_tip3 = 0x7f120197;
    public static final int zy_dm_del_tip4 = 0x7f120198;
    public static final int zy_dm_del_tip_del = 0x7f120199;
    public static final int zy_down_noti_network_discon_title = 0x7f12019a;
    public static final int zy_download_continue = 0x7f12019b;
    public static final int zy_download_del_all_success = 0x7f12019c;
    public static final int zy_download_del_success = 0x7f12019d;
    public static final int zy_download_downloading_now = 0x7f12019e;
    public static final int zy_download_empty = 0x7f12019f;
    public static final int zy_download_installingtip = 0x7f1201a0;
    public static final int zy_download_item_delete = 0x7f1201a1;
    public static final int zy_download_network_tip1 = 0x7f1201a2;
    public static final int zy_download_pause = 0x7f1201a3;
    public static final int zy_download_paused = 0x7f1201a4;
    public static final int zy_download_pausing = 0x7f1201a5;
    public static final int zy_download_unknow_data = 0x7f1201a6;
    public static final int zy_download_waiting = 0x7f1201a7;
    /**
     * zy_download_waiting (0x1a7) precedes zy_downloaded_clear_all (0x1a8): after "zy_download"
     * they differ at '_' (0x5F) versus 'e' (0x65).
     */
    public static final int zy_downloaded_clear_all = 0x7f1201a8;
    public static final int zy_downloaded_del_package = 0x7f1201a9;
    public static final int zy_downloaded_del_success = 0x7f1201aa;
    public static final int zy_downloaded_title = 0x7f1201ab;
    public static final int zy_empty = 0x7f1201ac;
    public static final int zy_exit_press_again = 0x7f1201ad;
    public static final int zy_feedback_hint = 0x7f1201ae;
    public static final int zy_feedback_image = 0x7f1201af;
    public static final int zy_feedback_success_info = 0x7f1201b0;
    public static final int zy_file_break_tip = 0x7f1201b1;
    public static final int zy_file_no_exist = 0x7f1201b2;
    public static final int zy_footer_loading = 0x7f1201b3;
    public static final int zy_go_setting = 0x7f1201b4;
    public static final int zy_hele_and_customer_service = 0x7f1201b5;
    public static final int zy_home_guess_like = 0x7f1201b6;
    public static final int zy_hot_search_app = 0x7f1201b7;
    public static final int zy_hot_search_record = 0x7f1201b8;
    public static final int zy_hot_search_word = 0x7f1201b9;
    public static final int zy_ignore = 0x7f1201ba;
    public static final int zy_inform = 0x7f1201bb;
    public static final int zy_install_and_update = 0x7f1201bc;
    public static final int zy_install_checkall = 0x7f1201bd;
    public static final int zy_install_inquiry = 0x7f1201be;
    public static final int zy_install_no_space_dialog_content = 0x7f1201bf;
    public static final int zy_look_all_download_number = 0x7f1201c0;
    public static final int zy_look_all_update_number = 0x7f1201c1;
    public static final int zy_main_tab_classify = 0x7f1201c2;
    public static final int zy_main_tab_game = 0x7f1201c3;
    public static final int zy_main_tab_software = 0x7f1201c4;
    public static final int zy_manage_setting = 0x7f1201c5;
    public static final int zy_market_exit_not_install_tip = 0x7f1201c6;
    /**
     * zy_million is one of five separate number-word lookups, with zy_Billion and the three
     * thousand entries, not one indexed table.
     */
    public static final int zy_million = 0x7f1201c7;
    public static final int zy_myself_no_update = 0x7f1201c8;
    public static final int zy_necessary_install_wifi = 0x7f1201c9;
    public static final int zy_necessary_skip = 0x7f1201ca;
    public static final int zy_no_net_connect_hint = 0x7f1201cb;
    public static final int zy_no_network_error = 0x7f1201cc;
    public static final int zy_no_sd_card = 0x7f1201cd;
    /**
     * Underscore ordering also explains this run. zy_no_net_connect_hint (0x1cb) beats
     * zy_no_network_error because '_' precedes 'w', and zy_no_sd_card (0x1cd) beats
     * zy_noti_downloadPause_title (0x1ce) because '_' (0x5F) precedes 't' (0x74).
     */
    public static final int zy_noti_downloadPause_title = 0x7f1201ce;
    public static final int zy_notify_click_to_read = 0x7f1201cf;
    public static final int zy_notify_install_success = 0x7f1201d0;
    /**
     * zy_null is a nonzero int ID, 0x7f1201d1, not a Java null reference; getString on it returns
     * whatever text the entry holds.
     */
    public static final int zy_null = 0x7f1201d1;
    public static final int zy_only_wifi = 0x7f1201d2;
    public static final int zy_open = 0x7f1201d3;
    public static final int zy_other = 0x7f1201d4;
    public static final int zy_package_dialog_setting_tip = 0x7f1201d5;
    public static final int zy_package_dialog_tip = 0x7f1201d6;
    public static final int zy_permission_content_one = 0x7f1201d7;
    public static final int zy_permission_request = 0x7f1201d8;
    public static final int zy_play_continue = 0x7f1201d9;
    public static final int zy_please_select_problem_types = 0x7f1201da;
    public static final int zy_policy_unavailable = 0x7f1201db;
    public static final int zy_privacy_statement = 0x7f1201dc;
    public static final int zy_problem_description = 0x7f1201dd;
    public static final int zy_recently_update = 0x7f1201de;
    public static final int zy_recommend_to_you = 0x7f1201df;
    public static final int zy_refresh_btn_text = 0x7f1201e0;
    public static final int zy_related_recommendation = 0x7f1201e1;
    public static final int zy_scroll_more_text = 0x7f1201e2;
    public static final int zy_search = 0x7f1201e3;
    public static final int zy_search_cond_empty_tips = 0x7f1201e4;
    public static final int zy_search_no_data = 0x7f1201e5;
    public static final int zy_search_no_result = 0x7f1201e6;
    public static final int zy_setting_auto_update_title = 0x7f1201e7;
    public static final int zy_setting_download_update_apk_hint = 0x7f1201e8;
    public static final int zy_setting_mobile_install_title = 0x7f1201e9;
    public static final int zy_show_update_inform = 0x7f1201ea;
    public static final int zy_signature_errors = 0x7f1201eb;
    public static final int zy_supplier = 0x7f1201ec;
    public static final int zy_sure = 0x7f1201ed;
    /**
     * zy_ten_thousand (0x1ee) precedes zy_ten_thousand_thousand (0x1ef) because it is a prefix of
     * that name, and zy_thousand follows at 0x1f0.
     */
    public static final int zy_ten_thousand = 0x7f1201ee;
    public static final int zy_ten_thousand_thousand = 0x7f1201ef;
    public static final int zy_thousand = 0x7f1201f0;
    public static final int zy_uninstall_app_tip = 0x7f1201f1;
    public static final int zy_uninstall_title = 0x7f1201f2;
    public static final int zy_update_app_tip = 0x7f1201f3;
    public static final int zy_update_ignore_app_name = 0x7f1201f4;
    public static final int zy_update_ignore_cancel = 0x7f1201f5;
    public static final int zy_update_ignore_num = 0x7f1201f6;
    public static final int zy_update_manage = 0x7f1201f7;
    public static final int zy_update_opened_auto_up = 0x7f1201f8;
    public static final int zy_update_undo_group_name = 0x7f1201f9;
    public static final int zy_use_the_traffic = 0x7f1201fa;
    public static final int zy_user_agreement = 0x7f1201fb;
    public static final int zy_video_play_tip = 0x7f1201fc;
    public static final int zy_welcome_brief = 0x7f1201fd;
    public static final int zy_welcome_consent = 0x7f1201fe;
    public static final int zy_welcome_start_wifi = 0x7f1201ff;
    /**
     * zy_wifi_install ends the list at entry 0x200, which is 512, well within the 16 bits the ID
     * layout gives the entry index.
     */
    public static final int zy_wifi_install = 0x7f120200;
}
