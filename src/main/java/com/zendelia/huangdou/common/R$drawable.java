/*
 * Holds one int constant per drawable resource, each a handle that code passes to Android resource
 * lookups in place of a file or path. There is no state and no behaviour: the class is final, its
 * only constructor is private, and every field is a public static final int set from a literal, so
 * callers simply read the fields. Every value shares the high half 0x7f07 and differs only in the
 * low 16 bits. Those bits rise as the names go down in alphabetical order. Java treats these
 * fields as constant variables, so a class that reads one keeps the value it was built with until
 * it is rebuilt.
 */
package com.zendelia.huangdou.common;

/**
 * Drawable resource ids.
 */
public final class R$drawable {
  /**
   * The low 16 bits of each value act as this entry's index among the drawables. Here 0x7f070006
   * gives index 6, and in decimal it is 2131165190 (0x7f070000 is 2131165184, plus 6), which is
   * the form a logged id takes. The lowest listed index is 6, not 0. Code must therefore not treat
   * an index of 0 as the first entry here.
   */
  public final static int abc_ab_share_pack_mtrl_alpha=0x7f070006;
  public final static int abc_action_bar_item_background_material=0x7f070007;
  public final static int abc_btn_borderless_material=0x7f070008;
  public final static int abc_btn_check_material=0x7f070009;
  public final static int abc_btn_check_material_anim=0x7f07000a;
  /**
   * Entries whose names end in _000 and _015 are two separate drawables with ids one apart:
   * 0x7f07000b and 0x7f07000c. The digits in a name never appear in its id. Nothing here lets code
   * step from one frame name to another by adding the name's number to an id.
   */
  public final static int abc_btn_check_to_on_mtrl_000=0x7f07000b;
  public final static int abc_btn_check_to_on_mtrl_015=0x7f07000c;
  public final static int abc_btn_colored_material=0x7f07000d;
  public final static int abc_btn_default_mtrl_shape=0x7f07000e;
  public final static int abc_btn_radio_material=0x7f07000f;
  public final static int abc_btn_radio_material_anim=0x7f070010;
  public final static int abc_btn_radio_to_on_mtrl_000=0x7f070011;
  public final static int abc_btn_radio_to_on_mtrl_015=0x7f070012;
  /**
   * The suffixes 00001 and 00012 are only part of the names. Their ids are 0x7f070013 and
   * 0x7f070014, which are consecutive. Adding 11 to the first id would land on 0x7f07001e, which
   * is a different entry. Ids are therefore not spaced by the numbers in the names.
   */
  public final static int abc_btn_switch_to_on_mtrl_00001=0x7f070013;
  public final static int abc_btn_switch_to_on_mtrl_00012=0x7f070014;
  public final static int abc_cab_background_internal_bg=0x7f070015;
  public final static int abc_cab_background_top_material=0x7f070016;
  public final static int abc_cab_background_top_mtrl_alpha=0x7f070017;
  public final static int abc_control_background_material=0x7f070018;
  public final static int abc_dialog_material_background=0x7f070019;
  public final static int abc_edit_text_material=0x7f07001a;
  public final static int abc_ic_ab_back_material=0x7f07001b;
  public final static int abc_ic_arrow_drop_right_black_24dp=0x7f07001c;
  public final static int abc_ic_clear_material=0x7f07001d;
  public final static int abc_ic_commit_search_api_mtrl_alpha=0x7f07001e;
  public final static int abc_ic_go_search_api_material=0x7f07001f;
  public final static int abc_ic_menu_copy_mtrl_am_alpha=0x7f070020;
  public final static int abc_ic_menu_cut_mtrl_alpha=0x7f070021;
  public final static int abc_ic_menu_overflow_material=0x7f070022;
  public final static int abc_ic_menu_paste_mtrl_am_alpha=0x7f070023;
  public final static int abc_ic_menu_selectall_mtrl_alpha=0x7f070024;
  public final static int abc_ic_menu_share_mtrl_alpha=0x7f070025;
  public final static int abc_ic_search_api_material=0x7f070026;
  public final static int abc_ic_star_black_16dp=0x7f070027;
  public final static int abc_ic_star_black_36dp=0x7f070028;
  public final static int abc_ic_star_black_48dp=0x7f070029;
  public final static int abc_ic_star_half_black_16dp=0x7f07002a;
  public final static int abc_ic_star_half_black_36dp=0x7f07002b;
  public final static int abc_ic_star_half_black_48dp=0x7f07002c;
  public final static int abc_ic_voice_search_api_material=0x7f07002d;
  /**
   * Entries that differ only by a dark or light suffix sit next to each other because of the
   * alphabetical order, here 0x2e and 0x2f. Being adjacent is a result of sorting and is not a
   * link between the two. Choosing a dark or light variant means naming the other field, not
   * adding 1 to this id.
   */
  public final static int abc_item_background_holo_dark=0x7f07002e;
  public final static int abc_item_background_holo_light=0x7f07002f;
  /**
   * Index 0x30 is 48. Like every value in this class, it is a positive int below 0x80000000, so it
   * can be stored in a signed int without overflow. It can also serve directly as a case label in
   * a switch statement, because it is a constant.
   */
  public final static int abc_list_divider_material=0x7f070030;
  public final static int abc_list_divider_mtrl_alpha=0x7f070031;
  public final static int abc_list_focused_holo=0x7f070032;
  public final static int abc_list_longpressed_holo=0x7f070033;
  public final static int abc_list_pressed_holo_dark=0x7f070034;
  public final static int abc_list_pressed_holo_light=0x7f070035;
  public final static int abc_list_selector_background_transition_holo_dark=0x7f070036;
  public final static int abc_list_selector_background_transition_holo_light=0x7f070037;
  public final static int abc_list_selector_disabled_holo_dark=0x7f070038;
  public final static int abc_list_selector_disabled_holo_light=0x7f070039;
  public final static int abc_list_selector_holo_dark=0x7f07003a;
  public final static int abc_list_selector_holo_light=0x7f07003b;
  public final static int abc_menu_hardkey_panel_mtrl_mult=0x7f07003c;
  public final static int abc_popup_background_mtrl_mult=0x7f07003d;
  public final static int abc_ratingbar_indicator_material=0x7f07003e;
  public final static int abc_ratingbar_material=0x7f07003f;
  public final static int abc_ratingbar_small_material=0x7f070040;
  public final static int abc_scrubber_control_off_mtrl_alpha=0x7f070041;
  public final static int abc_scrubber_control_to_pressed_mtrl_000=0x7f070042;
  public final static int abc_scrubber_control_to_pressed_mtrl_005=0x7f070043;
  public final static int abc_scrubber_primary_mtrl_alpha=0x7f070044;
  public final static int abc_scrubber_track_mtrl_alpha=0x7f070045;
  public final static int abc_seekbar_thumb_material=0x7f070046;
  public final static int abc_seekbar_tick_mark_material=0x7f070047;
  public final static int abc_seekbar_track_material=0x7f070048;
  public final static int abc_spinner_mtrl_am_alpha=0x7f070049;
  public final static int abc_spinner_textfield_background_material=0x7f07004a;
  public final static int abc_switch_thumb_material=0x7f07004b;
  public final static int abc_switch_track_mtrl_alpha=0x7f07004c;
  public final static int abc_tab_indicator_material=0x7f07004d;
  public final static int abc_tab_indicator_mtrl_alpha=0x7f07004e;
  public final static int abc_text_cursor_material=0x7f07004f;
  public final static int abc_text_select_handle_left_mtrl_dark=0x7f070050;
  public final static int abc_text_select_handle_left_mtrl_light=0x7f070051;
  public final static int abc_text_select_handle_middle_mtrl_dark=0x7f070052;
  public final static int abc_text_select_handle_middle_mtrl_light=0x7f070053;
  public final static int abc_text_select_handle_right_mtrl_dark=0x7f070054;
  public final static int abc_text_select_handle_right_mtrl_light=0x7f070055;
  public final static int abc_textfield_activated_mtrl_alpha=0x7f070056;
  public final static int abc_textfield_default_mtrl_alpha=0x7f070057;
  public final static int abc_textfield_search_activated_mtrl_alpha=0x7f070058;
  public final static int abc_textfield_search_default_mtrl_alpha=0x7f070059;
  public final static int abc_textfield_search_material=0x7f07005a;
  /**
   * This entry closes an unbroken run of indices from 0x06 to 0x5b. That is 0x5b − 0x06 + 1 = 86
   * entries, one per field from the top of the class down to here.
   */
  public final static int abc_vector_test=0x7f07005b;
  /**
   * The index 0x5c follows straight on from 0x5b. This pair of close drawables for ad views starts
   * a run of ten entries, 0x5c to 0x65, that carries on through the album entries below without a
   * gap.
   */
  public final static int ad_dialog_close=0x7f07005c;
  public final static int ad_insert_close=0x7f07005d;
  public final static int album_abc_spinner_white=0x7f07005e;
  public final static int album_ic_add_photo_white=0x7f07005f;
  public final static int album_ic_back_white=0x7f070060;
  public final static int album_ic_done_white=0x7f070061;
  public final static int album_ic_eye_white=0x7f070062;
  public final static int album_ic_image_camera_white=0x7f070063;
  public final static int album_ic_video_camera_white=0x7f070064;
  public final static int album_tag_video_white=0x7f070065;
  /**
   * The indices jump here from 0x65 to 0x70, a step of 11 rather than 1. Values in this class are
   * therefore not contiguous. Any code that works out one id by adding an offset to another will
   * reach an unrelated entry, or no entry at all.
   */
  public final static int app_open_luckdraw_bg=0x7f070070;
  public final static int app_open_luckdraw_button=0x7f070071;
  public final static int app_open_luckdraw_left=0x7f070072;
  public final static int app_open_luckdraw_right=0x7f070073;
  public final static int app_open_red_packet_anim=0x7f070074;
  /**
   * This value is 0x78 and the next one is 0x7d. Gaps occur even among fields whose names share a
   * prefix, so entries with the same prefix do not make up a block of consecutive ids.
   */
  public final static int app_sunshine=0x7f070078;
  public final static int app_withdraw_luckdraw_1=0x7f07007d;
  public final static int app_withdraw_luckdraw_2=0x7f07007e;
  /**
   * The eight entries from here, 0x81 to 0x88, are consecutive, because their names sort together
   * and nothing falls between them.
   */
  public final static int authsdk_bg_loading_dialog=0x7f070081;
  public final static int authsdk_checkbox_checked_bg=0x7f070082;
  public final static int authsdk_checkbox_uncheck_bg=0x7f070083;
  public final static int authsdk_dialog_login_btn_bg=0x7f070084;
  public final static int authsdk_dialog_shape_corner=0x7f070085;
  public final static int authsdk_load_dot_white=0x7f070086;
  public final static int authsdk_return_bg=0x7f070087;
  public final static int authsdk_waiting_icon=0x7f070088;
  /**
   * The two entries here, 0x89 and 0x8a, are followed by a jump to 0x193. That step of 0x109, or
   * 265, is the largest gap in this listing.
   */
  public final static int avd_hide_password=0x7f070089;
  public final static int avd_show_password=0x7f07008a;
  /**
   * The name repeats the triple n in "innner", and a matching field at 0x1e0 spells it the same
   * way. Java binds a field reference by its exact name, so a caller must use this spelling. The
   * two fields hold different ids even though the rest of their names match.
   */
  public final static int bookself_global_innner_button_enable=0x7f070193;
  public final static int brvah_sample_footer_loading=0x7f07019e;
  public final static int brvah_sample_footer_loading_progress=0x7f07019f;
  /**
   * Eight consecutive entries, 0x1a0 to 0x1a7, run from here. Static and transition drawables
   * alternate by name but have no numeric relation. A checked id plus one is simply whichever name
   * sorts next.
   */
  public final static int btn_checkbox_checked_mtrl=0x7f0701a0;
  public final static int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f0701a1;
  public final static int btn_checkbox_unchecked_mtrl=0x7f0701a2;
  public final static int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f0701a3;
  public final static int btn_radio_off_mtrl=0x7f0701a4;
  public final static int btn_radio_off_to_on_mtrl_animation=0x7f0701a5;
  public final static int btn_radio_on_mtrl=0x7f0701a6;
  public final static int btn_radio_on_to_off_mtrl_animation=0x7f0701a7;
  /**
   * This run covers 0x1a8 to 0x1bc, which is 0x14 + 1 = 21 entries without a gap. It ends before
   * the jump to 0x1c4.
   */
  public final static int bxm_ad_mark_stroke=0x7f0701a8;
  public final static int bxm_bg_ad_btn_stroke=0x7f0701a9;
  public final static int bxm_icon_detail_back=0x7f0701aa;
  public final static int bxm_icon_detail_close=0x7f0701ab;
  public final static int bxm_icon_download=0x7f0701ac;
  public final static int bxm_icon_sound_selector=0x7f0701ad;
  public final static int bxm_sdk_ad_csj=0x7f0701ae;
  public final static int bxm_sdk_ad_slice=0x7f0701af;
  public final static int bxm_sdk_bg_black_half_circle=0x7f0701b0;
  public final static int bxm_sdk_bg_circle=0x7f0701b1;
  public final static int bxm_sdk_bg_circle_rectangle=0x7f0701b2;
  public final static int bxm_sdk_bg_circle_rectangle2=0x7f0701b3;
  public final static int bxm_sdk_bg_circle_rectangle_white=0x7f0701b4;
  public final static int bxm_sdk_bg_green_rectangle=0x7f0701b5;
  public final static int bxm_sdk_bg_grey_arc=0x7f0701b6;
  public final static int bxm_sdk_bg_grey_rectangle=0x7f0701b7;
  public final static int bxm_sdk_bg_white_rectangle=0x7f0701b8;
  public final static int bxm_sdk_head=0x7f0701b9;
  public final static int bxm_sdk_icon_ad=0x7f0701ba;
  public final static int bxm_sdk_icon_ad2=0x7f0701bb;
  public final static int bxm_sdk_star=0x7f0701bc;
  /**
   * Three entries, 0x1c4 to 0x1c6, lead straight into the longest shared prefix in the class. No
   * index lies between the last of these and the next field.
   */
  public final static int comment_await_bt=0x7f0701c4;
  public final static int comment_bg=0x7f0701c5;
  public final static int comment_close=0x7f0701c6;
  /**
   * From here the common_ fields cover 0x1c7 (decimal 2131165639) through 0x242 (2131165762). That
   * span has 124 slots but holds only 123 fields, because one index inside it is skipped.
   */
  public final static int common_app_slogan_icon=0x7f0701c7;
  public final static int common_arrow_down_black=0x7f0701c8;
  public final static int common_arrow_right_black=0x7f0701c9;
  public final static int common_arrow_right_gray=0x7f0701ca;
  public final static int common_arrow_right_yellow=0x7f0701cb;
  public final static int common_back_black=0x7f0701cc;
  public final static int common_back_gray=0x7f0701cd;
  public final static int common_back_white=0x7f0701ce;
  public final static int common_back_white_icon=0x7f0701cf;
  public final static int common_button_bg=0x7f0701d0;
  public final static int common_cc_line_shape=0x7f0701d1;
  /**
   * Three close drawables sit at 0x1d2, 0x1d3 and 0x1d4, and two more follow at 0x1d5 and 0x1d6.
   * Each is a separate resource. The trailing 2 in some names is not added to any id.
   */
  public final static int common_close=0x7f0701d2;
  public final static int common_close2=0x7f0701d3;
  public final static int common_close_ad=0x7f0701d4;
  public final static int common_close_bottom_ad=0x7f0701d5;
  public final static int common_close_bottom_ad2=0x7f0701d6;
  public final static int common_delete=0x7f0701d7;
  public final static int common_dialog_close=0x7f0701d8;
  public final static int common_divider_1_gray_f2f3=0x7f0701d9;
  public final static int common_download_progressbar=0x7f0701da;
  public final static int common_exit_photo_view=0x7f0701db;
  public final static int common_first_launch_360_icon=0x7f0701dc;
  public final static int common_first_launch_huawei_icon=0x7f0701dd;
  public final static int common_first_launch_sougou_icon=0x7f0701de;
  public final static int common_first_launch_xiaomi_icon=0x7f0701df;
  public final static int common_global_innner_button_enable=0x7f0701e0;
  public final static int common_global_main_button_dis_enable=0x7f0701e1;
  public final static int common_global_main_button_enable=0x7f0701e2;
  public final static int common_global_main_button_selector=0x7f0701e3;
  public final static int common_global_yellow_button=0x7f0701e4;
  public final static int common_image_pacher=0x7f0701e5;
  public final static int common_load_empty=0x7f0701e6;
  public final static int common_load_empty_data=0x7f0701e7;
  public final static int common_load_error_net=0x7f0701e8;
  public final static int common_load_error_server=0x7f0701e9;
  public final static int common_loading=0x7f0701ea;
  public final static int common_ori_line_shape=0x7f0701eb;
  public final static int common_oval_cc=0x7f0701ec;
  public final static int common_oval_gray_99=0x7f0701ed;
  public final static int common_oval_green_23=0x7f0701ee;
  public final static int common_oval_green_23_10=0x7f0701ef;
  public final static int common_oval_red_f62418=0x7f0701f0;
  public final static int common_oval_red_ff=0x7f0701f1;
  /**
   * The radio-button entries come in checked and normal pairs, at 0x1f2 and 0x1f3 here. A selector
   * drawable that chooses between such states has an id of its own, 0x237 or 0x238 further down,
   * and is not derived from either member of the pair.
   */
  public final static int common_rb_oval_checked=0x7f0701f2;
  public final static int common_rb_oval_normal=0x7f0701f3;
  public final static int common_rb_rect_blue_checked=0x7f0701f4;
  public final static int common_rb_rect_blue_normal=0x7f0701f5;
  public final static int common_rb_rect_yellow_checked=0x7f0701f6;
  public final static int common_rb_rect_yellow_normal=0x7f0701f7;
  /**
   * The number after "radius" is text in the name only. This entry is 0x1f8 and the next one,
   * ending in 45, is 0x1f9. Code that needs the radius cannot read it from the id.
   */
  public final static int common_rect_blue_00_radius_4=0x7f0701f8;
  public final static int common_rect_blue_00_radius_45=0x7f0701f9;
  public final static int common_rect_blue_06_radius_4=0x7f0701fa;
  public final static int common_rect_blue_2a_radius_21=0x7f0701fb;
  public final static int common_rect_blue_e7_radius_5=0x7f0701fc;
  public final static int common_rect_blue_radius_21=0x7f0701fd;
  public final static int common_rect_blue_right_radius_30=0x7f0701fe;
  public final static int common_rect_frame_white_radius_10=0x7f0701ff;
  public final static int common_rect_frame_white_radius_8=0x7f070200;
  public final static int common_rect_gray_b3b3b3_radius_5=0x7f070201;
  public final static int common_rect_gray_cc_radius_14=0x7f070202;
  public final static int common_rect_gray_cc_radius_21=0x7f070203;
  public final static int common_rect_gray_d5_radius_5=0x7f070204;
  public final static int common_rect_gray_df_radius_5=0x7f070205;
  public final static int common_rect_gray_ec_radius_5=0x7f070206;
  public final static int common_rect_gray_f5_radius_2=0x7f070207;
  public final static int common_rect_gray_f5_radius_22=0x7f070208;
  public final static int common_rect_gray_f5_radius_3=0x7f070209;
  public final static int common_rect_gray_f5_radius_5=0x7f07020a;
  public final static int common_rect_gray_f5_radius_8=0x7f07020b;
  public final static int common_rect_gray_f5f5f5_radius_15=0x7f07020c;
  public final static int common_rect_gray_f7_radius_5=0x7f07020d;
  public final static int common_rect_gray_radius22=0x7f07020e;
  public final static int common_rect_gray_radius_10=0x7f07020f;
  public final static int common_rect_gray_radius_7=0x7f070210;
  public final static int common_rect_gray_trans_radius_10=0x7f070211;
  public final static int common_rect_green_23_radius_3=0x7f070212;
  public final static int common_rect_green_3b_radius_45=0x7f070213;
  public final static int common_rect_green_ec_radius_5=0x7f070214;
  public final static int common_rect_orange_shadow=0x7f070215;
  public final static int common_rect_orange_shadow_21=0x7f070216;
  public final static int common_rect_orange_shadow_disable=0x7f070217;
  public final static int common_rect_orange_shadow_selector=0x7f070218;
  public final static int common_rect_red_f7_radius_15=0x7f070219;
  public final static int common_rect_red_ff_radius_14=0x7f07021a;
  public final static int common_rect_red_ff_radius_22=0x7f07021b;
  public final static int common_rect_red_ffe_radius_5=0x7f07021c;
  /**
   * The index here is 0x21e, while the field before it is 0x21c. 0x21d is the single skipped slot
   * in the common_ span, which is why 124 slots hold 123 fields.
   */
  public final static int common_rect_white_bottom_radius_8=0x7f07021e;
  public final static int common_rect_white_radius_16=0x7f07021f;
  public final static int common_rect_white_radius_20=0x7f070220;
  public final static int common_rect_white_radius_4=0x7f070221;
  public final static int common_rect_white_radius_5=0x7f070222;
  public final static int common_rect_white_radius_6=0x7f070223;
  public final static int common_rect_white_radius_7=0x7f070224;
  public final static int common_rect_white_radius_7_0=0x7f070225;
  public final static int common_rect_white_radius_8=0x7f070226;
  public final static int common_rect_white_radius_8_0=0x7f070227;
  public final static int common_rect_yellow_cf_radius_28=0x7f070228;
  public final static int common_rect_yellow_fb_radius_21=0x7f070229;
  public final static int common_rect_yellow_fb_radius_21_2=0x7f07022a;
  public final static int common_rect_yellow_fdd_radius_12=0x7f07022b;
  public final static int common_rect_yellow_fdd_radius_14=0x7f07022c;
  public final static int common_rect_yellow_fdd_radius_20=0x7f07022d;
  public final static int common_rect_yellow_fdd_radius_9=0x7f07022e;
  public final static int common_rect_yellow_fe_radius_14=0x7f07022f;
  public final static int common_rect_yellow_fe_radius_22=0x7f070230;
  public final static int common_rect_yellow_fe_radius_3=0x7f070231;
  public final static int common_rect_yellow_fe_radius_3_bg=0x7f070232;
  public final static int common_rect_yellow_fef_radius_4=0x7f070233;
  public final static int common_red_back=0x7f070234;
  public final static int common_red_back_icon=0x7f070235;
  public final static int common_search=0x7f070236;
  public final static int common_sel_rb_rect_blue=0x7f070237;
  public final static int common_sel_rb_rect_yellow=0x7f070238;
  public final static int common_sign_icon=0x7f070239;
  /**
   * Several splash backgrounds each get their own id, from 0x23a to 0x241. The choice among them
   * depends entirely on which field a caller names. No value in this class encodes or selects a
   * variant.
   */
  public final static int common_splash_360_background=0x7f07023a;
  public final static int common_splash_app_icon=0x7f07023b;
  public final static int common_splash_background=0x7f07023c;
  public final static int common_splash_bg=0x7f07023d;
  public final static int common_splash_bg_huangdou=0x7f07023e;
  public final static int common_splash_huawei_background=0x7f07023f;
  public final static int common_splash_sougou_background=0x7f070240;
  public final static int common_splash_xiaomi_background=0x7f070241;
  public final static int common_vertical_divider_line=0x7f070242;
  /**
   * Four entries, 0x245 to 0x248, come in thumb and track pairs. Their ids are plain sequence
   * numbers, with no horizontal or vertical flag held in any bit.
   */
  public final static int default_horizontal_thumb=0x7f070245;
  public final static int default_horizontal_track=0x7f070246;
  public final static int default_vertical_thumb=0x7f070247;
  public final static int default_vertical_track=0x7f070248;
  public final static int design_bottom_navigation_item_background=0x7f070249;
  public final static int design_fab_background=0x7f07024a;
  public final static int design_ic_visibility=0x7f07024b;
  public final static int design_ic_visibility_off=0x7f07024c;
  public final static int design_password_eye=0x7f07024d;
  public final static int design_snackbar_background=0x7f07024e;
  /**
   * The field named empty holds 0x7f070250, a real nonzero id. Since no value in this class is 0,
   * a caller can use 0 to mean "no drawable" without colliding with any field, but it cannot use
   * this field for that.
   */
  public final static int empty=0x7f070250;
  /**
   * This value is 0x25a, ten indices after empty at 0x250. Despite the paired names, there is no
   * fixed offset between them that code could rely on.
   */
  public final static int filled=0x7f07025a;
  /**
   * The 24 entries from 0x25b to 0x272 run without a gap, because 0x272 − 0x25b + 1 = 24. The next
   * field is at 0x274, skipping 0x273.
   */
  public final static int gdt_ic_back=0x7f07025b;
  public final static int gdt_ic_browse=0x7f07025c;
  public final static int gdt_ic_download=0x7f07025d;
  public final static int gdt_ic_enter_fullscreen=0x7f07025e;
  public final static int gdt_ic_exit_fullscreen=0x7f07025f;
  public final static int gdt_ic_express_back_to_port=0x7f070260;
  public final static int gdt_ic_express_close=0x7f070261;
  public final static int gdt_ic_express_enter_fullscreen=0x7f070262;
  public final static int gdt_ic_express_pause=0x7f070263;
  public final static int gdt_ic_express_play=0x7f070264;
  public final static int gdt_ic_express_volume_off=0x7f070265;
  public final static int gdt_ic_express_volume_on=0x7f070266;
  public final static int gdt_ic_native_back=0x7f070267;
  public final static int gdt_ic_native_download=0x7f070268;
  public final static int gdt_ic_native_volume_off=0x7f070269;
  public final static int gdt_ic_native_volume_on=0x7f07026a;
  public final static int gdt_ic_pause=0x7f07026b;
  public final static int gdt_ic_play=0x7f07026c;
  public final static int gdt_ic_progress_thumb_normal=0x7f07026d;
  public final static int gdt_ic_replay=0x7f07026e;
  public final static int gdt_ic_seekbar_background=0x7f07026f;
  public final static int gdt_ic_seekbar_progress=0x7f070270;
  public final static int gdt_ic_volume_off=0x7f070271;
  public final static int gdt_ic_volume_on=0x7f070272;
  /**
   * The ids 0x274 to 0x276 are followed by 0x277 to 0x27e for the icon and iv names. The ic_ and
   * icon_ prefixes sort apart, so the related-looking close and sound icons are spread across
   * different places in the list.
   */
  public final static int ic_mtrl_chip_checked_black=0x7f070274;
  public final static int ic_mtrl_chip_checked_circle=0x7f070275;
  public final static int ic_mtrl_chip_close_circle=0x7f070276;
  public final static int icon_bxm_close_grey=0x7f070277;
  public final static int icon_bxm_close_white=0x7f070278;
  public final static int icon_bxm_sdk_close=0x7f070279;
  public final static int icon_bxm_sound_mute=0x7f07027a;
  public final static int icon_bxm_sound_open=0x7f07027b;
  public final static int icon_csj=0x7f07027c;
  public final static int iv_bxm_banner_close=0x7f07027d;
  public final static int iv_close=0x7f07027e;
  /**
   * This run holds 29 consecutive entries, 0x27f to 0x29b. Normal and pressed pairs, such as 0x28f
   * and 0x290, sit next to each other, but the selector that joins them has its own separate id.
   */
  public final static int jc_back=0x7f07027f;
  public final static int jc_back_tiny_normal=0x7f070280;
  public final static int jc_back_tiny_pressed=0x7f070281;
  public final static int jc_backward_icon=0x7f070282;
  public final static int jc_click_back_tiny_selector=0x7f070283;
  public final static int jc_click_error_selector=0x7f070284;
  public final static int jc_click_pause_selector=0x7f070285;
  public final static int jc_click_play_selector=0x7f070286;
  public final static int jc_dialog_progress=0x7f070287;
  public final static int jc_dialog_progress_bg=0x7f070288;
  public final static int jc_enlarge=0x7f070289;
  public final static int jc_error_normal=0x7f07028a;
  public final static int jc_error_pressed=0x7f07028b;
  public final static int jc_forward_icon=0x7f07028c;
  public final static int jc_loading=0x7f07028d;
  public final static int jc_loading_bg=0x7f07028e;
  public final static int jc_pause_normal=0x7f07028f;
  public final static int jc_pause_pressed=0x7f070290;
  public final static int jc_play_normal=0x7f070291;
  public final static int jc_play_pressed=0x7f070292;
  public final static int jc_progress=0x7f070293;
  public final static int jc_seek_progress=0x7f070294;
  public final static int jc_seek_thumb=0x7f070295;
  public final static int jc_seek_thumb_normal=0x7f070296;
  public final static int jc_seek_thumb_pressed=0x7f070297;
  public final static int jc_shrink=0x7f070298;
  public final static int jc_title_bg=0x7f070299;
  public final static int jc_volume_icon=0x7f07029a;
  public final static int jc_volume_progress_bg=0x7f07029b;
  /**
   * From 0x2a3 to 0x2f7 there are 85 consecutive entries, which is 0x54 + 1. The gap of 8 before
   * it, from 0x29b, means this run does not carry on from the previous one.
   */
  public final static int ksad_ad_dislike_bottom=0x7f0702a3;
  public final static int ksad_ad_dislike_gray=0x7f0702a4;
  public final static int ksad_ad_dislike_white=0x7f0702a5;
  public final static int ksad_ad_label_black=0x7f0702a6;
  public final static int ksad_ad_label_gray=0x7f0702a7;
  public final static int ksad_ad_label_gray2=0x7f0702a8;
  public final static int ksad_ad_label_gray3=0x7f0702a9;
  public final static int ksad_ad_label_immerse=0x7f0702aa;
  public final static int ksad_ad_label_white_padding=0x7f0702ab;
  public final static int ksad_app_score_gray=0x7f0702ac;
  public final static int ksad_app_score_half=0x7f0702ad;
  public final static int ksad_app_score_yellow=0x7f0702ae;
  public final static int ksad_arrow_left=0x7f0702af;
  public final static int ksad_author_live_tip=0x7f0702b0;
  public final static int ksad_default_app_icon=0x7f0702b1;
  public final static int ksad_download_progress_mask_bg=0x7f0702b2;
  public final static int ksad_draw_bottom_bg=0x7f0702b3;
  public final static int ksad_draw_card_close=0x7f0702b4;
  public final static int ksad_draw_card_white_bg=0x7f0702b5;
  public final static int ksad_draw_concert_light_bg=0x7f0702b6;
  public final static int ksad_draw_convert_light_press=0x7f0702b7;
  public final static int ksad_draw_convert_light_unpress=0x7f0702b8;
  public final static int ksad_draw_convert_normal_bg=0x7f0702b9;
  public final static int ksad_draw_download_progress=0x7f0702ba;
  public final static int ksad_feed_app_download_before_bg=0x7f0702bb;
  public final static int ksad_feed_download_progress=0x7f0702bc;
  public final static int ksad_feed_immerse_image_bg=0x7f0702bd;
  public final static int ksad_loading_entry=0x7f0702be;
  public final static int ksad_message_toast_2_bg=0x7f0702bf;
  public final static int ksad_message_toast_bg=0x7f0702c0;
  public final static int ksad_native_video_duration_bg=0x7f0702c1;
  public final static int ksad_navi_back_selector=0x7f0702c2;
  public final static int ksad_navi_close_selector=0x7f0702c3;
  public final static int ksad_navigation_back=0x7f0702c4;
  public final static int ksad_navigation_back_pressed=0x7f0702c5;
  public final static int ksad_navigation_close=0x7f0702c6;
  public final static int ksad_navigation_close_pressed=0x7f0702c7;
  public final static int ksad_notification_default_icon=0x7f0702c8;
  public final static int ksad_notification_install_bg=0x7f0702c9;
  public final static int ksad_notification_progress=0x7f0702ca;
  public final static int ksad_notification_small_icon=0x7f0702cb;
  public final static int ksad_page_close=0x7f0702cc;
  public final static int ksad_photo_default_author_icon=0x7f0702cd;
  public final static int ksad_realted_video_cover_bg=0x7f0702ce;
  public final static int ksad_reward_call_bg=0x7f0702cf;
  public final static int ksad_reward_icon_detail=0x7f0702d0;
  public final static int ksad_reward_icon_end=0x7f0702d1;
  public final static int ksad_sdk_logo=0x7f0702d2;
  public final static int ksad_splash_logo=0x7f0702d3;
  public final static int ksad_splash_logo_bg=0x7f0702d4;
  public final static int ksad_splash_mute=0x7f0702d5;
  public final static int ksad_splash_mute_pressed=0x7f0702d6;
  public final static int ksad_splash_preload=0x7f0702d7;
  public final static int ksad_splash_sound_selector=0x7f0702d8;
  public final static int ksad_splash_unmute=0x7f0702d9;
  public final static int ksad_splash_unmute_pressed=0x7f0702da;
  public final static int ksad_toast_text=0x7f0702db;
  public final static int ksad_tube_episode_cover_bg=0x7f0702dc;
  public final static int ksad_video_actionbar_app_progress=0x7f0702dd;
  public final static int ksad_video_actionbar_cover_bg=0x7f0702de;
  public final static int ksad_video_actionbar_cover_normal=0x7f0702df;
  public final static int ksad_video_actionbar_cover_pressed=0x7f0702e0;
  public final static int ksad_video_actionbar_h5_bg=0x7f0702e1;
  public final static int ksad_video_app_12_bg=0x7f0702e2;
  public final static int ksad_video_app_16_bg=0x7f0702e3;
  public final static int ksad_video_app_20_bg=0x7f0702e4;
  public final static int ksad_video_btn_bg=0x7f0702e5;
  public final static int ksad_video_closedialog_bg=0x7f0702e6;
  public final static int ksad_video_install_bg=0x7f0702e7;
  public final static int ksad_video_play=0x7f0702e8;
  public final static int ksad_video_player_back_btn=0x7f0702e9;
  public final static int ksad_video_player_exit_fullscreen_btn=0x7f0702ea;
  public final static int ksad_video_player_fullscreen_btn=0x7f0702eb;
  public final static int ksad_video_player_pause_btn=0x7f0702ec;
  public final static int ksad_video_player_pause_center=0x7f0702ed;
  public final static int ksad_video_player_play_btn=0x7f0702ee;
  public final static int ksad_video_player_play_center=0x7f0702ef;
  public final static int ksad_video_progress=0x7f0702f0;
  public final static int ksad_video_progress_normal=0x7f0702f1;
  public final static int ksad_video_reward_icon=0x7f0702f2;
  public final static int ksad_video_skip_icon=0x7f0702f3;
  public final static int ksad_video_sound_close=0x7f0702f4;
  public final static int ksad_video_sound_open=0x7f0702f5;
  public final static int ksad_video_sound_selector=0x7f0702f6;
  public final static int ksad_web_tip_bar_close_button=0x7f0702f7;
  /**
   * This value is 0x30c, which is 21 indices after the last entry of the run above at 0x2f7. The
   * four setting entries after it, 0x30d to 0x310, follow without a gap.
   */
  public final static int lib_core_bg_toast=0x7f07030c;
  public final static int like_setting_man=0x7f07030d;
  public final static int like_setting_man_chose=0x7f07030e;
  public final static int like_setting_women=0x7f07030f;
  public final static int like_setting_women_chose=0x7f070310;
  /**
   * Twelve consecutive entries, 0x320 to 0x32b, start here after a gap of 16 from 0x310. Entries
   * ending in _dark sit beside their plain names only because of the alphabetical order.
   */
  public final static int md_btn_selected=0x7f070320;
  public final static int md_btn_selected_dark=0x7f070321;
  public final static int md_btn_selector=0x7f070322;
  public final static int md_btn_selector_dark=0x7f070323;
  public final static int md_btn_shape=0x7f070324;
  public final static int md_item_selected=0x7f070325;
  public final static int md_item_selected_dark=0x7f070326;
  public final static int md_item_selector=0x7f070327;
  public final static int md_item_selector_dark=0x7f070328;
  public final static int md_item_shape=0x7f070329;
  public final static int md_nav_back=0x7f07032a;
  public final static int md_transparent=0x7f07032b;
  /**
   * This run covers 0x33a to 0x363, which is 0x29 + 1 = 42 entries. The two mtrl_ fields after it,
   * at 0x364 and 0x365, follow directly before the next gap.
   */
  public final static int mintegral_cm_backward=0x7f07033a;
  public final static int mintegral_cm_backward_disabled=0x7f07033b;
  public final static int mintegral_cm_backward_nor=0x7f07033c;
  public final static int mintegral_cm_backward_selected=0x7f07033d;
  public final static int mintegral_cm_end_animation=0x7f07033e;
  public final static int mintegral_cm_exits=0x7f07033f;
  public final static int mintegral_cm_exits_nor=0x7f070340;
  public final static int mintegral_cm_exits_selected=0x7f070341;
  public final static int mintegral_cm_forward=0x7f070342;
  public final static int mintegral_cm_forward_disabled=0x7f070343;
  public final static int mintegral_cm_forward_nor=0x7f070344;
  public final static int mintegral_cm_forward_selected=0x7f070345;
  public final static int mintegral_cm_head=0x7f070346;
  public final static int mintegral_cm_highlight=0x7f070347;
  public final static int mintegral_cm_progress=0x7f070348;
  public final static int mintegral_cm_refresh=0x7f070349;
  public final static int mintegral_cm_refresh_nor=0x7f07034a;
  public final static int mintegral_cm_refresh_selected=0x7f07034b;
  public final static int mintegral_cm_tail=0x7f07034c;
  public final static int mintegral_reward_activity_ad_end_land_des_rl_hot=0x7f07034d;
  public final static int mintegral_reward_close=0x7f07034e;
  public final static int mintegral_reward_end_close_shape_oval=0x7f07034f;
  public final static int mintegral_reward_end_land_shape=0x7f070350;
  public final static int mintegral_reward_end_pager_logo=0x7f070351;
  public final static int mintegral_reward_end_shape_oval=0x7f070352;
  public final static int mintegral_reward_shape_end_pager=0x7f070353;
  public final static int mintegral_reward_shape_progress=0x7f070354;
  public final static int mintegral_reward_sound_close=0x7f070355;
  public final static int mintegral_reward_sound_open=0x7f070356;
  public final static int mintegral_reward_vast_end_close=0x7f070357;
  public final static int mintegral_reward_vast_end_ok=0x7f070358;
  public final static int mintegral_splash_close_bg=0x7f070359;
  public final static int mintegral_video_common_alertview_bg=0x7f07035a;
  public final static int mintegral_video_common_alertview_cancel_bg=0x7f07035b;
  public final static int mintegral_video_common_alertview_cancel_bg_nor=0x7f07035c;
  public final static int mintegral_video_common_alertview_cancel_bg_pressed=0x7f07035d;
  public final static int mintegral_video_common_alertview_confirm_bg=0x7f07035e;
  public final static int mintegral_video_common_alertview_confirm_bg_nor=0x7f07035f;
  public final static int mintegral_video_common_alertview_confirm_bg_pressed=0x7f070360;
  public final static int mintegral_video_common_full_star=0x7f070361;
  public final static int mintegral_video_common_full_while_star=0x7f070362;
  public final static int mintegral_video_common_half_star=0x7f070363;
  public final static int mtrl_snackbar_background=0x7f070364;
  public final static int mtrl_tabs_default_indicator=0x7f070365;
  public final static int navigation_empty_icon=0x7f07036a;
  /**
   * From 0x372 to 0x37c there are 11 consecutive entries, and 0x37d comes right after them. Low,
   * normal and pressed variants are separate ids with no shared base value.
   */
  public final static int notification_action_background=0x7f070372;
  public final static int notification_bg=0x7f070373;
  public final static int notification_bg_low=0x7f070374;
  public final static int notification_bg_low_normal=0x7f070375;
  public final static int notification_bg_low_pressed=0x7f070376;
  public final static int notification_bg_normal=0x7f070377;
  public final static int notification_bg_normal_pressed=0x7f070378;
  public final static int notification_icon_background=0x7f070379;
  public final static int notification_template_icon_bg=0x7f07037a;
  public final static int notification_template_icon_low_bg=0x7f07037b;
  public final static int notification_tile_bg=0x7f07037c;
  public final static int notify_panel_notification_icon_bg=0x7f07037d;
  public final static int share_icon=0x7f0703a2;
  /**
   * The five splash screens here are 0x3a9 to 0x3ad, one per variant, and the tooltip frames
   * follow at 0x3b1 and 0x3b2. A caller chooses a variant only by naming its field.
   */
  public final static int splash_screen=0x7f0703a9;
  public final static int splash_screen_huawei=0x7f0703aa;
  public final static int splash_screen_sanliuling=0x7f0703ab;
  public final static int splash_screen_sougou=0x7f0703ac;
  public final static int splash_screen_xiaomi=0x7f0703ad;
  public final static int tooltip_frame_dark=0x7f0703b1;
  public final static int tooltip_frame_light=0x7f0703b2;
  /**
   * The longest unbroken run in the class starts here: 123 entries from 0x3b3 to 0x42d, since 0x7a
   * + 1 = 123. It carries on straight into the next prefix at 0x42e.
   */
  public final static int tt_ad_backup_bk=0x7f0703b3;
  public final static int tt_ad_backup_bk2=0x7f0703b4;
  public final static int tt_ad_cover_btn_begin_bg=0x7f0703b5;
  public final static int tt_ad_cover_btn_draw_begin_bg=0x7f0703b6;
  public final static int tt_ad_download_progress_bar_horizontal=0x7f0703b7;
  public final static int tt_ad_logo=0x7f0703b8;
  public final static int tt_ad_logo_background=0x7f0703b9;
  public final static int tt_ad_logo_reward_full=0x7f0703ba;
  public final static int tt_ad_logo_small=0x7f0703bb;
  public final static int tt_ad_logo_small_rectangle=0x7f0703bc;
  public final static int tt_ad_skip_btn_bg=0x7f0703bd;
  public final static int tt_app_detail_back_btn=0x7f0703be;
  public final static int tt_app_detail_bg=0x7f0703bf;
  public final static int tt_app_detail_black=0x7f0703c0;
  public final static int tt_app_detail_info=0x7f0703c1;
  public final static int tt_appdownloader_action_bg=0x7f0703c2;
  public final static int tt_appdownloader_action_new_bg=0x7f0703c3;
  public final static int tt_appdownloader_ad_detail_download_progress=0x7f0703c4;
  public final static int tt_appdownloader_detail_download_success_bg=0x7f0703c5;
  public final static int tt_appdownloader_download_progress_bar_horizontal=0x7f0703c6;
  public final static int tt_appdownloader_download_progress_bar_horizontal_new=0x7f0703c7;
  public final static int tt_appdownloader_download_progress_bar_horizontal_night=0x7f0703c8;
  public final static int tt_back_video=0x7f0703c9;
  public final static int tt_backup_btn_1=0x7f0703ca;
  public final static int tt_backup_btn_2=0x7f0703cb;
  public final static int tt_browser_download_selector=0x7f0703cc;
  public final static int tt_browser_progress_style=0x7f0703cd;
  public final static int tt_circle_solid_mian=0x7f0703ce;
  public final static int tt_close_move_detail=0x7f0703cf;
  public final static int tt_close_move_details_normal=0x7f0703d0;
  public final static int tt_close_move_details_pressed=0x7f0703d1;
  public final static int tt_comment_tv=0x7f0703d2;
  public final static int tt_common_download_bg=0x7f0703d3;
  public final static int tt_common_download_btn_bg=0x7f0703d4;
  public final static int tt_custom_dialog_bg=0x7f0703d5;
  public final static int tt_detail_video_btn_bg=0x7f0703d6;
  public final static int tt_dislike_bottom_seletor=0x7f0703d7;
  public final static int tt_dislike_cancle_bg_selector=0x7f0703d8;
  public final static int tt_dislike_dialog_bg=0x7f0703d9;
  public final static int tt_dislike_flowlayout_tv_bg=0x7f0703da;
  public final static int tt_dislike_icon=0x7f0703db;
  public final static int tt_dislike_icon2=0x7f0703dc;
  public final static int tt_dislike_middle_seletor=0x7f0703dd;
  public final static int tt_dislike_son_tag=0x7f0703de;
  public final static int tt_dislike_top_bg=0x7f0703df;
  public final static int tt_dislike_top_seletor=0x7f0703e0;
  public final static int tt_download_btn_bg=0x7f0703e1;
  public final static int tt_download_corner_bg=0x7f0703e2;
  public final static int tt_download_dialog_btn_bg=0x7f0703e3;
  public final static int tt_draw_back_bg=0x7f0703e4;
  public final static int tt_enlarge_video=0x7f0703e5;
  public final static int tt_forward_video=0x7f0703e6;
  public final static int tt_install_bk=0x7f0703e7;
  public final static int tt_install_btn_bk=0x7f0703e8;
  public final static int tt_leftbackbutton_titlebar_photo_preview=0x7f0703e9;
  public final static int tt_leftbackicon_selector=0x7f0703ea;
  public final static int tt_leftbackicon_selector_for_dark=0x7f0703eb;
  public final static int tt_lefterbackicon_titlebar=0x7f0703ec;
  public final static int tt_lefterbackicon_titlebar_for_dark=0x7f0703ed;
  public final static int tt_lefterbackicon_titlebar_press=0x7f0703ee;
  public final static int tt_lefterbackicon_titlebar_press_for_dark=0x7f0703ef;
  public final static int tt_mute=0x7f0703f0;
  public final static int tt_mute_btn_bg=0x7f0703f1;
  public final static int tt_new_pause_video=0x7f0703f2;
  public final static int tt_new_pause_video_press=0x7f0703f3;
  public final static int tt_new_play_video=0x7f0703f4;
  public final static int tt_normalscreen_loading=0x7f0703f5;
  public final static int tt_open_app_detail_download_btn_bg=0x7f0703f6;
  public final static int tt_open_app_detail_list_item=0x7f0703f7;
  public final static int tt_play_movebar_textpage=0x7f0703f8;
  public final static int tt_playable_btn_bk=0x7f0703f9;
  public final static int tt_playable_l_logo=0x7f0703fa;
  public final static int tt_playable_progress_style=0x7f0703fb;
  public final static int tt_refreshing_video_textpage=0x7f0703fc;
  public final static int tt_refreshing_video_textpage_normal=0x7f0703fd;
  public final static int tt_refreshing_video_textpage_pressed=0x7f0703fe;
  public final static int tt_reward_countdown_bg=0x7f0703ff;
  public final static int tt_reward_dislike_icon=0x7f070400;
  public final static int tt_reward_full_new_bar_bg=0x7f070401;
  public final static int tt_reward_full_new_bar_btn_bg=0x7f070402;
  public final static int tt_reward_full_video_backup_btn_bg=0x7f070403;
  public final static int tt_reward_video_download_btn_bg=0x7f070404;
  public final static int tt_right_arrow=0x7f070405;
  public final static int tt_seek_progress=0x7f070406;
  public final static int tt_seek_thumb=0x7f070407;
  public final static int tt_seek_thumb_fullscreen=0x7f070408;
  public final static int tt_seek_thumb_fullscreen_press=0x7f070409;
  public final static int tt_seek_thumb_fullscreen_selector=0x7f07040a;
  public final static int tt_seek_thumb_normal=0x7f07040b;
  public final static int tt_seek_thumb_press=0x7f07040c;
  public final static int tt_shadow_btn_back=0x7f07040d;
  public final static int tt_shadow_btn_back_withoutnight=0x7f07040e;
  public final static int tt_shadow_fullscreen_top=0x7f07040f;
  public final static int tt_shadow_lefterback_titlebar=0x7f070410;
  public final static int tt_shadow_lefterback_titlebar_press=0x7f070411;
  public final static int tt_shadow_lefterback_titlebar_press_withoutnight=0x7f070412;
  public final static int tt_shadow_lefterback_titlebar_withoutnight=0x7f070413;
  public final static int tt_shrink_fullscreen=0x7f070414;
  public final static int tt_shrink_video=0x7f070415;
  public final static int tt_skip_text_bg=0x7f070416;
  public final static int tt_splash_ad_logo=0x7f070417;
  public final static int tt_splash_click_bar_go=0x7f070418;
  public final static int tt_splash_click_bar_style=0x7f070419;
  public final static int tt_splash_mute=0x7f07041a;
  public final static int tt_splash_unmute=0x7f07041b;
  public final static int tt_star_empty_bg=0x7f07041c;
  public final static int tt_star_full_bg=0x7f07041d;
  public final static int tt_stop_movebar_textpage=0x7f07041e;
  public final static int tt_suggestion_logo=0x7f07041f;
  public final static int tt_titlebar_close_drawable=0x7f070420;
  public final static int tt_titlebar_close_for_dark=0x7f070421;
  public final static int tt_titlebar_close_press=0x7f070422;
  public final static int tt_titlebar_close_press_for_dark=0x7f070423;
  public final static int tt_titlebar_close_seletor=0x7f070424;
  public final static int tt_titlebar_close_seletor_for_dark=0x7f070425;
  public final static int tt_unmute=0x7f070426;
  public final static int tt_video_black_desc_gradient=0x7f070427;
  public final static int tt_video_close_drawable=0x7f070428;
  public final static int tt_video_loading_progress_bar=0x7f070429;
  public final static int tt_video_progress_drawable=0x7f07042a;
  public final static int tt_video_traffic_continue_play_bg=0x7f07042b;
  public final static int tt_white_lefterbackicon_titlebar=0x7f07042c;
  public final static int tt_white_lefterbackicon_titlebar_press=0x7f07042d;
  /**
   * Eleven entries, 0x42e to 0x438, follow straight on from 0x42d. After them comes a gap of 38 to
   * 0x45e.
   */
  public final static int ttdownloader_bg_appinfo_btn=0x7f07042e;
  public final static int ttdownloader_bg_appinfo_dialog=0x7f07042f;
  public final static int ttdownloader_bg_button_blue_corner=0x7f070430;
  public final static int ttdownloader_bg_kllk_btn1=0x7f070431;
  public final static int ttdownloader_bg_kllk_btn2=0x7f070432;
  public final static int ttdownloader_bg_transparent=0x7f070433;
  public final static int ttdownloader_bg_white_corner=0x7f070434;
  public final static int ttdownloader_dash_line=0x7f070435;
  public final static int ttdownloader_icon_back_arrow=0x7f070436;
  public final static int ttdownloader_icon_download=0x7f070437;
  public final static int ttdownloader_icon_yes=0x7f070438;
  /**
   * The push entries are 0x45e and 0x45f. The open and close states are two separate resources, so
   * toggling between them means swapping field names, not flipping a bit.
   */
  public final static int user_push_close=0x7f07045e;
  public final static int user_push_open=0x7f07045f;
  /**
   * This is the largest index in the class, 0x476 or 1142, and the value is 2131166326 in decimal.
   * Because the ids follow the alphabetical order, it is also the last name.
   */
  public final static int wallet_check_pop=0x7f070476;

  /**
   * Making the constructor private means no instance can be created. Together with the class being
   * final, this leaves the static fields as the only way to use the class.
   */
  private R$drawable() {}
}
