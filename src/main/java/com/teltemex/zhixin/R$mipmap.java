/*
 * Holds the integer IDs of the app's mipmap image resources, one public static final int per
 * image, so code can name an image by constant instead of by raw number. Each value follows the
 * Android resource ID layout 0xPPTTEEEE: package byte 0x7f, type byte 0x0e shared by every field
 * here, and a 16-bit entry index. The indices start at 0x0000 and rise by exactly one per field in
 * declaration order, with no gaps or repeats. The private constructor leaves the class a pure
 * table of constants that is read only through its static fields.
 */
package com.teltemex.zhixin;

/**
 * Every field is a compile-time constant, a static final int with a literal initializer, so javac
 * copies the value into each class that reads it; a changed value here reaches those readers only
 * once they are recompiled as well.
 */
public final class R$mipmap {
  /**
   * Entry index 0: 0x7f0e0000 splits into package 0x7f, type 0x0e and entry 0x0000, so any field's
   * entry number is its value minus 0x7f0e0000.
   */
  public static final int bg_coll = 0x7f0e0000;

  public static final int bg_live_list_item = 0x7f0e0001;

  public static final int bg_live_list_item_false = 0x7f0e0002;

  /**
   * Worked example: 0x7f0e0003 minus 0x7f0e0000 leaves entry 3, the fourth constant, matching its
   * fourth place in the list.
   */
  public static final int bg_pp_height_e = 0x7f0e0003;

  public static final int bg_pp_height_w = 0x7f0e0004;

  public static final int bg_pp_moni = 0x7f0e0005;

  public static final int bg_pp_topic = 0x7f0e0006;

  public static final int bg_pp_yue = 0x7f0e0007;

  public static final int bg_pp_zhen = 0x7f0e0008;

  public static final int bg_simulated_exam = 0x7f0e0009;

  /**
   * Hex counting moves past 9 to the letters a through f, so 0x7f0e000a is entry 10 and follows
   * 0x7f0e0009 with no gap.
   */
  public static final int bg_update_app = 0x7f0e000a;

  public static final int cannot_download_img = 0x7f0e000b;

  public static final int cb_address_checked = 0x7f0e000c;

  public static final int cb_address_unchecked = 0x7f0e000d;

  public static final int collect_course_list_checked_img = 0x7f0e000e;

  public static final int collect_course_list_unchecked_img = 0x7f0e000f;

  /**
   * After 0x000f the low hex digit wraps, so this value, 0x7f0e0010, is entry 16, the seventeenth
   * constant.
   */
  public static final int collect_lighten_img = 0x7f0e0010;

  public static final int collect_nolighten_img = 0x7f0e0011;

  public static final int copy_sow_catalogue_ash_img = 0x7f0e0012;

  public static final int copy_sow_catalogue_bright_img = 0x7f0e0013;

  public static final int course_audition_img = 0x7f0e0014;

  public static final int course_download_img = 0x7f0e0015;

  public static final int course_live_lesson = 0x7f0e0016;

  public static final int course_no_class = 0x7f0e0017;

  public static final int course_play = 0x7f0e0018;

  public static final int course_suspend_img = 0x7f0e0019;

  public static final int course_topimg = 0x7f0e001a;

  public static final int data_question_triangle = 0x7f0e001b;

  public static final int data_test_paper = 0x7f0e001c;

  public static final int download_img = 0x7f0e001d;

  public static final int full_screen_img = 0x7f0e001e;

  /**
   * Values keep climbing by one across the change of name prefix from the earlier groups to the
   * ic_ group; here 0x1f gives entry 31.
   */
  public static final int ic_ai_server = 0x7f0e001f;

  public static final int ic_class_info_long = 0x7f0e0020;

  public static final int ic_class_info_time = 0x7f0e0021;

  public static final int ic_class_info_type = 0x7f0e0022;

  public static final int ic_close_delete_search = 0x7f0e0023;

  public static final int ic_close_home_pop_top = 0x7f0e0024;

  public static final int ic_close_pop_eliminate = 0x7f0e0025;

  public static final int ic_course_tab_coll = 0x7f0e0026;

  public static final int ic_course_tab_download = 0x7f0e0027;

  public static final int ic_course_tab_file = 0x7f0e0028;

  public static final int ic_course_tab_record = 0x7f0e0029;

  public static final int ic_course_video_play = 0x7f0e002a;

  public static final int ic_expandable = 0x7f0e002b;

  public static final int ic_filter_down = 0x7f0e002c;

  public static final int ic_filter_up = 0x7f0e002d;

  public static final int ic_item_topic_false = 0x7f0e002e;

  public static final int ic_item_topic_true = 0x7f0e002f;

  public static final int ic_lanuch_1 = 0x7f0e0030;

  public static final int ic_lanuch_2 = 0x7f0e0031;

  public static final int ic_lanuch_3 = 0x7f0e0032;

  public static final int ic_launch_jump = 0x7f0e0033;

  /**
   * This value, 0x34, and the next, 0x35, are consecutive because ic_launch_run sorts before
   * ic_launcher: at their first differing character, '_' (0x5F) is below 'e' (0x65) in ASCII.
   */
  public static final int ic_launch_run = 0x7f0e0034;

  /**
   * Entry 0x35 is decimal 53, making this the fifty-fourth constant; the ID is an int compared by
   * value, so the same number is used wherever this constant is read.
   */
  public static final int ic_launcher = 0x7f0e0035;

  public static final int ic_login_left = 0x7f0e0036;

  public static final int ic_login_right = 0x7f0e0037;

  public static final int ic_qr_code = 0x7f0e0038;

  public static final int ic_subject_tab_coll = 0x7f0e0039;

  public static final int ic_subject_tab_record = 0x7f0e003a;

  public static final int ic_subject_tab_true = 0x7f0e003b;

  public static final int ic_subject_tab_wrong = 0x7f0e003c;

  public static final int ic_video_speed_back = 0x7f0e003d;

  public static final int ic_video_speed_forward = 0x7f0e003e;

  public static final int ic_video_speed_pause = 0x7f0e003f;

  public static final int ic_video_speed_play = 0x7f0e0040;

  /**
   * The iv_ group starts at entry 0x41, decimal 65, and, from this field through the
   * iv_wrong_child_look field at entry 0xf1, holds 177 consecutive indices.
   */
  public static final int iv_add_photo = 0x7f0e0041;

  public static final int iv_address_defaults = 0x7f0e0042;

  public static final int iv_arrow_address = 0x7f0e0043;

  public static final int iv_arrow_course_selects = 0x7f0e0044;

  public static final int iv_arrow_index_more = 0x7f0e0045;

  public static final int iv_arrow_login_fanhui = 0x7f0e0046;

  public static final int iv_arrow_more = 0x7f0e0047;

  public static final int iv_arrow_my_right_back = 0x7f0e0048;

  public static final int iv_arrow_scan_back = 0x7f0e0049;

  public static final int iv_arrow_subject_more = 0x7f0e004a;

  public static final int iv_arrow_wrong_he = 0x7f0e004b;

  public static final int iv_arrow_wrong_kai = 0x7f0e004c;

  public static final int iv_audio_mode = 0x7f0e004d;

  public static final int iv_audio_mode_big = 0x7f0e004e;

  public static final int iv_audio_playing = 0x7f0e004f;

  public static final int iv_back_black = 0x7f0e0050;

  public static final int iv_back_white = 0x7f0e0051;

  public static final int iv_brightness_big = 0x7f0e0052;

  public static final int iv_brightness_small = 0x7f0e0053;

  public static final int iv_calendar_progress_false = 0x7f0e0054;

  public static final int iv_calendar_progress_true = 0x7f0e0055;

  public static final int iv_close_eliminate = 0x7f0e0056;

  public static final int iv_close_exercise = 0x7f0e0057;

  public static final int iv_close_pop_btn = 0x7f0e0058;

  public static final int iv_close_pop_index = 0x7f0e0059;

  public static final int iv_coll = 0x7f0e005a;

  public static final int iv_course_history_project = 0x7f0e005b;

  public static final int iv_course_history_time = 0x7f0e005c;

  public static final int iv_course_list_huifang = 0x7f0e005d;

  public static final int iv_course_list_item2 = 0x7f0e005e;

  public static final int iv_course_note_add = 0x7f0e005f;

  public static final int iv_course_record = 0x7f0e0060;

  public static final int iv_course_user = 0x7f0e0061;

  public static final int iv_default_course_no_class = 0x7f0e0062;

  public static final int iv_default_course_record = 0x7f0e0063;

  public static final int iv_default_course_state = 0x7f0e0064;

  public static final int iv_default_download_no_course = 0x7f0e0065;

  public static final int iv_default_elc_tea = 0x7f0e0066;

  public static final int iv_default_feed_kong = 0x7f0e0067;

  public static final int iv_default_gray_wuti = 0x7f0e0068;

  /**
   * Entry 0x69 is decimal 105: 6 × 16 + 9.
   */
  public static final int iv_default_img = 0x7f0e0069;

  public static final int iv_default_img_loding = 0x7f0e006a;

  public static final int iv_default_information_null = 0x7f0e006b;

  public static final int iv_default_load_fail = 0x7f0e006c;

  public static final int iv_default_load_net = 0x7f0e006d;

  public static final int iv_default_no_address = 0x7f0e006e;

  public static final int iv_default_no_teacher = 0x7f0e006f;

  public static final int iv_default_noti = 0x7f0e0070;

  public static final int iv_default_wucuo = 0x7f0e0071;

  public static final int iv_default_wushou = 0x7f0e0072;

  public static final int iv_details_ciema_guanbi = 0x7f0e0073;

  public static final int iv_device = 0x7f0e0074;

  public static final int iv_dialog_jiaojuan = 0x7f0e0075;

  public static final int iv_dialog_tijiao = 0x7f0e0076;

  public static final int iv_docolls_he = 0x7f0e0077;

  /**
   * Distinct names always get distinct values here, even for names that differ only in a suffix;
   * this one is 0x78 and the field just above is 0x77.
   */
  public static final int iv_docolls_zhan = 0x7f0e0078;

  public static final int iv_download_big = 0x7f0e0079;

  public static final int iv_download_no_course = 0x7f0e007a;

  public static final int iv_download_select = 0x7f0e007b;

  public static final int iv_download_video = 0x7f0e007c;

  public static final int iv_error_answer = 0x7f0e007d;

  public static final int iv_error_ti_no = 0x7f0e007e;

  public static final int iv_error_ti_yes = 0x7f0e007f;

  public static final int iv_exam_passed = 0x7f0e0080;

  public static final int iv_exercise_guide = 0x7f0e0081;

  public static final int iv_failed_the_exam = 0x7f0e0082;

  public static final int iv_feed_da = 0x7f0e0083;

  public static final int iv_feed_wen = 0x7f0e0084;

  public static final int iv_filter_img_delete = 0x7f0e0085;

  public static final int iv_full_screen = 0x7f0e0086;

  public static final int iv_gif = 0x7f0e0087;

  public static final int iv_gif_stop_can_not_use = 0x7f0e0088;

  public static final int iv_gif_stop_can_use = 0x7f0e0089;

  /**
   * Entry 0x8a is decimal 138: 8 × 16 + 10.
   */
  public static final int iv_index_clock_one_sign_false = 0x7f0e008a;

  public static final int iv_index_clock_one_sign_true = 0x7f0e008b;

  public static final int iv_index_notice_logo = 0x7f0e008c;

  public static final int iv_infomation_red = 0x7f0e008d;

  public static final int iv_information_close = 0x7f0e008e;

  public static final int iv_item_live_recode_lv = 0x7f0e008f;

  public static final int iv_item_live_recode_time = 0x7f0e0090;

  public static final int iv_item_simulated_exam_dividet = 0x7f0e0091;

  public static final int iv_item_simulated_exam_nostart = 0x7f0e0092;

  public static final int iv_item_simulated_exam_over = 0x7f0e0093;

  public static final int iv_item_simulated_exam_start = 0x7f0e0094;

  public static final int iv_item_simulated_exam_time = 0x7f0e0095;

  public static final int iv_item_sopen_class = 0x7f0e0096;

  public static final int iv_jiangyi_down_icom = 0x7f0e0097;

  public static final int iv_jiangyi_download = 0x7f0e0098;

  public static final int iv_jiangyi_pdf_icon = 0x7f0e0099;

  public static final int iv_landscape_projection_screen = 0x7f0e009a;

  public static final int iv_literature_icon = 0x7f0e009b;

  public static final int iv_live_time = 0x7f0e009c;

  public static final int iv_load_img_fail = 0x7f0e009d;

  public static final int iv_lock = 0x7f0e009e;

  public static final int iv_login_code = 0x7f0e009f;

  public static final int iv_login_get_code = 0x7f0e00a0;

  public static final int iv_login_phone = 0x7f0e00a1;

  public static final int iv_login_pwd = 0x7f0e00a2;

  public static final int iv_login_user = 0x7f0e00a3;

  public static final int iv_login_wechat = 0x7f0e00a4;

  public static final int iv_look_learning_data = 0x7f0e00a5;

  public static final int iv_minus_volume = 0x7f0e00a6;

  public static final int iv_more_settings = 0x7f0e00a7;

  public static final int iv_my_collect = 0x7f0e00a8;

  /**
   * Entry 0xa9 is decimal 169: 10 × 16 + 9.
   */
  public static final int iv_my_default_head = 0x7f0e00a9;

  public static final int iv_my_download = 0x7f0e00aa;

  public static final int iv_my_feedback = 0x7f0e00ab;

  public static final int iv_my_list_right = 0x7f0e00ac;

  public static final int iv_my_listening_recode = 0x7f0e00ad;

  public static final int iv_my_message = 0x7f0e00ae;

  public static final int iv_my_message_red = 0x7f0e00af;

  public static final int iv_my_note = 0x7f0e00b0;

  public static final int iv_my_order = 0x7f0e00b1;

  public static final int iv_my_question = 0x7f0e00b2;

  public static final int iv_my_scan = 0x7f0e00b3;

  public static final int iv_my_services = 0x7f0e00b4;

  public static final int iv_my_teacher = 0x7f0e00b5;

  /**
   * Names that share a stem, such as this one and the field just above, are separate entries with
   * adjacent IDs, 0xb5 and 0xb6.
   */
  public static final int iv_my_teachers = 0x7f0e00b6;

  public static final int iv_network_check_big = 0x7f0e00b7;

  public static final int iv_next = 0x7f0e00b8;

  public static final int iv_nick_close = 0x7f0e00b9;

  public static final int iv_open_class_logo = 0x7f0e00ba;

  public static final int iv_order_exit = 0x7f0e00bb;

  public static final int iv_order_look = 0x7f0e00bc;

  public static final int iv_order_over = 0x7f0e00bd;

  public static final int iv_order_pay = 0x7f0e00be;

  public static final int iv_order_wait = 0x7f0e00bf;

  public static final int iv_pause = 0x7f0e00c0;

  public static final int iv_pay_select = 0x7f0e00c1;

  public static final int iv_play = 0x7f0e00c2;

  public static final int iv_plus_volume = 0x7f0e00c3;

  public static final int iv_pop_private = 0x7f0e00c4;

  public static final int iv_portrait_projection = 0x7f0e00c5;

  public static final int iv_portrait_small_window_play = 0x7f0e00c6;

  public static final int iv_pp_height_e = 0x7f0e00c7;

  public static final int iv_pp_height_w = 0x7f0e00c8;

  public static final int iv_pp_item_height_e = 0x7f0e00c9;

  public static final int iv_pp_item_height_w = 0x7f0e00ca;

  public static final int iv_pp_item_moni = 0x7f0e00cb;

  public static final int iv_pp_item_topic = 0x7f0e00cc;

  public static final int iv_pp_item_yue = 0x7f0e00cd;

  public static final int iv_pp_item_zhen = 0x7f0e00ce;

  public static final int iv_pp_moni = 0x7f0e00cf;

  public static final int iv_pp_topic = 0x7f0e00d0;

  public static final int iv_pp_yue = 0x7f0e00d1;

  public static final int iv_pp_zhen = 0x7f0e00d2;

  public static final int iv_projection_bg = 0x7f0e00d3;

  public static final int iv_projection_screen_one = 0x7f0e00d4;

  public static final int iv_projection_screen_three = 0x7f0e00d5;

  public static final int iv_projection_screen_two = 0x7f0e00d6;

  public static final int iv_pws_yan = 0x7f0e00d7;

  /**
   * Here too, one name that extends another keeps its own index: 0xd8 follows 0xd7.
   */
  public static final int iv_pws_yan_nor = 0x7f0e00d8;

  public static final int iv_record_live = 0x7f0e00d9;

  public static final int iv_record_live_back = 0x7f0e00da;

  public static final int iv_refresh_logistics = 0x7f0e00db;

  public static final int iv_research = 0x7f0e00dc;

  public static final int iv_right_answer = 0x7f0e00dd;

  public static final int iv_round_logo = 0x7f0e00de;

  public static final int iv_save_to_local = 0x7f0e00df;

  public static final int iv_scanner_sure_pc = 0x7f0e00e0;

  public static final int iv_simulated_exam_nodata = 0x7f0e00e1;

  public static final int iv_small_window_pause = 0x7f0e00e2;

  public static final int iv_small_window_play = 0x7f0e00e3;

  public static final int iv_speed_play_colse = 0x7f0e00e4;

  public static final int iv_speed_play_next = 0x7f0e00e5;

  public static final int iv_speed_play_rewatch = 0x7f0e00e6;

  public static final int iv_statistic_error = 0x7f0e00e7;

  public static final int iv_statistic_right = 0x7f0e00e8;

  public static final int iv_subject_continue = 0x7f0e00e9;

  public static final int iv_system_noti = 0x7f0e00ea;

  public static final int iv_unlock = 0x7f0e00eb;

  public static final int iv_video_mode = 0x7f0e00ec;

  public static final int iv_video_mode_big = 0x7f0e00ed;

  public static final int iv_volume_big = 0x7f0e00ee;

  public static final int iv_volume_small = 0x7f0e00ef;

  public static final int iv_wrong_child_destroy = 0x7f0e00f0;

  public static final int iv_wrong_child_look = 0x7f0e00f1;

  /**
   * This ID, entry 0xf2, differs from the iv_arrow_login_fanhui field at entry 0x46, so code that
   * picks one constant never gets the other's image.
   */
  public static final int login_fanhui = 0x7f0e00f2;

  public static final int more_img = 0x7f0e00f3;

  /**
   * Entry 0xf4 is decimal 244.
   */
  public static final int net = 0x7f0e00f4;

  public static final int no_brief = 0x7f0e00f5;

  public static final int noti = 0x7f0e00f6;

  public static final int pop_fall = 0x7f0e00f7;

  public static final int pop_succeed = 0x7f0e00f8;

  public static final int read_background_img = 0x7f0e00f9;

  public static final int start_img = 0x7f0e00fa;

  public static final int subject_img_1 = 0x7f0e00fb;

  public static final int subject_img_2 = 0x7f0e00fc;

  public static final int subject_img_3 = 0x7f0e00fd;

  public static final int subject_img_4 = 0x7f0e00fe;

  /**
   * Entry 0xff, decimal 255, is the last index that fits in two hex digits; the entry field is 16
   * bits wide, so the next value simply carries into the third digit.
   */
  public static final int subject_img_5 = 0x7f0e00ff;

  /**
   * Entry 0x100 is decimal 256, carried over from 0xff on the field just above without disturbing
   * the 0x7f and 0x0e bytes.
   */
  public static final int tab_banxing_nor = 0x7f0e0100;

  public static final int tab_banxing_pre = 0x7f0e0101;

  public static final int tab_kecheng_nor = 0x7f0e0102;

  public static final int tab_kecheng_pre = 0x7f0e0103;

  public static final int tab_shouye_nor = 0x7f0e0104;

  public static final int tab_shouye_pre = 0x7f0e0105;

  public static final int tab_wode_nor = 0x7f0e0106;

  public static final int tab_wode_pre = 0x7f0e0107;

  public static final int tab_zhibo_nor = 0x7f0e0108;

  /**
   * This is the last and highest entry, 0x109, which is decimal 265, so the class holds 266
   * constants indexed 0 through 265.
   */
  public static final int tab_zhibo_pre = 0x7f0e0109;

  /**
   * The only constructor is private and nothing here calls it, so no instance exists and all
   * access goes through the static fields.
   */
  private R$mipmap() {}
}
