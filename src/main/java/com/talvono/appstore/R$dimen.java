/*
 * Holds 613 named int constants and nothing else: each public static final field ties one name to
 * one fixed number, and other code reads a value by its field name. Read in file order, the values
 * rise strictly from 2131165266 to 2131166426, so no two names share a value and each value here
 * maps back to exactly one name. Names are sorted by character code, not by numeric suffix, and
 * the values follow that sort, which is why dp_2 comes after dp_199. No method runs and no state
 * is shared; the only executable member is an empty constructor.
 */
package com.talvono.appstore;

/**
 * Declared final, so it cannot be subclassed, and it has no instance fields, so every member is
 * read statically as R$dimen.name. Each field is an int constant variable with a literal
 * initializer, so the Java compiler copies its value into every class that reads it. Changing a
 * number here therefore has no effect on callers that are already compiled until they are
 * recompiled too. The same rule lets these fields serve as switch case labels.
 */
public final class R$dimen {
      /**
       * This first value stands alone: the next field jumps from 2131165266 to 2131165268, so
       * 2131165267 is given to no name in this class.
       */
      public static final int app_install_item_height = 2131165266;
      /**
       * The fields from here through card_text_top form one run with step 1, from 2131165268 to
       * 2131165272. The ddu_ field that follows jumps by 12, to 2131165284.
       */
      public static final int big_card_layout_height = 2131165268;
      public static final int card_image_height = 2131165269;
      public static final int card_layout_height = 2131165270;
      public static final int card_layout_width = 2131165271;
      public static final int card_text_top = 2131165272;
      /**
       * The four ddu_ fields run in step from 2131165284 to 2131165287. After them the values skip
       * 54, to 2131165341 at dp_1.
       */
      public static final int ddu_app_detail_app_name_max_height = 2131165284;
      public static final int ddu_classification_category_width = 2131165285;
      public static final int ddu_common_download_button_height = 2131165286;
      public static final int ddu_common_download_button_width = 2131165287;
      /**
       * The dp_ block runs from here through dp_99 with no gap in values: 232 fields cover
       * 2131165341 through 2131165572, one number each. A suffix cannot be turned into its value
       * by arithmetic, because the value comes from the field's place in the character-code sort.
       * To find a value, read its own line rather than working it out from a neighbour.
       */
      public static final int dp_1 = 2131165341;
      /**
       * Worked example of the sort: dp_1 is 2131165341, dp_10 is 2131165342 and dp_100 is
       * 2131165343. The string "dp_10" follows "dp_1" and precedes "dp_100", while dp_11 comes
       * only after dp_109, at 2131165353.
       */
      public static final int dp_10 = 2131165342;
      public static final int dp_100 = 2131165343;
      public static final int dp_101 = 2131165344;
      public static final int dp_102 = 2131165345;
      public static final int dp_103 = 2131165346;
      public static final int dp_104 = 2131165347;
      public static final int dp_105 = 2131165348;
      public static final int dp_106 = 2131165349;
      public static final int dp_107 = 2131165350;
      public static final int dp_108 = 2131165351;
      public static final int dp_109 = 2131165352;
      public static final int dp_11 = 2131165353;
      public static final int dp_110 = 2131165354;
      public static final int dp_111 = 2131165355;
      public static final int dp_112 = 2131165356;
      public static final int dp_113 = 2131165357;
      public static final int dp_114 = 2131165358;
      public static final int dp_115 = 2131165359;
      public static final int dp_116 = 2131165360;
      public static final int dp_117 = 2131165361;
      public static final int dp_118 = 2131165362;
      public static final int dp_119 = 2131165363;
      public static final int dp_12 = 2131165364;
      public static final int dp_120 = 2131165365;
      public static final int dp_121 = 2131165366;
      public static final int dp_122 = 2131165367;
      public static final int dp_123 = 2131165368;
      public static final int dp_124 = 2131165369;
      public static final int dp_125 = 2131165370;
      public static final int dp_126 = 2131165371;
      public static final int dp_127 = 2131165372;
      public static final int dp_128 = 2131165373;
      public static final int dp_129 = 2131165374;
      public static final int dp_13 = 2131165375;
      public static final int dp_130 = 2131165376;
      public static final int dp_131 = 2131165377;
      public static final int dp_132 = 2131165378;
      public static final int dp_133 = 2131165379;
      public static final int dp_134 = 2131165380;
      public static final int dp_135 = 2131165381;
      public static final int dp_136 = 2131165382;
      public static final int dp_137 = 2131165383;
      public static final int dp_138 = 2131165384;
      public static final int dp_139 = 2131165385;
      public static final int dp_14 = 2131165386;
      public static final int dp_140 = 2131165387;
      public static final int dp_141 = 2131165388;
      public static final int dp_142 = 2131165389;
      public static final int dp_143 = 2131165390;
      public static final int dp_144 = 2131165391;
      public static final int dp_145 = 2131165392;
      public static final int dp_146 = 2131165393;
      public static final int dp_147 = 2131165394;
      public static final int dp_148 = 2131165395;
      public static final int dp_149 = 2131165396;
      public static final int dp_15 = 2131165397;
      public static final int dp_150 = 2131165398;
      public static final int dp_151 = 2131165399;
      public static final int dp_152 = 2131165400;
      public static final int dp_153 = 2131165401;
      public static final int dp_154 = 2131165402;
      public static final int dp_155 = 2131165403;
      public static final int dp_156 = 2131165404;
      public static final int dp_157 = 2131165405;
      public static final int dp_158 = 2131165406;
      public static final int dp_159 = 2131165407;
      public static final int dp_16 = 2131165408;
      public static final int dp_160 = 2131165409;
      public static final int dp_161 = 2131165410;
      public static final int dp_162 = 2131165411;
      public static final int dp_163 = 2131165412;
      public static final int dp_164 = 2131165413;
      public static final int dp_165 = 2131165414;
      public static final int dp_166 = 2131165415;
      public static final int dp_167 = 2131165416;
      public static final int dp_168 = 2131165417;
      public static final int dp_169 = 2131165418;
      public static final int dp_17 = 2131165419;
      public static final int dp_170 = 2131165420;
      public static final int dp_171 = 2131165421;
      public static final int dp_172 = 2131165422;
      public static final int dp_173 = 2131165423;
      public static final int dp_174 = 2131165424;
      public static final int dp_175 = 2131165425;
      public static final int dp_176 = 2131165426;
      public static final int dp_177 = 2131165427;
      public static final int dp_178 = 2131165428;
      public static final int dp_179 = 2131165429;
      public static final int dp_18 = 2131165430;
      public static final int dp_180 = 2131165431;
      public static final int dp_181 = 2131165432;
      public static final int dp_182 = 2131165433;
      public static final int dp_183 = 2131165434;
      public static final int dp_184 = 2131165435;
      public static final int dp_185 = 2131165436;
      public static final int dp_186 = 2131165437;
      public static final int dp_187 = 2131165438;
      public static final int dp_188 = 2131165439;
      public static final int dp_189 = 2131165440;
      public static final int dp_19 = 2131165441;
      public static final int dp_190 = 2131165442;
      public static final int dp_191 = 2131165443;
      public static final int dp_192 = 2131165444;
      public static final int dp_193 = 2131165445;
      public static final int dp_194 = 2131165446;
      public static final int dp_195 = 2131165447;
      public static final int dp_196 = 2131165448;
      public static final int dp_197 = 2131165449;
      public static final int dp_198 = 2131165450;
      public static final int dp_199 = 2131165451;
      /**
       * dp_2 takes 2131165452, one above dp_199 at 2131165451, because the character '2' sorts
       * after every name that starts with "dp_1".
       */
      public static final int dp_2 = 2131165452;
      public static final int dp_20 = 2131165453;
      public static final int dp_200 = 2131165454;
      public static final int dp_201 = 2131165455;
      public static final int dp_202 = 2131165456;
      public static final int dp_203 = 2131165457;
      public static final int dp_204 = 2131165458;
      public static final int dp_205 = 2131165459;
      /**
       * There are no fields for suffixes 206 through 209, yet the values do not skip: dp_205 is
       * 2131165459, dp_21 is 2131165460 and dp_210 is 2131165461. A gap in the suffixes therefore
       * leaves no gap in the values.
       */
      public static final int dp_21 = 2131165460;
      public static final int dp_210 = 2131165461;
      public static final int dp_216 = 2131165462;
      public static final int dp_22 = 2131165463;
      public static final int dp_23 = 2131165464;
      /**
       * Above 205 the dp_ suffixes are sparse (239, 240, 242, 245 and so on). An unlisted suffix
       * such as dp_241 has no constant, and a reference to it does not compile.
       */
      public static final int dp_239 = 2131165465;
      public static final int dp_24 = 2131165466;
      public static final int dp_240 = 2131165467;
      public static final int dp_242 = 2131165468;
      public static final int dp_245 = 2131165469;
      public static final int dp_25 = 2131165470;
      public static final int dp_250 = 2131165471;
      public static final int dp_254 = 2131165472;
      public static final int dp_256 = 2131165473;
      public static final int dp_26 = 2131165474;
      public static final int dp_27 = 2131165475;
      public static final int dp_270 = 2131165476;
      public static final int dp_271 = 2131165477;
      public static final int dp_272 = 2131165478;
      public static final int dp_274 = 2131165479;
      public static final int dp_278 = 2131165480;
      public static final int dp_28 = 2131165481;
      public static final int dp_288 = 2131165482;
      public static final int dp_29 = 2131165483;
      public static final int dp_294 = 2131165484;
      public static final int dp_3 = 2131165485;
      public static final int dp_30 = 2131165486;
      public static final int dp_300 = 2131165487;
      public static final int dp_31 = 2131165488;
      public static final int dp_310 = 2131165489;
      public static final int dp_311 = 2131165490;
      public static final int dp_32 = 2131165491;
      public static final int dp_320 = 2131165492;
      public static final int dp_33 = 2131165493;
      public static final int dp_338 = 2131165494;
      public static final int dp_34 = 2131165495;
      public static final int dp_340 = 2131165496;
      public static final int dp_35 = 2131165497;
      public static final int dp_36 = 2131165498;
      public static final int dp_360 = 2131165499;
      public static final int dp_37 = 2131165500;
      public static final int dp_38 = 2131165501;
      public static final int dp_39 = 2131165502;
      public static final int dp_390 = 2131165503;
      public static final int dp_4 = 2131165504;
      public static final int dp_40 = 2131165505;
      public static final int dp_400 = 2131165506;
      public static final int dp_41 = 2131165507;
      public static final int dp_410 = 2131165508;
      public static final int dp_42 = 2131165509;
      public static final int dp_43 = 2131165510;
      public static final int dp_44 = 2131165511;
      public static final int dp_440 = 2131165512;
      public static final int dp_45 = 2131165513;
      public static final int dp_46 = 2131165514;
      public static final int dp_47 = 2131165515;
      public static final int dp_48 = 2131165516;
      public static final int dp_49 = 2131165517;
      public static final int dp_5 = 2131165518;
      public static final int dp_50 = 2131165519;
      public static final int dp_51 = 2131165520;
      public static final int dp_52 = 2131165521;
      public static final int dp_53 = 2131165522;
      public static final int dp_54 = 2131165523;
      public static final int dp_55 = 2131165524;
      public static final int dp_56 = 2131165525;
      public static final int dp_57 = 2131165526;
      public static final int dp_58 = 2131165527;
      public static final int dp_59 = 2131165528;
      public static final int dp_6 = 2131165529;
      public static final int dp_60 = 2131165530;
      public static final int dp_61 = 2131165531;
      public static final int dp_62 = 2131165532;
      public static final int dp_63 = 2131165533;
      public static final int dp_64 = 2131165534;
      public static final int dp_65 = 2131165535;
      public static final int dp_66 = 2131165536;
      public static final int dp_67 = 2131165537;
      public static final int dp_68 = 2131165538;
      public static final int dp_69 = 2131165539;
      public static final int dp_7 = 2131165540;
      public static final int dp_70 = 2131165541;
      public static final int dp_71 = 2131165542;
      public static final int dp_72 = 2131165543;
      public static final int dp_73 = 2131165544;
      public static final int dp_74 = 2131165545;
      public static final int dp_75 = 2131165546;
      public static final int dp_76 = 2131165547;
      public static final int dp_77 = 2131165548;
      public static final int dp_78 = 2131165549;
      public static final int dp_79 = 2131165550;
      public static final int dp_8 = 2131165551;
      public static final int dp_80 = 2131165552;
      public static final int dp_81 = 2131165553;
      public static final int dp_82 = 2131165554;
      public static final int dp_83 = 2131165555;
      public static final int dp_84 = 2131165556;
      public static final int dp_85 = 2131165557;
      public static final int dp_86 = 2131165558;
      public static final int dp_87 = 2131165559;
      public static final int dp_88 = 2131165560;
      public static final int dp_89 = 2131165561;
      public static final int dp_9 = 2131165562;
      public static final int dp_90 = 2131165563;
      public static final int dp_91 = 2131165564;
      public static final int dp_92 = 2131165565;
      public static final int dp_93 = 2131165566;
      public static final int dp_94 = 2131165567;
      public static final int dp_95 = 2131165568;
      public static final int dp_96 = 2131165569;
      public static final int dp_97 = 2131165570;
      public static final int dp_98 = 2131165571;
      /**
       * dp_99 closes the dp_ run at 2131165572. The next field jumps 46, to 2131165618.
       */
      public static final int dp_99 = 2131165572;
      /**
       * The two horizontal_big_card fields form a run of two, 2131165618 and 2131165619. They are
       * followed by a jump of 407, to px_1.
       */
      public static final int horizontal_big_card_layout_height = 2131165618;
      public static final int horizontal_big_card_layout_width = 2131165619;
      /**
       * px_1, at 2131166026, opens a run that carries on without a gap through the sp_ fields, so
       * px_1 and sp_10 hold adjacent values, 2131166026 and 2131166027.
       */
      public static final int px_1 = 2131166026;
      /**
       * The 30 sp_ fields take 2131166027 through 2131166056. The character-code sort puts sp_44
       * straight after sp_36, with sp_8 and sp_9 last. These are distinct from the zy_sp fields
       * further down, so sp_10 at 2131166027 and zy_sp10 at 2131166394 cannot stand in for each
       * other.
       */
      public static final int sp_10 = 2131166027;
      public static final int sp_11 = 2131166028;
      public static final int sp_12 = 2131166029;
      public static final int sp_13 = 2131166030;
      public static final int sp_14 = 2131166031;
      public static final int sp_15 = 2131166032;
      public static final int sp_16 = 2131166033;
      public static final int sp_17 = 2131166034;
      public static final int sp_18 = 2131166035;
      public static final int sp_19 = 2131166036;
      public static final int sp_20 = 2131166037;
      public static final int sp_21 = 2131166038;
      public static final int sp_22 = 2131166039;
      public static final int sp_23 = 2131166040;
      public static final int sp_24 = 2131166041;
      public static final int sp_25 = 2131166042;
      public static final int sp_26 = 2131166043;
      public static final int sp_27 = 2131166044;
      public static final int sp_28 = 2131166045;
      public static final int sp_29 = 2131166046;
      public static final int sp_30 = 2131166047;
      public static final int sp_31 = 2131166048;
      public static final int sp_32 = 2131166049;
      public static final int sp_33 = 2131166050;
      public static final int sp_34 = 2131166051;
      public static final int sp_35 = 2131166052;
      public static final int sp_36 = 2131166053;
      public static final int sp_44 = 2131166054;
      public static final int sp_8 = 2131166055;
      public static final int sp_9 = 2131166056;
      /**
       * After a jump of 33 from sp_9, the final run starts here at 2131166089. It continues with
       * step 1 through each remaining field up to 2131166426, covering 338 fields.
       */
      public static final int view_size_20 = 2131166089;
      public static final int view_size_92 = 2131166090;
      /**
       * The welcome_ fields take 2131166091 through 2131166096 in sorted name order. Within one
       * item the height field comes before the width field because "height" sorts before "width",
       * for example welcome_logo_height at 2131166092 and welcome_logo_width at 2131166093.
       */
      public static final int welcome_cb_height = 2131166091;
      public static final int welcome_logo_height = 2131166092;
      public static final int welcome_logo_width = 2131166093;
      public static final int welcome_small_icon_height = 2131166094;
      public static final int welcome_small_icon_width = 2131166095;
      public static final int welcome_top_margin = 2131166096;
      /**
       * The zy_ fields make up the rest of the class: 330 fields with consecutive values from
       * 2131166097 to 2131166426.
       */
      public static final int zy_animtext_margin_left = 2131166097;
      /**
       * Names that differ only in part of the prefix are separate constants with separate values.
       * For example, zy_app_detail_appbar_min_height here is 2131166098, while
       * zy_zpp_detail_app_bar_min_height at the end is 2131166426.
       */
      public static final int zy_app_detail_appbar_min_height = 2131166098;
      public static final int zy_app_detail_comment_score_size = 2131166099;
      public static final int zy_app_detail_download_btn_padding_bottom = 2131166100;
      public static final int zy_app_detail_download_btn_padding_left = 2131166101;
      public static final int zy_app_detail_download_btn_padding_top = 2131166102;
      public static final int zy_app_detail_header_height = 2131166103;
      public static final int zy_app_detail_landscapeshot_height = 2131166104;
      public static final int zy_app_detail_landscapeshot_width = 2131166105;
      public static final int zy_app_detail_not_header_height = 2131166106;
      public static final int zy_app_detail_page_vertical_margin = 2131166107;
      public static final int zy_app_detail_pagertab_height = 2131166108;
      public static final int zy_app_detail_recommend_comment_button_width = 2131166109;
      public static final int zy_app_detail_recommend_comment_intput_height = 2131166110;
      public static final int zy_app_detail_recommend_comment_intput_margin = 2131166111;
      public static final int zy_app_detail_recommend_comment_intput_text_size = 2131166112;
      public static final int zy_app_detail_recommend_comment_padding = 2131166113;
      public static final int zy_app_detail_screenshot_height = 2131166114;
      public static final int zy_app_detail_screenshot_width_landscape = 2131166115;
      public static final int zy_app_detail_screenshot_width_portrait = 2131166116;
      public static final int zy_app_detail_snapshot_height = 2131166117;
      public static final int zy_app_detail_snapshot_width = 2131166118;
      public static final int zy_app_divide_height = 2131166119;
      public static final int zy_app_mine_bottom_common_height = 2131166120;
      public static final int zy_app_mine_bottom_common_icon_height = 2131166121;
      public static final int zy_app_mine_bottom_common_icon_width = 2131166122;
      public static final int zy_app_mine_bottom_help_icon_height = 2131166123;
      public static final int zy_app_mine_bottom_help_icon_width = 2131166124;
      public static final int zy_app_mine_bottom_help_layout_height = 2131166125;
      public static final int zy_app_mine_bottom_line_space_height = 2131166126;
      public static final int zy_app_mine_bottom_service_icon_height = 2131166127;
      public static final int zy_app_mine_bottom_service_icon_width = 2131166128;
      public static final int zy_app_mine_bottom_setting_icon_height = 2131166129;
      public static final int zy_app_mine_bottom_setting_icon_width = 2131166130;
      public static final int zy_app_mine_bottom_setting_layout_height = 2131166131;
      public static final int zy_app_mine_bottom_update_manage_height = 2131166132;
      public static final int zy_app_mine_head_guide_height = 2131166133;
      public static final int zy_app_mine_head_height = 2131166134;
      public static final int zy_app_mine_head_icon_height = 2131166135;
      public static final int zy_app_mine_head_icon_width = 2131166136;
      public static final int zy_app_mine_head_small_icon_height = 2131166137;
      public static final int zy_app_mine_head_small_icon_width = 2131166138;
      public static final int zy_app_mine_head_toolbar_height = 2131166139;
      public static final int zy_app_mine_update_manage_icon_height = 2131166140;
      public static final int zy_app_mine_update_manage_icon_width = 2131166141;
      public static final int zy_app_view_pager_indicator_height = 2131166142;
      public static final int zy_attach_list_name_max_size_normal = 2131166143;
      public static final int zy_category_a_hot_icon_size = 2131166144;
      public static final int zy_category_b_hot_icon_size = 2131166145;
      public static final int zy_category_item_image_size = 2131166146;
      public static final int zy_category_item_image_size_d = 2131166147;
      public static final int zy_check_view_animation_hypetenuse = 2131166148;
      public static final int zy_check_view_animation_radius = 2131166149;
      public static final int zy_check_view_cirque_radius = 2131166150;
      public static final int zy_check_view_cirque_shift_radius = 2131166151;
      public static final int zy_check_view_height = 2131166152;
      public static final int zy_check_view_progress_circle_radius = 2131166153;
      public static final int zy_check_view_score_text_size = 2131166154;
      public static final int zy_check_view_width = 2131166155;
      public static final int zy_common_app_gray_text_size = 2131166156;
      /**
       * A matching suffix does not make these the same as the dp_ fields: dp_35 is 2131165497,
       * while zy_common_app_size_35 is 2131166157.
       */
      public static final int zy_common_app_size_35 = 2131166157;
      public static final int zy_common_app_size_70 = 2131166158;
      public static final int zy_common_arrow_height = 2131166159;
      public static final int zy_common_arrow_width = 2131166160;
      /**
       * In each zy_common_ family the suffixes follow the character sort. So zy_common_btn_150 and
       * zy_common_btn_245 come before zy_common_btn_25 and take 2131166161 and 2131166162.
       */
      public static final int zy_common_btn_150 = 2131166161;
      public static final int zy_common_btn_245 = 2131166162;
      public static final int zy_common_btn_25 = 2131166163;
      public static final int zy_common_btn_28 = 2131166164;
      public static final int zy_common_btn_36 = 2131166165;
      public static final int zy_common_btn_40 = 2131166166;
      public static final int zy_common_btn_44 = 2131166167;
      public static final int zy_common_btn_48 = 2131166168;
      public static final int zy_common_btn_50 = 2131166169;
      public static final int zy_common_btn_55 = 2131166170;
      public static final int zy_common_btn_56 = 2131166171;
      public static final int zy_common_btn_60 = 2131166172;
      public static final int zy_common_btn_64 = 2131166173;
      public static final int zy_common_comment_more_height = 2131166174;
      public static final int zy_common_comment_more_width = 2131166175;
      public static final int zy_common_dialog_corner = 2131166176;
      public static final int zy_common_divider_height = 2131166177;
      /**
       * zy_common_icon_132 leads its family at 2131166178, ahead of zy_common_icon_21, because the
       * first differing character, '1', sorts before '2'.
       */
      public static final int zy_common_icon_132 = 2131166178;
      public static final int zy_common_icon_21 = 2131166179;
      public static final int zy_common_icon_22 = 2131166180;
      public static final int zy_common_icon_24 = 2131166181;
      public static final int zy_common_icon_34 = 2131166182;
      public static final int zy_common_icon_40 = 2131166183;
      public static final int zy_common_icon_48 = 2131166184;
      public static final int zy_common_icon_50 = 2131166185;
      public static final int zy_common_icon_54 = 2131166186;
      public static final int zy_common_icon_56 = 2131166187;
      public static final int zy_common_icon_72 = 2131166188;
      public static final int zy_common_icon_80 = 2131166189;
      public static final int zy_common_icon_84 = 2131166190;
      public static final int zy_common_layout_0 = 2131166191;
      /**
       * zy_common_padding_120 sits between _12 and _13, at 2131166196. The single-digit paddings
       * _2 and _3 come after the _1x and _2x names.
       */
      public static final int zy_common_padding_1 = 2131166192;
      public static final int zy_common_padding_10 = 2131166193;
      public static final int zy_common_padding_11 = 2131166194;
      public static final int zy_common_padding_12 = 2131166195;
      public static final int zy_common_padding_120 = 2131166196;
      public static final int zy_common_padding_13 = 2131166197;
      public static final int zy_common_padding_14 = 2131166198;
      public static final int zy_common_padding_15 = 2131166199;
      public static final int zy_common_padding_16 = 2131166200;
      public static final int zy_common_padding_17 = 2131166201;
      public static final int zy_common_padding_18 = 2131166202;
      public static final int zy_common_padding_19 = 2131166203;
      public static final int zy_common_padding_2 = 2131166204;
      public static final int zy_common_padding_20 = 2131166205;
      public static final int zy_common_padding_21 = 2131166206;
      public static final int zy_common_padding_22 = 2131166207;
      public static final int zy_common_padding_23 = 2131166208;
      public static final int zy_common_padding_24 = 2131166209;
      public static final int zy_common_padding_26 = 2131166210;
      public static final int zy_common_padding_28 = 2131166211;
      public static final int zy_common_padding_3 = 2131166212;
      public static final int zy_common_padding_30 = 2131166213;
      public static final int zy_common_padding_32 = 2131166214;
      public static final int zy_common_padding_36 = 2131166215;
      public static final int zy_common_padding_37 = 2131166216;
      public static final int zy_common_padding_4 = 2131166217;
      public static final int zy_common_padding_40 = 2131166218;
      public static final int zy_common_padding_48 = 2131166219;
      public static final int zy_common_padding_50 = 2131166220;
      public static final int zy_common_padding_55 = 2131166221;
      public static final int zy_common_padding_6 = 2131166222;
      public static final int zy_common_padding_60 = 2131166223;
      public static final int zy_common_padding_64 = 2131166224;
      public static final int zy_common_padding_65 = 2131166225;
      public static final int zy_common_padding_7 = 2131166226;
      public static final int zy_common_padding_8 = 2131166227;
      public static final int zy_common_padding_9 = 2131166228;
      public static final int zy_common_padding_96 = 2131166229;
      /**
       * zy_common_tab_134 is the first tab field, at 2131166230, for the same reason as icon_132.
       * zy_common_tab_85 and zy_common_tab_92 come last.
       */
      public static final int zy_common_tab_134 = 2131166230;
      public static final int zy_common_tab_24 = 2131166231;
      public static final int zy_common_tab_30 = 2131166232;
      public static final int zy_common_tab_32 = 2131166233;
      public static final int zy_common_tab_34 = 2131166234;
      public static final int zy_common_tab_36 = 2131166235;
      public static final int zy_common_tab_38 = 2131166236;
      public static final int zy_common_tab_42 = 2131166237;
      public static final int zy_common_tab_48 = 2131166238;
      public static final int zy_common_tab_50 = 2131166239;
      public static final int zy_common_tab_56 = 2131166240;
      public static final int zy_common_tab_58 = 2131166241;
      public static final int zy_common_tab_64 = 2131166242;
      public static final int zy_common_tab_85 = 2131166243;
      public static final int zy_common_tab_92 = 2131166244;
      /**
       * The zy_common_text_ fields end with zy_common_text_9 at 2131166258, after
       * zy_common_text_30, because '9' sorts after '3'.
       */
      public static final int zy_common_text_10 = 2131166245;
      public static final int zy_common_text_11 = 2131166246;
      public static final int zy_common_text_12 = 2131166247;
      public static final int zy_common_text_13 = 2131166248;
      public static final int zy_common_text_14 = 2131166249;
      public static final int zy_common_text_15 = 2131166250;
      public static final int zy_common_text_16 = 2131166251;
      public static final int zy_common_text_17 = 2131166252;
      public static final int zy_common_text_18 = 2131166253;
      public static final int zy_common_text_20 = 2131166254;
      public static final int zy_common_text_22 = 2131166255;
      public static final int zy_common_text_24 = 2131166256;
      public static final int zy_common_text_30 = 2131166257;
      public static final int zy_common_text_9 = 2131166258;
      public static final int zy_common_title_height = 2131166259;
      public static final int zy_common_title_text = 2131166260;
      public static final int zy_detail_recommend_app_size = 2131166261;
      public static final int zy_dialog_button_text_size = 2131166262;
      public static final int zy_dialog_content_padding = 2131166263;
      public static final int zy_dialog_margin_bottom = 2131166264;
      /**
       * The zy_dip fields take 2131166265 through 2131166337. Their suffixes overlap the dp_ ones
       * but their values do not: dp_10 is 2131165342 and zy_dip10 is 2131166267, so swapping one
       * prefix for the other reads a different constant. zy_dip0 is an ordinary non-zero value
       * like the rest.
       */
      public static final int zy_dip0 = 2131166265;
      public static final int zy_dip1 = 2131166266;
      public static final int zy_dip10 = 2131166267;
      public static final int zy_dip100 = 2131166268;
      public static final int zy_dip107 = 2131166269;
      public static final int zy_dip11 = 2131166270;
      public static final int zy_dip12 = 2131166271;
      public static final int zy_dip120 = 2131166272;
      /**
       * zy_dip12_5 sorts after zy_dip120 and before zy_dip13, because '_' has a higher character
       * code than any digit. Its value, 2131166273, follows that position.
       */
      public static final int zy_dip12_5 = 2131166273;
      public static final int zy_dip13 = 2131166274;
      public static final int zy_dip130 = 2131166275;
      public static final int zy_dip14 = 2131166276;
      public static final int zy_dip140 = 2131166277;
      public static final int zy_dip15 = 2131166278;
      public static final int zy_dip150 = 2131166279;
      public static final int zy_dip16 = 2131166280;
      public static final int zy_dip160 = 2131166281;
      public static final int zy_dip18 = 2131166282;
      public static final int zy_dip180 = 2131166283;
      public static final int zy_dip2 = 2131166284;
      public static final int zy_dip20 = 2131166285;
      public static final int zy_dip21 = 2131166286;
      public static final int zy_dip210 = 2131166287;
      public static final int zy_dip22 = 2131166288;
      public static final int zy_dip220 = 2131166289;
      public static final int zy_dip223 = 2131166290;
      public static final int zy_dip23 = 2131166291;
      public static final int zy_dip235 = 2131166292;
      public static final int zy_dip24 = 2131166293;
      public static final int zy_dip240 = 2131166294;
      public static final int zy_dip25 = 2131166295;
      public static final int zy_dip250 = 2131166296;
      public static final int zy_dip27 = 2131166297;
      public static final int zy_dip278 = 2131166298;
      public static final int zy_dip28 = 2131166299;
      public static final int zy_dip3 = 2131166300;
      public static final int zy_dip30 = 2131166301;
      public static final int zy_dip31 = 2131166302;
      public static final int zy_dip32 = 2131166303;
      public static final int zy_dip33 = 2131166304;
      public static final int zy_dip34 = 2131166305;
      public static final int zy_dip36 = 2131166306;
      public static final int zy_dip37 = 2131166307;
      public static final int zy_dip375 = 2131166308;
      public static final int zy_dip38 = 2131166309;
      public static final int zy_dip4 = 2131166310;
      public static final int zy_dip40 = 2131166311;
      public static final int zy_dip42 = 2131166312;
      public static final int zy_dip44 = 2131166313;
      public static final int zy_dip45 = 2131166314;
      public static final int zy_dip48 = 2131166315;
      public static final int zy_dip49 = 2131166316;
      public static final int zy_dip5 = 2131166317;
      public static final int zy_dip50 = 2131166318;
      public static final int zy_dip52 = 2131166319;
      public static final int zy_dip54 = 2131166320;
      public static final int zy_dip56 = 2131166321;
      public static final int zy_dip57 = 2131166322;
      public static final int zy_dip59 = 2131166323;
      public static final int zy_dip6 = 2131166324;
      public static final int zy_dip60 = 2131166325;
      public static final int zy_dip64 = 2131166326;
      public static final int zy_dip68 = 2131166327;
      public static final int zy_dip7 = 2131166328;
      public static final int zy_dip70 = 2131166329;
      public static final int zy_dip72 = 2131166330;
      public static final int zy_dip76 = 2131166331;
      public static final int zy_dip8 = 2131166332;
      public static final int zy_dip80 = 2131166333;
      public static final int zy_dip85 = 2131166334;
      public static final int zy_dip9 = 2131166335;
      public static final int zy_dip90 = 2131166336;
      /**
       * zy_dip_4 comes last in the zy_dip group, after zy_dip90, because '_' also sorts after '9'.
       * Its value is 2131166337, and it is a separate constant from zy_dip4 at 2131166310.
       */
      public static final int zy_dip_4 = 2131166337;
      public static final int zy_discover_item_padding = 2131166338;
      public static final int zy_discover_title_margin = 2131166339;
      public static final int zy_discover_title_margin_r = 2131166340;
      public static final int zy_discover_topic_all = 2131166341;
      public static final int zy_discover_topic_all_size = 2131166342;
      public static final int zy_discover_topic_big_height = 2131166343;
      public static final int zy_discover_topic_margin_t = 2131166344;
      public static final int zy_discover_wallpaper_width = 2131166345;
      public static final int zy_divide_line_size = 2131166346;
      public static final int zy_divider_width = 2131166347;
      public static final int zy_dm_del_tip_top_1 = 2131166348;
      public static final int zy_dm_del_tip_top_2 = 2131166349;
      public static final int zy_dm_installed_tip = 2131166350;
      public static final int zy_dna_item_width = 2131166351;
      public static final int zy_download_button_text_size = 2131166352;
      public static final int zy_download_button_text_size_ready = 2131166353;
      public static final int zy_download_title_height = 2131166354;
      public static final int zy_downloading_button_text_size = 2131166355;
      /**
       * zy_dp78 belongs to the zy_ run at 2131166356 and is unrelated in value to dp_78, which is
       * 2131165549.
       */
      public static final int zy_dp78 = 2131166356;
      public static final int zy_fastrising_rank_change_margin_left = 2131166357;
      public static final int zy_home_corner_icno_size = 2131166358;
      public static final int zy_home_item_divider_height = 2131166359;
      public static final int zy_home_special_btns_image_height = 2131166360;
      public static final int zy_home_special_view_height = 2131166361;
      public static final int zy_hot_word_top_padding = 2131166362;
      public static final int zy_hotword_size = 2131166363;
      public static final int zy_install_button_height = 2131166364;
      public static final int zy_install_download_width = 2131166365;
      public static final int zy_loading_height = 2131166366;
      public static final int zy_loading_width = 2131166367;
      public static final int zy_manage_grid_item_margin = 2131166368;
      public static final int zy_necessary_grid_margin_top = 2131166369;
      public static final int zy_notify_ipdateapp_icon_height = 2131166370;
      public static final int zy_one_key_install_title = 2131166371;
      public static final int zy_onecolview_item_icon_margin = 2131166372;
      public static final int zy_onecolview_item_sort_margin_left = 2131166373;
      public static final int zy_onecolview_item_sort_size = 2131166374;
      public static final int zy_personalinfo_dialog_item_height = 2131166375;
      /**
       * zy_rate_bar_size_11 comes before zy_rate_bar_size_9, at 2131166376 and 2131166377, because
       * the sort compares the first digit.
       */
      public static final int zy_rate_bar_size_11 = 2131166376;
      public static final int zy_rate_bar_size_9 = 2131166377;
      public static final int zy_ratingbar_small_minHeight = 2131166378;
      public static final int zy_recommended_app_preview_border = 2131166379;
      public static final int zy_scroll_topic_height = 2131166380;
      public static final int zy_scroll_topic_width = 2131166381;
      public static final int zy_search_app_relevant_app_margin_left = 2131166382;
      public static final int zy_search_app_relevant_height = 2131166383;
      public static final int zy_search_app_relevant_text_margin_left = 2131166384;
      public static final int zy_search_app_relevant_text_margin_right = 2131166385;
      public static final int zy_search_bar_height = 2131166386;
      public static final int zy_search_text_size = 2131166387;
      public static final int zy_self_update_body_margintop = 2131166388;
      public static final int zy_setting_feedback_item_height = 2131166389;
      public static final int zy_setting_item_button_size = 2131166390;
      public static final int zy_sliding_tab_text_margin_bottom = 2131166391;
      public static final int zy_social_special_btns_image_height = 2131166392;
      public static final int zy_sort_text_size = 2131166393;
      /**
       * The zy_sp fields run from 2131166394 to 2131166404. They end with zy_sp5, zy_sp6 and
       * zy_sp8 after zy_sp18, again because only the first differing character counts.
       */
      public static final int zy_sp10 = 2131166394;
      public static final int zy_sp11 = 2131166395;
      public static final int zy_sp12 = 2131166396;
      public static final int zy_sp13 = 2131166397;
      public static final int zy_sp14 = 2131166398;
      public static final int zy_sp15 = 2131166399;
      public static final int zy_sp16 = 2131166400;
      public static final int zy_sp18 = 2131166401;
      public static final int zy_sp5 = 2131166402;
      public static final int zy_sp6 = 2131166403;
      public static final int zy_sp8 = 2131166404;
      public static final int zy_sub_title_name_margin_left = 2131166405;
      public static final int zy_sub_title_search_margin_right = 2131166406;
      public static final int zy_sub_title_tip_margin_right = 2131166407;
      public static final int zy_tab_one_word_width = 2131166408;
      public static final int zy_title_heigh = 2131166409;
      public static final int zy_title_name_size = 2131166410;
      public static final int zy_topic_info_head_image_margin = 2131166411;
      public static final int zy_topic_info_head_title_margin = 2131166412;
      public static final int zy_topic_info_head_title_size = 2131166413;
      /**
       * zy_topic_lineSpacingExtra keeps its mixed case. Java field names are case-sensitive, so a
       * reference must match it exactly.
       */
      public static final int zy_topic_lineSpacingExtra = 2131166414;
      public static final int zy_topic_small_height = 2131166415;
      public static final int zy_topic_small_icon_space = 2131166416;
      public static final int zy_topic_small_margin = 2131166417;
      public static final int zy_uninstall_app_margintop = 2131166418;
      public static final int zy_update_all_layout_height = 2131166419;
      public static final int zy_update_content_margin_top = 2131166420;
      public static final int zy_user_center_invite_size = 2131166421;
      public static final int zy_view_corner_radius_22 = 2131166422;
      public static final int zy_view_stroke_width_1 = 2131166423;
      /**
       * The last three fields share the zy_zpp_detail_app_bar prefix and take 2131166424 through
       * 2131166426, the highest values in the class.
       */
      public static final int zy_zpp_detail_app_bar_body_margin_top = 2131166424;
      public static final int zy_zpp_detail_app_bar_body_padding_top = 2131166425;
      public static final int zy_zpp_detail_app_bar_min_height = 2131166426;

      /**
       * The only constructor is public and empty apart from the implicit call to Object's
       * constructor. new R$dimen() therefore succeeds but yields an object with no fields of its
       * own, since every constant above is static and is read without an instance.
       */
      public R$dimen() {
      }
   }
