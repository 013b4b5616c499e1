/*
 * Maps drawable names to fixed integer identifiers, one public static final int per name, for
 * other code to read wherever such an identifier is expected. The class has no methods or runtime
 * state: it is final with a private constructor, so each use is a static field read. Because every
 * initializer is a constant, the Java compiler copies each value into the classes that read it
 * rather than loading it from here at run time. Values rise in declaration order with occasional
 * gaps, every value is positive, and no two fields share a value, so any of them can appear
 * together as switch case labels.
 */
package com.zendelia.huangdou.launch;

/**
 * Holds only constants and no mutable fields, so every thread reading a field sees the same value
 * and there is no initialization order to respect. Being final, and having only a private
 * constructor, it can be neither subclassed nor instantiated.
 */
public final class R$drawable {

    /**
     * Smallest value in the class, 2131165190. A read of this field in another class compiles to
     * the literal 2131165190, so changing the number here reaches only classes compiled again
     * against the new value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;

    public static final int abc_action_bar_item_background_material = 2131165191;

    public static final int abc_btn_borderless_material = 2131165192;

    /**
     * The check, anim and two frame-suffixed names take four consecutive values, 2131165193
     * through 2131165196. The digits 000 and 015 are part of the identifiers only; nothing here
     * reads them as numbers.
     */
    public static final int abc_btn_check_material = 2131165193;

    public static final int abc_btn_check_material_anim = 2131165194;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;

    public static final int abc_btn_colored_material = 2131165197;

    public static final int abc_btn_default_mtrl_shape = 2131165198;

    public static final int abc_btn_radio_material = 2131165199;

    /**
     * Repeats the pattern of the check group: anim at 2131165200, then the 000 and 015 names at
     * 2131165201 and 2131165202, one apart.
     */
    public static final int abc_btn_radio_material_anim = 2131165200;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;

    /**
     * The 00001 and 00012 suffixes are text. The two values, 2131165203 and 2131165204, differ by
     * one, not by the eleven the suffixes might suggest.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;

    public static final int abc_cab_background_internal_bg = 2131165205;

    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;

    public static final int abc_control_background_material = 2131165208;

    public static final int abc_dialog_material_background = 2131165209;

    public static final int abc_edit_text_material = 2131165210;

    /**
     * The blank lines after this field mean nothing for the values: 2131165211 here is followed
     * directly by 2131165212 on the next field.
     */
    public static final int abc_ic_ab_back_material = 2131165211;


    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;

    public static final int abc_ic_clear_material = 2131165213;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;

    public static final int abc_ic_go_search_api_material = 2131165215;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;

    public static final int abc_ic_menu_overflow_material = 2131165218;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;

    public static final int abc_ic_search_api_material = 2131165222;

    /**
     * Six star names cover two shapes in three sizes, values 2131165223 to 2131165228. No member
     * maps a size or shape to an identifier, so a caller has to name the exact field it wants.
     */
    public static final int abc_ic_star_black_16dp = 2131165223;
    public static final int abc_ic_star_black_36dp = 2131165224;
    public static final int abc_ic_star_black_48dp = 2131165225;
    public static final int abc_ic_star_half_black_16dp = 2131165226;
    public static final int abc_ic_star_half_black_36dp = 2131165227;
    public static final int abc_ic_star_half_black_48dp = 2131165228;

    public static final int abc_ic_voice_search_api_material = 2131165229;


    /**
     * Dark and light variants come in adjacent pairs, here 2131165230 and 2131165231. Nothing in
     * the class links the two, so choosing a variant means naming the field rather than computing
     * one value from the other.
     */
    public static final int abc_item_background_holo_dark = 2131165230;

    public static final int abc_item_background_holo_light = 2131165231;

    public static final int abc_list_divider_material = 2131165232;
    public static final int abc_list_divider_mtrl_alpha = 2131165233;

    public static final int abc_list_focused_holo = 2131165234;

    public static final int abc_list_longpressed_holo = 2131165235;

    public static final int abc_list_pressed_holo_dark = 2131165236;

    public static final int abc_list_pressed_holo_light = 2131165237;

    /**
     * Same dark-then-light order: 2131165238 and 2131165239. Each value is also a valid case label
     * on its own, because the two are distinct constants.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131165238;
    public static final int abc_list_selector_background_transition_holo_light = 2131165239;

    public static final int abc_list_selector_disabled_holo_dark = 2131165240;
    public static final int abc_list_selector_disabled_holo_light = 2131165241;

    public static final int abc_list_selector_holo_dark = 2131165242;
    public static final int abc_list_selector_holo_light = 2131165243;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;

    public static final int abc_popup_background_mtrl_mult = 2131165245;

    /**
     * Three rating bar names in a row, 2131165246 to 2131165248.
     */
    public static final int abc_ratingbar_indicator_material = 2131165246;
    public static final int abc_ratingbar_material = 2131165247;
    public static final int abc_ratingbar_small_material = 2131165248;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;

    /**
     * The 000 and 005 suffixes are text, as with the earlier frame names. The values are
     * consecutive, 2131165250 and 2131165251.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;

    public static final int abc_scrubber_track_mtrl_alpha = 2131165253;

    public static final int abc_seekbar_thumb_material = 2131165254;

    public static final int abc_seekbar_tick_mark_material = 2131165255;

    public static final int abc_seekbar_track_material = 2131165256;

    public static final int abc_spinner_mtrl_am_alpha = 2131165257;

    public static final int abc_spinner_textfield_background_material = 2131165258;

    public static final int abc_switch_thumb_material = 2131165259;

    public static final int abc_switch_track_mtrl_alpha = 2131165260;

    public static final int abc_tab_indicator_material = 2131165261;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165262;

    public static final int abc_text_cursor_material = 2131165263;

    /**
     * Six handle names, three positions times dark and light, fill 2131165264 through 2131165269
     * in declaration order, with left before middle before right.
     */
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165269;

    public static final int abc_textfield_activated_mtrl_alpha = 2131165270;

    public static final int abc_textfield_default_mtrl_alpha = 2131165271;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;

    public static final int abc_textfield_search_material = 2131165274;

    /**
     * Last of the run that starts at 2131165190. Counting the shown values gives 86 consecutive
     * integers, 2131165190 to 2131165275 inclusive, with none skipped.
     */
    public static final int abc_vector_test = 2131165275;


    /**
     * Continues with no gap: 2131165275 on the field above, 2131165276 here.
     */
    public static final int ad_dialog_close = 2131165276;

    public static final int ad_insert_close = 2131165277;

    public static final int album_abc_spinner_white = 2131165278;

    public static final int album_ic_add_photo_white = 2131165279;

    public static final int album_ic_back_white = 2131165280;

    public static final int album_ic_done_white = 2131165281;

    public static final int album_ic_eye_white = 2131165282;

    public static final int album_ic_image_camera_white = 2131165283;

    public static final int album_ic_video_camera_white = 2131165284;

    /**
     * Ends a run at 2131165285. The next field jumps to 2131165296, a difference of 11, and no
     * field here holds any of the ten values between them.
     */
    public static final int album_tag_video_white = 2131165285;

    public static final int app_open_luckdraw_bg = 2131165296;

    public static final int app_open_luckdraw_button = 2131165297;

    public static final int app_open_luckdraw_left = 2131165298;

    public static final int app_open_luckdraw_right = 2131165299;

    public static final int app_open_red_packet_anim = 2131165300;


    /**
     * Follows 2131165300 with 2131165304, so three values in between belong to no field. A further
     * gap of four follows before 2131165309.
     */
    public static final int app_sunshine = 2131165304;


    public static final int app_withdraw_luckdraw_1 = 2131165309;

    public static final int app_withdraw_luckdraw_2 = 2131165310;


    /**
     * Eight names sharing the authsdk_ prefix take 2131165313 to 2131165320 with no gaps.
     */
    public static final int authsdk_bg_loading_dialog = 2131165313;

    public static final int authsdk_checkbox_checked_bg = 2131165314;

    public static final int authsdk_checkbox_uncheck_bg = 2131165315;

    public static final int authsdk_dialog_login_btn_bg = 2131165316;

    public static final int authsdk_dialog_shape_corner = 2131165317;

    public static final int authsdk_load_dot_white = 2131165318;

    public static final int authsdk_return_bg = 2131165319;

    public static final int authsdk_waiting_icon = 2131165320;

    /**
     * A hide and show pair at 2131165321 and 2131165322. They are separate identifiers, so
     * toggling between them means swapping one field for the other.
     */
    public static final int avd_hide_password = 2131165321;

    public static final int avd_show_password = 2131165322;

    /**
     * Jumps from 2131165322 to 2131165587, a difference of 265. This is the widest step among the
     * fields in this part of the class.
     */
    public static final int bookself_global_innner_button_enable = 2131165587;


    public static final int brvah_sample_footer_loading = 2131165598;

    public static final int brvah_sample_footer_loading_progress = 2131165599;

    /**
     * Four checkbox names, each state followed by its transition to the other state, take
     * 2131165600 to 2131165603 in that order.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165600;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165601;

    public static final int btn_checkbox_unchecked_mtrl = 2131165602;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165603;

    /**
     * The radio group mirrors the checkbox group with four consecutive values, 2131165604 to
     * 2131165607.
     */
    public static final int btn_radio_off_mtrl = 2131165604;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165605;
    public static final int btn_radio_on_mtrl = 2131165606;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165607;


    /**
     * Starts 21 names with the bxm_ prefix at 2131165608. They run without gaps to 2131165628.
     */
    public static final int bxm_ad_mark_stroke = 2131165608;

    public static final int bxm_bg_ad_btn_stroke = 2131165609;

    public static final int bxm_icon_detail_back = 2131165610;

    public static final int bxm_icon_detail_close = 2131165611;

    public static final int bxm_icon_download = 2131165612;

    public static final int bxm_icon_sound_selector = 2131165613;

    public static final int bxm_sdk_ad_csj = 2131165614;

    public static final int bxm_sdk_ad_slice = 2131165615;

    public static final int bxm_sdk_bg_black_half_circle = 2131165616;

    public static final int bxm_sdk_bg_circle = 2131165617;

    public static final int bxm_sdk_bg_circle_rectangle = 2131165618;

    public static final int bxm_sdk_bg_circle_rectangle2 = 2131165619;

    public static final int bxm_sdk_bg_circle_rectangle_white = 2131165620;

    public static final int bxm_sdk_bg_green_rectangle = 2131165621;

    public static final int bxm_sdk_bg_grey_arc = 2131165622;

    public static final int bxm_sdk_bg_grey_rectangle = 2131165623;

    public static final int bxm_sdk_bg_white_rectangle = 2131165624;

    public static final int bxm_sdk_head = 2131165625;

    public static final int bxm_sdk_icon_ad = 2131165626;

    public static final int bxm_sdk_icon_ad2 = 2131165627;

    public static final int bxm_sdk_star = 2131165628;


    /**
     * Resumes at 2131165636, eight above the last bxm_ value, 2131165628.
     */
    public static final int comment_await_bt = 2131165636;

    public static final int comment_bg = 2131165637;

    public static final int comment_close = 2131165638;

    public static final int common_app_slogan_icon = 2131165639;

    public static final int common_arrow_down_black = 2131165640;

    public static final int common_arrow_right_black = 2131165641;

    public static final int common_arrow_right_gray = 2131165642;

    public static final int common_arrow_right_yellow = 2131165643;

    public static final int common_back_black = 2131165644;

    public static final int common_back_gray = 2131165645;

    public static final int common_back_white = 2131165646;

    public static final int common_back_white_icon = 2131165647;

    public static final int common_button_bg = 2131165648;

    public static final int common_cc_line_shape = 2131165649;

    public static final int common_close = 2131165650;

    public static final int common_close2 = 2131165651;

    public static final int common_close_ad = 2131165652;

    public static final int common_close_bottom_ad = 2131165653;

    public static final int common_close_bottom_ad2 = 2131165654;

    public static final int common_delete = 2131165655;

    public static final int common_dialog_close = 2131165656;

    public static final int common_divider_1_gray_f2f3 = 2131165657;

    public static final int common_download_progressbar = 2131165658;

    public static final int common_exit_photo_view = 2131165659;

    /**
     * Four first-launch icon names differ only by suffix and take 2131165660 to 2131165663. The
     * choice among them lives in whichever code reads them, not here.
     */
    public static final int common_first_launch_360_icon = 2131165660;

    public static final int common_first_launch_huawei_icon = 2131165661;

    public static final int common_first_launch_sougou_icon = 2131165662;

    public static final int common_first_launch_xiaomi_icon = 2131165663;

    public static final int common_global_innner_button_enable = 2131165664;

    public static final int common_global_main_button_dis_enable = 2131165665;

    public static final int common_global_main_button_enable = 2131165666;

    public static final int common_global_main_button_selector = 2131165667;

    public static final int common_global_yellow_button = 2131165668;

    public static final int common_image_pacher = 2131165669;

    public static final int common_load_empty = 2131165670;

    public static final int common_load_empty_data = 2131165671;

    public static final int common_load_error_net = 2131165672;

    public static final int common_load_error_server = 2131165673;

    public static final int common_loading = 2131165674;

    public static final int common_ori_line_shape = 2131165675;

    public static final int common_oval_cc = 2131165676;

    public static final int common_oval_gray_99 = 2131165677;

    public static final int common_oval_green_23 = 2131165678;

    public static final int common_oval_green_23_10 = 2131165679;

    public static final int common_oval_red_f62418 = 2131165680;

    public static final int common_oval_red_ff = 2131165681;

    public static final int common_rb_oval_checked = 2131165682;

    public static final int common_rb_oval_normal = 2131165683;

    public static final int common_rb_rect_blue_checked = 2131165684;

    public static final int common_rb_rect_blue_normal = 2131165685;

    public static final int common_rb_rect_yellow_checked = 2131165686;

    public static final int common_rb_rect_yellow_normal = 2131165687;

    /**
     * Colour and radius appear in these names only as text: the fields are plain ints and carry no
     * shape data. For example, radius_4 is 2131165688 and radius_45 is 2131165689.
     */
    public static final int common_rect_blue_00_radius_4 = 2131165688;

    public static final int common_rect_blue_00_radius_45 = 2131165689;

    public static final int common_rect_blue_06_radius_4 = 2131165690;

    public static final int common_rect_blue_2a_radius_21 = 2131165691;

    public static final int common_rect_blue_e7_radius_5 = 2131165692;

    public static final int common_rect_blue_radius_21 = 2131165693;

    public static final int common_rect_blue_right_radius_30 = 2131165694;

    public static final int common_rect_frame_white_radius_10 = 2131165695;

    public static final int common_rect_frame_white_radius_8 = 2131165696;

    public static final int common_rect_gray_b3b3b3_radius_5 = 2131165697;

    public static final int common_rect_gray_cc_radius_14 = 2131165698;

    public static final int common_rect_gray_cc_radius_21 = 2131165699;

    public static final int common_rect_gray_d5_radius_5 = 2131165700;

    public static final int common_rect_gray_df_radius_5 = 2131165701;

    public static final int common_rect_gray_ec_radius_5 = 2131165702;

    public static final int common_rect_gray_f5_radius_2 = 2131165703;

    public static final int common_rect_gray_f5_radius_22 = 2131165704;

    public static final int common_rect_gray_f5_radius_3 = 2131165705;

    public static final int common_rect_gray_f5_radius_5 = 2131165706;

    public static final int common_rect_gray_f5_radius_8 = 2131165707;

    public static final int common_rect_gray_f5f5f5_radius_15 = 2131165708;

    public static final int common_rect_gray_f7_radius_5 = 2131165709;

    public static final int common_rect_gray_radius22 = 2131165710;

    public static final int common_rect_gray_radius_10 = 2131165711;

    public static final int common_rect_gray_radius_7 = 2131165712;

    public static final int common_rect_gray_trans_radius_10 = 2131165713;

    public static final int common_rect_green_23_radius_3 = 2131165714;

    public static final int common_rect_green_3b_radius_45 = 2131165715;

    public static final int common_rect_green_ec_radius_5 = 2131165716;

    public static final int common_rect_orange_shadow = 2131165717;

    public static final int common_rect_orange_shadow_21 = 2131165718;

    public static final int common_rect_orange_shadow_disable = 2131165719;

    public static final int common_rect_orange_shadow_selector = 2131165720;

    public static final int common_rect_red_f7_radius_15 = 2131165721;

    public static final int common_rect_red_ff_radius_14 = 2131165722;

    public static final int common_rect_red_ff_radius_22 = 2131165723;

    /**
     * Followed by 2131165726 on the next field, so 2131165725 belongs to no name in this class.
     */
    public static final int common_rect_red_ffe_radius_5 = 2131165724;

    public static final int common_rect_white_bottom_radius_8 = 2131165726;

    public static final int common_rect_white_radius_16 = 2131165727;

    public static final int common_rect_white_radius_20 = 2131165728;

    public static final int common_rect_white_radius_4 = 2131165729;

    public static final int common_rect_white_radius_5 = 2131165730;

    public static final int common_rect_white_radius_6 = 2131165731;

    public static final int common_rect_white_radius_7 = 2131165732;

    /**
     * radius_7 and radius_7_0 are distinct identifiers, 2131165732 and 2131165733. Either one may
     * be named, but they cannot be used interchangeably as the same value.
     */
    public static final int common_rect_white_radius_7_0 = 2131165733;

    public static final int common_rect_white_radius_8 = 2131165734;

    public static final int common_rect_white_radius_8_0 = 2131165735;

    public static final int common_rect_yellow_cf_radius_28 = 2131165736;

    public static final int common_rect_yellow_fb_radius_21 = 2131165737;

    public static final int common_rect_yellow_fb_radius_21_2 = 2131165738;

    public static final int common_rect_yellow_fdd_radius_12 = 2131165739;

    public static final int common_rect_yellow_fdd_radius_14 = 2131165740;

    public static final int common_rect_yellow_fdd_radius_20 = 2131165741;

    public static final int common_rect_yellow_fdd_radius_9 = 2131165742;

    public static final int common_rect_yellow_fe_radius_14 = 2131165743;

    public static final int common_rect_yellow_fe_radius_22 = 2131165744;

    public static final int common_rect_yellow_fe_radius_3 = 2131165745;

    public static final int common_rect_yellow_fe_radius_3_bg = 2131165746;

    public static final int common_rect_yellow_fef_radius_4 = 2131165747;

    public static final int common_red_back = 2131165748;

    public static final int common_red_back_icon = 2131165749;

    public static final int common_search = 2131165750;

    public static final int common_sel_rb_rect_blue = 2131165751;

    public static final int common_sel_rb_rect_yellow = 2131165752;

    public static final int common_sign_icon = 2131165753;

    /**
     * The splash background names run consecutively from 2131165754 to 2131165761. Two of them,
     * background and bg, are separate fields with different values.
     */
    public static final int common_splash_360_background = 2131165754;

    public static final int common_splash_app_icon = 2131165755;

    public static final int common_splash_background = 2131165756;

    public static final int common_splash_bg = 2131165757;

    public static final int common_splash_bg_huangdou = 2131165758;

    public static final int common_splash_huawei_background = 2131165759;

    public static final int common_splash_sougou_background = 2131165760;

    public static final int common_splash_xiaomi_background = 2131165761;

    public static final int common_vertical_divider_line = 2131165762;


    public static final int default_horizontal_thumb = 2131165765;

    public static final int default_horizontal_track = 2131165766;

    public static final int default_vertical_thumb = 2131165767;

    public static final int default_vertical_track = 2131165768;

    public static final int design_bottom_navigation_item_background = 2131165769;

    public static final int design_fab_background = 2131165770;

    public static final int design_ic_visibility = 2131165771;

    public static final int design_ic_visibility_off = 2131165772;

    public static final int design_password_eye = 2131165773;

    public static final int design_snackbar_background = 2131165774;

    /**
     * The name is empty, but the value is the ordinary positive identifier 2131165776, not zero.
     * Code that uses zero to mean no drawable therefore cannot confuse it with this field.
     */
    public static final int empty = 2131165776;

    /**
     * 2131165786 is ten above empty, so nine values in between match no field here.
     */
    public static final int filled = 2131165786;

    /**
     * Starts 24 names with the gdt_ prefix that run without gaps from 2131165787 to 2131165810.
     */
    public static final int gdt_ic_back = 2131165787;

    public static final int gdt_ic_browse = 2131165788;

    public static final int gdt_ic_download = 2131165789;

    public static final int gdt_ic_enter_fullscreen = 2131165790;

    public static final int gdt_ic_exit_fullscreen = 2131165791;

    public static final int gdt_ic_express_back_to_port = 2131165792;

    public static final int gdt_ic_express_close = 2131165793;

    public static final int gdt_ic_express_enter_fullscreen = 2131165794;

    public static final int gdt_ic_express_pause = 2131165795;

    public static final int gdt_ic_express_play = 2131165796;

    public static final int gdt_ic_express_volume_off = 2131165797;

    public static final int gdt_ic_express_volume_on = 2131165798;

    public static final int gdt_ic_native_back = 2131165799;

    public static final int gdt_ic_native_download = 2131165800;

    public static final int gdt_ic_native_volume_off = 2131165801;

    public static final int gdt_ic_native_volume_on = 2131165802;

    public static final int gdt_ic_pause = 2131165803;

    public static final int gdt_ic_play = 2131165804;

    public static final int gdt_ic_progress_thumb_normal = 2131165805;

    public static final int gdt_ic_replay = 2131165806;

    public static final int gdt_ic_seekbar_background = 2131165807;

    public static final int gdt_ic_seekbar_progress = 2131165808;

    public static final int gdt_ic_volume_off = 2131165809;

    public static final int gdt_ic_volume_on = 2131165810;


    /**
     * Skips 2131165811 after the gdt_ run ends at 2131165810.
     */
    public static final int ic_mtrl_chip_checked_black = 2131165812;

    public static final int ic_mtrl_chip_checked_circle = 2131165813;

    public static final int ic_mtrl_chip_close_circle = 2131165814;

    public static final int icon_bxm_close_grey = 2131165815;

    public static final int icon_bxm_close_white = 2131165816;

    public static final int icon_bxm_sdk_close = 2131165817;

    public static final int icon_bxm_sound_mute = 2131165818;

    public static final int icon_bxm_sound_open = 2131165819;

    public static final int icon_csj = 2131165820;

    public static final int iv_bxm_banner_close = 2131165821;

    public static final int iv_close = 2131165822;

    /**
     * Starts 29 names with the jc_ prefix, consecutive from 2131165823 to 2131165851. The normal
     * and pressed pairs within the run are separate fields.
     */
    public static final int jc_back = 2131165823;

    public static final int jc_back_tiny_normal = 2131165824;

    public static final int jc_back_tiny_pressed = 2131165825;

    public static final int jc_backward_icon = 2131165826;

    public static final int jc_click_back_tiny_selector = 2131165827;

    public static final int jc_click_error_selector = 2131165828;

    public static final int jc_click_pause_selector = 2131165829;

    public static final int jc_click_play_selector = 2131165830;

    public static final int jc_dialog_progress = 2131165831;

    public static final int jc_dialog_progress_bg = 2131165832;

    public static final int jc_enlarge = 2131165833;

    public static final int jc_error_normal = 2131165834;

    public static final int jc_error_pressed = 2131165835;

    public static final int jc_forward_icon = 2131165836;

    public static final int jc_loading = 2131165837;

    public static final int jc_loading_bg = 2131165838;

    public static final int jc_pause_normal = 2131165839;

    public static final int jc_pause_pressed = 2131165840;

    public static final int jc_play_normal = 2131165841;

    public static final int jc_play_pressed = 2131165842;

    public static final int jc_progress = 2131165843;

    public static final int jc_seek_progress = 2131165844;

    public static final int jc_seek_thumb = 2131165845;

    public static final int jc_seek_thumb_normal = 2131165846;

    public static final int jc_seek_thumb_pressed = 2131165847;

    public static final int jc_shrink = 2131165848;

    public static final int jc_title_bg = 2131165849;

    public static final int jc_volume_icon = 2131165850;

    public static final int jc_volume_progress_bg = 2131165851;


    /**
     * Starts 85 names with the ksad_ prefix, consecutive from 2131165859 to 2131165943. It begins
     * seven values after the previous field, 2131165851.
     */
    public static final int ksad_ad_dislike_bottom = 2131165859;

    public static final int ksad_ad_dislike_gray = 2131165860;

    public static final int ksad_ad_dislike_white = 2131165861;

    public static final int ksad_ad_label_black = 2131165862;

    public static final int ksad_ad_label_gray = 2131165863;

    public static final int ksad_ad_label_gray2 = 2131165864;

    public static final int ksad_ad_label_gray3 = 2131165865;

    public static final int ksad_ad_label_immerse = 2131165866;

    public static final int ksad_ad_label_white_padding = 2131165867;

    public static final int ksad_app_score_gray = 2131165868;

    public static final int ksad_app_score_half = 2131165869;

    public static final int ksad_app_score_yellow = 2131165870;

    public static final int ksad_arrow_left = 2131165871;

    public static final int ksad_author_live_tip = 2131165872;

    public static final int ksad_default_app_icon = 2131165873;

    public static final int ksad_download_progress_mask_bg = 2131165874;

    public static final int ksad_draw_bottom_bg = 2131165875;

    public static final int ksad_draw_card_close = 2131165876;

    public static final int ksad_draw_card_white_bg = 2131165877;

    public static final int ksad_draw_concert_light_bg = 2131165878;

    public static final int ksad_draw_convert_light_press = 2131165879;

    public static final int ksad_draw_convert_light_unpress = 2131165880;

    public static final int ksad_draw_convert_normal_bg = 2131165881;

    public static final int ksad_draw_download_progress = 2131165882;

    public static final int ksad_feed_app_download_before_bg = 2131165883;

    public static final int ksad_feed_download_progress = 2131165884;

    public static final int ksad_feed_immerse_image_bg = 2131165885;

    public static final int ksad_loading_entry = 2131165886;

    public static final int ksad_message_toast_2_bg = 2131165887;

    public static final int ksad_message_toast_bg = 2131165888;

    public static final int ksad_native_video_duration_bg = 2131165889;

    public static final int ksad_navi_back_selector = 2131165890;

    public static final int ksad_navi_close_selector = 2131165891;

    public static final int ksad_navigation_back = 2131165892;

    public static final int ksad_navigation_back_pressed = 2131165893;

    public static final int ksad_navigation_close = 2131165894;

    public static final int ksad_navigation_close_pressed = 2131165895;

    public static final int ksad_notification_default_icon = 2131165896;

    public static final int ksad_notification_install_bg = 2131165897;

    public static final int ksad_notification_progress = 2131165898;

    public static final int ksad_notification_small_icon = 2131165899;

    public static final int ksad_page_close = 2131165900;

    public static final int ksad_photo_default_author_icon = 2131165901;

    public static final int ksad_realted_video_cover_bg = 2131165902;

    public static final int ksad_reward_call_bg = 2131165903;

    public static final int ksad_reward_icon_detail = 2131165904;

    public static final int ksad_reward_icon_end = 2131165905;

    public static final int ksad_sdk_logo = 2131165906;

    public static final int ksad_splash_logo = 2131165907;

    public static final int ksad_splash_logo_bg = 2131165908;

    public static final int ksad_splash_mute = 2131165909;

    public static final int ksad_splash_mute_pressed = 2131165910;

    public static final int ksad_splash_preload = 2131165911;

    public static final int ksad_splash_sound_selector = 2131165912;

    public static final int ksad_splash_unmute = 2131165913;

    public static final int ksad_splash_unmute_pressed = 2131165914;

    public static final int ksad_toast_text = 2131165915;

    public static final int ksad_tube_episode_cover_bg = 2131165916;

    public static final int ksad_video_actionbar_app_progress = 2131165917;

    public static final int ksad_video_actionbar_cover_bg = 2131165918;

    public static final int ksad_video_actionbar_cover_normal = 2131165919;

    public static final int ksad_video_actionbar_cover_pressed = 2131165920;

    public static final int ksad_video_actionbar_h5_bg = 2131165921;

    public static final int ksad_video_app_12_bg = 2131165922;

    public static final int ksad_video_app_16_bg = 2131165923;

    public static final int ksad_video_app_20_bg = 2131165924;

    public static final int ksad_video_btn_bg = 2131165925;

    public static final int ksad_video_closedialog_bg = 2131165926;

    public static final int ksad_video_install_bg = 2131165927;

    public static final int ksad_video_play = 2131165928;

    public static final int ksad_video_player_back_btn = 2131165929;

    public static final int ksad_video_player_exit_fullscreen_btn = 2131165930;

    public static final int ksad_video_player_fullscreen_btn = 2131165931;

    public static final int ksad_video_player_pause_btn = 2131165932;

    public static final int ksad_video_player_pause_center = 2131165933;

    public static final int ksad_video_player_play_btn = 2131165934;

    public static final int ksad_video_player_play_center = 2131165935;

    public static final int ksad_video_progress = 2131165936;

    public static final int ksad_video_progress_normal = 2131165937;

    public static final int ksad_video_reward_icon = 2131165938;

    public static final int ksad_video_skip_icon = 2131165939;

    public static final int ksad_video_sound_close = 2131165940;

    public static final int ksad_video_sound_open = 2131165941;

    public static final int ksad_video_sound_selector = 2131165942;

    public static final int ksad_web_tip_bar_close_button = 2131165943;

    /**
     * A checked and unchecked pair at 2131165944 and 2131165945. The next field, launch_next2,
     * jumps to 2131165955.
     */
    public static final int launch_likes_select_checked = 2131165944;

    public static final int launch_likes_select_unchecked = 2131165945;


    public static final int launch_next2 = 2131165955;

    public static final int launch_next3 = 2131165956;

    public static final int launch_slogan = 2131165957;

    public static final int launch_slogan_gold = 2131165958;


    public static final int lib_core_bg_toast = 2131165964;

    /**
     * Four names, two subjects each in a plain and a chose form, take 2131165965 to 2131165968.
     */
    public static final int like_setting_man = 2131165965;
    public static final int like_setting_man_chose = 2131165966;
    public static final int like_setting_women = 2131165967;
    public static final int like_setting_women_chose = 2131165968;

    /**
     * Starts 12 names with the md_ prefix, consecutive from 2131165984 to 2131165995, with each
     * dark variant directly after its plain one.
     */
    public static final int md_btn_selected = 2131165984;

    public static final int md_btn_selected_dark = 2131165985;

    public static final int md_btn_selector = 2131165986;

    public static final int md_btn_selector_dark = 2131165987;

    public static final int md_btn_shape = 2131165988;

    public static final int md_item_selected = 2131165989;

    public static final int md_item_selected_dark = 2131165990;

    public static final int md_item_selector = 2131165991;

    public static final int md_item_selector_dark = 2131165992;

    public static final int md_item_shape = 2131165993;

    public static final int md_nav_back = 2131165994;

    public static final int md_transparent = 2131165995;


    /**
     * Jumps 15 from 2131165995 to 2131166010. A gapless run of 42 names begins here and ends at
     * 2131166051.
     */
    public static final int mintegral_cm_backward = 2131166010;

    public static final int mintegral_cm_backward_disabled = 2131166011;

    public static final int mintegral_cm_backward_nor = 2131166012;

    public static final int mintegral_cm_backward_selected = 2131166013;

    public static final int mintegral_cm_end_animation = 2131166014;

    public static final int mintegral_cm_exits = 2131166015;

    public static final int mintegral_cm_exits_nor = 2131166016;

    public static final int mintegral_cm_exits_selected = 2131166017;

    public static final int mintegral_cm_forward = 2131166018;

    public static final int mintegral_cm_forward_disabled = 2131166019;

    public static final int mintegral_cm_forward_nor = 2131166020;

    public static final int mintegral_cm_forward_selected = 2131166021;

    public static final int mintegral_cm_head = 2131166022;

    public static final int mintegral_cm_highlight = 2131166023;

    public static final int mintegral_cm_progress = 2131166024;

    public static final int mintegral_cm_refresh = 2131166025;

    public static final int mintegral_cm_refresh_nor = 2131166026;

    public static final int mintegral_cm_refresh_selected = 2131166027;

    public static final int mintegral_cm_tail = 2131166028;

    public static final int mintegral_reward_activity_ad_end_land_des_rl_hot = 2131166029;

    public static final int mintegral_reward_close = 2131166030;

    public static final int mintegral_reward_end_close_shape_oval = 2131166031;

    public static final int mintegral_reward_end_land_shape = 2131166032;

    public static final int mintegral_reward_end_pager_logo = 2131166033;

    public static final int mintegral_reward_end_shape_oval = 2131166034;

    public static final int mintegral_reward_shape_end_pager = 2131166035;

    public static final int mintegral_reward_shape_progress = 2131166036;

    public static final int mintegral_reward_sound_close = 2131166037;

    public static final int mintegral_reward_sound_open = 2131166038;

    public static final int mintegral_reward_vast_end_close = 2131166039;

    public static final int mintegral_reward_vast_end_ok = 2131166040;

    public static final int mintegral_splash_close_bg = 2131166041;

    public static final int mintegral_video_common_alertview_bg = 2131166042;

    public static final int mintegral_video_common_alertview_cancel_bg = 2131166043;

    public static final int mintegral_video_common_alertview_cancel_bg_nor = 2131166044;

    public static final int mintegral_video_common_alertview_cancel_bg_pressed = 2131166045;

    public static final int mintegral_video_common_alertview_confirm_bg = 2131166046;

    public static final int mintegral_video_common_alertview_confirm_bg_nor = 2131166047;

    public static final int mintegral_video_common_alertview_confirm_bg_pressed = 2131166048;

    public static final int mintegral_video_common_full_star = 2131166049;

    public static final int mintegral_video_common_full_while_star = 2131166050;

    public static final int mintegral_video_common_half_star = 2131166051;

    public static final int mtrl_snackbar_background = 2131166052;

    public static final int mtrl_tabs_default_indicator = 2131166053;

    /**
     * Five values above 2131166053. The notification names then start at 2131166066 and run
     * without gaps to 2131166077.
     */
    public static final int navigation_empty_icon = 2131166058;

    public static final int notification_action_background = 2131166066;

    public static final int notification_bg = 2131166067;

    public static final int notification_bg_low = 2131166068;

    public static final int notification_bg_low_normal = 2131166069;

    public static final int notification_bg_low_pressed = 2131166070;

    public static final int notification_bg_normal = 2131166071;

    public static final int notification_bg_normal_pressed = 2131166072;

    public static final int notification_icon_background = 2131166073;

    public static final int notification_template_icon_bg = 2131166074;

    public static final int notification_template_icon_low_bg = 2131166075;

    public static final int notification_tile_bg = 2131166076;

    public static final int notify_panel_notification_icon_bg = 2131166077;

    /**
     * Jumps 37 from 2131166077 to 2131166114.
     */
    public static final int share_icon = 2131166114;

    public static final int splash_ad_icon1 = 2131166119;

    public static final int splash_ad_icon2 = 2131166120;

    /**
     * Five splash_screen names, a plain one and four suffixed ones, take 2131166121 to 2131166125.
     */
    public static final int splash_screen = 2131166121;

    public static final int splash_screen_huawei = 2131166122;

    public static final int splash_screen_sanliuling = 2131166123;

    public static final int splash_screen_sougou = 2131166124;

    public static final int splash_screen_xiaomi = 2131166125;

    public static final int tooltip_frame_dark = 2131166129;

    public static final int tooltip_frame_light = 2131166130;

    /**
     * Starts the run of tt_ names at 2131166131. It continues without gaps, through the
     * ttdownloader_ names, to 2131166264.
     */
    public static final int tt_ad_backup_bk = 2131166131;

    public static final int tt_ad_backup_bk2 = 2131166132;

    public static final int tt_ad_cover_btn_begin_bg = 2131166133;

    public static final int tt_ad_cover_btn_draw_begin_bg = 2131166134;

    public static final int tt_ad_download_progress_bar_horizontal = 2131166135;

    public static final int tt_ad_logo = 2131166136;

    public static final int tt_ad_logo_background = 2131166137;

    public static final int tt_ad_logo_reward_full = 2131166138;

    public static final int tt_ad_logo_small = 2131166139;

    public static final int tt_ad_logo_small_rectangle = 2131166140;

    public static final int tt_ad_skip_btn_bg = 2131166141;

    public static final int tt_app_detail_back_btn = 2131166142;

    public static final int tt_app_detail_bg = 2131166143;

    public static final int tt_app_detail_black = 2131166144;

    public static final int tt_app_detail_info = 2131166145;

    public static final int tt_appdownloader_action_bg = 2131166146;

    public static final int tt_appdownloader_action_new_bg = 2131166147;

    public static final int tt_appdownloader_ad_detail_download_progress = 2131166148;

    public static final int tt_appdownloader_detail_download_success_bg = 2131166149;

    public static final int tt_appdownloader_download_progress_bar_horizontal = 2131166150;

    /**
     * The plain, _new and _night progress bar names are three separate fields, 2131166150,
     * 2131166151 and 2131166152, with no shared value.
     */
    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 2131166151;
    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 2131166152;

    public static final int tt_back_video = 2131166153;

    public static final int tt_backup_btn_1 = 2131166154;

    public static final int tt_backup_btn_2 = 2131166155;

    public static final int tt_browser_download_selector = 2131166156;

    public static final int tt_browser_progress_style = 2131166157;

    public static final int tt_circle_solid_mian = 2131166158;

    public static final int tt_close_move_detail = 2131166159;

    public static final int tt_close_move_details_normal = 2131166160;

    public static final int tt_close_move_details_pressed = 2131166161;

    public static final int tt_comment_tv = 2131166162;

    public static final int tt_common_download_bg = 2131166163;

    public static final int tt_common_download_btn_bg = 2131166164;

    public static final int tt_custom_dialog_bg = 2131166165;

    public static final int tt_detail_video_btn_bg = 2131166166;

    public static final int tt_dislike_bottom_seletor = 2131166167;

    public static final int tt_dislike_cancle_bg_selector = 2131166168;

    public static final int tt_dislike_dialog_bg = 2131166169;

    public static final int tt_dislike_flowlayout_tv_bg = 2131166170;

    public static final int tt_dislike_icon = 2131166171;

    public static final int tt_dislike_icon2 = 2131166172;

    public static final int tt_dislike_middle_seletor = 2131166173;

    public static final int tt_dislike_son_tag = 2131166174;

    public static final int tt_dislike_top_bg = 2131166175;

    public static final int tt_dislike_top_seletor = 2131166176;

    public static final int tt_download_btn_bg = 2131166177;

    public static final int tt_download_corner_bg = 2131166178;

    public static final int tt_download_dialog_btn_bg = 2131166179;

    public static final int tt_draw_back_bg = 2131166180;

    public static final int tt_enlarge_video = 2131166181;

    public static final int tt_forward_video = 2131166182;

    public static final int tt_install_bk = 2131166183;

    public static final int tt_install_btn_bk = 2131166184;

    public static final int tt_leftbackbutton_titlebar_photo_preview = 2131166185;

    public static final int tt_leftbackicon_selector = 2131166186;

    public static final int tt_leftbackicon_selector_for_dark = 2131166187;

    public static final int tt_lefterbackicon_titlebar = 2131166188;

    public static final int tt_lefterbackicon_titlebar_for_dark = 2131166189;

    public static final int tt_lefterbackicon_titlebar_press = 2131166190;

    public static final int tt_lefterbackicon_titlebar_press_for_dark = 2131166191;

    public static final int tt_mute = 2131166192;

    public static final int tt_mute_btn_bg = 2131166193;

    public static final int tt_new_pause_video = 2131166194;

    public static final int tt_new_pause_video_press = 2131166195;

    public static final int tt_new_play_video = 2131166196;

    public static final int tt_normalscreen_loading = 2131166197;

    public static final int tt_open_app_detail_download_btn_bg = 2131166198;

    public static final int tt_open_app_detail_list_item = 2131166199;

    public static final int tt_play_movebar_textpage = 2131166200;

    public static final int tt_playable_btn_bk = 2131166201;

    public static final int tt_playable_l_logo = 2131166202;

    public static final int tt_playable_progress_style = 2131166203;

    public static final int tt_refreshing_video_textpage = 2131166204;

    public static final int tt_refreshing_video_textpage_normal = 2131166205;

    public static final int tt_refreshing_video_textpage_pressed = 2131166206;

    public static final int tt_reward_countdown_bg = 2131166207;

    public static final int tt_reward_dislike_icon = 2131166208;

    public static final int tt_reward_full_new_bar_bg = 2131166209;

    public static final int tt_reward_full_new_bar_btn_bg = 2131166210;

    public static final int tt_reward_full_video_backup_btn_bg = 2131166211;

    public static final int tt_reward_video_download_btn_bg = 2131166212;

    public static final int tt_right_arrow = 2131166213;

    public static final int tt_seek_progress = 2131166214;

    public static final int tt_seek_thumb = 2131166215;

    public static final int tt_seek_thumb_fullscreen = 2131166216;

    public static final int tt_seek_thumb_fullscreen_press = 2131166217;

    public static final int tt_seek_thumb_fullscreen_selector = 2131166218;

    public static final int tt_seek_thumb_normal = 2131166219;

    public static final int tt_seek_thumb_press = 2131166220;

    public static final int tt_shadow_btn_back = 2131166221;

    public static final int tt_shadow_btn_back_withoutnight = 2131166222;

    public static final int tt_shadow_fullscreen_top = 2131166223;

    public static final int tt_shadow_lefterback_titlebar = 2131166224;

    public static final int tt_shadow_lefterback_titlebar_press = 2131166225;

    public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 2131166226;

    public static final int tt_shadow_lefterback_titlebar_withoutnight = 2131166227;

    public static final int tt_shrink_fullscreen = 2131166228;

    public static final int tt_shrink_video = 2131166229;

    public static final int tt_skip_text_bg = 2131166230;

    public static final int tt_splash_ad_logo = 2131166231;

    public static final int tt_splash_click_bar_go = 2131166232;

    public static final int tt_splash_click_bar_style = 2131166233;

    /**
     * Mute and unmute appear under several prefixes as separate fields. Here they are 2131166234
     * and 2131166235, distinct from tt_mute at 2131166192 and tt_unmute at 2131166246.
     */
    public static final int tt_splash_mute = 2131166234;

    public static final int tt_splash_unmute = 2131166235;

    public static final int tt_star_empty_bg = 2131166236;

    public static final int tt_star_full_bg = 2131166237;

    public static final int tt_stop_movebar_textpage = 2131166238;

    public static final int tt_suggestion_logo = 2131166239;

    public static final int tt_titlebar_close_drawable = 2131166240;

    public static final int tt_titlebar_close_for_dark = 2131166241;

    public static final int tt_titlebar_close_press = 2131166242;

    public static final int tt_titlebar_close_press_for_dark = 2131166243;

    public static final int tt_titlebar_close_seletor = 2131166244;

    public static final int tt_titlebar_close_seletor_for_dark = 2131166245;

    public static final int tt_unmute = 2131166246;

    public static final int tt_video_black_desc_gradient = 2131166247;

    public static final int tt_video_close_drawable = 2131166248;

    public static final int tt_video_loading_progress_bar = 2131166249;

    public static final int tt_video_progress_drawable = 2131166250;

    public static final int tt_video_traffic_continue_play_bg = 2131166251;

    public static final int tt_white_lefterbackicon_titlebar = 2131166252;

    public static final int tt_white_lefterbackicon_titlebar_press = 2131166253;

    /**
     * Eleven names with the ttdownloader_ prefix fill 2131166254 to 2131166264.
     */
    public static final int ttdownloader_bg_appinfo_btn = 2131166254;

    public static final int ttdownloader_bg_appinfo_dialog = 2131166255;

    public static final int ttdownloader_bg_button_blue_corner = 2131166256;

    public static final int ttdownloader_bg_kllk_btn1 = 2131166257;

    public static final int ttdownloader_bg_kllk_btn2 = 2131166258;

    public static final int ttdownloader_bg_transparent = 2131166259;

    public static final int ttdownloader_bg_white_corner = 2131166260;

    public static final int ttdownloader_dash_line = 2131166261;

    public static final int ttdownloader_icon_back_arrow = 2131166262;

    public static final int ttdownloader_icon_download = 2131166263;

    public static final int ttdownloader_icon_yes = 2131166264;


    /**
     * Jumps 32 from 2131166264 to 2131166296.
     */
    public static final int user_next2 = 2131166296;


    /**
     * A close and open pair at 2131166302 and 2131166303, adjacent like the other paired states in
     * this class.
     */
    public static final int user_push_close = 2131166302;

    public static final int user_push_open = 2131166303;


    /**
     * Largest value here, 2131166326. It is 1136 above the smallest, 2131165190, so the fields
     * cover only part of the integers in that span. It is still 16317321 below Integer.MAX_VALUE,
     * 2147483647.
     */
    public static final int wallet_check_pop = 2131166326;

    /**
     * Without a public or protected constructor no other class can create an instance. Nothing in
     * this class creates one either, so every access is a static read of a constant.
     */
    private R$drawable() {
    }
}
