/*
 * Defines 923 int constants and nothing else: no method reads or changes them, and the private
 * constructor leaves static field access as the only way in, so no state is shared or mutated at
 * run time. Every value begins with 0x7f07, and only the low 16 bits differ. Those bits rise from
 * each line to the next, in step with the alphabetical order of the names. They form contiguous
 * runs broken by jumps. Each field is a compile-time constant, so javac copies its value into
 * every class that reads it, and a changed value reaches those classes only when they are
 * recompiled.
 */
package com.zendelia.huangdou.bookcity;

/**
 * Being final, the class cannot be subclassed, and since all its fields are static there is
 * nothing to inherit anyway. The values run from 0x7f070006 on the first field to 0x7f070564 on
 * the last. An int outside that range cannot equal any constant here.
 */
public final class R$drawable {
    /**
     * Lowest value in the class. In decimal it is 2131165190 (0x7f070000 is 2131165184, plus 6),
     * which is the form it takes in logs or debugger output that print ints in base ten.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    /**
     * One above the previous field. From the first field down to album_tag_video_white the low
     * bits climb by exactly one per line, 96 constants covering 0x0006 through 0x0065 with no
     * jump.
     */
    public static final int abc_action_bar_item_background_material = 0x7f070007;
    public static final int abc_btn_borderless_material = 0x7f070008;
    /**
     * Each constant is declared final with a constant initializer, so it can serve as a switch
     * case label or an annotation argument. It can also be compared with == without any lookup at
     * run time.
     */
    public static final int abc_btn_check_material = 0x7f070009;
    public static final int abc_btn_check_material_anim = 0x7f07000a;
    /**
     * The digits closing this name and the next bear no relation to the values. The names ending
     * 000 and 015 sit only one apart, at 0x7f07000b and 0x7f07000c, so nothing numeric can be read
     * from such a suffix.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
    public static final int abc_btn_colored_material = 0x7f07000d;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
    public static final int abc_btn_radio_material = 0x7f07000f;
    public static final int abc_btn_radio_material_anim = 0x7f070010;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
    /**
     * Same case with the two switch entries: the suffixes 00001 and 00012 differ by eleven, but
     * the values, 0x7f070013 and 0x7f070014, differ by one.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
    public static final int abc_cab_background_internal_bg = 0x7f070015;
    public static final int abc_cab_background_top_material = 0x7f070016;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
    public static final int abc_control_background_material = 0x7f070018;
    public static final int abc_dialog_material_background = 0x7f070019;
    public static final int abc_edit_text_material = 0x7f07001a;
    /**
     * Values follow name order, not any grouping by purpose. The ic_ entries from here to
     * abc_ic_voice_search_api_material fill 0x1b through 0x2d in one block only because their
     * shared prefix keeps them adjacent when sorted.
     */
    public static final int abc_ic_ab_back_material = 0x7f07001b;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
    public static final int abc_ic_clear_material = 0x7f07001d;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
    public static final int abc_ic_go_search_api_material = 0x7f07001f;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
    public static final int abc_ic_menu_overflow_material = 0x7f070022;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
    public static final int abc_ic_search_api_material = 0x7f070026;
    /**
     * The three sizes of each star and half-star pair sort by the size digits as text, giving 16,
     * 36 and then 48. Here that matches numeric order, but only because every size has two digits.
     */
    public static final int abc_ic_star_black_16dp = 0x7f070027;
    public static final int abc_ic_star_black_36dp = 0x7f070028;
    public static final int abc_ic_star_black_48dp = 0x7f070029;
    public static final int abc_ic_star_half_black_16dp = 0x7f07002a;
    public static final int abc_ic_star_half_black_36dp = 0x7f07002b;
    public static final int abc_ic_star_half_black_48dp = 0x7f07002c;
    public static final int abc_ic_voice_search_api_material = 0x7f07002d;
    /**
     * The dark and light variants that end these names sort with dark first ('d' before 'l'). So
     * in each pair down to abc_list_selector_holo_light, the dark constant holds the lower value,
     * for example 0x7f07002e against 0x7f07002f here.
     */
    public static final int abc_item_background_holo_dark = 0x7f07002e;
    public static final int abc_item_background_holo_light = 0x7f07002f;
    public static final int abc_list_divider_material = 0x7f070030;
    public static final int abc_list_divider_mtrl_alpha = 0x7f070031;
    public static final int abc_list_focused_holo = 0x7f070032;
    public static final int abc_list_longpressed_holo = 0x7f070033;
    public static final int abc_list_pressed_holo_dark = 0x7f070034;
    public static final int abc_list_pressed_holo_light = 0x7f070035;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070036;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070037;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070039;
    public static final int abc_list_selector_holo_dark = 0x7f07003a;
    public static final int abc_list_selector_holo_light = 0x7f07003b;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;
    public static final int abc_popup_background_mtrl_mult = 0x7f07003d;
    public static final int abc_ratingbar_indicator_material = 0x7f07003e;
    public static final int abc_ratingbar_material = 0x7f07003f;
    public static final int abc_ratingbar_small_material = 0x7f070040;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;
    public static final int abc_seekbar_thumb_material = 0x7f070046;
    public static final int abc_seekbar_tick_mark_material = 0x7f070047;
    public static final int abc_seekbar_track_material = 0x7f070048;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070049;
    public static final int abc_spinner_textfield_background_material = 0x7f07004a;
    public static final int abc_switch_thumb_material = 0x7f07004b;
    public static final int abc_switch_track_mtrl_alpha = 0x7f07004c;
    public static final int abc_tab_indicator_material = 0x7f07004d;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;
    public static final int abc_text_cursor_material = 0x7f07004f;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070050;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f070051;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070053;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070054;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070055;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070056;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070057;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070059;
    public static final int abc_textfield_search_material = 0x7f07005a;
    /**
     * Last but one of the abc_ block. With ad_dialog_close next at 0x7f07005c, the block spans
     * 0x06 to 0x5b, 86 constants, all with the same prefix.
     */
    public static final int abc_vector_test = 0x7f07005b;
    public static final int ad_dialog_close = 0x7f07005c;
    public static final int ad_insert_close = 0x7f07005d;
    /**
     * The eight album_ constants take the contiguous values 0x5e through 0x65, the end of the
     * first unbroken run.
     */
    public static final int album_abc_spinner_white = 0x7f07005e;
    public static final int album_ic_add_photo_white = 0x7f07005f;
    public static final int album_ic_back_white = 0x7f070060;
    public static final int album_ic_done_white = 0x7f070061;
    public static final int album_ic_eye_white = 0x7f070062;
    public static final int album_ic_image_camera_white = 0x7f070063;
    public static final int album_ic_video_camera_white = 0x7f070064;
    public static final int album_tag_video_white = 0x7f070065;
    /**
     * First jump in the values: album_tag_video_white is 0x7f070065 and this one is 0x7f070070, so
     * the low bits advance by 11 instead of 1. The difference between two constants therefore says
     * nothing about how many names lie between them.
     */
    public static final int app_open_luckdraw_bg = 0x7f070070;
    public static final int app_open_luckdraw_button = 0x7f070071;
    public static final int app_open_luckdraw_left = 0x7f070072;
    public static final int app_open_luckdraw_right = 0x7f070073;
    /**
     * The next three fields jump again. The value goes from 0x74 here to 0x78 on app_sunshine,
     * then to 0x7d on app_withdraw_luckdraw_1. So even within the app_ prefix the values are not
     * contiguous.
     */
    public static final int app_open_red_packet_anim = 0x7f070074;
    public static final int app_sunshine = 0x7f070078;
    public static final int app_withdraw_luckdraw_1 = 0x7f07007d;
    public static final int app_withdraw_luckdraw_2 = 0x7f07007e;
    /**
     * Jump from 0x7f07007e to 0x7f070081. The eight authsdk_ constants that start here then run
     * unbroken to 0x88.
     */
    public static final int authsdk_bg_loading_dialog = 0x7f070081;
    public static final int authsdk_checkbox_checked_bg = 0x7f070082;
    public static final int authsdk_checkbox_uncheck_bg = 0x7f070083;
    public static final int authsdk_dialog_login_btn_bg = 0x7f070084;
    public static final int authsdk_dialog_shape_corner = 0x7f070085;
    public static final int authsdk_load_dot_white = 0x7f070086;
    public static final int authsdk_return_bg = 0x7f070087;
    public static final int authsdk_waiting_icon = 0x7f070088;
    /**
     * The two avd_ constants occupy 0x89 and 0x8a. After them the value jumps to 0x8c, where a
     * long contiguous run begins.
     */
    public static final int avd_hide_password = 0x7f070089;
    public static final int avd_show_password = 0x7f07008a;
    /**
     * Start of the longest unbroken run in the class: 254 constants, this one through bookcity_xx,
     * covering 0x8c to 0x189. In that span, adding k to this value gives the constant k lines
     * further down, and nowhere else does that hold for so many lines.
     */
    public static final int book_city_add_images = 0x7f07008c;
    public static final int book_city_author = 0x7f07008d;
    /**
     * Five colour groups of four follow: a plain name, then _empty, _full and _half. They fill the
     * 20 values 0x8e through 0xa1. Within each group the plain name comes first because a shorter
     * prefix sorts before its extensions.
     */
    public static final int book_city_book_store_black = 0x7f07008e;
    public static final int book_city_book_store_black_empty = 0x7f07008f;
    public static final int book_city_book_store_black_full = 0x7f070090;
    public static final int book_city_book_store_black_half = 0x7f070091;
    public static final int book_city_book_store_green = 0x7f070092;
    public static final int book_city_book_store_green_empty = 0x7f070093;
    public static final int book_city_book_store_green_full = 0x7f070094;
    public static final int book_city_book_store_green_half = 0x7f070095;
    public static final int book_city_book_store_night = 0x7f070096;
    public static final int book_city_book_store_night_empty = 0x7f070097;
    public static final int book_city_book_store_night_full = 0x7f070098;
    public static final int book_city_book_store_night_half = 0x7f070099;
    public static final int book_city_book_store_white = 0x7f07009a;
    public static final int book_city_book_store_white_empty = 0x7f07009b;
    public static final int book_city_book_store_white_full = 0x7f07009c;
    public static final int book_city_book_store_white_half = 0x7f07009d;
    public static final int book_city_book_store_yellow = 0x7f07009e;
    public static final int book_city_book_store_yellow_empty = 0x7f07009f;
    public static final int book_city_book_store_yellow_full = 0x7f0700a0;
    public static final int book_city_book_store_yellow_half = 0x7f0700a1;
    /**
     * The sorting that keeps the colour groups in blocks of four puts this cover constant right
     * after the last yellow entry, at 0xa2. Names decide position; purpose does not.
     */
    public static final int book_city_cover_default = 0x7f0700a2;
    public static final int book_city_linearlayout_item_space_15 = 0x7f0700a3;
    public static final int book_city_new_user_red_packet_floating_window = 0x7f0700a4;
    public static final int book_city_page_end_view_left = 0x7f0700a5;
    public static final int book_city_page_end_view_right = 0x7f0700a6;
    /**
     * The three numbered ranking constants are consecutive at 0xa7, 0xa8 and 0xa9, so
     * book_city_ranking_1 plus n minus 1 equals entry n for n from 1 to 3. That arithmetic holds
     * only while the values stay consecutive.
     */
    public static final int book_city_ranking_1 = 0x7f0700a7;
    public static final int book_city_ranking_2 = 0x7f0700a8;
    public static final int book_city_ranking_3 = 0x7f0700a9;
    public static final int book_city_read_add_book_store = 0x7f0700aa;
    public static final int book_city_read_book_ad_button_enable = 0x7f0700ab;
    public static final int book_city_read_menu = 0x7f0700ac;
    public static final int book_city_read_to_login_bg = 0x7f0700ad;
    public static final int book_city_sign_icon = 0x7f0700ae;
    /**
     * The five slide_left colour variants sort black, green, night, white, yellow and take 0xaf
     * through 0xb3. The five start_ backgrounds below follow the same colour order at 0xb4 through
     * 0xb8.
     */
    public static final int book_city_slide_left_black = 0x7f0700af;
    public static final int book_city_slide_left_green = 0x7f0700b0;
    public static final int book_city_slide_left_night = 0x7f0700b1;
    public static final int book_city_slide_left_white = 0x7f0700b2;
    public static final int book_city_slide_left_yellow = 0x7f0700b3;
    public static final int book_city_start_black_bg = 0x7f0700b4;
    public static final int book_city_start_green_bg = 0x7f0700b5;
    public static final int book_city_start_night_bg = 0x7f0700b6;
    public static final int book_city_start_white_bg = 0x7f0700b7;
    public static final int book_city_start_yellow_bg = 0x7f0700b8;
    /**
     * From here the prefix loses its inner underscore. Because '_' sorts before 'c', every
     * book_city_ name sits below every bookcity_ name, and the first bookcity_ value, 0xb9,
     * follows straight on from the last book_city_ one.
     */
    public static final int bookcity_add_book_selector = 0x7f0700b9;
    public static final int bookcity_addbook = 0x7f0700ba;
    public static final int bookcity_auto_forbid_ad_award = 0x7f0700bb;
    public static final int bookcity_auto_forbid_ad_close = 0x7f0700bc;
    public static final int bookcity_auto_forbid_ad_icon = 0x7f0700bd;
    public static final int bookcity_auto_forbid_ad_image = 0x7f0700be;
    public static final int bookcity_avoid_ad_tip_text_bg = 0x7f0700bf;
    public static final int bookcity_award_remind_disable_icon = 0x7f0700c0;
    public static final int bookcity_award_remind_enable_icon = 0x7f0700c1;
    public static final int bookcity_black_increase_tip_bg = 0x7f0700c2;
    public static final int bookcity_book_detail_bg = 0x7f0700c3;
    public static final int bookcity_bookmark_empty_image = 0x7f0700c4;
    /**
     * Word-numbered names sort as text, not as numbers. Among the four suffixed empty-image
     * constants, four is 0xc5, one 0xc6, three 0xc7 and two 0xc8, so adding an index to a base
     * value cannot step through them in counting order.
     */
    public static final int bookcity_bookmark_empty_image_four = 0x7f0700c5;
    public static final int bookcity_bookmark_empty_image_one = 0x7f0700c6;
    public static final int bookcity_bookmark_empty_image_three = 0x7f0700c7;
    public static final int bookcity_bookmark_empty_image_two = 0x7f0700c8;
    /**
     * The icon set below runs five 0xc9, four 0xca, one 0xcb, three 0xcc, two 0xcd. Mapping a
     * count of 1 to 5 onto these needs an explicit table, since the values fall in alphabetical
     * rather than numeric order.
     */
    public static final int bookcity_bookmark_icon_five = 0x7f0700c9;
    public static final int bookcity_bookmark_icon_four = 0x7f0700ca;
    public static final int bookcity_bookmark_icon_one = 0x7f0700cb;
    public static final int bookcity_bookmark_icon_three = 0x7f0700cc;
    public static final int bookcity_bookmark_icon_two = 0x7f0700cd;
    /**
     * Colour suffixes order these five as black, green, night, normal and white at 0xce through
     * 0xd2. Here normal sorts between night and white because "ni" precedes "no".
     */
    public static final int bookcity_bottom_black = 0x7f0700ce;
    public static final int bookcity_bottom_green = 0x7f0700cf;
    public static final int bookcity_bottom_night = 0x7f0700d0;
    public static final int bookcity_bottom_normal = 0x7f0700d1;
    public static final int bookcity_bottom_white = 0x7f0700d2;
    public static final int bookcity_can_get_icon = 0x7f0700d3;
    public static final int bookcity_cash_award_toast_icon = 0x7f0700d4;
    public static final int bookcity_cash_book_tip_icon = 0x7f0700d5;
    public static final int bookcity_cash_icon = 0x7f0700d6;
    /**
     * The shadow entry sorts ahead of the five colour backgrounds because "bg" precedes "black".
     * The icon entry lands between green_bg and night_bg because "i" follows "g" and precedes "n",
     * which is why it holds 0xda.
     */
    public static final int bookcity_cash_progress_bg_shadow = 0x7f0700d7;
    public static final int bookcity_cash_progress_black_bg = 0x7f0700d8;
    public static final int bookcity_cash_progress_green_bg = 0x7f0700d9;
    public static final int bookcity_cash_progress_icon = 0x7f0700da;
    public static final int bookcity_cash_progress_night_bg = 0x7f0700db;
    public static final int bookcity_cash_progress_white_bg = 0x7f0700dc;
    public static final int bookcity_cash_progress_yellow_bg = 0x7f0700dd;
    public static final int bookcity_cashbook_dialog_bg = 0x7f0700de;
    public static final int bookcity_chapter_preview_shadow = 0x7f0700df;
    public static final int bookcity_click_level = 0x7f0700e0;
    public static final int bookcity_close_icon = 0x7f0700e1;
    /**
     * The disable and enable pairs in this block each put disable first ('d' before 'e'). That
     * gives 0xe2 and 0xe3 for the ad pair and 0xe4 and 0xe5 for the plain pair.
     */
    public static final int bookcity_coin_ad_disable_icon = 0x7f0700e2;
    public static final int bookcity_coin_ad_enable_icon = 0x7f0700e3;
    public static final int bookcity_coin_disable_icon = 0x7f0700e4;
    public static final int bookcity_coin_enable_icon = 0x7f0700e5;
    public static final int bookcity_coin_icon = 0x7f0700e6;
    /**
     * The names bookcity_coins and bookcity_coins2 hold consecutive values, 0xe7 and 0xe8. The
     * unsuffixed name sorts first because it is a prefix of the other.
     */
    public static final int bookcity_coins = 0x7f0700e7;
    public static final int bookcity_coins2 = 0x7f0700e8;
    public static final int bookcity_cutdown_bg_shadow = 0x7f0700e9;
    public static final int bookcity_cutdown_icon = 0x7f0700ea;
    public static final int bookcity_cutdown_rect_time_bg = 0x7f0700eb;
    public static final int bookcity_default_increase_tip_bg = 0x7f0700ec;
    /**
     * The detail star pair sits at 0xed and 0xee. It is far from bookcity_star_empty and
     * bookcity_star_full at 0x173 and 0x174, because the inner word "detail" sorts them much
     * earlier.
     */
    public static final int bookcity_detail_star_empty = 0x7f0700ed;
    public static final int bookcity_detail_star_full = 0x7f0700ee;
    public static final int bookcity_fobid_ad_button_shadow = 0x7f0700ef;
    public static final int bookcity_green_increase_tip_bg = 0x7f0700f0;
    public static final int bookcity_has_add_book = 0x7f0700f1;
    /**
     * The seven header constants fill 0xf2 through 0xf8. The boy and girl pairs stay adjacent
     * because each pair shares every character up to that last word.
     */
    public static final int bookcity_header_classify_boy = 0x7f0700f2;
    public static final int bookcity_header_classify_girl = 0x7f0700f3;
    public static final int bookcity_header_finished = 0x7f0700f4;
    public static final int bookcity_header_newbook = 0x7f0700f5;
    public static final int bookcity_header_only = 0x7f0700f6;
    public static final int bookcity_header_ranking_boy = 0x7f0700f7;
    public static final int bookcity_header_ranking_girl = 0x7f0700f8;
    public static final int bookcity_hot_icon = 0x7f0700f9;
    public static final int bookcity_hot_icon_left = 0x7f0700fa;
    public static final int bookcity_hot_search_icon = 0x7f0700fb;
    public static final int bookcity_hot_search_icon_left = 0x7f0700fc;
    public static final int bookcity_hot_search_icon_right = 0x7f0700fd;
    public static final int bookcity_hot_search_to_read_bg = 0x7f0700fe;
    public static final int bookcity_inner_button_rect_22_selector = 0x7f0700ff;
    /**
     * Names here carry the spelling innner as written. Four such constants fill 0x100 through
     * 0x103, and the selector just above, at 0xff, sorts before them because "inner" precedes
     * "innner" at the third n.
     */
    public static final int bookcity_innner_black_33_rect_5 = 0x7f070100;
    public static final int bookcity_innner_blue_00_rect_22_enable = 0x7f070101;
    public static final int bookcity_innner_gray_99_rect_22_disenable = 0x7f070102;
    public static final int bookcity_innner_red_7a3d13_rect_22_enable = 0x7f070103;
    public static final int bookcity_king_icon = 0x7f070104;
    public static final int bookcity_move_left = 0x7f070105;
    public static final int bookcity_move_right = 0x7f070106;
    /**
     * The four redpacket entries run 0x107 to 0x10a. Each bg entry precedes its disable variant
     * because "bg" is a prefix of "bg"-led names and sorts before "disable".
     */
    public static final int bookcity_new_book_redpacket_bg = 0x7f070107;
    public static final int bookcity_new_book_redpacket_disable_bg = 0x7f070108;
    public static final int bookcity_new_book_redpacket_disable_icon = 0x7f070109;
    public static final int bookcity_new_book_redpacket_icon = 0x7f07010a;
    public static final int bookcity_next = 0x7f07010b;
    public static final int bookcity_next_blue = 0x7f07010c;
    public static final int bookcity_next_white = 0x7f07010d;
    public static final int bookcity_night_mode_increase_tip_bg = 0x7f07010e;
    public static final int bookcity_no_ad_compain_icon = 0x7f07010f;
    public static final int bookcity_no_login_dialog = 0x7f070110;
    public static final int bookcity_open_red_packet_get_coin_image = 0x7f070111;
    /**
     * The positive group sorts its plain name first, then black, green and white, at 0x112 through
     * 0x115.
     */
    public static final int bookcity_positive = 0x7f070112;
    public static final int bookcity_positive_black = 0x7f070113;
    public static final int bookcity_positive_green = 0x7f070114;
    public static final int bookcity_positive_white = 0x7f070115;
    /**
     * Five theme groups of three follow: bg, left_icon, right_icon. They fill the 15 values 0x116
     * through 0x124 in name order, black, default, green, night, white.
     */
    public static final int bookcity_ranking_black_theme_bg = 0x7f070116;
    public static final int bookcity_ranking_black_theme_left_icon = 0x7f070117;
    public static final int bookcity_ranking_black_theme_right_icon = 0x7f070118;
    public static final int bookcity_ranking_default_theme_bg = 0x7f070119;
    public static final int bookcity_ranking_default_theme_left_icon = 0x7f07011a;
    public static final int bookcity_ranking_default_theme_right_icon = 0x7f07011b;
    public static final int bookcity_ranking_green_theme_bg = 0x7f07011c;
    public static final int bookcity_ranking_green_theme_left_icon = 0x7f07011d;
    public static final int bookcity_ranking_green_theme_right_icon = 0x7f07011e;
    public static final int bookcity_ranking_night_mode_bg = 0x7f07011f;
    public static final int bookcity_ranking_night_mode_left_icon = 0x7f070120;
    public static final int bookcity_ranking_night_mode_right_icon = 0x7f070121;
    public static final int bookcity_ranking_white_theme_bg = 0x7f070122;
    public static final int bookcity_ranking_white_theme_left_icon = 0x7f070123;
    public static final int bookcity_ranking_white_theme_right_icon = 0x7f070124;
    public static final int bookcity_read_add_book_store_bg = 0x7f070125;
    public static final int bookcity_read_award_dialog_bg = 0x7f070126;
    /**
     * Lock and unlock pairs follow, with lock first in most pairs because "lock" sorts before
     * "unlock". The basic pair holds 0x127 and 0x128.
     */
    public static final int bookcity_read_basic_lock = 0x7f070127;
    public static final int bookcity_read_basic_unlock = 0x7f070128;
    public static final int bookcity_read_black_lock = 0x7f070129;
    public static final int bookcity_read_black_unlock = 0x7f07012a;
    public static final int bookcity_read_bottom_banner = 0x7f07012b;
    public static final int bookcity_read_cash_book = 0x7f07012c;
    public static final int bookcity_read_chapter_end1 = 0x7f07012d;
    public static final int bookcity_read_chapter_end2 = 0x7f07012e;
    public static final int bookcity_read_chapter_end3 = 0x7f07012f;
    public static final int bookcity_read_chapter_end4 = 0x7f070130;
    public static final int bookcity_read_close_redpacket = 0x7f070131;
    public static final int bookcity_read_get_redpacket = 0x7f070132;
    public static final int bookcity_read_get_reward = 0x7f070133;
    public static final int bookcity_read_get_reward_success = 0x7f070134;
    public static final int bookcity_read_green_nlock = 0x7f070135;
    public static final int bookcity_read_green_unlock = 0x7f070136;
    public static final int bookcity_read_menu_top_sanjiao = 0x7f070137;
    public static final int bookcity_read_night_lock = 0x7f070138;
    public static final int bookcity_read_night_unlock = 0x7f070139;
    public static final int bookcity_read_no_ad_icon = 0x7f07013a;
    public static final int bookcity_read_now = 0x7f07013b;
    public static final int bookcity_read_reward_bg_shadow = 0x7f07013c;
    public static final int bookcity_read_reward_progressbar = 0x7f07013d;
    /**
     * The reader-setting constants from here to bookcity_read_setting_unchecked_icon fill 0x13e
     * through 0x157, 26 values in one block. They keep no grouping other than alphabetical, so for
     * example the line-space icons are split between the big, middle and small positions.
     */
    public static final int bookcity_read_setting_background_checked = 0x7f07013e;
    public static final int bookcity_read_setting_background_checked_icon = 0x7f07013f;
    public static final int bookcity_read_setting_big_line_space_normal_icon = 0x7f070140;
    public static final int bookcity_read_setting_big_line_space_selected_icon = 0x7f070141;
    public static final int bookcity_read_setting_brightness_icon = 0x7f070142;
    public static final int bookcity_read_setting_checked_icon = 0x7f070143;
    public static final int bookcity_read_setting_dark_icon = 0x7f070144;
    public static final int bookcity_read_setting_day_mode_icon = 0x7f070145;
    public static final int bookcity_read_setting_decrease_font_icon = 0x7f070146;
    public static final int bookcity_read_setting_directory_icon = 0x7f070147;
    /**
     * Word-numbered background constants again sort as text. four is 0x148, one 0x14f, three 0x155
     * and two 0x156, with unrelated settings between them, so their values are not even adjacent.
     */
    public static final int bookcity_read_setting_four_background_checked = 0x7f070148;
    public static final int bookcity_read_setting_icon = 0x7f070149;
    public static final int bookcity_read_setting_increase_font_icon = 0x7f07014a;
    public static final int bookcity_read_setting_light_icon = 0x7f07014b;
    public static final int bookcity_read_setting_middle_line_space_normal_icon = 0x7f07014c;
    public static final int bookcity_read_setting_middle_line_space_selected_icon = 0x7f07014d;
    public static final int bookcity_read_setting_night_mode_icon = 0x7f07014e;
    public static final int bookcity_read_setting_one_background_checked = 0x7f07014f;
    public static final int bookcity_read_setting_protect_eye_closed = 0x7f070150;
    public static final int bookcity_read_setting_protect_eye_opened = 0x7f070151;
    public static final int bookcity_read_setting_setting_icon = 0x7f070152;
    public static final int bookcity_read_setting_small_line_space_normal_icon = 0x7f070153;
    public static final int bookcity_read_setting_small_line_space_selected_icon = 0x7f070154;
    public static final int bookcity_read_setting_three_background_checked = 0x7f070155;
    public static final int bookcity_read_setting_two_background_checked = 0x7f070156;
    public static final int bookcity_read_setting_unchecked_icon = 0x7f070157;
    public static final int bookcity_read_to_login_button = 0x7f070158;
    public static final int bookcity_read_top_add_mark = 0x7f070159;
    public static final int bookcity_read_top_book_ino = 0x7f07015a;
    public static final int bookcity_read_top_error = 0x7f07015b;
    public static final int bookcity_read_top_has_add_mark = 0x7f07015c;
    public static final int bookcity_read_top_level = 0x7f07015d;
    public static final int bookcity_read_top_menu_icon = 0x7f07015e;
    /**
     * The double underscore puts this unlock entry before white_lock, since '_' sorts before 'l'.
     * Unlike the basic and black pairs above, unlock here takes the lower value, 0x15f, with lock
     * at 0x160.
     */
    public static final int bookcity_read_white__unlock = 0x7f07015f;
    public static final int bookcity_read_white_lock = 0x7f070160;
    /**
     * Reader bookmark icons repeat the text ordering: five 0x161, four 0x162, one 0x163, three
     * 0x164, two 0x165.
     */
    public static final int bookcity_reader_bookmark_five_icon = 0x7f070161;
    public static final int bookcity_reader_bookmark_four_icon = 0x7f070162;
    public static final int bookcity_reader_bookmark_one_icon = 0x7f070163;
    public static final int bookcity_reader_bookmark_three_icon = 0x7f070164;
    public static final int bookcity_reader_bookmark_two_icon = 0x7f070165;
    public static final int bookcity_reader_top_add_bookmark_icon = 0x7f070166;
    public static final int bookcity_reader_top_add_bookmark_success_icon = 0x7f070167;
    public static final int bookcity_red_ff0000_rect_10 = 0x7f070168;
    public static final int bookcity_red_packet_icon = 0x7f070169;
    public static final int bookcity_red_packet_image = 0x7f07016a;
    public static final int bookcity_red_packet_image2 = 0x7f07016b;
    /**
     * The scroll_bar group below orders basic, black, green, night, white at 0x16d through 0x171.
     * The start_add_store group at 0x175 through 0x179 follows the same order.
     */
    public static final int bookcity_refresh = 0x7f07016c;
    public static final int bookcity_scroll_bar_basic = 0x7f07016d;
    public static final int bookcity_scroll_bar_black = 0x7f07016e;
    public static final int bookcity_scroll_bar_green = 0x7f07016f;
    public static final int bookcity_scroll_bar_night = 0x7f070170;
    public static final int bookcity_scroll_bar_white = 0x7f070171;
    public static final int bookcity_show_more_text = 0x7f070172;
    public static final int bookcity_star_empty = 0x7f070173;
    public static final int bookcity_star_full = 0x7f070174;
    public static final int bookcity_start_add_store_basic = 0x7f070175;
    public static final int bookcity_start_add_store_black = 0x7f070176;
    public static final int bookcity_start_add_store_green = 0x7f070177;
    public static final int bookcity_start_add_store_night = 0x7f070178;
    public static final int bookcity_start_add_store_white = 0x7f070179;
    public static final int bookcity_sunshine_image = 0x7f07017a;
    public static final int bookcity_sunshine_second_icon = 0x7f07017b;
    public static final int bookcity_sunshine_third_icon = 0x7f07017c;
    public static final int bookcity_to_welfare_dialog = 0x7f07017d;
    public static final int bookcity_toast_coin_icon = 0x7f07017e;
    public static final int bookcity_top = 0x7f07017f;
    /**
     * The three top backgrounds sort first, second, third by coincidence of spelling, 'f' before
     * 's' before 't', and hold 0x180, 0x181 and 0x182.
     */
    public static final int bookcity_top_first_bg = 0x7f070180;
    public static final int bookcity_top_second_bg = 0x7f070181;
    public static final int bookcity_top_third_bg = 0x7f070182;
    public static final int bookcity_touch = 0x7f070183;
    public static final int bookcity_unlock_chapter_bg = 0x7f070184;
    public static final int bookcity_unlock_chapter_icon = 0x7f070185;
    public static final int bookcity_unlock_chapter_shadow = 0x7f070186;
    public static final int bookcity_welfare_icon = 0x7f070187;
    public static final int bookcity_white_increase_tip_bg = 0x7f070188;
    /**
     * Last value of the long run, 0x7f070189. In decimal that is 2131165577.
     */
    public static final int bookcity_xx = 0x7f070189;
    /**
     * Jump from 0x189 to 0x193, an advance of 10. The next line jumps again, from 0x193 to 0x19e,
     * an advance of 11.
     */
    public static final int bookself_global_innner_button_enable = 0x7f070193;
    public static final int brvah_sample_footer_loading = 0x7f07019e;
    public static final int brvah_sample_footer_loading_progress = 0x7f07019f;
    /**
     * The eight btn_ constants take 0x1a0 through 0x1a7. Within the checkbox and radio pairs, each
     * state name sorts ahead of its transition-animation name.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0701a0;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0701a1;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0701a2;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0701a3;
    public static final int btn_radio_off_mtrl = 0x7f0701a4;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0701a5;
    public static final int btn_radio_on_mtrl = 0x7f0701a6;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0701a7;
    /**
     * The bxm and icon_bxm constants are not adjacent: this block runs 0x1a8 to 0x1bc, while
     * icon_bxm_close_grey sits at 0x277. The shared inner word does not bring them together,
     * because sorting uses the leading characters.
     */
    public static final int bxm_ad_mark_stroke = 0x7f0701a8;
    public static final int bxm_bg_ad_btn_stroke = 0x7f0701a9;
    public static final int bxm_icon_detail_back = 0x7f0701aa;
    public static final int bxm_icon_detail_close = 0x7f0701ab;
    public static final int bxm_icon_download = 0x7f0701ac;
    public static final int bxm_icon_sound_selector = 0x7f0701ad;
    public static final int bxm_sdk_ad_csj = 0x7f0701ae;
    public static final int bxm_sdk_ad_slice = 0x7f0701af;
    public static final int bxm_sdk_bg_black_half_circle = 0x7f0701b0;
    public static final int bxm_sdk_bg_circle = 0x7f0701b1;
    public static final int bxm_sdk_bg_circle_rectangle = 0x7f0701b2;
    public static final int bxm_sdk_bg_circle_rectangle2 = 0x7f0701b3;
    public static final int bxm_sdk_bg_circle_rectangle_white = 0x7f0701b4;
    public static final int bxm_sdk_bg_green_rectangle = 0x7f0701b5;
    public static final int bxm_sdk_bg_grey_arc = 0x7f0701b6;
    public static final int bxm_sdk_bg_grey_rectangle = 0x7f0701b7;
    public static final int bxm_sdk_bg_white_rectangle = 0x7f0701b8;
    public static final int bxm_sdk_head = 0x7f0701b9;
    public static final int bxm_sdk_icon_ad = 0x7f0701ba;
    public static final int bxm_sdk_icon_ad2 = 0x7f0701bb;
    public static final int bxm_sdk_star = 0x7f0701bc;
    /**
     * Jump from 0x1bc to 0x1be. The five classify icons are then consecutive, so classify_icon_1
     * plus 4 equals classify_icon_5, which is 0x7f0701c2.
     */
    public static final int classify_icon_1 = 0x7f0701be;
    public static final int classify_icon_2 = 0x7f0701bf;
    public static final int classify_icon_3 = 0x7f0701c0;
    public static final int classify_icon_4 = 0x7f0701c1;
    public static final int classify_icon_5 = 0x7f0701c2;
    /**
     * Jump from 0x1c2 to 0x1c4, then an unbroken run of 127 constants through
     * common_vertical_divider_line at 0x242.
     */
    public static final int comment_await_bt = 0x7f0701c4;
    public static final int comment_bg = 0x7f0701c5;
    public static final int comment_close = 0x7f0701c6;
    public static final int common_app_slogan_icon = 0x7f0701c7;
    public static final int common_arrow_down_black = 0x7f0701c8;
    public static final int common_arrow_right_black = 0x7f0701c9;
    public static final int common_arrow_right_gray = 0x7f0701ca;
    public static final int common_arrow_right_yellow = 0x7f0701cb;
    /**
     * The four back variants sort black, gray, white, then white_icon, at 0x1cc through 0x1cf. The
     * _icon form follows its shorter prefix.
     */
    public static final int common_back_black = 0x7f0701cc;
    public static final int common_back_gray = 0x7f0701cd;
    public static final int common_back_white = 0x7f0701ce;
    public static final int common_back_white_icon = 0x7f0701cf;
    public static final int common_button_bg = 0x7f0701d0;
    public static final int common_cc_line_shape = 0x7f0701d1;
    public static final int common_close = 0x7f0701d2;
    public static final int common_close2 = 0x7f0701d3;
    public static final int common_close_ad = 0x7f0701d4;
    public static final int common_close_bottom_ad = 0x7f0701d5;
    public static final int common_close_bottom_ad2 = 0x7f0701d6;
    public static final int common_delete = 0x7f0701d7;
    public static final int common_dialog_close = 0x7f0701d8;
    /**
     * The names in this block carry colour and size fragments as text. The values ignore them
     * completely and follow only the alphabetical position of each name.
     */
    public static final int common_divider_1_gray_f2f3 = 0x7f0701d9;
    public static final int common_download_progressbar = 0x7f0701da;
    public static final int common_exit_photo_view = 0x7f0701db;
    /**
     * The four first_launch constants fill 0x1dc through 0x1df. Each of the four splash background
     * constants further down shares a variant word with one of these, yet sits over 80 values away
     * at 0x23a through 0x241.
     */
    public static final int common_first_launch_360_icon = 0x7f0701dc;
    public static final int common_first_launch_huawei_icon = 0x7f0701dd;
    public static final int common_first_launch_sougou_icon = 0x7f0701de;
    public static final int common_first_launch_xiaomi_icon = 0x7f0701df;
    public static final int common_global_innner_button_enable = 0x7f0701e0;
    public static final int common_global_main_button_dis_enable = 0x7f0701e1;
    public static final int common_global_main_button_enable = 0x7f0701e2;
    public static final int common_global_main_button_selector = 0x7f0701e3;
    public static final int common_global_yellow_button = 0x7f0701e4;
    public static final int common_image_pacher = 0x7f0701e5;
    public static final int common_load_empty = 0x7f0701e6;
    public static final int common_load_empty_data = 0x7f0701e7;
    public static final int common_load_error_net = 0x7f0701e8;
    public static final int common_load_error_server = 0x7f0701e9;
    public static final int common_loading = 0x7f0701ea;
    public static final int common_ori_line_shape = 0x7f0701eb;
    public static final int common_oval_cc = 0x7f0701ec;
    public static final int common_oval_gray_99 = 0x7f0701ed;
    public static final int common_oval_green_23 = 0x7f0701ee;
    public static final int common_oval_green_23_10 = 0x7f0701ef;
    public static final int common_oval_red_f62418 = 0x7f0701f0;
    public static final int common_oval_red_ff = 0x7f0701f1;
    public static final int common_rb_oval_checked = 0x7f0701f2;
    public static final int common_rb_oval_normal = 0x7f0701f3;
    public static final int common_rb_rect_blue_checked = 0x7f0701f4;
    public static final int common_rb_rect_blue_normal = 0x7f0701f5;
    public static final int common_rb_rect_yellow_checked = 0x7f0701f6;
    public static final int common_rb_rect_yellow_normal = 0x7f0701f7;
    /**
     * Digits inside these names sort character by character, not numerically. radius_4 at 0x1f8
     * precedes radius_45 at 0x1f9, and further down gray_f5 radius_2 at 0x207 precedes radius_22,
     * radius_3, radius_5 and radius_8.
     */
    public static final int common_rect_blue_00_radius_4 = 0x7f0701f8;
    public static final int common_rect_blue_00_radius_45 = 0x7f0701f9;
    public static final int common_rect_blue_06_radius_4 = 0x7f0701fa;
    public static final int common_rect_blue_2a_radius_21 = 0x7f0701fb;
    public static final int common_rect_blue_e7_radius_5 = 0x7f0701fc;
    public static final int common_rect_blue_radius_21 = 0x7f0701fd;
    public static final int common_rect_blue_right_radius_30 = 0x7f0701fe;
    public static final int common_rect_frame_white_radius_10 = 0x7f0701ff;
    public static final int common_rect_frame_white_radius_8 = 0x7f070200;
    public static final int common_rect_gray_b3b3b3_radius_5 = 0x7f070201;
    public static final int common_rect_gray_cc_radius_14 = 0x7f070202;
    public static final int common_rect_gray_cc_radius_21 = 0x7f070203;
    public static final int common_rect_gray_d5_radius_5 = 0x7f070204;
    public static final int common_rect_gray_df_radius_5 = 0x7f070205;
    public static final int common_rect_gray_ec_radius_5 = 0x7f070206;
    public static final int common_rect_gray_f5_radius_2 = 0x7f070207;
    public static final int common_rect_gray_f5_radius_22 = 0x7f070208;
    public static final int common_rect_gray_f5_radius_3 = 0x7f070209;
    public static final int common_rect_gray_f5_radius_5 = 0x7f07020a;
    public static final int common_rect_gray_f5_radius_8 = 0x7f07020b;
    public static final int common_rect_gray_f5f5f5_radius_15 = 0x7f07020c;
    public static final int common_rect_gray_f7_radius_5 = 0x7f07020d;
    /**
     * A digit sorts before an underscore, so radius22 with no separator lands at 0x20e, ahead of
     * radius_10 at 0x20f and radius_7 at 0x210.
     */
    public static final int common_rect_gray_radius22 = 0x7f07020e;
    public static final int common_rect_gray_radius_10 = 0x7f07020f;
    public static final int common_rect_gray_radius_7 = 0x7f070210;
    public static final int common_rect_gray_trans_radius_10 = 0x7f070211;
    public static final int common_rect_green_23_radius_3 = 0x7f070212;
    public static final int common_rect_green_3b_radius_45 = 0x7f070213;
    public static final int common_rect_green_ec_radius_5 = 0x7f070214;
    public static final int common_rect_orange_shadow = 0x7f070215;
    public static final int common_rect_orange_shadow_21 = 0x7f070216;
    public static final int common_rect_orange_shadow_disable = 0x7f070217;
    public static final int common_rect_orange_shadow_selector = 0x7f070218;
    public static final int common_rect_red_f7_radius_15 = 0x7f070219;
    public static final int common_rect_red_ff_radius_14 = 0x7f07021a;
    public static final int common_rect_red_ff_radius_22 = 0x7f07021b;
    public static final int common_rect_red_ffe_radius_5 = 0x7f07021c;
    public static final int common_rect_transpint_radius25 = 0x7f07021d;
    public static final int common_rect_white_bottom_radius_8 = 0x7f07021e;
    /**
     * The white radius constants run 16, 20, 4, 5, 6, 7, 7_0, 8, 8_0 from 0x21f to 0x227. The
     * two-digit sizes come first because '1' and '2' sort before '4'.
     */
    public static final int common_rect_white_radius_16 = 0x7f07021f;
    public static final int common_rect_white_radius_20 = 0x7f070220;
    public static final int common_rect_white_radius_4 = 0x7f070221;
    public static final int common_rect_white_radius_5 = 0x7f070222;
    public static final int common_rect_white_radius_6 = 0x7f070223;
    public static final int common_rect_white_radius_7 = 0x7f070224;
    /**
     * A suffixed name follows its shorter form directly: radius_7 is 0x224 and radius_7_0 is
     * 0x225, and the radius_8 pair repeats this at 0x226 and 0x227.
     */
    public static final int common_rect_white_radius_7_0 = 0x7f070225;
    public static final int common_rect_white_radius_8 = 0x7f070226;
    public static final int common_rect_white_radius_8_0 = 0x7f070227;
    public static final int common_rect_yellow_cf_radius_28 = 0x7f070228;
    public static final int common_rect_yellow_fb_radius_21 = 0x7f070229;
    public static final int common_rect_yellow_fb_radius_21_2 = 0x7f07022a;
    public static final int common_rect_yellow_fdd_radius_12 = 0x7f07022b;
    public static final int common_rect_yellow_fdd_radius_14 = 0x7f07022c;
    public static final int common_rect_yellow_fdd_radius_20 = 0x7f07022d;
    public static final int common_rect_yellow_fdd_radius_9 = 0x7f07022e;
    public static final int common_rect_yellow_fe_radius_14 = 0x7f07022f;
    public static final int common_rect_yellow_fe_radius_22 = 0x7f070230;
    public static final int common_rect_yellow_fe_radius_3 = 0x7f070231;
    public static final int common_rect_yellow_fe_radius_3_bg = 0x7f070232;
    public static final int common_rect_yellow_fef_radius_4 = 0x7f070233;
    public static final int common_red_back = 0x7f070234;
    public static final int common_red_back_icon = 0x7f070235;
    public static final int common_search = 0x7f070236;
    public static final int common_sel_rb_rect_blue = 0x7f070237;
    public static final int common_sel_rb_rect_yellow = 0x7f070238;
    public static final int common_sign_icon = 0x7f070239;
    /**
     * The splash constants here fill 0x23a through 0x241. The separate splash_screen group appears
     * much later at 0x3a9 through 0x3ad, because "common_" sorts far ahead of "splash_".
     */
    public static final int common_splash_360_background = 0x7f07023a;
    public static final int common_splash_app_icon = 0x7f07023b;
    public static final int common_splash_background = 0x7f07023c;
    public static final int common_splash_bg = 0x7f07023d;
    public static final int common_splash_bg_huangdou = 0x7f07023e;
    public static final int common_splash_huawei_background = 0x7f07023f;
    public static final int common_splash_sougou_background = 0x7f070240;
    public static final int common_splash_xiaomi_background = 0x7f070241;
    public static final int common_vertical_divider_line = 0x7f070242;
    /**
     * Jump from 0x242 to 0x245. The four default_ thumb and track constants are consecutive, with
     * horizontal ahead of vertical.
     */
    public static final int default_horizontal_thumb = 0x7f070245;
    public static final int default_horizontal_track = 0x7f070246;
    public static final int default_vertical_thumb = 0x7f070247;
    public static final int default_vertical_track = 0x7f070248;
    /**
     * Six design_ constants at 0x249 through 0x24e close a run of ten that started at
     * default_horizontal_thumb.
     */
    public static final int design_bottom_navigation_item_background = 0x7f070249;
    public static final int design_fab_background = 0x7f07024a;
    public static final int design_ic_visibility = 0x7f07024b;
    public static final int design_ic_visibility_off = 0x7f07024c;
    public static final int design_password_eye = 0x7f07024d;
    public static final int design_snackbar_background = 0x7f07024e;
    /**
     * Jumps on both sides. The value advances by 2 from 0x24e to 0x250 here, then by 10 from 0x250
     * to 0x25a on the next field, so these two fields are not consecutive.
     */
    public static final int empty = 0x7f070250;
    public static final int filled = 0x7f07025a;
    /**
     * The 24 gdt_ constants that start here run unbroken from 0x25b to 0x272, continuing the run
     * that filled began at 0x25a.
     */
    public static final int gdt_ic_back = 0x7f07025b;
    public static final int gdt_ic_browse = 0x7f07025c;
    public static final int gdt_ic_download = 0x7f07025d;
    public static final int gdt_ic_enter_fullscreen = 0x7f07025e;
    public static final int gdt_ic_exit_fullscreen = 0x7f07025f;
    public static final int gdt_ic_express_back_to_port = 0x7f070260;
    public static final int gdt_ic_express_close = 0x7f070261;
    public static final int gdt_ic_express_enter_fullscreen = 0x7f070262;
    public static final int gdt_ic_express_pause = 0x7f070263;
    public static final int gdt_ic_express_play = 0x7f070264;
    public static final int gdt_ic_express_volume_off = 0x7f070265;
    public static final int gdt_ic_express_volume_on = 0x7f070266;
    public static final int gdt_ic_native_back = 0x7f070267;
    public static final int gdt_ic_native_download = 0x7f070268;
    public static final int gdt_ic_native_volume_off = 0x7f070269;
    public static final int gdt_ic_native_volume_on = 0x7f07026a;
    public static final int gdt_ic_pause = 0x7f07026b;
    public static final int gdt_ic_play = 0x7f07026c;
    public static final int gdt_ic_progress_thumb_normal = 0x7f07026d;
    public static final int gdt_ic_replay = 0x7f07026e;
    public static final int gdt_ic_seekbar_background = 0x7f07026f;
    public static final int gdt_ic_seekbar_progress = 0x7f070270;
    public static final int gdt_ic_volume_off = 0x7f070271;
    public static final int gdt_ic_volume_on = 0x7f070272;
    /**
     * Jump from 0x272 to 0x274. An unbroken run of 40 constants follows, through
     * jc_volume_progress_bg at 0x29b.
     */
    public static final int ic_mtrl_chip_checked_black = 0x7f070274;
    public static final int ic_mtrl_chip_checked_circle = 0x7f070275;
    public static final int ic_mtrl_chip_close_circle = 0x7f070276;
    public static final int icon_bxm_close_grey = 0x7f070277;
    public static final int icon_bxm_close_white = 0x7f070278;
    public static final int icon_bxm_sdk_close = 0x7f070279;
    public static final int icon_bxm_sound_mute = 0x7f07027a;
    public static final int icon_bxm_sound_open = 0x7f07027b;
    public static final int icon_csj = 0x7f07027c;
    public static final int iv_bxm_banner_close = 0x7f07027d;
    public static final int iv_close = 0x7f07027e;
    /**
     * The jc_ entries pair a normal and a pressed form in several places: back_tiny, error, pause,
     * play and seek_thumb. In each pair normal takes the lower value because 'n' sorts before 'p'.
     */
    public static final int jc_back = 0x7f07027f;
    public static final int jc_back_tiny_normal = 0x7f070280;
    public static final int jc_back_tiny_pressed = 0x7f070281;
    public static final int jc_backward_icon = 0x7f070282;
    public static final int jc_click_back_tiny_selector = 0x7f070283;
    public static final int jc_click_error_selector = 0x7f070284;
    public static final int jc_click_pause_selector = 0x7f070285;
    public static final int jc_click_play_selector = 0x7f070286;
    public static final int jc_dialog_progress = 0x7f070287;
    public static final int jc_dialog_progress_bg = 0x7f070288;
    public static final int jc_enlarge = 0x7f070289;
    public static final int jc_error_normal = 0x7f07028a;
    public static final int jc_error_pressed = 0x7f07028b;
    public static final int jc_forward_icon = 0x7f07028c;
    public static final int jc_loading = 0x7f07028d;
    public static final int jc_loading_bg = 0x7f07028e;
    public static final int jc_pause_normal = 0x7f07028f;
    public static final int jc_pause_pressed = 0x7f070290;
    public static final int jc_play_normal = 0x7f070291;
    public static final int jc_play_pressed = 0x7f070292;
    public static final int jc_progress = 0x7f070293;
    public static final int jc_seek_progress = 0x7f070294;
    public static final int jc_seek_thumb = 0x7f070295;
    public static final int jc_seek_thumb_normal = 0x7f070296;
    public static final int jc_seek_thumb_pressed = 0x7f070297;
    public static final int jc_shrink = 0x7f070298;
    public static final int jc_title_bg = 0x7f070299;
    public static final int jc_volume_icon = 0x7f07029a;
    public static final int jc_volume_progress_bg = 0x7f07029b;
    /**
     * Jump from 0x29b to 0x2a3, an advance of 8. The ksad_ block that starts here runs unbroken
     * for 85 constants, to 0x2f7.
     */
    public static final int ksad_ad_dislike_bottom = 0x7f0702a3;
    public static final int ksad_ad_dislike_gray = 0x7f0702a4;
    public static final int ksad_ad_dislike_white = 0x7f0702a5;
    public static final int ksad_ad_label_black = 0x7f0702a6;
    public static final int ksad_ad_label_gray = 0x7f0702a7;
    public static final int ksad_ad_label_gray2 = 0x7f0702a8;
    public static final int ksad_ad_label_gray3 = 0x7f0702a9;
    public static final int ksad_ad_label_immerse = 0x7f0702aa;
    public static final int ksad_ad_label_white_padding = 0x7f0702ab;
    public static final int ksad_app_score_gray = 0x7f0702ac;
    public static final int ksad_app_score_half = 0x7f0702ad;
    public static final int ksad_app_score_yellow = 0x7f0702ae;
    public static final int ksad_arrow_left = 0x7f0702af;
    public static final int ksad_author_live_tip = 0x7f0702b0;
    public static final int ksad_default_app_icon = 0x7f0702b1;
    public static final int ksad_download_progress_mask_bg = 0x7f0702b2;
    public static final int ksad_draw_bottom_bg = 0x7f0702b3;
    public static final int ksad_draw_card_close = 0x7f0702b4;
    public static final int ksad_draw_card_white_bg = 0x7f0702b5;
    public static final int ksad_draw_concert_light_bg = 0x7f0702b6;
    public static final int ksad_draw_convert_light_press = 0x7f0702b7;
    public static final int ksad_draw_convert_light_unpress = 0x7f0702b8;
    public static final int ksad_draw_convert_normal_bg = 0x7f0702b9;
    public static final int ksad_draw_download_progress = 0x7f0702ba;
    public static final int ksad_feed_app_download_before_bg = 0x7f0702bb;
    public static final int ksad_feed_download_progress = 0x7f0702bc;
    public static final int ksad_feed_immerse_image_bg = 0x7f0702bd;
    public static final int ksad_loading_entry = 0x7f0702be;
    public static final int ksad_message_toast_2_bg = 0x7f0702bf;
    public static final int ksad_message_toast_bg = 0x7f0702c0;
    public static final int ksad_native_video_duration_bg = 0x7f0702c1;
    public static final int ksad_navi_back_selector = 0x7f0702c2;
    public static final int ksad_navi_close_selector = 0x7f0702c3;
    /**
     * The four navigation constants alternate base and pressed: back 0x2c4, back_pressed 0x2c5,
     * close 0x2c6, close_pressed 0x2c7. Each pressed form follows its base because the base name
     * is its prefix.
     */
    public static final int ksad_navigation_back = 0x7f0702c4;
    public static final int ksad_navigation_back_pressed = 0x7f0702c5;
    public static final int ksad_navigation_close = 0x7f0702c6;
    public static final int ksad_navigation_close_pressed = 0x7f0702c7;
    public static final int ksad_notification_default_icon = 0x7f0702c8;
    public static final int ksad_notification_install_bg = 0x7f0702c9;
    public static final int ksad_notification_progress = 0x7f0702ca;
    public static final int ksad_notification_small_icon = 0x7f0702cb;
    public static final int ksad_page_close = 0x7f0702cc;
    public static final int ksad_photo_default_author_icon = 0x7f0702cd;
    public static final int ksad_realted_video_cover_bg = 0x7f0702ce;
    public static final int ksad_reward_call_bg = 0x7f0702cf;
    public static final int ksad_reward_icon_detail = 0x7f0702d0;
    public static final int ksad_reward_icon_end = 0x7f0702d1;
    public static final int ksad_sdk_logo = 0x7f0702d2;
    public static final int ksad_splash_logo = 0x7f0702d3;
    public static final int ksad_splash_logo_bg = 0x7f0702d4;
    public static final int ksad_splash_mute = 0x7f0702d5;
    public static final int ksad_splash_mute_pressed = 0x7f0702d6;
    public static final int ksad_splash_preload = 0x7f0702d7;
    public static final int ksad_splash_sound_selector = 0x7f0702d8;
    public static final int ksad_splash_unmute = 0x7f0702d9;
    public static final int ksad_splash_unmute_pressed = 0x7f0702da;
    public static final int ksad_toast_text = 0x7f0702db;
    public static final int ksad_tube_episode_cover_bg = 0x7f0702dc;
    public static final int ksad_video_actionbar_app_progress = 0x7f0702dd;
    public static final int ksad_video_actionbar_cover_bg = 0x7f0702de;
    public static final int ksad_video_actionbar_cover_normal = 0x7f0702df;
    public static final int ksad_video_actionbar_cover_pressed = 0x7f0702e0;
    public static final int ksad_video_actionbar_h5_bg = 0x7f0702e1;
    /**
     * The sizes embedded in these three names sort as text and happen to match numeric order, 12,
     * 16 and then 20, at 0x2e2, 0x2e3 and 0x2e4.
     */
    public static final int ksad_video_app_12_bg = 0x7f0702e2;
    public static final int ksad_video_app_16_bg = 0x7f0702e3;
    public static final int ksad_video_app_20_bg = 0x7f0702e4;
    public static final int ksad_video_btn_bg = 0x7f0702e5;
    public static final int ksad_video_closedialog_bg = 0x7f0702e6;
    public static final int ksad_video_install_bg = 0x7f0702e7;
    public static final int ksad_video_play = 0x7f0702e8;
    public static final int ksad_video_player_back_btn = 0x7f0702e9;
    public static final int ksad_video_player_exit_fullscreen_btn = 0x7f0702ea;
    public static final int ksad_video_player_fullscreen_btn = 0x7f0702eb;
    public static final int ksad_video_player_pause_btn = 0x7f0702ec;
    public static final int ksad_video_player_pause_center = 0x7f0702ed;
    public static final int ksad_video_player_play_btn = 0x7f0702ee;
    public static final int ksad_video_player_play_center = 0x7f0702ef;
    public static final int ksad_video_progress = 0x7f0702f0;
    public static final int ksad_video_progress_normal = 0x7f0702f1;
    public static final int ksad_video_reward_icon = 0x7f0702f2;
    public static final int ksad_video_skip_icon = 0x7f0702f3;
    public static final int ksad_video_sound_close = 0x7f0702f4;
    public static final int ksad_video_sound_open = 0x7f0702f5;
    public static final int ksad_video_sound_selector = 0x7f0702f6;
    public static final int ksad_web_tip_bar_close_button = 0x7f0702f7;
    /**
     * Jump from 0x2f7 to 0x30c, an advance of 21 and the largest so far. The five fields from here
     * to like_setting_women_chose are consecutive, 0x30c to 0x310.
     */
    public static final int lib_core_bg_toast = 0x7f07030c;
    public static final int like_setting_man = 0x7f07030d;
    public static final int like_setting_man_chose = 0x7f07030e;
    public static final int like_setting_women = 0x7f07030f;
    public static final int like_setting_women_chose = 0x7f070310;
    /**
     * Jump from 0x310 to 0x320, an advance of 16. Twelve md_ constants follow unbroken to 0x32b,
     * with each dark variant directly after its base name.
     */
    public static final int md_btn_selected = 0x7f070320;
    public static final int md_btn_selected_dark = 0x7f070321;
    public static final int md_btn_selector = 0x7f070322;
    public static final int md_btn_selector_dark = 0x7f070323;
    public static final int md_btn_shape = 0x7f070324;
    public static final int md_item_selected = 0x7f070325;
    public static final int md_item_selected_dark = 0x7f070326;
    public static final int md_item_selector = 0x7f070327;
    public static final int md_item_selector_dark = 0x7f070328;
    public static final int md_item_shape = 0x7f070329;
    public static final int md_nav_back = 0x7f07032a;
    public static final int md_transparent = 0x7f07032b;
    /**
     * Jump from 0x32b to 0x33a, an advance of 15. Forty-four constants follow unbroken to 0x365.
     */
    public static final int mintegral_cm_backward = 0x7f07033a;
    public static final int mintegral_cm_backward_disabled = 0x7f07033b;
    public static final int mintegral_cm_backward_nor = 0x7f07033c;
    public static final int mintegral_cm_backward_selected = 0x7f07033d;
    public static final int mintegral_cm_end_animation = 0x7f07033e;
    public static final int mintegral_cm_exits = 0x7f07033f;
    public static final int mintegral_cm_exits_nor = 0x7f070340;
    public static final int mintegral_cm_exits_selected = 0x7f070341;
    public static final int mintegral_cm_forward = 0x7f070342;
    public static final int mintegral_cm_forward_disabled = 0x7f070343;
    public static final int mintegral_cm_forward_nor = 0x7f070344;
    public static final int mintegral_cm_forward_selected = 0x7f070345;
    public static final int mintegral_cm_head = 0x7f070346;
    public static final int mintegral_cm_highlight = 0x7f070347;
    public static final int mintegral_cm_progress = 0x7f070348;
    public static final int mintegral_cm_refresh = 0x7f070349;
    public static final int mintegral_cm_refresh_nor = 0x7f07034a;
    public static final int mintegral_cm_refresh_selected = 0x7f07034b;
    public static final int mintegral_cm_tail = 0x7f07034c;
    public static final int mintegral_reward_activity_ad_end_land_des_rl_hot = 0x7f07034d;
    public static final int mintegral_reward_close = 0x7f07034e;
    public static final int mintegral_reward_end_close_shape_oval = 0x7f07034f;
    public static final int mintegral_reward_end_land_shape = 0x7f070350;
    public static final int mintegral_reward_end_pager_logo = 0x7f070351;
    public static final int mintegral_reward_end_shape_oval = 0x7f070352;
    public static final int mintegral_reward_shape_end_pager = 0x7f070353;
    public static final int mintegral_reward_shape_progress = 0x7f070354;
    public static final int mintegral_reward_sound_close = 0x7f070355;
    public static final int mintegral_reward_sound_open = 0x7f070356;
    public static final int mintegral_reward_vast_end_close = 0x7f070357;
    public static final int mintegral_reward_vast_end_ok = 0x7f070358;
    public static final int mintegral_splash_close_bg = 0x7f070359;
    /**
     * The alertview bg entries repeat the base, nor, pressed pattern. The base name sorts first as
     * the shorter prefix, and "nor" precedes "pressed", giving 0x35b to 0x35d for cancel and 0x35e
     * to 0x360 for confirm.
     */
    public static final int mintegral_video_common_alertview_bg = 0x7f07035a;
    public static final int mintegral_video_common_alertview_cancel_bg = 0x7f07035b;
    public static final int mintegral_video_common_alertview_cancel_bg_nor = 0x7f07035c;
    public static final int mintegral_video_common_alertview_cancel_bg_pressed = 0x7f07035d;
    public static final int mintegral_video_common_alertview_confirm_bg = 0x7f07035e;
    public static final int mintegral_video_common_alertview_confirm_bg_nor = 0x7f07035f;
    public static final int mintegral_video_common_alertview_confirm_bg_pressed = 0x7f070360;
    public static final int mintegral_video_common_full_star = 0x7f070361;
    public static final int mintegral_video_common_full_while_star = 0x7f070362;
    public static final int mintegral_video_common_half_star = 0x7f070363;
    public static final int mtrl_snackbar_background = 0x7f070364;
    public static final int mtrl_tabs_default_indicator = 0x7f070365;
    /**
     * Jump from 0x365 to 0x36a. The next field jumps again, from 0x36a to 0x372, so this constant
     * stands alone between two jumps.
     */
    public static final int navigation_empty_icon = 0x7f07036a;
    /**
     * Twelve notification constants run unbroken from 0x372 to 0x37d.
     */
    public static final int notification_action_background = 0x7f070372;
    public static final int notification_bg = 0x7f070373;
    public static final int notification_bg_low = 0x7f070374;
    public static final int notification_bg_low_normal = 0x7f070375;
    public static final int notification_bg_low_pressed = 0x7f070376;
    public static final int notification_bg_normal = 0x7f070377;
    public static final int notification_bg_normal_pressed = 0x7f070378;
    public static final int notification_icon_background = 0x7f070379;
    public static final int notification_template_icon_bg = 0x7f07037a;
    public static final int notification_template_icon_low_bg = 0x7f07037b;
    public static final int notification_tile_bg = 0x7f07037c;
    public static final int notify_panel_notification_icon_bg = 0x7f07037d;
    /**
     * Jump from 0x37d to 0x39f, an advance of 34, the largest in the first two thirds of the list.
     * share_icon advances by 3 more to 0x3a2, and splash_screen by 7 to 0x3a9.
     */
    public static final int selector_pickerview_btn = 0x7f07039f;
    public static final int share_icon = 0x7f0703a2;
    /**
     * The five splash_screen constants are consecutive, 0x3a9 to 0x3ad, with the plain name first.
     * After them the value jumps by 4 to tooltip_frame_dark at 0x3b1.
     */
    public static final int splash_screen = 0x7f0703a9;
    public static final int splash_screen_huawei = 0x7f0703aa;
    public static final int splash_screen_sanliuling = 0x7f0703ab;
    public static final int splash_screen_sougou = 0x7f0703ac;
    public static final int splash_screen_xiaomi = 0x7f0703ad;
    /**
     * Start of the second longest unbroken run: 136 constants from here through
     * ttdownloader_icon_yes, covering 0x3b1 to 0x438.
     */
    public static final int tooltip_frame_dark = 0x7f0703b1;
    public static final int tooltip_frame_light = 0x7f0703b2;
    public static final int tt_ad_backup_bk = 0x7f0703b3;
    public static final int tt_ad_backup_bk2 = 0x7f0703b4;
    public static final int tt_ad_cover_btn_begin_bg = 0x7f0703b5;
    public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f0703b6;
    public static final int tt_ad_download_progress_bar_horizontal = 0x7f0703b7;
    /**
     * The logo constants sort by suffix as text: plain 0x3b8, background 0x3b9, reward_full 0x3ba,
     * small 0x3bb, small_rectangle 0x3bc.
     */
    public static final int tt_ad_logo = 0x7f0703b8;
    public static final int tt_ad_logo_background = 0x7f0703b9;
    public static final int tt_ad_logo_reward_full = 0x7f0703ba;
    public static final int tt_ad_logo_small = 0x7f0703bb;
    public static final int tt_ad_logo_small_rectangle = 0x7f0703bc;
    public static final int tt_ad_skip_btn_bg = 0x7f0703bd;
    public static final int tt_app_detail_back_btn = 0x7f0703be;
    public static final int tt_app_detail_bg = 0x7f0703bf;
    public static final int tt_app_detail_black = 0x7f0703c0;
    public static final int tt_app_detail_info = 0x7f0703c1;
    public static final int tt_appdownloader_action_bg = 0x7f0703c2;
    public static final int tt_appdownloader_action_new_bg = 0x7f0703c3;
    public static final int tt_appdownloader_ad_detail_download_progress = 0x7f0703c4;
    public static final int tt_appdownloader_detail_download_success_bg = 0x7f0703c5;
    public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f0703c6;
    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f0703c7;
    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f0703c8;
    public static final int tt_back_video = 0x7f0703c9;
    public static final int tt_backup_btn_1 = 0x7f0703ca;
    public static final int tt_backup_btn_2 = 0x7f0703cb;
    public static final int tt_browser_download_selector = 0x7f0703cc;
    public static final int tt_browser_progress_style = 0x7f0703cd;
    public static final int tt_circle_solid_mian = 0x7f0703ce;
    public static final int tt_close_move_detail = 0x7f0703cf;
    public static final int tt_close_move_details_normal = 0x7f0703d0;
    public static final int tt_close_move_details_pressed = 0x7f0703d1;
    public static final int tt_comment_tv = 0x7f0703d2;
    public static final int tt_common_download_bg = 0x7f0703d3;
    public static final int tt_common_download_btn_bg = 0x7f0703d4;
    public static final int tt_custom_dialog_bg = 0x7f0703d5;
    public static final int tt_detail_video_btn_bg = 0x7f0703d6;
    public static final int tt_dislike_bottom_seletor = 0x7f0703d7;
    public static final int tt_dislike_cancle_bg_selector = 0x7f0703d8;
    public static final int tt_dislike_dialog_bg = 0x7f0703d9;
    public static final int tt_dislike_flowlayout_tv_bg = 0x7f0703da;
    public static final int tt_dislike_icon = 0x7f0703db;
    public static final int tt_dislike_icon2 = 0x7f0703dc;
    public static final int tt_dislike_middle_seletor = 0x7f0703dd;
    public static final int tt_dislike_son_tag = 0x7f0703de;
    public static final int tt_dislike_top_bg = 0x7f0703df;
    public static final int tt_dislike_top_seletor = 0x7f0703e0;
    public static final int tt_download_btn_bg = 0x7f0703e1;
    public static final int tt_download_corner_bg = 0x7f0703e2;
    public static final int tt_download_dialog_btn_bg = 0x7f0703e3;
    public static final int tt_draw_back_bg = 0x7f0703e4;
    public static final int tt_enlarge_video = 0x7f0703e5;
    public static final int tt_forward_video = 0x7f0703e6;
    public static final int tt_install_bk = 0x7f0703e7;
    public static final int tt_install_btn_bk = 0x7f0703e8;
    public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f0703e9;
    /**
     * Each for_dark variant directly follows its base name, for example tt_leftbackicon_selector
     * at 0x3ea and tt_leftbackicon_selector_for_dark at 0x3eb, because the base is a prefix of the
     * longer name.
     */
    public static final int tt_leftbackicon_selector = 0x7f0703ea;
    public static final int tt_leftbackicon_selector_for_dark = 0x7f0703eb;
    public static final int tt_lefterbackicon_titlebar = 0x7f0703ec;
    public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f0703ed;
    public static final int tt_lefterbackicon_titlebar_press = 0x7f0703ee;
    public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f0703ef;
    public static final int tt_mute = 0x7f0703f0;
    public static final int tt_mute_btn_bg = 0x7f0703f1;
    public static final int tt_new_pause_video = 0x7f0703f2;
    public static final int tt_new_pause_video_press = 0x7f0703f3;
    public static final int tt_new_play_video = 0x7f0703f4;
    public static final int tt_normalscreen_loading = 0x7f0703f5;
    public static final int tt_open_app_detail_download_btn_bg = 0x7f0703f6;
    public static final int tt_open_app_detail_list_item = 0x7f0703f7;
    public static final int tt_play_movebar_textpage = 0x7f0703f8;
    public static final int tt_playable_btn_bk = 0x7f0703f9;
    public static final int tt_playable_l_logo = 0x7f0703fa;
    public static final int tt_playable_progress_style = 0x7f0703fb;
    public static final int tt_refreshing_video_textpage = 0x7f0703fc;
    public static final int tt_refreshing_video_textpage_normal = 0x7f0703fd;
    public static final int tt_refreshing_video_textpage_pressed = 0x7f0703fe;
    public static final int tt_reward_countdown_bg = 0x7f0703ff;
    public static final int tt_reward_dislike_icon = 0x7f070400;
    public static final int tt_reward_full_new_bar_bg = 0x7f070401;
    public static final int tt_reward_full_new_bar_btn_bg = 0x7f070402;
    public static final int tt_reward_full_video_backup_btn_bg = 0x7f070403;
    public static final int tt_reward_video_download_btn_bg = 0x7f070404;
    public static final int tt_right_arrow = 0x7f070405;
    /**
     * In this seek group the fullscreen forms, 0x408 to 0x40a, sort ahead of normal and press,
     * 0x40b and 0x40c, because "f" precedes "n" and "p".
     */
    public static final int tt_seek_progress = 0x7f070406;
    public static final int tt_seek_thumb = 0x7f070407;
    public static final int tt_seek_thumb_fullscreen = 0x7f070408;
    public static final int tt_seek_thumb_fullscreen_press = 0x7f070409;
    public static final int tt_seek_thumb_fullscreen_selector = 0x7f07040a;
    public static final int tt_seek_thumb_normal = 0x7f07040b;
    public static final int tt_seek_thumb_press = 0x7f07040c;
    public static final int tt_shadow_btn_back = 0x7f07040d;
    public static final int tt_shadow_btn_back_withoutnight = 0x7f07040e;
    public static final int tt_shadow_fullscreen_top = 0x7f07040f;
    public static final int tt_shadow_lefterback_titlebar = 0x7f070410;
    public static final int tt_shadow_lefterback_titlebar_press = 0x7f070411;
    public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f070412;
    public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f070413;
    public static final int tt_shrink_fullscreen = 0x7f070414;
    public static final int tt_shrink_video = 0x7f070415;
    public static final int tt_skip_text_bg = 0x7f070416;
    public static final int tt_splash_ad_logo = 0x7f070417;
    public static final int tt_splash_click_bar_go = 0x7f070418;
    public static final int tt_splash_click_bar_style = 0x7f070419;
    public static final int tt_splash_mute = 0x7f07041a;
    public static final int tt_splash_unmute = 0x7f07041b;
    public static final int tt_star_empty_bg = 0x7f07041c;
    public static final int tt_star_full_bg = 0x7f07041d;
    public static final int tt_stop_movebar_textpage = 0x7f07041e;
    public static final int tt_suggestion_logo = 0x7f07041f;
    /**
     * The six titlebar_close constants sort drawable, for_dark, press, press_for_dark, seletor,
     * seletor_for_dark, taking 0x420 through 0x425.
     */
    public static final int tt_titlebar_close_drawable = 0x7f070420;
    public static final int tt_titlebar_close_for_dark = 0x7f070421;
    public static final int tt_titlebar_close_press = 0x7f070422;
    public static final int tt_titlebar_close_press_for_dark = 0x7f070423;
    public static final int tt_titlebar_close_seletor = 0x7f070424;
    public static final int tt_titlebar_close_seletor_for_dark = 0x7f070425;
    public static final int tt_unmute = 0x7f070426;
    public static final int tt_video_black_desc_gradient = 0x7f070427;
    public static final int tt_video_close_drawable = 0x7f070428;
    public static final int tt_video_loading_progress_bar = 0x7f070429;
    public static final int tt_video_progress_drawable = 0x7f07042a;
    public static final int tt_video_traffic_continue_play_bg = 0x7f07042b;
    public static final int tt_white_lefterbackicon_titlebar = 0x7f07042c;
    public static final int tt_white_lefterbackicon_titlebar_press = 0x7f07042d;
    /**
     * Names beginning ttdownloader sort after every tt_ name because '_' precedes 'd'. So these
     * eleven follow tt_white_lefterbackicon_titlebar_press directly and end the long run at 0x438.
     */
    public static final int ttdownloader_bg_appinfo_btn = 0x7f07042e;
    public static final int ttdownloader_bg_appinfo_dialog = 0x7f07042f;
    public static final int ttdownloader_bg_button_blue_corner = 0x7f070430;
    public static final int ttdownloader_bg_kllk_btn1 = 0x7f070431;
    public static final int ttdownloader_bg_kllk_btn2 = 0x7f070432;
    public static final int ttdownloader_bg_transparent = 0x7f070433;
    public static final int ttdownloader_bg_white_corner = 0x7f070434;
    public static final int ttdownloader_dash_line = 0x7f070435;
    public static final int ttdownloader_icon_back_arrow = 0x7f070436;
    public static final int ttdownloader_icon_download = 0x7f070437;
    public static final int ttdownloader_icon_yes = 0x7f070438;
    /**
     * Jump from 0x438 to 0x45e, an advance of 38. This field and the next are consecutive at 0x45e
     * and 0x45f.
     */
    public static final int user_push_close = 0x7f07045e;
    public static final int user_push_open = 0x7f07045f;
    /**
     * Jump from 0x45f to 0x476, an advance of 23. This constant stands alone between two jumps.
     */
    public static final int wallet_check_pop = 0x7f070476;
    /**
     * Jump from 0x476 to 0x4bf, an advance of 73. The next four fields jump again by 12, 3, 37 and
     * 4, and only from welfare_xianyan onward are the values consecutive.
     */
    public static final int welfare_chuanyue = 0x7f0704bf;
    public static final int welfare_dushi = 0x7f0704cb;
    public static final int welfare_fantasy = 0x7f0704ce;
    public static final int welfare_guyan = 0x7f0704f3;
    public static final int welfare_hot_no = 0x7f0704f7;
    /**
     * Jump from 0x4f7 to 0x560, an advance of 105, the largest in the class. From here to the end,
     * five constants run unbroken from 0x560 to 0x564.
     */
    public static final int welfare_xianyan = 0x7f070560;
    public static final int welfare_xuanhuan = 0x7f070561;
    public static final int welfare_xuanyi = 0x7f070562;
    public static final int welfare_xuxia = 0x7f070563;
    /**
     * Highest value in the class, 2131166564 in decimal (2131165184 plus 0x564, which is 1380).
     * With each value above the one before it, no two of the 923 constants are equal, so mapping a
     * value back to its name is unambiguous.
     */
    public static final int welfare_zongcai = 0x7f070564;

    /**
     * The private constructor keeps code outside the class from creating instances. Together with
     * the final class and static fields, this means the constants are reached only as static
     * references and nothing is held per object.
     */
    private R$drawable() {
    }
}
