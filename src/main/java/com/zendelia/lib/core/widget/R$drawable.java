/*
 * Holds the integer IDs under which drawable resources are referenced from Java code in this
 * package, one public static final int per drawable. Callers pass a field such as
 * R$drawable.lib_core_bg_toast to a resource lookup instead of writing the number by hand. There
 * is no state and no call order: the class carries only constants and a private constructor. Every
 * value starts with 0x7f07, and the values increase strictly from the first field to the last.
 */
package com.zendelia.lib.core.widget;

/**
 * Final with a private constructor and no instance members, so it is only a namespace for
 * constants. Because each field is a static final int initialised with a literal, it is a
 * compile-time constant: javac copies the number into every class that reads it. A changed value
 * here reaches a caller only after that caller is recompiled too, and until then the caller keeps
 * using the old number.
 */
public final class R$drawable {
  /**
   * The lowest value in the class. The values are not consecutive, so a neighbouring ID must never
   * be computed by adding or subtracting from one field. Always name the field you need.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

  public static final int abc_action_bar_item_background_material = 0x7f070007;

  public static final int abc_btn_borderless_material = 0x7f070008;

  public static final int abc_btn_check_material = 0x7f070009;

  public static final int abc_btn_check_material_anim = 0x7f07000a;

  /**
   * Both this field and abc_btn_check_to_on_mtrl_015 keep their numeric suffixes as written. They
   * are separate constants, so the suffix is part of the name and not a value to compute with.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

  public static final int abc_btn_colored_material = 0x7f07000d;

  public static final int abc_btn_default_mtrl_shape = 0x7f07000e;

  public static final int abc_btn_radio_material = 0x7f07000f;

  public static final int abc_btn_radio_material_anim = 0x7f070010;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;

  public static final int abc_cab_background_internal_bg = 0x7f070015;

  public static final int abc_cab_background_top_material = 0x7f070016;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;

  public static final int abc_control_background_material = 0x7f070018;

  public static final int abc_dialog_material_background = 0x7f070019;

  public static final int abc_edit_text_material = 0x7f07001a;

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

  public static final int abc_ic_star_black_16dp = 0x7f070027;

  public static final int abc_ic_star_black_36dp = 0x7f070028;

  public static final int abc_ic_star_black_48dp = 0x7f070029;

  public static final int abc_ic_star_half_black_16dp = 0x7f07002a;

  public static final int abc_ic_star_half_black_36dp = 0x7f07002b;

  public static final int abc_ic_star_half_black_48dp = 0x7f07002c;

  public static final int abc_ic_voice_search_api_material = 0x7f07002d;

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
   * A constant like any other. Its value is 0x7f07005b, and the next field starts at 0x7f07005e,
   * so there is a gap in the numbering here.
   */
  public static final int abc_vector_test = 0x7f07005b;

  /**
   * The numbering picks up at 0x7f07005e, not at 0x7f07005c, right after the last abc_ field. Any
   * code that checks whether an ID falls in a range built from these constants has to take such
   * gaps into account.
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
   * Another jump, this time from 0x7f070065 to 0x7f070089. Ordering still holds, because every
   * value is larger than the one declared above it.
   */
  public static final int avd_hide_password = 0x7f070089;

  public static final int avd_show_password = 0x7f07008a;

  /**
   * The largest gap in the class, from 0x7f07008a to 0x7f07019e. Keep the declaration order and
   * the increasing values in step if fields are ever added by hand.
   */
  public static final int brvah_sample_footer_loading = 0x7f07019e;

  public static final int brvah_sample_footer_loading_progress = 0x7f07019f;

  public static final int btn_checkbox_checked_mtrl = 0x7f0701a0;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0701a1;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0701a2;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0701a3;

  public static final int btn_radio_off_mtrl = 0x7f0701a4;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0701a5;

  public static final int btn_radio_on_mtrl = 0x7f0701a6;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0701a7;

  /**
   * Jumps from 0x7f0701a7 to 0x7f070245. The four default_ constants that follow are consecutive:
   * 0x245, 0x246, 0x247 and 0x248.
   */
  public static final int default_horizontal_thumb = 0x7f070245;

  public static final int default_horizontal_track = 0x7f070246;

  public static final int default_vertical_thumb = 0x7f070247;

  public static final int default_vertical_track = 0x7f070248;

  public static final int design_bottom_navigation_item_background = 0x7f070249;

  public static final int design_fab_background = 0x7f07024a;

  public static final int design_ic_visibility = 0x7f07024b;

  public static final int design_ic_visibility_off = 0x7f07024c;

  public static final int design_password_eye = 0x7f07024d;

  public static final int design_snackbar_background = 0x7f07024e;

  /**
   * The name empty is a resource name, not a sentinel. Its value, 0x7f070250, is a real positive
   * ID. Since no constant here is zero or negative, an int of 0 can never be confused with one of
   * these fields.
   */
  public static final int empty = 0x7f070250;

  /**
   * 0x7f07025a. Like empty, this is an ordinary resource ID, and nothing in the class pairs the
   * two or gives them a special meaning.
   */
  public static final int filled = 0x7f07025a;

  public static final int ic_mtrl_chip_checked_black = 0x7f070274;

  public static final int ic_mtrl_chip_checked_circle = 0x7f070275;

  public static final int ic_mtrl_chip_close_circle = 0x7f070276;

  /**
   * The only field with the lib_core_ prefix, which is the same prefix as in this package name.
   * Its value, 0x7f07030c, is used the same way as every other constant here.
   */
  public static final int lib_core_bg_toast = 0x7f07030c;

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
   * Uses mtrl_, not md_. The md_ block just above ends at 0x7f07032b, and this one starts at
   * 0x7f070364, so the two prefixes are not contiguous.
   */
  public static final int mtrl_snackbar_background = 0x7f070364;

  public static final int mtrl_tabs_default_indicator = 0x7f070365;

  public static final int navigation_empty_icon = 0x7f07036a;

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
   * The two tooltip_frame_ constants differ only in their _dark and _light suffix and have
   * adjacent values, 0x7f0703b1 and 0x7f0703b2.
   */
  public static final int tooltip_frame_dark = 0x7f0703b1;

  /**
   * The highest value in the class. Every value fits well below Integer.MAX_VALUE because the
   * leading byte is 0x7f, so no constant here is negative.
   */
  public static final int tooltip_frame_light = 0x7f0703b2;

  /**
   * Private and empty, so no code outside the class can call new on it. Together with final on the
   * class, this means the class never has instances or subclasses and is reached only through its
   * static fields.
   */
  private R$drawable() {
  }
}
