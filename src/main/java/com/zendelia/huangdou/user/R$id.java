/*
 * A single non-instantiable holder of public int constants, one per name, with no methods, no
 * state that changes and no logic. Other code reads these values by name instead of writing the
 * raw numbers, so a value only has to appear once. The declaration order follows the names,
 * compared without regard to case, while the values themselves follow a stricter character order.
 * As a result, the values mostly rise down the file but not everywhere. Every value is positive
 * and falls between 2131230721 and 2131232550.
 */
package com.zendelia.huangdou.user;

/**
 * The class is final and its only constructor is private, so it can neither be subclassed nor
 * instantiated and is used only through its static fields. Each field is a static final int set
 * from a literal, which makes it a compile-time constant. Java copies such values into every class
 * that reads them, so changing a number here has no effect on already-built callers until they are
 * recompiled too. Being constants, the fields can also serve as case labels in a switch over an
 * int.
 */
public final class R$id {
  /**
   * Upper-case names are separate entries from lower-case ones that read the same, for example
   * NONE is 2131230732 while none is 2131231676. Always pick the field by its exact spelling.
   */
  public static final int BLOCK = 2131230721;
  
  public static final int BOTH = 2131230722;
  
  /**
   * BOTTOM (2131230723) and bottom (2131230900) are different values. Comparing a value against
   * the wrong one of the pair would never match.
   */
  public static final int BOTTOM = 2131230723;
  
  /**
   * These four names share one prefix and take the consecutive values 2131230724 to 2131230727.
   * Their names are kept as they stand.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131230724;
  
  public static final int BaseQuickAdapter_dragging_support = 2131230725;
  
  public static final int BaseQuickAdapter_swiping_support = 2131230726;
  
  public static final int BaseQuickAdapter_viewholder_support = 2131230727;
  
  /**
   * LEFT is 2131230730 and left is 2131231518, and RIGHT and TOP likewise differ from right and
   * top. The jump from 2131230727 to 2131230730 shows that values here are not packed without
   * gaps.
   */
  public static final int LEFT = 2131230730;
  
  public static final int NONE = 2131230732;
  
  public static final int NORMAL = 2131230733;
  
  public static final int NO_DEBUG = 2131230734;
  
  public static final int RIGHT = 2131230735;
  
  public static final int SELECT = 2131230736;
  
  public static final int SHOW_ALL = 2131230738;
  
  public static final int SHOW_PATH = 2131230739;
  
  public static final int SHOW_PROGRESS = 2131230740;
  
  public static final int TOP = 2131230742;
  
  /**
   * TRIANGLE (2131230743) is a different value from triangle (2131232062) further down.
   */
  public static final int TRIANGLE = 2131230743;
  
  public static final int accelerate = 2131230745;
  
  public static final int accessibility_action_clickable_span = 2131230746;
  
  /**
   * Thirty-two numbered names run from 0 to 31, but their values follow the order of the names as
   * text, not as numbers. _0 is 2131230747, _1 is 2131230748, and _10 is 2131230749. So adding n
   * to _0 does not give action n: _0 + 2 gives 2131230749, which is _10, while _2 is 2131230759.
   * Look up each numbered field by name, or build an explicit array of these fields.
   */
  public static final int accessibility_custom_action_0 = 2131230747;
  
  public static final int accessibility_custom_action_1 = 2131230748;
  
  public static final int accessibility_custom_action_10 = 2131230749;
  
  public static final int accessibility_custom_action_11 = 2131230750;
  
  public static final int accessibility_custom_action_12 = 2131230751;
  
  public static final int accessibility_custom_action_13 = 2131230752;
  
  public static final int accessibility_custom_action_14 = 2131230753;
  
  public static final int accessibility_custom_action_15 = 2131230754;
  
  public static final int accessibility_custom_action_16 = 2131230755;
  
  public static final int accessibility_custom_action_17 = 2131230756;
  
  public static final int accessibility_custom_action_18 = 2131230757;
  
  public static final int accessibility_custom_action_19 = 2131230758;
  
  /**
   * _2 (2131230759) sits after _19 (2131230758) because "2" sorts after "19" as text. This is the
   * same ordering rule that makes arithmetic on these numbers unreliable.
   */
  public static final int accessibility_custom_action_2 = 2131230759;
  
  public static final int accessibility_custom_action_20 = 2131230760;
  
  public static final int accessibility_custom_action_21 = 2131230761;
  
  public static final int accessibility_custom_action_22 = 2131230762;
  
  public static final int accessibility_custom_action_23 = 2131230763;
  
  public static final int accessibility_custom_action_24 = 2131230764;
  
  public static final int accessibility_custom_action_25 = 2131230765;
  
  public static final int accessibility_custom_action_26 = 2131230766;
  
  public static final int accessibility_custom_action_27 = 2131230767;
  
  public static final int accessibility_custom_action_28 = 2131230768;
  
  public static final int accessibility_custom_action_29 = 2131230769;
  
  public static final int accessibility_custom_action_3 = 2131230770;
  
  public static final int accessibility_custom_action_30 = 2131230771;
  
  public static final int accessibility_custom_action_31 = 2131230772;
  
  public static final int accessibility_custom_action_4 = 2131230773;
  
  public static final int accessibility_custom_action_5 = 2131230774;
  
  public static final int accessibility_custom_action_6 = 2131230775;
  
  public static final int accessibility_custom_action_7 = 2131230776;
  
  public static final int accessibility_custom_action_8 = 2131230777;
  
  public static final int accessibility_custom_action_9 = 2131230778;
  
  /**
   * A run of names starting with action_ follows. They are in the same text order, so action0
   * (2131230782) precedes action_bar (2131230783).
   */
  public static final int action0 = 2131230782;
  
  public static final int action_bar = 2131230783;
  
  public static final int action_bar_activity_content = 2131230784;
  
  public static final int action_bar_container = 2131230785;
  
  public static final int action_bar_root = 2131230786;
  
  public static final int action_bar_spinner = 2131230787;
  
  public static final int action_bar_subtitle = 2131230788;
  
  public static final int action_bar_title = 2131230789;
  
  public static final int action_container = 2131230790;
  
  public static final int action_context_bar = 2131230791;
  
  public static final int action_divider = 2131230792;
  
  public static final int action_image = 2131230793;
  
  public static final int action_menu_divider = 2131230794;
  
  public static final int action_menu_presenter = 2131230795;
  
  public static final int action_mode_bar = 2131230796;
  
  public static final int action_mode_bar_stub = 2131230797;
  
  public static final int action_mode_close_button = 2131230798;
  
  public static final int action_text = 2131230799;
  
  public static final int actions = 2131230801;
  
  public static final int activity_chooser_view_content = 2131230804;
  
  /**
   * adBottomFloatLay, adLayout and ad_info_container are three distinct values (2131230807,
   * 2131230809, 2131230810) despite their similar names.
   */
  public static final int adBottomFloatLay = 2131230807;
  
  public static final int adLayout = 2131230809;
  
  public static final int ad_info_container = 2131230810;
  
  public static final int add = 2131230811;
  
  /**
   * The three album_menu_ names hold consecutive values 2131230816 to 2131230818.
   */
  public static final int album_menu_camera_image = 2131230816;
  
  public static final int album_menu_camera_video = 2131230817;
  
  public static final int album_menu_finish = 2131230818;
  
  public static final int alertTitle = 2131230819;
  
  public static final int aligned = 2131230825;
  
  public static final int always = 2131230828;
  
  public static final int anchorView = 2131230833;
  
  public static final int animateToEnd = 2131230834;
  
  public static final int animateToStart = 2131230835;
  
  public static final int app_bar_layout = 2131230840;
  
  public static final int asConfigured = 2131230843;
  
  public static final int async = 2131230844;
  
  /**
   * The fourteen authsdk_ names hold the unbroken run 2131230845 to 2131230858, one value per name
   * in listed order.
   */
  public static final int authsdk_back_btn = 2131230845;
  
  public static final int authsdk_checkbox_view = 2131230846;
  
  public static final int authsdk_iv_loading = 2131230847;
  
  public static final int authsdk_login_view = 2131230848;
  
  public static final int authsdk_logorl_view = 2131230849;
  
  public static final int authsdk_nologobg_view = 2131230850;
  
  public static final int authsdk_number_view = 2131230851;
  
  public static final int authsdk_progressBar = 2131230852;
  
  public static final int authsdk_protocol_view = 2131230853;
  
  public static final int authsdk_switch_view = 2131230854;
  
  public static final int authsdk_title_rl = 2131230855;
  
  public static final int authsdk_title_tv = 2131230856;
  
  public static final int authsdk_title_view = 2131230857;
  
  public static final int authsdk_webview = 2131230858;
  
  /**
   * auto, autoComplete, autoCompleteToEnd and autoCompleteToStart are consecutive values
   * 2131230859 to 2131230862. auto_pager (2131230863) follows because '_' sorts after the letters
   * used here.
   */
  public static final int auto = 2131230859;
  
  public static final int autoComplete = 2131230860;
  
  public static final int autoCompleteToEnd = 2131230861;
  
  public static final int autoCompleteToStart = 2131230862;
  
  public static final int auto_pager = 2131230863;
  
  public static final int automatic = 2131230864;
  
  public static final int back = 2131230872;
  
  public static final int back_tiny = 2131230874;
  
  public static final int banner_container = 2131230877;
  
  public static final int baseline = 2131230885;
  
  public static final int beginning = 2131230888;
  
  public static final int blocking = 2131230891;
  
  public static final int bottom = 2131230900;
  
  public static final int bottom_progressbar = 2131230905;
  
  public static final int bounce = 2131230906;
  
  /**
   * The btn-prefixed names and the btn_-prefixed names below them are separate groups. Their
   * values rise from 2131230911 to 2131230932 with gaps.
   */
  public static final int btnAgree = 2131230911;
  
  public static final int btnBack = 2131230912;
  
  public static final int btnCheckUpdate = 2131230915;
  
  public static final int btnDisAgree = 2131230917;
  
  public static final int btnGetBindingTel = 2131230919;
  
  public static final int btnLogin = 2131230920;
  
  public static final int btnRefresh = 2131230923;
  
  public static final int btnSave = 2131230924;
  
  public static final int btnUpdate = 2131230927;
  
  public static final int btn_camera_image = 2131230929;
  
  public static final int btn_camera_video = 2131230930;
  
  public static final int btn_preview = 2131230931;
  
  public static final int btn_switch_dir = 2131230932;
  
  public static final int buttonPanel = 2131230935;
  
  /**
   * The bxm_ names fill the unbroken run 2131230937 to 2131230974, which is thirty-eight values
   * for thirty-eight names.
   */
  public static final int bxm_express_view_container = 2131230937;
  
  public static final int bxm_fl_image_container = 2131230938;
  
  public static final int bxm_iv_express_ad = 2131230939;
  
  public static final int bxm_iv_express_ad1 = 2131230940;
  
  public static final int bxm_iv_express_ad2 = 2131230941;
  
  public static final int bxm_iv_express_ad3 = 2131230942;
  
  public static final int bxm_iv_express_close = 2131230943;
  
  public static final int bxm_iv_express_icon = 2131230944;
  
  public static final int bxm_rl_image_container = 2131230945;
  
  public static final int bxm_rl_tools = 2131230946;
  
  public static final int bxm_sdk_complete_container = 2131230947;
  
  public static final int bxm_sdk_content = 2131230948;
  
  public static final int bxm_sdk_ext_ad_container = 2131230949;
  
  public static final int bxm_sdk_iv_back = 2131230950;
  
  /**
   * bxm_sdk_iv_close (2131230951) and bxm_sdk_iv_clsoe (2131230952) are two different values. Code
   * must use whichever spelling matches the entry it means.
   */
  public static final int bxm_sdk_iv_close = 2131230951;
  
  public static final int bxm_sdk_iv_clsoe = 2131230952;
  
  public static final int bxm_sdk_iv_icon_ad = 2131230953;
  
  public static final int bxm_sdk_iv_icon_close = 2131230954;
  
  public static final int bxm_sdk_iv_sound_switch = 2131230955;
  
  public static final int bxm_sdk_iv_splash_ad = 2131230956;
  
  public static final int bxm_sdk_reward_ad_content = 2131230957;
  
  public static final int bxm_sdk_reward_ad_icon = 2131230958;
  
  public static final int bxm_sdk_reward_ad_title = 2131230959;
  
  public static final int bxm_sdk_reward_btn = 2131230960;
  
  public static final int bxm_sdk_tv_close_video = 2131230961;
  
  public static final int bxm_sdk_tv_countdown_time = 2131230962;
  
  public static final int bxm_sdk_tv_skip_video = 2131230963;
  
  public static final int bxm_sdk_tv_splash_time = 2131230964;
  
  public static final int bxm_sdk_tv_title = 2131230965;
  
  public static final int bxm_sdk_tv_video_time = 2131230966;
  
  public static final int bxm_sdk_video_reward_bar = 2131230967;
  
  public static final int bxm_sdk_web_container = 2131230968;
  
  public static final int bxm_sdk_webview_endpage = 2131230969;
  
  public static final int bxm_tv_ad_btn = 2131230970;
  
  public static final int bxm_tv_ad_mark = 2131230971;
  
  public static final int bxm_tv_express_subtitle = 2131230972;
  
  public static final int bxm_tv_express_title = 2131230973;
  
  public static final int bxm_video_player = 2131230974;
  
  public static final int cancel_action = 2131230977;
  
  public static final int cancel_tv = 2131230980;
  
  public static final int cascading = 2131230982;
  
  public static final int cashLayout = 2131230992;
  
  public static final int center = 2131230998;
  
  public static final int chain = 2131231001;
  
  /**
   * In this stretch the listed order and the value order disagree. check_box is 2131231009,
   * checkbox 2131231010 and checked 2131231011, yet checkIcon and checkLayout, listed after them,
   * hold the lower 2131231007 and 2131231008. Do not assume values rise down the file.
   */
  public static final int chebPush = 2131231005;
  
  public static final int check_box = 2131231009;
  
  public static final int checkbox = 2131231010;
  
  public static final int checked = 2131231011;
  
  /**
   * checkIcon (2131231007) is smaller than check_box above it, so any search of these values that
   * relies on source order would miss it.
   */
  public static final int checkIcon = 2131231007;
  
  public static final int checkLayout = 2131231008;
  
  public static final int chronometer = 2131231012;
  
  public static final int circle = 2131231013;
  
  public static final int closeIcon = 2131231028;
  
  /**
   * codeGapLine here and phoneGapLine further down are separate values, 2131231030 and 2131231708.
   */
  public static final int codeGapLine = 2131231030;
  
  /**
   * coinsLay (2131231039) and coinsLayout (2131231040) are different values even though one name
   * is a prefix of the other.
   */
  public static final int coinsLay = 2131231039;
  
  public static final int coinsLayout = 2131231040;
  
  public static final int collapseActionView = 2131231041;
  
  public static final int column = 2131231046;
  
  public static final int column_reverse = 2131231047;
  
  public static final int confirm_tv = 2131231048;
  
  public static final int container = 2131231050;
  
  public static final int containerLayout = 2131231051;
  
  /**
   * content, contentLay, contentLayout and contentPanel are four distinct values: 2131231055,
   * 2131231057, 2131231058 and 2131231059.
   */
  public static final int content = 2131231055;
  
  public static final int contentLay = 2131231057;
  
  public static final int contentLayout = 2131231058;
  
  public static final int contentPanel = 2131231059;
  
  public static final int contractAdLayout = 2131231070;
  
  public static final int contractAdText = 2131231071;
  
  public static final int contractVideoAdText = 2131231072;
  
  public static final int coordinator = 2131231073;
  
  public static final int cos = 2131231074;
  
  public static final int current = 2131231076;
  
  public static final int custom = 2131231078;
  
  public static final int customPanel = 2131231079;
  
  public static final int dash_line = 2131231083;
  
  public static final int decelerate = 2131231089;
  
  public static final int decelerateAndComplete = 2131231090;
  
  public static final int decor_content_parent = 2131231091;
  
  public static final int default_activity_button = 2131231093;
  
  public static final int delete = 2131231094;
  
  public static final int deltaRelative = 2131231095;
  
  public static final int design_bottom_sheet = 2131231100;
  
  public static final int design_menu_item_action_area = 2131231101;
  
  public static final int design_menu_item_action_area_stub = 2131231102;
  
  public static final int design_menu_item_text = 2131231103;
  
  public static final int design_navigation_view = 2131231104;
  
  public static final int dialog_button = 2131231107;
  
  public static final int disableHome = 2131231111;
  
  /**
   * The six drag names take the consecutive values 2131231118 to 2131231123 in alphabetical order.
   */
  public static final int dragDown = 2131231118;
  
  public static final int dragEnd = 2131231119;
  
  public static final int dragLeft = 2131231120;
  
  public static final int dragRight = 2131231121;
  
  public static final int dragStart = 2131231122;
  
  public static final int dragUp = 2131231123;
  
  public static final int duration_image_tip = 2131231130;
  
  public static final int duration_progressbar = 2131231131;
  
  public static final int easeIn = 2131231132;
  
  public static final int easeInOut = 2131231133;
  
  public static final int easeOut = 2131231134;
  
  public static final int edit_query = 2131231135;
  
  public static final int emptyView = 2131231136;
  
  public static final int end = 2131231138;
  
  public static final int end_padder = 2131231140;
  
  /**
   * etCode, etQQ, etSuggest, etTel and etWX are separate values. The gaps between 2131231145 and
   * 2131231148 show that unlisted values may sit between them.
   */
  public static final int etCode = 2131231145;
  
  public static final int etQQ = 2131231148;
  
  public static final int etSuggest = 2131231149;
  
  public static final int etTel = 2131231150;
  
  public static final int etWX = 2131231151;
  
  public static final int expand_activities_button = 2131231153;
  
  public static final int expanded_menu = 2131231154;
  
  public static final int express_container = 2131231155;
  
  public static final int fade = 2131231156;
  
  public static final int fill = 2131231159;
  
  public static final int filled = 2131231162;
  
  public static final int fixed = 2131231171;
  
  public static final int flDetails = 2131231173;
  
  public static final int fl_video_view = 2131231177;
  
  public static final int flex_end = 2131231178;
  
  public static final int flex_start = 2131231179;
  
  public static final int flip = 2131231181;
  
  public static final int forever = 2131231187;
  
  public static final int fragment_container_view_tag = 2131231189;
  
  public static final int fullscreen = 2131231192;
  
  /**
   * glide_custom_view_target_tag is only an int here; nothing in this class reserves or checks it.
   */
  public static final int ghost_view = 2131231197;
  
  public static final int glide_custom_view_target_tag = 2131231199;
  
  public static final int gone = 2131231204;
  
  public static final int group_divider = 2131231207;
  
  public static final int hardware = 2131231214;
  
  public static final int headerView = 2131231215;
  
  public static final int home = 2131231221;
  
  public static final int homeAsUp = 2131231222;
  
  public static final int honorRequest = 2131231223;
  
  public static final int horizontal = 2131231224;
  
  public static final int ibBack = 2131231229;
  
  public static final int ibRight = 2131231230;
  
  public static final int icon = 2131231231;
  
  public static final int iconTopSpace = 2131231234;
  
  public static final int icon_group = 2131231235;
  
  public static final int ifRoom = 2131231236;
  
  public static final int ignore = 2131231237;
  
  public static final int ignoreRequest = 2131231238;
  
  public static final int image = 2131231239;
  
  public static final int img_logo = 2131231243;
  
  public static final int immersion_fits_layout_overlap = 2131231244;
  
  public static final int immersion_navigation_bar_view = 2131231245;
  
  public static final int immersion_status_bar_view = 2131231246;
  
  public static final int info = 2131231250;
  
  public static final int invisible = 2131231251;
  
  public static final int italic = 2131231255;
  
  /**
   * item_touch_helper_previous_elevation (2131231257) is a different value from
   * ksad_item_touch_helper_previous_elevation (2131231395) further down.
   */
  public static final int item_touch_helper_previous_elevation = 2131231257;
  
  /**
   * The iv-prefixed names that follow hold rising but non-contiguous values, from 2131231263 to
   * 2131231285.
   */
  public static final int ivAd = 2131231263;
  
  public static final int ivClose = 2131231269;
  
  public static final int ivExit = 2131231276;
  
  public static final int ivHead = 2131231277;
  
  public static final int ivIcon = 2131231279;
  
  public static final int ivLoading = 2131231281;
  
  public static final int ivLogo = 2131231282;
  
  public static final int ivMessage = 2131231284;
  
  public static final int ivMessageTips = 2131231285;
  
  /**
   * The iv_-prefixed names form their own run, from 2131231298 to 2131231307, after the
   * iv-prefixed ones, because '_' sorts after upper-case letters.
   */
  public static final int iv_album_content_button = 2131231298;
  
  public static final int iv_album_content_image = 2131231299;
  
  public static final int iv_app_icon = 2131231300;
  
  public static final int iv_detail_back = 2131231302;
  
  public static final int iv_gallery_preview_image = 2131231304;
  
  public static final int iv_privacy_back = 2131231306;
  
  public static final int iv_tab_icon = 2131231307;
  
  public static final int jumpToEnd = 2131231308;
  
  public static final int jumpToStart = 2131231309;
  
  /**
   * The ksad_ names fill the unbroken run 2131231311 to 2131231489, which is one hundred
   * seventy-nine values in listed order.
   */
  public static final int ksad_actionbar_black_style_h5 = 2131231311;
  
  public static final int ksad_actionbar_landscape_vertical = 2131231312;
  
  public static final int ksad_actionbar_portrait_horizontal = 2131231313;
  
  public static final int ksad_ad_desc = 2131231314;
  
  public static final int ksad_ad_dislike = 2131231315;
  
  public static final int ksad_ad_download_container = 2131231316;
  
  public static final int ksad_ad_h5_container = 2131231317;
  
  public static final int ksad_ad_image = 2131231318;
  
  public static final int ksad_ad_image_left = 2131231319;
  
  public static final int ksad_ad_image_mid = 2131231320;
  
  public static final int ksad_ad_image_right = 2131231321;
  
  public static final int ksad_ad_label_play_bar = 2131231322;
  
  public static final int ksad_ad_light_convert_btn = 2131231323;
  
  public static final int ksad_ad_normal_container = 2131231324;
  
  public static final int ksad_ad_normal_convert_btn = 2131231325;
  
  public static final int ksad_ad_normal_des = 2131231326;
  
  public static final int ksad_ad_normal_title = 2131231327;
  
  public static final int ksad_app_ad_desc = 2131231328;
  
  public static final int ksad_app_container = 2131231329;
  
  public static final int ksad_app_desc = 2131231330;
  
  public static final int ksad_app_download = 2131231331;
  
  public static final int ksad_app_download_before = 2131231332;
  
  public static final int ksad_app_download_btn = 2131231333;
  
  public static final int ksad_app_download_btn_cover = 2131231334;
  
  public static final int ksad_app_download_count = 2131231335;
  
  public static final int ksad_app_download_cover = 2131231336;
  
  public static final int ksad_app_icon = 2131231337;
  
  public static final int ksad_app_introduce = 2131231338;
  
  public static final int ksad_app_name = 2131231339;
  
  public static final int ksad_app_score = 2131231340;
  
  public static final int ksad_app_title = 2131231341;
  
  public static final int ksad_bottom_container = 2131231342;
  
  public static final int ksad_card_ad_desc = 2131231343;
  
  public static final int ksad_card_app_close = 2131231344;
  
  public static final int ksad_card_app_container = 2131231345;
  
  public static final int ksad_card_app_desc = 2131231346;
  
  public static final int ksad_card_app_download_btn = 2131231347;
  
  public static final int ksad_card_app_download_count = 2131231348;
  
  public static final int ksad_card_app_icon = 2131231349;
  
  public static final int ksad_card_app_name = 2131231350;
  
  public static final int ksad_card_app_score = 2131231351;
  
  public static final int ksad_card_app_score_container = 2131231352;
  
  public static final int ksad_card_close = 2131231353;
  
  public static final int ksad_card_h5_container = 2131231354;
  
  public static final int ksad_card_h5_open_btn = 2131231355;
  
  public static final int ksad_click_mask = 2131231356;
  
  public static final int ksad_close_btn = 2131231357;
  
  public static final int ksad_container = 2131231358;
  
  public static final int ksad_continue_btn = 2131231359;
  
  public static final int ksad_data_flow_container = 2131231360;
  
  public static final int ksad_data_flow_play_btn = 2131231361;
  
  public static final int ksad_data_flow_play_tip = 2131231362;
  
  public static final int ksad_detail_call_btn = 2131231363;
  
  public static final int ksad_detail_close_btn = 2131231364;
  
  public static final int ksad_detail_reward_icon = 2131231365;
  
  public static final int ksad_detail_reward_icon_new = 2131231366;
  
  public static final int ksad_detail_reward_tip_new = 2131231367;
  
  public static final int ksad_download_bar = 2131231368;
  
  public static final int ksad_download_bar_cover = 2131231369;
  
  public static final int ksad_download_container = 2131231370;
  
  public static final int ksad_download_icon = 2131231371;
  
  public static final int ksad_download_install = 2131231372;
  
  public static final int ksad_download_name = 2131231373;
  
  public static final int ksad_download_percent_num = 2131231374;
  
  public static final int ksad_download_progress = 2131231375;
  
  public static final int ksad_download_progress_cover = 2131231376;
  
  public static final int ksad_download_size = 2131231377;
  
  public static final int ksad_download_status = 2131231378;
  
  public static final int ksad_download_tips_web_card_webView = 2131231379;
  
  public static final int ksad_end_close_btn = 2131231380;
  
  public static final int ksad_end_left_call_btn = 2131231381;
  
  public static final int ksad_end_reward_icon = 2131231382;
  
  public static final int ksad_end_reward_icon_layout = 2131231383;
  
  public static final int ksad_end_reward_icon_new_left = 2131231384;
  
  public static final int ksad_end_reward_icon_new_right = 2131231385;
  
  public static final int ksad_end_right_call_btn = 2131231386;
  
  public static final int ksad_feed_video_container = 2131231387;
  
  public static final int ksad_h5_ad_desc = 2131231388;
  
  public static final int ksad_h5_container = 2131231389;
  
  public static final int ksad_h5_desc = 2131231390;
  
  public static final int ksad_h5_open = 2131231391;
  
  public static final int ksad_h5_open_btn = 2131231392;
  
  public static final int ksad_h5_open_cover = 2131231393;
  
  public static final int ksad_image_container = 2131231394;
  
  public static final int ksad_item_touch_helper_previous_elevation = 2131231395;
  
  public static final int ksad_kwad_titlebar_title = 2131231396;
  
  public static final int ksad_kwad_web_navi_back = 2131231397;
  
  public static final int ksad_kwad_web_navi_close = 2131231398;
  
  public static final int ksad_kwad_web_title_bar = 2131231399;
  
  public static final int ksad_kwad_web_titlebar = 2131231400;
  
  public static final int ksad_message_toast_txt = 2131231401;
  
  public static final int ksad_mini_web_card_container = 2131231402;
  
  public static final int ksad_mini_web_card_webView = 2131231403;
  
  public static final int ksad_play_detail_top_toolbar = 2131231404;
  
  public static final int ksad_play_end_top_toolbar = 2131231405;
  
  public static final int ksad_play_end_web_card_container = 2131231406;
  
  public static final int ksad_play_web_card_webView = 2131231407;
  
  public static final int ksad_preload_container = 2131231408;
  
  public static final int ksad_product_name = 2131231409;
  
  public static final int ksad_progress_bg = 2131231410;
  
  public static final int ksad_recycler_container = 2131231411;
  
  public static final int ksad_recycler_view = 2131231412;
  
  public static final int ksad_reward_container_new = 2131231413;
  
  public static final int ksad_reward_mini_card_close = 2131231414;
  
  public static final int ksad_root_container = 2131231415;
  
  public static final int ksad_score_fifth = 2131231416;
  
  public static final int ksad_score_fourth = 2131231417;
  
  public static final int ksad_skip_icon = 2131231418;
  
  public static final int ksad_splash_background = 2131231419;
  
  public static final int ksad_splash_foreground = 2131231420;
  
  public static final int ksad_splash_logo_container = 2131231421;
  
  public static final int ksad_splash_logo_icon = 2131231422;
  
  public static final int ksad_splash_logo_text = 2131231423;
  
  public static final int ksad_splash_preload_tips = 2131231424;
  
  public static final int ksad_splash_root_container = 2131231425;
  
  public static final int ksad_splash_skip_time = 2131231426;
  
  public static final int ksad_splash_sound = 2131231427;
  
  public static final int ksad_splash_video_player = 2131231428;
  
  public static final int ksad_splash_web_card_webView = 2131231429;
  
  public static final int ksad_status_tv = 2131231430;
  
  public static final int ksad_tf_h5_ad_desc = 2131231431;
  
  public static final int ksad_tf_h5_open_btn = 2131231432;
  
  public static final int ksad_title = 2131231433;
  
  public static final int ksad_top_container = 2131231434;
  
  public static final int ksad_top_container_product = 2131231435;
  
  public static final int ksad_top_outer = 2131231436;
  
  public static final int ksad_video_app_tail_frame = 2131231437;
  
  public static final int ksad_video_complete_app_container = 2131231438;
  
  public static final int ksad_video_complete_h5_container = 2131231439;
  
  public static final int ksad_video_container = 2131231440;
  
  public static final int ksad_video_control_container = 2131231441;
  
  public static final int ksad_video_control_fullscreen = 2131231442;
  
  public static final int ksad_video_control_fullscreen_container = 2131231443;
  
  public static final int ksad_video_control_fullscreen_title = 2131231444;
  
  public static final int ksad_video_control_play_button = 2131231445;
  
  public static final int ksad_video_control_play_duration = 2131231446;
  
  public static final int ksad_video_control_play_status = 2131231447;
  
  public static final int ksad_video_control_play_total = 2131231448;
  
  public static final int ksad_video_count_down = 2131231449;
  
  public static final int ksad_video_count_down_new = 2131231450;
  
  public static final int ksad_video_cover = 2131231451;
  
  public static final int ksad_video_cover_image = 2131231452;
  
  public static final int ksad_video_error_container = 2131231453;
  
  public static final int ksad_video_fail_tip = 2131231454;
  
  public static final int ksad_video_first_frame = 2131231455;
  
  public static final int ksad_video_first_frame_container = 2131231456;
  
  public static final int ksad_video_h5_tail_frame = 2131231457;
  
  public static final int ksad_video_landscape_horizontal = 2131231458;
  
  public static final int ksad_video_landscape_vertical = 2131231459;
  
  public static final int ksad_video_network_unavailable = 2131231460;
  
  public static final int ksad_video_place_holder = 2131231461;
  
  public static final int ksad_video_play_bar_app_landscape = 2131231462;
  
  public static final int ksad_video_play_bar_app_portrait = 2131231463;
  
  public static final int ksad_video_play_bar_h5 = 2131231464;
  
  public static final int ksad_video_player = 2131231465;
  
  public static final int ksad_video_portrait_horizontal = 2131231466;
  
  public static final int ksad_video_portrait_vertical = 2131231467;
  
  public static final int ksad_video_progress = 2131231468;
  
  public static final int ksad_video_sound_switch = 2131231469;
  
  public static final int ksad_video_tail_frame = 2131231470;
  
  public static final int ksad_video_tail_frame_container = 2131231471;
  
  public static final int ksad_video_text_below = 2131231472;
  
  public static final int ksad_video_thumb_container = 2131231473;
  
  public static final int ksad_video_thumb_image = 2131231474;
  
  public static final int ksad_video_thumb_img = 2131231475;
  
  public static final int ksad_video_thumb_left = 2131231476;
  
  public static final int ksad_video_thumb_mid = 2131231477;
  
  public static final int ksad_video_thumb_right = 2131231478;
  
  /**
   * ksad_video_webView (2131231479) and ksad_video_webview (2131231480) differ only in the case of
   * one letter. They are still two different values.
   */
  public static final int ksad_video_webView = 2131231479;
  
  public static final int ksad_video_webview = 2131231480;
  
  public static final int ksad_web_card_container = 2131231481;
  
  public static final int ksad_web_card_frame = 2131231482;
  
  public static final int ksad_web_card_webView = 2131231483;
  
  public static final int ksad_web_download_container = 2131231484;
  
  public static final int ksad_web_download_progress = 2131231485;
  
  public static final int ksad_web_tip_bar = 2131231486;
  
  public static final int ksad_web_tip_bar_textview = 2131231487;
  
  public static final int ksad_web_tip_close_btn = 2131231488;
  
  public static final int ksad_web_video_seek_bar = 2131231489;
  
  /**
   * The listing resumes outside the ksad_ run, with labeled at 2131231497.
   */
  public static final int labeled = 2131231497;
  
  public static final int largeLabel = 2131231498;
  
  public static final int layout = 2131231502;
  
  /**
   * layoutAd, layoutBannerAd, layoutBottomAd and layoutTopAd are separate values. Unrelated names
   * such as layoutNanpin and layoutNvpin sit between them in value order.
   */
  public static final int layoutAd = 2131231505;
  
  public static final int layoutBannerAd = 2131231506;
  
  public static final int layoutBottomAd = 2131231507;
  
  public static final int layoutNanpin = 2131231509;
  
  public static final int layoutNvpin = 2131231510;
  
  public static final int layoutTopAd = 2131231512;
  
  /**
   * layout_bottom and layout_top (2131231513 and 2131231516) are distinct from the earlier
   * layoutBottomAd and layoutTopAd.
   */
  public static final int layout_bottom = 2131231513;
  
  public static final int layout_layer = 2131231514;
  
  public static final int layout_loading = 2131231515;
  
  public static final int layout_top = 2131231516;
  
  public static final int left = 2131231518;
  
  public static final int line = 2131231524;
  
  public static final int line1 = 2131231525;
  
  public static final int line3 = 2131231527;
  
  public static final int linear = 2131231532;
  
  public static final int linescroll = 2131231534;
  
  public static final int listMode = 2131231535;
  
  public static final int list_item = 2131231536;
  
  public static final int ll_download = 2131231540;
  
  public static final int ll_tap = 2131231541;
  
  /**
   * The three load_more_ names take the consecutive values 2131231542 to 2131231544.
   */
  public static final int load_more_load_end_view = 2131231542;
  
  public static final int load_more_load_fail_view = 2131231543;
  
  public static final int load_more_loading_view = 2131231544;
  
  /**
   * loading, loadingView, loading_progress and loading_text are four distinct values, 2131231545
   * to 2131231548.
   */
  public static final int loading = 2131231545;
  
  public static final int loadingView = 2131231546;
  
  public static final int loading_progress = 2131231547;
  
  public static final int loading_text = 2131231548;
  
  public static final int lottie_layer_name = 2131231552;
  
  public static final int mAwait = 2131231553;
  
  public static final int mClose = 2131231555;
  
  public static final int mGoComment = 2131231559;
  
  public static final int mTopImage = 2131231577;
  
  public static final int mTopLay = 2131231578;
  
  public static final int masked = 2131231581;
  
  public static final int mcontentlay = 2131231583;
  
  /**
   * The md_ names fill the unbroken run 2131231584 to 2131231598, which is fifteen values.
   */
  public static final int md_button_layout = 2131231584;
  
  public static final int md_button_negative = 2131231585;
  
  public static final int md_button_neutral = 2131231586;
  
  public static final int md_button_positive = 2131231587;
  
  public static final int md_checkbox_prompt = 2131231588;
  
  public static final int md_control = 2131231589;
  
  public static final int md_icon_title = 2131231590;
  
  public static final int md_recyclerview_content = 2131231591;
  
  public static final int md_root = 2131231592;
  
  public static final int md_scrollview_content = 2131231593;
  
  public static final int md_scrollview_frame_content = 2131231594;
  
  public static final int md_text_message = 2131231595;
  
  public static final int md_text_title = 2131231596;
  
  public static final int md_title = 2131231597;
  
  public static final int md_title_layout = 2131231598;
  
  public static final int media_actions = 2131231599;
  
  public static final int message = 2131231601;
  
  public static final int message_tv = 2131231602;
  
  public static final int middle = 2131231603;
  
  public static final int mini = 2131231605;
  
  /**
   * This block fills the unbroken run 2131231606 to 2131231653, forty-eight values in listed
   * order.
   */
  public static final int mintegral_bt_container = 2131231606;
  
  public static final int mintegral_bt_container_root = 2131231607;
  
  public static final int mintegral_iv_adbanner = 2131231608;
  
  public static final int mintegral_iv_appicon = 2131231609;
  
  public static final int mintegral_iv_close = 2131231610;
  
  public static final int mintegral_iv_hottag = 2131231611;
  
  public static final int mintegral_iv_icon = 2131231612;
  
  public static final int mintegral_iv_iconbg = 2131231613;
  
  public static final int mintegral_iv_vastclose = 2131231614;
  
  public static final int mintegral_iv_vastok = 2131231615;
  
  public static final int mintegral_jscommon_checkBox = 2131231616;
  
  public static final int mintegral_jscommon_okbutton = 2131231617;
  
  public static final int mintegral_jscommon_webcontent = 2131231618;
  
  public static final int mintegral_ll_bottomlayout = 2131231619;
  
  public static final int mintegral_playercommon_ll_loading = 2131231620;
  
  public static final int mintegral_playercommon_ll_sur_container = 2131231621;
  
  public static final int mintegral_playercommon_rl_root = 2131231622;
  
  public static final int mintegral_rl_bodycontainer = 2131231623;
  
  public static final int mintegral_rl_bottomcontainer = 2131231624;
  
  public static final int mintegral_rl_content = 2131231625;
  
  public static final int mintegral_rl_playing_close = 2131231626;
  
  public static final int mintegral_rl_topcontainer = 2131231627;
  
  public static final int mintegral_sound_switch = 2131231628;
  
  public static final int mintegral_sv_starlevel = 2131231629;
  
  public static final int mintegral_temp_container = 2131231630;
  
  public static final int mintegral_tv_adtag = 2131231631;
  
  public static final int mintegral_tv_appdesc = 2131231632;
  
  public static final int mintegral_tv_apptitle = 2131231633;
  
  public static final int mintegral_tv_cta = 2131231634;
  
  public static final int mintegral_tv_desc = 2131231635;
  
  public static final int mintegral_tv_install = 2131231636;
  
  public static final int mintegral_tv_sound = 2131231637;
  
  public static final int mintegral_tv_vasttag = 2131231638;
  
  public static final int mintegral_tv_vasttitle = 2131231639;
  
  public static final int mintegral_vfpv = 2131231640;
  
  public static final int mintegral_video_common_alertview_cancel_button = 2131231641;
  
  public static final int mintegral_video_common_alertview_confirm_button = 2131231642;
  
  public static final int mintegral_video_common_alertview_contentview = 2131231643;
  
  public static final int mintegral_video_common_alertview_titleview = 2131231644;
  
  public static final int mintegral_video_templete_container = 2131231645;
  
  public static final int mintegral_video_templete_progressbar = 2131231646;
  
  public static final int mintegral_video_templete_videoview = 2131231647;
  
  public static final int mintegral_video_templete_webview_parent = 2131231648;
  
  public static final int mintegral_view_bottomline = 2131231649;
  
  public static final int mintegral_view_shadow = 2131231650;
  
  public static final int mintegral_viewgroup_ctaroot = 2131231651;
  
  public static final int mintegral_windwv_close = 2131231652;
  
  public static final int mintegral_windwv_content_rl = 2131231653;
  
  /**
   * After that run the values continue at 2131231657, so nothing in this class holds 2131231654 to
   * 2131231656.
   */
  public static final int motion_base = 2131231657;
  
  public static final int mtrl_child_content_container = 2131231658;
  
  public static final int mtrl_internal_children_alpha_tag = 2131231659;
  
  public static final int multiply = 2131231660;
  
  public static final int native_ad_container = 2131231665;
  
  public static final int navigation_header_container = 2131231666;
  
  public static final int never = 2131231667;
  
  /**
   * none (2131231676) and normal (2131231677) are distinct from NONE and NORMAL near the top.
   */
  public static final int none = 2131231676;
  
  public static final int normal = 2131231677;
  
  public static final int notification_background = 2131231678;
  
  public static final int notification_main_column = 2131231679;
  
  public static final int notification_main_column_container = 2131231680;
  
  public static final int nowrap = 2131231681;
  
  public static final int off = 2131231682;
  
  public static final int on = 2131231684;
  
  public static final int otherTypeLoginText = 2131231691;
  
  public static final int outline = 2131231692;
  
  public static final int oval = 2131231694;
  
  public static final int packed = 2131231695;
  
  public static final int parallax = 2131231696;
  
  /**
   * parent, parentLayout, parentPanel, parentRelative and parent_matrix take the consecutive
   * values 2131231697 to 2131231701.
   */
  public static final int parent = 2131231697;
  
  public static final int parentLayout = 2131231698;
  
  public static final int parentPanel = 2131231699;
  
  public static final int parentRelative = 2131231700;
  
  public static final int parent_matrix = 2131231701;
  
  public static final int path = 2131231702;
  
  public static final int pathRelative = 2131231703;
  
  public static final int pbUpdate = 2131231705;
  
  public static final int percent = 2131231706;
  
  public static final int permission_list = 2131231707;
  
  public static final int phoneGapLine = 2131231708;
  
  public static final int photoView = 2131231709;
  
  public static final int pin = 2131231710;
  
  /**
   * The five pns_ names take the consecutive values 2131231711 to 2131231715.
   */
  public static final int pns_nav_return = 2131231711;
  
  public static final int pns_nav_title = 2131231712;
  
  public static final int pns_optional_layer_container = 2131231713;
  
  public static final int pns_protocol_checkbox = 2131231714;
  
  public static final int pns_protocol_textview = 2131231715;
  
  public static final int position = 2131231717;
  
  public static final int postLayout = 2131231718;
  
  public static final int privacy_webview = 2131231720;
  
  /**
   * progress, progressBar, progressBar1 and progress_bar are four different values, 2131231726,
   * 2131231727, 2131231728 and 2131231733. Picking one by a similar-looking name will not find an
   * entry stored under another.
   */
  public static final int progress = 2131231726;
  
  public static final int progressBar = 2131231727;
  
  public static final int progressBar1 = 2131231728;
  
  public static final int progress_bar = 2131231733;
  
  public static final int progress_circular = 2131231734;
  
  public static final int progress_horizontal = 2131231735;
  
  public static final int protocolText = 2131231738;
  
  /**
   * radio is 2131231785, a jump of 47 from protocolText at 2131231738.
   */
  public static final int radio = 2131231785;
  
  /**
   * rbGetCoinsHistory and rbPayCoinsHistory hold 2131231790 and 2131231792, with a gap of two
   * between them.
   */
  public static final int rbGetCoinsHistory = 2131231790;
  
  public static final int rbPayCoinsHistory = 2131231792;
  
  public static final int rb_gallery_preview_check = 2131231794;
  
  public static final int readDurationLayout = 2131231799;
  
  public static final int recImages = 2131231811;
  
  public static final int rectangles = 2131231812;
  
  /**
   * recyclerView (2131231813) and recycler_view (2131231814) are different values. So are rvList
   * and rv_content_list below.
   */
  public static final int recyclerView = 2131231813;
  
  public static final int recycler_view = 2131231814;
  
  public static final int restart = 2131231828;
  
  public static final int reverse = 2131231831;
  
  public static final int reverseSawtooth = 2131231832;
  
  public static final int rgTab = 2131231834;
  
  /**
   * right (2131231835) is a different value from RIGHT (2131230735) near the top.
   */
  public static final int right = 2131231835;
  
  public static final int right_icon = 2131231838;
  
  public static final int right_side = 2131231839;
  
  public static final int rmbText = 2131231845;
  
  /**
   * root (2131231846) and rootView (2131231847) are separate values, as is tt_root_view later.
   */
  public static final int root = 2131231846;
  
  public static final int rootView = 2131231847;
  
  public static final int rotate = 2131231848;
  
  public static final int round = 2131231849;
  
  public static final int row = 2131231850;
  
  public static final int row_reverse = 2131231851;
  
  public static final int rtv_msg_tip = 2131231852;
  
  public static final int rvList = 2131231860;
  
  public static final int rv_content_list = 2131231865;
  
  /**
   * The three save_ names take the consecutive values 2131231868 to 2131231870.
   */
  public static final int save_image_matrix = 2131231868;
  
  public static final int save_non_transition_alpha = 2131231869;
  
  public static final int save_scale_type = 2131231870;
  
  public static final int sawtooth = 2131231871;
  
  public static final int scale = 2131231872;
  
  public static final int screen = 2131231873;
  
  public static final int scrollIndicatorDown = 2131231875;
  
  public static final int scrollIndicatorUp = 2131231876;
  
  public static final int scrollView = 2131231877;
  
  public static final int scrollable = 2131231879;
  
  /**
   * The ten search_ names fill the unbroken run 2131231880 to 2131231889.
   */
  public static final int search_badge = 2131231880;
  
  public static final int search_bar = 2131231881;
  
  public static final int search_button = 2131231882;
  
  public static final int search_close_btn = 2131231883;
  
  public static final int search_edit_frame = 2131231884;
  
  public static final int search_go_btn = 2131231885;
  
  public static final int search_mag_icon = 2131231886;
  
  public static final int search_plate = 2131231887;
  
  public static final int search_src_text = 2131231888;
  
  public static final int search_voice_btn = 2131231889;
  
  public static final int select_dialog_listview = 2131231901;
  
  public static final int selected = 2131231902;
  
  public static final int selectedView = 2131231903;
  
  public static final int setting = 2131231904;
  
  public static final int shortcut = 2131231909;
  
  public static final int showCustom = 2131231910;
  
  public static final int showHome = 2131231911;
  
  public static final int showTitle = 2131231912;
  
  public static final int sin = 2131231918;
  
  public static final int skip_view = 2131231921;
  
  public static final int smallLabel = 2131231923;
  
  public static final int snackbar_action = 2131231924;
  
  public static final int snackbar_text = 2131231925;
  
  public static final int software = 2131231928;
  
  /**
   * space_around, space_between and space_evenly are consecutive, 2131231930 to 2131231932.
   */
  public static final int space_around = 2131231930;
  
  public static final int space_between = 2131231931;
  
  public static final int space_evenly = 2131231932;
  
  public static final int spacer = 2131231933;
  
  public static final int splash_container = 2131231934;
  
  public static final int spline = 2131231935;
  
  public static final int split_action_bar = 2131231947;
  
  public static final int spread = 2131231948;
  
  public static final int spread_inside = 2131231949;
  
  public static final int square = 2131231950;
  
  /**
   * The three src_ names take the consecutive values 2131231951 to 2131231953.
   */
  public static final int src_atop = 2131231951;
  
  public static final int src_in = 2131231952;
  
  public static final int src_over = 2131231953;
  
  public static final int standard = 2131231954;
  
  public static final int start = 2131231955;
  
  public static final int startHorizontal = 2131231958;
  
  public static final int startVertical = 2131231960;
  
  public static final int staticLayout = 2131231961;
  
  public static final int staticPostLayout = 2131231962;
  
  public static final int statusLayout = 2131231964;
  
  public static final int status_bar_latest_event_content = 2131231966;
  
  public static final int stop = 2131231967;
  
  public static final int stretch = 2131231968;
  
  public static final int submenuarrow = 2131231969;
  
  public static final int submit_area = 2131231970;
  
  public static final int suggest = 2131231971;
  
  public static final int surface_container = 2131231973;
  
  public static final int swipeRefreshLayout = 2131231974;
  
  public static final int tabMode = 2131231976;
  
  /**
   * The ten tag_ names fill the unbroken run 2131231977 to 2131231986. Like every field here, each
   * is only an int value.
   */
  public static final int tag_accessibility_actions = 2131231977;
  
  public static final int tag_accessibility_clickable_spans = 2131231978;
  
  public static final int tag_accessibility_heading = 2131231979;
  
  public static final int tag_accessibility_pane_title = 2131231980;
  
  public static final int tag_ignore = 2131231981;
  
  public static final int tag_screen_reader_focusable = 2131231982;
  
  public static final int tag_transition_group = 2131231983;
  
  public static final int tag_unhandled_key_event_manager = 2131231984;
  
  public static final int tag_unhandled_key_listeners = 2131231985;
  
  public static final int tag_view_name = 2131231986;
  
  /**
   * text, text1 and text2 are consecutive values, 2131231994 to 2131231996. textView is
   * 2131232000, four further on.
   */
  public static final int text = 2131231994;
  
  public static final int text1 = 2131231995;
  
  public static final int text2 = 2131231996;
  
  public static final int textSpacerNoButtons = 2131231997;
  
  public static final int textSpacerNoTitle = 2131231998;
  
  public static final int textView = 2131232000;
  
  public static final int text_desc = 2131232001;
  
  public static final int text_input_password_toggle = 2131232002;
  
  public static final int text_title = 2131232003;
  
  /**
   * The three textinput_ names take the consecutive values 2131232004 to 2131232006.
   */
  public static final int textinput_counter = 2131232004;
  
  public static final int textinput_error = 2131232005;
  
  public static final int textinput_helper_text = 2131232006;
  
  public static final int thumb = 2131232017;
  
  public static final int time = 2131232018;
  
  public static final int tipDescText = 2131232023;
  
  public static final int tipText = 2131232026;
  
  /**
   * title and tt_title (2131232028 and 2131232209) are different values, and so are the other
   * title-named entries.
   */
  public static final int title = 2131232028;
  
  public static final int titleDividerNoCustom = 2131232029;
  
  public static final int titleLayout = 2131232030;
  
  public static final int title_bar = 2131232033;
  
  public static final int title_template = 2131232034;
  
  public static final int toolbar = 2131232039;
  
  /**
   * top (2131232040) differs from TOP (2131230742).
   */
  public static final int top = 2131232040;
  
  public static final int topIcon = 2131232043;
  
  public static final int topLayout = 2131232044;
  
  public static final int topPanel = 2131232046;
  
  public static final int topView = 2131232051;
  
  public static final int total = 2131232052;
  
  public static final int touch_outside = 2131232054;
  
  /**
   * The five transition_ names fill the run 2131232057 to 2131232061.
   */
  public static final int transition_current_scene = 2131232057;
  
  public static final int transition_layout_save = 2131232058;
  
  public static final int transition_position = 2131232059;
  
  public static final int transition_scene_layoutid_cache = 2131232060;
  
  public static final int transition_transform = 2131232061;
  
  /**
   * triangle (2131232062) differs from TRIANGLE (2131230743).
   */
  public static final int triangle = 2131232062;
  
  /**
   * The tt_ names fill the unbroken run 2131232063 to 2131232269, which is two hundred seven
   * values, one per name in listed order.
   */
  public static final int tt_ad_container = 2131232063;
  
  public static final int tt_ad_content_layout = 2131232064;
  
  public static final int tt_ad_logo = 2131232065;
  
  public static final int tt_app_detail_back_tv = 2131232066;
  
  public static final int tt_app_developer_tv = 2131232067;
  
  public static final int tt_app_name_tv = 2131232068;
  
  public static final int tt_app_privacy_back_tv = 2131232069;
  
  public static final int tt_app_privacy_title = 2131232070;
  
  public static final int tt_app_privacy_tv = 2131232071;
  
  public static final int tt_app_privacy_url_tv = 2131232072;
  
  public static final int tt_app_version_tv = 2131232073;
  
  public static final int tt_appdownloader_action = 2131232074;
  
  public static final int tt_appdownloader_desc = 2131232075;
  
  public static final int tt_appdownloader_download_progress = 2131232076;
  
  public static final int tt_appdownloader_download_progress_new = 2131232077;
  
  public static final int tt_appdownloader_download_size = 2131232078;
  
  public static final int tt_appdownloader_download_status = 2131232079;
  
  public static final int tt_appdownloader_download_success = 2131232080;
  
  public static final int tt_appdownloader_download_success_size = 2131232081;
  
  public static final int tt_appdownloader_download_success_status = 2131232082;
  
  public static final int tt_appdownloader_download_text = 2131232083;
  
  public static final int tt_appdownloader_icon = 2131232084;
  
  public static final int tt_appdownloader_root = 2131232085;
  
  public static final int tt_backup_draw_bg = 2131232086;
  
  public static final int tt_battery_time_layout = 2131232087;
  
  public static final int tt_browser_download_btn = 2131232088;
  
  public static final int tt_browser_download_btn_stub = 2131232089;
  
  public static final int tt_browser_progress = 2131232090;
  
  public static final int tt_browser_titlebar_dark_view_stub = 2131232091;
  
  public static final int tt_browser_titlebar_view_stub = 2131232092;
  
  public static final int tt_browser_webview = 2131232093;
  
  public static final int tt_browser_webview_loading = 2131232094;
  
  public static final int tt_bu_close = 2131232095;
  
  public static final int tt_bu_desc = 2131232096;
  
  public static final int tt_bu_dislike = 2131232097;
  
  public static final int tt_bu_download = 2131232098;
  
  public static final int tt_bu_icon = 2131232099;
  
  public static final int tt_bu_img = 2131232100;
  
  public static final int tt_bu_img_1 = 2131232101;
  
  public static final int tt_bu_img_2 = 2131232102;
  
  public static final int tt_bu_img_3 = 2131232103;
  
  public static final int tt_bu_img_container = 2131232104;
  
  public static final int tt_bu_img_content = 2131232105;
  
  public static final int tt_bu_name = 2131232106;
  
  public static final int tt_bu_score = 2131232107;
  
  public static final int tt_bu_score_bar = 2131232108;
  
  public static final int tt_bu_title = 2131232109;
  
  public static final int tt_bu_video_container = 2131232110;
  
  public static final int tt_bu_video_container_inner = 2131232111;
  
  public static final int tt_bu_video_icon = 2131232112;
  
  public static final int tt_bu_video_name1 = 2131232113;
  
  public static final int tt_bu_video_name2 = 2131232114;
  
  public static final int tt_bu_video_score = 2131232115;
  
  public static final int tt_bu_video_score_bar = 2131232116;
  
  public static final int tt_click_lower_non_content_layout = 2131232117;
  
  public static final int tt_click_upper_non_content_layout = 2131232118;
  
  public static final int tt_column_line = 2131232119;
  
  public static final int tt_comment_backup = 2131232120;
  
  public static final int tt_comment_close = 2131232121;
  
  public static final int tt_comment_commit = 2131232122;
  
  public static final int tt_comment_content = 2131232123;
  
  public static final int tt_comment_number = 2131232124;
  
  public static final int tt_comment_vertical = 2131232125;
  
  public static final int tt_dislike_comment_layout = 2131232126;
  
  public static final int tt_dislike_layout = 2131232127;
  
  public static final int tt_dislike_line1 = 2131232128;
  
  public static final int tt_download_app_btn = 2131232129;
  
  public static final int tt_download_app_detail = 2131232130;
  
  public static final int tt_download_app_developer = 2131232131;
  
  public static final int tt_download_app_privacy = 2131232132;
  
  public static final int tt_download_app_version = 2131232133;
  
  public static final int tt_download_btn = 2131232134;
  
  public static final int tt_download_cancel = 2131232135;
  
  public static final int tt_download_icon = 2131232136;
  
  public static final int tt_download_layout = 2131232137;
  
  public static final int tt_download_title = 2131232138;
  
  public static final int tt_edit_suggestion = 2131232139;
  
  public static final int tt_filer_words_lv = 2131232140;
  
  public static final int tt_full_splash_bar_layout = 2131232141;
  
  public static final int tt_image = 2131232142;
  
  public static final int tt_image_group_layout = 2131232143;
  
  public static final int tt_insert_ad_img = 2131232144;
  
  public static final int tt_insert_ad_logo = 2131232145;
  
  public static final int tt_insert_ad_text = 2131232146;
  
  public static final int tt_insert_dislike_icon_img = 2131232147;
  
  public static final int tt_insert_express_ad_fl = 2131232148;
  
  public static final int tt_install_btn_no = 2131232149;
  
  public static final int tt_install_btn_yes = 2131232150;
  
  public static final int tt_install_content = 2131232151;
  
  public static final int tt_install_title = 2131232152;
  
  public static final int tt_item_desc_tv = 2131232153;
  
  public static final int tt_item_select_img = 2131232154;
  
  public static final int tt_item_title_tv = 2131232155;
  
  public static final int tt_item_tv = 2131232156;
  
  public static final int tt_item_tv_son = 2131232157;
  
  public static final int tt_lite_web_back = 2131232158;
  
  public static final int tt_lite_web_title = 2131232159;
  
  public static final int tt_lite_web_view = 2131232160;
  
  public static final int tt_message = 2131232161;
  
  public static final int tt_middle_page_layout = 2131232162;
  
  public static final int tt_native_video_container = 2131232163;
  
  public static final int tt_native_video_frame = 2131232164;
  
  public static final int tt_native_video_img_cover = 2131232165;
  
  public static final int tt_native_video_img_cover_viewStub = 2131232166;
  
  public static final int tt_native_video_img_id = 2131232167;
  
  public static final int tt_native_video_layout = 2131232168;
  
  public static final int tt_native_video_play = 2131232169;
  
  public static final int tt_native_video_titlebar = 2131232170;
  
  public static final int tt_negtive = 2131232171;
  
  public static final int tt_open_app_detail_layout = 2131232172;
  
  public static final int tt_personalization_layout = 2131232173;
  
  public static final int tt_personalization_name = 2131232174;
  
  public static final int tt_playable_ad_close = 2131232175;
  
  public static final int tt_playable_ad_close_layout = 2131232176;
  
  public static final int tt_playable_ad_dislike = 2131232177;
  
  public static final int tt_playable_ad_mute = 2131232178;
  
  public static final int tt_playable_loading = 2131232179;
  
  public static final int tt_playable_pb_view = 2131232180;
  
  public static final int tt_playable_play = 2131232181;
  
  public static final int tt_playable_progress_tip = 2131232182;
  
  public static final int tt_positive = 2131232183;
  
  public static final int tt_privacy_layout = 2131232184;
  
  public static final int tt_privacy_list = 2131232185;
  
  public static final int tt_privacy_webview = 2131232186;
  
  public static final int tt_rb_score = 2131232187;
  
  public static final int tt_rb_score_backup = 2131232188;
  
  public static final int tt_reward_ad_appname = 2131232189;
  
  public static final int tt_reward_ad_appname_backup = 2131232190;
  
  public static final int tt_reward_ad_download = 2131232191;
  
  public static final int tt_reward_ad_download_backup = 2131232192;
  
  public static final int tt_reward_ad_download_layout = 2131232193;
  
  public static final int tt_reward_ad_icon = 2131232194;
  
  public static final int tt_reward_ad_icon_backup = 2131232195;
  
  public static final int tt_reward_browser_webview = 2131232196;
  
  public static final int tt_reward_full_endcard_backup = 2131232197;
  
  public static final int tt_reward_playable_loading = 2131232198;
  
  public static final int tt_reward_root = 2131232199;
  
  public static final int tt_rl_download = 2131232200;
  
  /**
   * tt_root_view (2131232201) is a separate value from root and rootView.
   */
  public static final int tt_root_view = 2131232201;
  
  public static final int tt_scroll_view = 2131232202;
  
  public static final int tt_splash_ad_gif = 2131232203;
  
  public static final int tt_splash_bar_text = 2131232204;
  
  public static final int tt_splash_express_container = 2131232205;
  
  public static final int tt_splash_skip_btn = 2131232206;
  
  public static final int tt_splash_video_ad_mute = 2131232207;
  
  public static final int tt_splash_video_container = 2131232208;
  
  public static final int tt_title = 2131232209;
  
  public static final int tt_titlebar_app_detail = 2131232210;
  
  public static final int tt_titlebar_app_name = 2131232211;
  
  public static final int tt_titlebar_app_privacy = 2131232212;
  
  public static final int tt_titlebar_back = 2131232213;
  
  public static final int tt_titlebar_close = 2131232214;
  
  public static final int tt_titlebar_detail_layout = 2131232215;
  
  public static final int tt_titlebar_developer = 2131232216;
  
  public static final int tt_titlebar_dislike = 2131232217;
  
  public static final int tt_titlebar_title = 2131232218;
  
  public static final int tt_top_countdown = 2131232219;
  
  public static final int tt_top_dislike = 2131232220;
  
  public static final int tt_top_layout_proxy = 2131232221;
  
  public static final int tt_top_mute = 2131232222;
  
  public static final int tt_top_skip = 2131232223;
  
  public static final int tt_video_ad_bottom_layout = 2131232224;
  
  public static final int tt_video_ad_button = 2131232225;
  
  public static final int tt_video_ad_button_draw = 2131232226;
  
  public static final int tt_video_ad_close = 2131232227;
  
  public static final int tt_video_ad_close_layout = 2131232228;
  
  public static final int tt_video_ad_cover = 2131232229;
  
  public static final int tt_video_ad_cover_center_layout = 2131232230;
  
  public static final int tt_video_ad_cover_center_layout_draw = 2131232231;
  
  public static final int tt_video_ad_covers = 2131232232;
  
  public static final int tt_video_ad_finish_cover_image = 2131232233;
  
  public static final int tt_video_ad_full_screen = 2131232234;
  
  public static final int tt_video_ad_logo_image = 2131232235;
  
  public static final int tt_video_ad_name = 2131232236;
  
  public static final int tt_video_ad_replay = 2131232237;
  
  public static final int tt_video_app_detail = 2131232238;
  
  public static final int tt_video_app_detail_layout = 2131232239;
  
  public static final int tt_video_app_name = 2131232240;
  
  public static final int tt_video_app_privacy = 2131232241;
  
  public static final int tt_video_back = 2131232242;
  
  public static final int tt_video_btn_ad_image_tv = 2131232243;
  
  public static final int tt_video_close = 2131232244;
  
  public static final int tt_video_current_time = 2131232245;
  
  public static final int tt_video_developer = 2131232246;
  
  public static final int tt_video_draw_layout_viewStub = 2131232247;
  
  public static final int tt_video_fullscreen_back = 2131232248;
  
  public static final int tt_video_loading_cover_image = 2131232249;
  
  public static final int tt_video_loading_progress = 2131232250;
  
  public static final int tt_video_loading_retry = 2131232251;
  
  public static final int tt_video_loading_retry_layout = 2131232252;
  
  public static final int tt_video_play = 2131232253;
  
  public static final int tt_video_progress = 2131232254;
  
  public static final int tt_video_retry = 2131232255;
  
  public static final int tt_video_retry_des = 2131232256;
  
  public static final int tt_video_reward_bar = 2131232257;
  
  public static final int tt_video_reward_container = 2131232258;
  
  public static final int tt_video_seekbar = 2131232259;
  
  public static final int tt_video_time_left_time = 2131232260;
  
  public static final int tt_video_time_play = 2131232261;
  
  public static final int tt_video_title = 2131232262;
  
  public static final int tt_video_top_layout = 2131232263;
  
  public static final int tt_video_top_title = 2131232264;
  
  public static final int tt_video_traffic_continue_play_btn = 2131232265;
  
  public static final int tt_video_traffic_continue_play_tv = 2131232266;
  
  public static final int tt_video_traffic_tip_layout = 2131232267;
  
  public static final int tt_video_traffic_tip_layout_viewStub = 2131232268;
  
  public static final int tt_video_traffic_tip_tv = 2131232269;
  
  /**
   * turntable at 2131232270 comes directly after the last tt_ value. The tv names that follow jump
   * ahead to 2131232273.
   */
  public static final int turntable = 2131232270;
  
  /**
   * tv1 and tv2 are consecutive, 2131232273 and 2131232274.
   */
  public static final int tv1 = 2131232273;
  
  public static final int tv2 = 2131232274;
  
  /**
   * The tv-prefixed camel-case names run with gaps from 2131232276 to 2131232454. The tv_-prefixed
   * names come after them, from 2131232463, because '_' sorts after letters.
   */
  public static final int tvAboutUs = 2131232276;
  
  public static final int tvAppStore = 2131232283;
  
  public static final int tvAppname = 2131232284;
  
  public static final int tvBindTel = 2131232291;
  
  public static final int tvBindWeixin = 2131232292;
  
  public static final int tvCancel = 2131232296;
  
  public static final int tvCashCount = 2131232298;
  
  public static final int tvCoinCount = 2131232311;
  
  public static final int tvConfirm = 2131232317;
  
  public static final int tvContactQQ = 2131232318;
  
  public static final int tvContent = 2131232319;
  
  public static final int tvDownloading = 2131232337;
  
  public static final int tvEnd = 2131232340;
  
  public static final int tvExit = 2131232343;
  
  public static final int tvFail = 2131232344;
  
  public static final int tvFeedBack = 2131232345;
  
  public static final int tvGoLogin = 2131232352;
  
  public static final int tvHeadLay = 2131232358;
  
  public static final int tvImageCount = 2131232364;
  
  public static final int tvInputCount = 2131232365;
  
  public static final int tvLikeText = 2131232368;
  
  public static final int tvLikesSetting = 2131232369;
  
  /**
   * tvLoading (2131232370) differs from loading, loadingView and loading_text.
   */
  public static final int tvLoading = 2131232370;
  
  public static final int tvLogin = 2131232371;
  
  public static final int tvMessage = 2131232373;
  
  public static final int tvNickname = 2131232380;
  
  public static final int tvReadDurationCount = 2131232389;
  
  public static final int tvReadInfo = 2131232391;
  
  public static final int tvReadRecords = 2131232393;
  
  public static final int tvRightText = 2131232403;
  
  public static final int tvSecurity = 2131232408;
  
  public static final int tvSetting = 2131232410;
  
  public static final int tvSkip = 2131232417;
  
  public static final int tvTel = 2131232429;
  
  public static final int tvTips = 2131232431;
  
  /**
   * tvTitle (2131232432) is a separate value from title and from tv_tab_title (2131232479).
   */
  public static final int tvTitle = 2131232432;
  
  public static final int tvToast = 2131232436;
  
  public static final int tvTopFloatAd = 2131232438;
  
  public static final int tvTopLay = 2131232439;
  
  public static final int tvUpdate = 2131232446;
  
  public static final int tvUpdateLog = 2131232447;
  
  public static final int tvUserDelegate = 2131232448;
  
  public static final int tvUserPrivacyPolicy = 2131232449;
  
  public static final int tvUuid = 2131232450;
  
  public static final int tvVersionNumber = 2131232451;
  
  public static final int tvWeixin = 2131232453;
  
  public static final int tvWelfare = 2131232454;
  
  /**
   * The tv_-prefixed names hold rising values from 2131232463 to 2131232479, with gaps at
   * 2131232473 and 2131232478.
   */
  public static final int tv_app_detail = 2131232463;
  
  public static final int tv_app_developer = 2131232464;
  
  public static final int tv_app_name = 2131232465;
  
  public static final int tv_app_privacy = 2131232466;
  
  public static final int tv_app_version = 2131232467;
  
  public static final int tv_current = 2131232468;
  
  public static final int tv_duration = 2131232469;
  
  public static final int tv_empty = 2131232470;
  
  public static final int tv_gallery_preview_title = 2131232471;
  
  public static final int tv_give_up = 2131232472;
  
  public static final int tv_message = 2131232474;
  
  public static final int tv_permission_description = 2131232475;
  
  public static final int tv_permission_title = 2131232476;
  
  public static final int tv_prompt = 2131232477;
  
  public static final int tv_tab_title = 2131232479;
  
  public static final int unchecked = 2131232482;
  
  public static final int uniform = 2131232483;
  
  public static final int unlabeled = 2131232484;
  
  public static final int up = 2131232487;
  
  public static final int useLogo = 2131232488;
  
  /**
   * vLine, vLine1 and vLine2 are consecutive values, 2131232500 to 2131232502.
   */
  public static final int vLine = 2131232500;
  
  public static final int vLine1 = 2131232501;
  
  public static final int vLine2 = 2131232502;
  
  public static final int valueText = 2131232509;
  
  public static final int vertical = 2131232512;
  
  public static final int view_offset_helper = 2131232522;
  
  public static final int view_pager = 2131232523;
  
  public static final int visible = 2131232525;
  
  public static final int visible_removing_fragment_view_tag = 2131232526;
  
  public static final int volume_progressbar = 2131232527;
  
  /**
   * webView (2131232530) is a different value from privacy_webview and from each of the prefixed
   * web view names above.
   */
  public static final int webView = 2131232530;
  
  public static final int web_frame = 2131232531;
  
  /**
   * wechatIcon and wechatIconLayout are consecutive, 2131232534 and 2131232535. wechatLoginText is
   * 2131232538.
   */
  public static final int wechatIcon = 2131232534;
  
  public static final int wechatIconLayout = 2131232535;
  
  public static final int wechatLoginText = 2131232538;
  
  public static final int withText = 2131232545;
  
  /**
   * wrap, wrap_content and wrap_reverse hold 2131232548, 2131232549 and 2131232550. wrap_reverse
   * is the largest value in the class.
   */
  public static final int wrap = 2131232548;
  
  public static final int wrap_content = 2131232549;
  
  public static final int wrap_reverse = 2131232550;
  
  /**
   * With this constructor private and no other declared, no instance of R$id can be created from
   * outside the class, which leaves the static fields as its only use.
   */
  private R$id() {}
}
