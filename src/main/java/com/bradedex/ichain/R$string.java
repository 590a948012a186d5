/*
 * Maps each string resource name to the integer ID that Android lookups such as Context.getString
 * and Resources.getString accept, so callers pass a named constant instead of a bare number. The
 * class holds only static final int constants and a private constructor, so it keeps no state and
 * needs no setup or call order. Every value shares the 0x7f11 upper half, and the low 16 bits rise
 * by one per declaration from 0x0000 to 0x01d2, giving 467 distinct IDs with no gaps or repeats.
 * Each number must match the entry in the resource table packaged with the app, because lookups go
 * by number alone.
 */
package com.bradedex.ichain;

/**
 * The class is final and has only static members, so code uses it only through its fields. Each
 * field is static final int with a literal initializer, which makes it a compile-time constant:
 * javac copies the number into every class that reads it. If a value here changes, those classes
 * must be recompiled, or they keep using the old number.
 */
public final class R$string {
  /**
   * Read each value as 0xPPTTEEEE: package byte 0x7f, type byte 0x11, 16-bit entry 0x0000. This
   * first field is entry 0, and each later field is one higher than the field above it, so a
   * field's entry equals the number of fields declared before it. In decimal this ID is
   * 127·16777216 + 17·65536 = 2131820544, which is the form a logged int shows.
   */
  public static final int abc_action_bar_home_description = 0x7f110000;

  /**
   * Entry 1, 0x7f110001. None of these IDs is 0, the value Android reserves to mean no resource,
   * because the package byte alone makes every value at least 0x7f000000.
   */
  public static final int abc_action_bar_up_description = 0x7f110001;

  public static final int abc_action_menu_overflow_description = 0x7f110002;

  public static final int abc_action_mode_done = 0x7f110003;

  public static final int abc_activity_chooser_view_see_all = 0x7f110004;

  public static final int abc_activitychooserview_choose_application = 0x7f110005;

  /**
   * Entry 6. Here abc_capital_off (0x06) comes before abc_capital_on (0x07), and at the first
   * differing character 'f' is 102 and 'n' is 110, so the IDs follow the same order as the names.
   */
  public static final int abc_capital_off = 0x7f110006;

  public static final int abc_capital_on = 0x7f110007;

  public static final int abc_menu_alt_shortcut_label = 0x7f110008;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;

  public static final int abc_menu_delete_shortcut_label = 0x7f11000a;

  public static final int abc_menu_enter_shortcut_label = 0x7f11000b;

  public static final int abc_menu_function_shortcut_label = 0x7f11000c;

  public static final int abc_menu_meta_shortcut_label = 0x7f11000d;

  public static final int abc_menu_shift_shortcut_label = 0x7f11000e;

  public static final int abc_menu_space_shortcut_label = 0x7f11000f;

  public static final int abc_menu_sym_shortcut_label = 0x7f110010;

  public static final int abc_prepend_shortcut_label = 0x7f110011;

  /**
   * Entry 0x12 = 18. With 0x7f as the top byte the sign bit stays clear, so every ID here is a
   * positive int and compares correctly with < or > in sorts or range checks.
   */
  public static final int abc_search_hint = 0x7f110012;

  public static final int abc_searchview_description_clear = 0x7f110013;

  public static final int abc_searchview_description_query = 0x7f110014;

  public static final int abc_searchview_description_search = 0x7f110015;

  public static final int abc_searchview_description_submit = 0x7f110016;

  public static final int abc_searchview_description_voice = 0x7f110017;

  public static final int abc_shareactionprovider_share_with = 0x7f110018;

  public static final int abc_shareactionprovider_share_with_application = 0x7f110019;

  public static final int abc_toolbar_collapse_description = 0x7f11001a;

  /**
   * 0x7f11001b has entry 0x1b = 27. It comes right after abc_toolbar_collapse_description at 0x1a
   * = 26, so the abc_-prefixed run holds entries 0 through 26, which is 27 IDs.
   */
  public static final int app_contact_email = 0x7f11001b;

  public static final int app_contact_num = 0x7f11001c;

  public static final int app_contact_us = 0x7f11001d;

  /**
   * Entry 0x1e = 30. A lookup needs the whole value 0x7f11001e. The bare entry 30 has package byte
   * 0x00, which names no resource of this app, so the upper bytes must not be stripped before
   * calling getString.
   */
  public static final int app_name = 0x7f11001e;

  /**
   * One ID serves every locale-specific copy of the text. The platform chooses among translations
   * by the device configuration at lookup time, so adding a translation leaves this number
   * unchanged.
   */
  public static final int app_version = 0x7f11001f;

  public static final int app_version_title = 0x7f110020;

  public static final int appbar_scrolling_view_behavior = 0x7f110021;

  public static final int authsdk_app_name = 0x7f110022;

  public static final int bottom_sheet_behavior = 0x7f110023;

  public static final int btn_real_name = 0x7f110024;

  public static final int character_counter_content_description = 0x7f110025;

  public static final int character_counter_overflowed_content_description = 0x7f110026;

  public static final int character_counter_pattern = 0x7f110027;

  public static final int chip_text = 0x7f110028;

  public static final int clear_text_end_icon_content_description = 0x7f110029;

  public static final int error_html = 0x7f11002a;

  public static final int error_icon_content_description = 0x7f11002b;

  /**
   * The exo_-prefixed names run from here at 0x2c = 44 through exo_track_unknown at 0x51 = 81.
   * That is 81 − 44 + 1 = 38 consecutive IDs.
   */
  public static final int exo_controls_fastforward_description = 0x7f11002c;

  public static final int exo_controls_fullscreen_description = 0x7f11002d;

  public static final int exo_controls_next_description = 0x7f11002e;

  public static final int exo_controls_pause_description = 0x7f11002f;

  public static final int exo_controls_play_description = 0x7f110030;

  public static final int exo_controls_previous_description = 0x7f110031;

  public static final int exo_controls_repeat_all_description = 0x7f110032;

  public static final int exo_controls_repeat_off_description = 0x7f110033;

  public static final int exo_controls_repeat_one_description = 0x7f110034;

  public static final int exo_controls_rewind_description = 0x7f110035;

  public static final int exo_controls_shuffle_off_description = 0x7f110036;

  public static final int exo_controls_shuffle_on_description = 0x7f110037;

  public static final int exo_controls_stop_description = 0x7f110038;

  public static final int exo_controls_vr_description = 0x7f110039;

  public static final int exo_download_completed = 0x7f11003a;

  public static final int exo_download_description = 0x7f11003b;

  public static final int exo_download_downloading = 0x7f11003c;

  public static final int exo_download_failed = 0x7f11003d;

  public static final int exo_download_notification_channel_name = 0x7f11003e;

  public static final int exo_download_removing = 0x7f11003f;

  public static final int exo_item_list = 0x7f110040;

  public static final int exo_track_bitrate = 0x7f110041;

  public static final int exo_track_mono = 0x7f110042;

  public static final int exo_track_resolution = 0x7f110043;

  public static final int exo_track_role_alternate = 0x7f110044;

  public static final int exo_track_role_closed_captions = 0x7f110045;

  public static final int exo_track_role_commentary = 0x7f110046;

  public static final int exo_track_role_supplementary = 0x7f110047;

  /**
   * These fields are plain ints, so the compiler cannot tell an ID from an ordinary number.
   * TextView.setText(int) treats any int it gets as a resource ID. Passing a count there instead
   * of String.valueOf(count) throws Resources.NotFoundException at run time, unless the count
   * happens to equal a real ID.
   */
  public static final int exo_track_selection_auto = 0x7f110048;

  public static final int exo_track_selection_none = 0x7f110049;

  public static final int exo_track_selection_title_audio = 0x7f11004a;

  public static final int exo_track_selection_title_text = 0x7f11004b;

  public static final int exo_track_selection_title_video = 0x7f11004c;

  public static final int exo_track_stereo = 0x7f11004d;

  public static final int exo_track_surround = 0x7f11004e;

  /**
   * Digits may appear inside a name as long as it starts with a letter or underscore, because each
   * name here is also a Java field identifier. Entry 0x4f = 79.
   */
  public static final int exo_track_surround_5_point_1 = 0x7f11004f;

  public static final int exo_track_surround_7_point_1 = 0x7f110050;

  public static final int exo_track_unknown = 0x7f110051;

  public static final int exposed_dropdown_menu_content_description = 0x7f110052;

  public static final int fab_transformation_scrim_behavior = 0x7f110053;

  public static final int fab_transformation_sheet_behavior = 0x7f110054;

  public static final int game_view_content_description = 0x7f110055;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f110056;

  /**
   * Looking up by name at run time through Resources.getIdentifier("ic_phone_login_get_code",
   * "string", packageName) yields this same 0x7f110057, or 0 when no string has that name. The
   * constant avoids that reflective search and its failure case.
   */
  public static final int ic_phone_login_get_code = 0x7f110057;

  public static final int ic_phone_login_hint = 0x7f110058;

  public static final int icon_content_description = 0x7f110059;

  public static final int item_view_role_description = 0x7f11005a;

  /**
   * The first jk_-prefixed name is at entry 0x5b = 91. The jk_ run ends at jk_wish_title, 0x15d =
   * 349, so it spans 349 − 91 + 1 = 259 IDs, the largest run in the class.
   */
  public static final int jk_account_cancle_account = 0x7f11005b;

  public static final int jk_account_child_privacy = 0x7f11005c;

  public static final int jk_account_persion_permissions = 0x7f11005d;

  public static final int jk_account_privacy_agreement = 0x7f11005e;

  public static final int jk_account_privacy_policy = 0x7f11005f;

  public static final int jk_account_privacy_set = 0x7f110060;

  public static final int jk_account_third_permission = 0x7f110061;

  public static final int jk_active_beam_check_in = 0x7f110062;

  public static final int jk_active_beam_checked = 0x7f110063;

  public static final int jk_active_beam_daily_num = 0x7f110064;

  public static final int jk_active_beam_earn_score = 0x7f110065;

  public static final int jk_active_beam_num_text = 0x7f110066;

  public static final int jk_active_beam_receive = 0x7f110067;

  public static final int jk_active_beam_state_end = 0x7f110068;

  public static final int jk_active_beam_state_finish = 0x7f110069;

  public static final int jk_active_beam_state_un_finish = 0x7f11006a;

  public static final int jk_active_beam_title = 0x7f11006b;

  /**
   * When a string's text holds format specifiers, getString(id, args...) fills them in. The ID
   * records nothing about how many arguments the text expects, so a mismatch such as too few
   * arguments surfaces only at run time, as an exception from the formatter.
   */
  public static final int jk_activity_detail_preempt_time = 0x7f11006c;

  public static final int jk_activity_detail_preempt_tips = 0x7f11006d;

  public static final int jk_activity_detail_receive = 0x7f11006e;

  public static final int jk_activity_detail_receive_disable = 0x7f11006f;

  public static final int jk_activity_detail_sale_time = 0x7f110070;

  public static final int jk_activity_list_get_time = 0x7f110071;

  public static final int jk_activity_list_num = 0x7f110072;

  public static final int jk_activity_list_receive_sku = 0x7f110073;

  public static final int jk_activity_list_receive_time = 0x7f110074;

  public static final int jk_activity_list_status_being = 0x7f110075;

  public static final int jk_activity_list_status_end = 0x7f110076;

  public static final int jk_activity_list_status_finish = 0x7f110077;

  public static final int jk_activity_list_status_mine = 0x7f110078;

  public static final int jk_activity_list_status_un_begin = 0x7f110079;

  public static final int jk_activity_list_title = 0x7f11007a;

  public static final int jk_address_create = 0x7f11007b;

  public static final int jk_address_default_select = 0x7f11007c;

  public static final int jk_address_empty_view_tip = 0x7f11007d;

  public static final int jk_address_select = 0x7f11007e;

  public static final int jk_address_title = 0x7f11007f;

  /**
   * Entry 0x80 = 128, where the entry's low byte first has its top bit set. This has no effect on
   * the sign of the ID, which depends only on the 0x7f package byte.
   */
  public static final int jk_beam_detail_expense = 0x7f110080;

  public static final int jk_beam_detail_revenue = 0x7f110081;

  public static final int jk_beam_detail_title = 0x7f110082;

  public static final int jk_beam_exchange_beam_num = 0x7f110083;

  public static final int jk_beam_exchange_btn = 0x7f110084;

  public static final int jk_beam_exchange_close = 0x7f110085;

  public static final int jk_beam_exchange_num_title = 0x7f110086;

  public static final int jk_beam_exchange_title = 0x7f110087;

  public static final int jk_certificate_sku_chain_checking = 0x7f110088;

  public static final int jk_certificate_sku_chain_hash = 0x7f110089;

  public static final int jk_certificate_sku_chain_no_tips = 0x7f11008a;

  public static final int jk_certificate_sku_chain_time = 0x7f11008b;

  public static final int jk_certificate_sku_chain_title = 0x7f11008c;

  public static final int jk_certificate_sku_chain_type = 0x7f11008d;

  public static final int jk_certificate_sku_check = 0x7f11008e;

  public static final int jk_certificate_sku_content_title = 0x7f11008f;

  public static final int jk_certificate_sku_create_time = 0x7f110090;

  public static final int jk_certificate_sku_name = 0x7f110091;

  public static final int jk_certificate_sku_owner = 0x7f110092;

  public static final int jk_certificate_sku_record_expand = 0x7f110093;

  public static final int jk_certificate_sku_record_narrow = 0x7f110094;

  public static final int jk_certificate_sku_sale_no = 0x7f110095;

  public static final int jk_certificate_sku_sale_price = 0x7f110096;

  public static final int jk_certificate_sku_saler = 0x7f110097;

  public static final int jk_certificate_sku_trade_hash = 0x7f110098;

  public static final int jk_certificate_sku_trans_time = 0x7f110099;

  public static final int jk_certificate_title = 0x7f11009a;

  public static final int jk_certificate_title_view = 0x7f11009b;

  public static final int jk_collect_detail_activity_title = 0x7f11009c;

  public static final int jk_collect_detail_collect_time = 0x7f11009d;

  public static final int jk_collect_detail_give_title = 0x7f11009e;

  public static final int jk_collect_detail_hx_address = 0x7f11009f;

  public static final int jk_collect_detail_sale = 0x7f1100a0;

  public static final int jk_collect_detail_sale_price = 0x7f1100a1;

  public static final int jk_collect_detail_saler = 0x7f1100a2;

  public static final int jk_collect_detail_saler_num = 0x7f1100a3;

  public static final int jk_collect_detail_saler_time = 0x7f1100a4;

  public static final int jk_collect_detail_saler_title = 0x7f1100a5;

  public static final int jk_collect_detail_spu_title = 0x7f1100a6;

  public static final int jk_collect_detail_support = 0x7f1100a7;

  public static final int jk_collect_detail_support_chain = 0x7f1100a8;

  public static final int jk_collect_detail_title = 0x7f1100a9;

  /**
   * To recover an entry from an ID, subtract the base: 0x7f1100aa − 0x7f110000 = 0xaa = 170.
   */
  public static final int jk_collect_lib_box_title = 0x7f1100aa;

  public static final int jk_collect_lib_box_un_open = 0x7f1100ab;

  public static final int jk_collect_lib_box_unearned = 0x7f1100ac;

  public static final int jk_collect_lib_compose_title = 0x7f1100ad;

  public static final int jk_collect_lib_num = 0x7f1100ae;

  public static final int jk_collect_lib_num_title = 0x7f1100af;

  public static final int jk_collect_lib_open_box = 0x7f1100b0;

  public static final int jk_collect_lib_title = 0x7f1100b1;

  public static final int jk_collect_lib_total_collect_end = 0x7f1100b2;

  public static final int jk_collect_lib_total_collect_start = 0x7f1100b3;

  public static final int jk_collect_lib_un_open_box_num = 0x7f1100b4;

  public static final int jk_collect_list_title = 0x7f1100b5;

  public static final int jk_compose_btn_select = 0x7f1100b6;

  public static final int jk_compose_disable = 0x7f1100b7;

  public static final int jk_compose_error_tip = 0x7f1100b8;

  public static final int jk_compose_status_being = 0x7f1100b9;

  public static final int jk_compose_status_finished = 0x7f1100ba;

  public static final int jk_compose_status_un_begin = 0x7f1100bb;

  public static final int jk_copy_faile = 0x7f1100bc;

  public static final int jk_copy_success = 0x7f1100bd;

  public static final int jk_core_string_loading = 0x7f1100be;

  public static final int jk_core_string_prv_load_done_tips = 0x7f1100bf;

  public static final int jk_core_string_prv_loading_tips = 0x7f1100c0;

  public static final int jk_home_product_sale_out = 0x7f1100c1;

  public static final int jk_home_product_sale_time = 0x7f1100c2;

  public static final int jk_home_product_saling = 0x7f1100c3;

  public static final int jk_home_product_snap_up = 0x7f1100c4;

  public static final int jk_home_seckill_more = 0x7f1100c5;

  public static final int jk_invite_code_input = 0x7f1100c6;

  public static final int jk_invite_code_input_hint = 0x7f1100c7;

  public static final int jk_invite_code_mine = 0x7f1100c8;

  public static final int jk_invite_code_submit = 0x7f1100c9;

  public static final int jk_invite_code_title = 0x7f1100ca;

  public static final int jk_loading_end_tips = 0x7f1100cb;

  public static final int jk_login_privacy = 0x7f1100cc;

  public static final int jk_login_privacy_agreement = 0x7f1100cd;

  public static final int jk_message_title = 0x7f1100ce;

  public static final int jk_mine_activity = 0x7f1100cf;

  public static final int jk_mine_cd_key = 0x7f1100d0;

  public static final int jk_mine_clear = 0x7f1100d1;

  public static final int jk_mine_clear_success = 0x7f1100d2;

  public static final int jk_mine_collect_list = 0x7f1100d3;

  public static final int jk_mine_contact = 0x7f1100d4;

  public static final int jk_mine_invite_code = 0x7f1100d5;

  public static final int jk_mine_logout = 0x7f1100d6;

  public static final int jk_mine_message = 0x7f1100d7;

  public static final int jk_mine_present = 0x7f1100d8;

  public static final int jk_mine_privacy = 0x7f1100d9;

  public static final int jk_mine_real_name = 0x7f1100da;

  public static final int jk_mine_share = 0x7f1100db;

  public static final int jk_mine_share_function = 0x7f1100dc;

  public static final int jk_mine_transaction = 0x7f1100dd;

  public static final int jk_mine_version = 0x7f1100de;

  public static final int jk_mine_wallet = 0x7f1100df;

  public static final int jk_mine_wish = 0x7f1100e0;

  /**
   * Entry 0xe1 = 225, so the decimal ID is 2131820544 + 225 = 2131820769. That is the number a log
   * line or NotFoundException message shows when a lookup by this ID fails.
   */
  public static final int jk_network_error_tips = 0x7f1100e1;

  public static final int jk_pay_cancel_dialog_cancel = 0x7f1100e2;

  public static final int jk_pay_cancel_dialog_content = 0x7f1100e3;

  public static final int jk_pay_cancel_dialog_submit = 0x7f1100e4;

  public static final int jk_pay_check_cancel = 0x7f1100e5;

  public static final int jk_pay_check_confirm = 0x7f1100e6;

  public static final int jk_pay_check_title = 0x7f1100e7;

  public static final int jk_pay_payment_order_checking = 0x7f1100e8;

  public static final int jk_pay_payment_submit = 0x7f1100e9;

  public static final int jk_pay_payment_tips = 0x7f1100ea;

  public static final int jk_pay_payment_type_ali = 0x7f1100eb;

  public static final int jk_pay_payment_type_title = 0x7f1100ec;

  public static final int jk_pay_payment_type_wx = 0x7f1100ed;

  public static final int jk_pay_payment_type_yun = 0x7f1100ee;

  public static final int jk_pay_result_btn_collect = 0x7f1100ef;

  /**
   * A name that is a prefix of another sorts first. That is why jk_pay_result_btn_collect takes
   * 0xef and jk_pay_result_btn_ralroVan takes 0xf0. Uppercase letters sort by their character
   * code, not case-insensitively.
   */
  public static final int jk_pay_result_btn_ralroVan = 0x7f1100f0;

  public static final int jk_pay_result_btn_continue = 0x7f1100f1;

  public static final int jk_pay_result_btn_open_box = 0x7f1100f2;

  public static final int jk_pay_title = 0x7f1100f3;

  public static final int jk_present_given_id = 0x7f1100f4;

  public static final int jk_present_given_time = 0x7f1100f5;

  public static final int jk_present_receive_id = 0x7f1100f6;

  public static final int jk_present_status_given = 0x7f1100f7;

  public static final int jk_present_status_received = 0x7f1100f8;

  public static final int jk_present_title = 0x7f1100f9;

  public static final int jk_pricacy_end = 0x7f1100fa;

  public static final int jk_pricacy_start = 0x7f1100fb;

  public static final int jk_privacy_accept = 0x7f1100fc;

  public static final int jk_privacy_account_cancle = 0x7f1100fd;

  public static final int jk_privacy_account_end = 0x7f1100fe;

  /**
   * Entry 0xff = 255 is the last entry that fits in one byte. The next field carries over to
   * 0x7f110100, which is 256. The type byte 0x11 stays the same because the entry field is 16 bits
   * wide and has room up to 0xffff.
   */
  public static final int jk_privacy_account_start = 0x7f1100ff;

  public static final int jk_privacy_account_start_xiaomi = 0x7f110100;

  public static final int jk_privacy_account_sumbit = 0x7f110101;

  public static final int jk_privacy_account_sumbit_xiaomi = 0x7f110102;

  public static final int jk_privacy_account_title = 0x7f110103;

  public static final int jk_privacy_account_title_xiaomi = 0x7f110104;

  public static final int jk_privacy_agreement_first = 0x7f110105;

  public static final int jk_privacy_permission_camera = 0x7f110106;

  public static final int jk_privacy_permission_camera_remark = 0x7f110107;

  public static final int jk_privacy_permission_state_close = 0x7f110108;

  public static final int jk_privacy_permission_state_open = 0x7f110109;

  public static final int jk_privacy_permission_store = 0x7f11010a;

  public static final int jk_privacy_permission_store_remark = 0x7f11010b;

  public static final int jk_privacy_refuced = 0x7f11010c;

  public static final int jk_privacy_title = 0x7f11010d;

  public static final int jk_product_detail_collect_cancel = 0x7f11010e;

  public static final int jk_product_detail_collect_fail = 0x7f11010f;

  public static final int jk_product_detail_collect_success = 0x7f110110;

  public static final int jk_product_detail_countdown = 0x7f110111;

  public static final int jk_product_detail_limit = 0x7f110112;

  public static final int jk_product_detail_limit_num = 0x7f110113;

  public static final int jk_product_detail_notice_title_common = 0x7f110114;

  public static final int jk_product_detail_notice_title_seckill = 0x7f110115;

  public static final int jk_product_detail_num = 0x7f110116;

  public static final int jk_product_detail_preemptive_purchase = 0x7f110117;

  public static final int jk_product_detail_price = 0x7f110118;

  public static final int jk_product_detail_purchase = 0x7f110119;

  public static final int jk_product_detail_purchase_num = 0x7f11011a;

  public static final int jk_product_detail_purchase_un_begin = 0x7f11011b;

  public static final int jk_product_detail_share = 0x7f11011c;

  public static final int jk_product_detail_sku_detail = 0x7f11011d;

  public static final int jk_product_detail_sku_more = 0x7f11011e;

  public static final int jk_product_detail_sku_num = 0x7f11011f;

  public static final int jk_product_detail_spu_attribute = 0x7f110120;

  public static final int jk_product_detail_spu_specs = 0x7f110121;

  public static final int jk_product_detail_storage = 0x7f110122;

  public static final int jk_product_detail_tech_support = 0x7f110123;

  /**
   * Entry 0x124 = 292, decimal ID 2131820836.
   */
  public static final int jk_product_detail_title = 0x7f110124;

  public static final int jk_profile_activity_title = 0x7f110125;

  public static final int jk_profile_address = 0x7f110126;

  public static final int jk_profile_chain = 0x7f110127;

  public static final int jk_profile_chain_unlogin = 0x7f110128;

  public static final int jk_profile_collect_title = 0x7f110129;

  public static final int jk_profile_detail = 0x7f11012a;

  public static final int jk_profile_detail_login = 0x7f11012b;

  public static final int jk_profile_id = 0x7f11012c;

  public static final int jk_profile_img_edit = 0x7f11012d;

  public static final int jk_profile_login_tips = 0x7f11012e;

  public static final int jk_profile_logout_cancel = 0x7f11012f;

  public static final int jk_profile_logout_content = 0x7f110130;

  public static final int jk_profile_logout_submit = 0x7f110131;

  public static final int jk_profile_modify_fail = 0x7f110132;

  public static final int jk_profile_modify_success = 0x7f110133;

  public static final int jk_profile_nick_name = 0x7f110134;

  public static final int jk_profile_nick_name_hint = 0x7f110135;

  public static final int jk_profile_permission_request_content = 0x7f110136;

  public static final int jk_profile_permission_request_submit_btn = 0x7f110137;

  public static final int jk_profile_permission_setting_content = 0x7f110138;

  public static final int jk_profile_permission_setting_submit_btn = 0x7f110139;

  public static final int jk_profile_real_name_tips = 0x7f11013a;

  public static final int jk_profile_register_time = 0x7f11013b;

  public static final int jk_profile_title = 0x7f11013c;

  public static final int jk_real_name_phone_input_hint = 0x7f11013d;

  public static final int jk_real_name_phone_input_title = 0x7f11013e;

  public static final int jk_real_name_real_id_hint = 0x7f11013f;

  public static final int jk_real_name_real_id_title = 0x7f110140;

  public static final int jk_real_name_real_name_hint = 0x7f110141;

  public static final int jk_real_name_real_name_title = 0x7f110142;

  public static final int jk_real_name_skip = 0x7f110143;

  public static final int jk_real_name_tips1 = 0x7f110144;

  public static final int jk_real_name_tips2 = 0x7f110145;

  public static final int jk_seckill_detail_activity_begin_title = 0x7f110146;

  public static final int jk_seckill_detail_activity_end_title = 0x7f110147;

  public static final int jk_seckill_detail_btn_seckill = 0x7f110148;

  public static final int jk_seckill_detail_btn_sellout = 0x7f110149;

  public static final int jk_seckill_detail_price = 0x7f11014a;

  public static final int jk_seckill_detail_status_disable = 0x7f11014b;

  public static final int jk_seckill_detail_status_finished = 0x7f11014c;

  public static final int jk_seckill_detail_status_secking = 0x7f11014d;

  public static final int jk_seckill_detail_status_un_begin = 0x7f11014e;

  public static final int jk_seckill_detail_title = 0x7f11014f;

  /**
   * IDs identify names, not text. Two fields have different values even if their strings read the
   * same, so comparing IDs cannot show that two texts are equal; compare the results of getString
   * instead.
   */
  public static final int jk_trade_order_cancel_tips = 0x7f110150;

  public static final int jk_trade_order_id_title = 0x7f110151;

  public static final int jk_trade_order_status_all = 0x7f110152;

  public static final int jk_trade_order_status_cancel = 0x7f110153;

  public static final int jk_trade_order_status_paid = 0x7f110154;

  public static final int jk_trade_order_status_paying = 0x7f110155;

  public static final int jk_trade_order_status_prepare = 0x7f110156;

  public static final int jk_trade_order_status_refund = 0x7f110157;

  public static final int jk_trade_order_status_success = 0x7f110158;

  public static final int jk_trade_order_time = 0x7f110159;

  public static final int jk_verify_code_title = 0x7f11015a;

  public static final int jk_verify_send_count_time = 0x7f11015b;

  public static final int jk_verify_send_phone_num = 0x7f11015c;

  public static final int jk_wish_title = 0x7f11015d;

  /**
   * login_tips_1 holds 0x15e and login_tips_2 holds 0x15f. The digit characters '1' (49) and '2'
   * (50) compare in that same order.
   */
  public static final int login_tips_1 = 0x7f11015e;

  public static final int login_tips_2 = 0x7f11015f;

  public static final int material_slider_range_end = 0x7f110160;

  public static final int material_slider_range_start = 0x7f110161;

  /**
   * The mtrl_-prefixed run starts here at 0x162 = 354 and ends at
   * mtrl_picker_toggle_to_year_selection, 0x184 = 388. That is 388 − 354 + 1 = 35 IDs.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f110162;

  public static final int mtrl_chip_close_icon_content_description = 0x7f110163;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f110164;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f110165;

  public static final int mtrl_picker_a11y_next_month = 0x7f110166;

  public static final int mtrl_picker_a11y_prev_month = 0x7f110167;

  public static final int mtrl_picker_announce_current_selection = 0x7f110168;

  public static final int mtrl_picker_cancel = 0x7f110169;

  public static final int mtrl_picker_confirm = 0x7f11016a;

  public static final int mtrl_picker_date_header_selected = 0x7f11016b;

  public static final int mtrl_picker_date_header_title = 0x7f11016c;

  public static final int mtrl_picker_date_header_unselected = 0x7f11016d;

  /**
   * This field follows mtrl_picker_date_header_unselected (0x16d). At the third character of
   * "date" and "day", 't' is 116 and 'y' is 121, which matches 0x16d coming before 0x16e.
   */
  public static final int mtrl_picker_day_of_week_column_header = 0x7f11016e;

  public static final int mtrl_picker_invalid_format = 0x7f11016f;

  public static final int mtrl_picker_invalid_format_example = 0x7f110170;

  public static final int mtrl_picker_invalid_format_use = 0x7f110171;

  public static final int mtrl_picker_invalid_range = 0x7f110172;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f110173;

  public static final int mtrl_picker_out_of_range = 0x7f110174;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f110175;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f110176;

  public static final int mtrl_picker_range_header_selected = 0x7f110177;

  public static final int mtrl_picker_range_header_title = 0x7f110178;

  public static final int mtrl_picker_range_header_unselected = 0x7f110179;

  public static final int mtrl_picker_save = 0x7f11017a;

  public static final int mtrl_picker_text_input_date_hint = 0x7f11017b;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f11017c;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f11017d;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f11017e;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f11017f;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f110180;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f110181;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f110182;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f110183;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f110184;

  public static final int password_toggle_content_description = 0x7f110185;

  public static final int path_password_eye = 0x7f110186;

  public static final int path_password_eye_mask_strike_through = 0x7f110187;

  public static final int path_password_eye_mask_visible = 0x7f110188;

  public static final int path_password_strike_through = 0x7f110189;

  /**
   * The picker_str_ run spans 0x18a = 394 through picker_str_today at 0x1b3 = 435. That is 435 −
   * 394 + 1 = 42 IDs.
   */
  public static final int picker_str_bottom_choose = 0x7f11018a;

  public static final int picker_str_bottom_original = 0x7f11018b;

  public static final int picker_str_bottom_preview = 0x7f11018c;

  public static final int picker_str_camera_permission = 0x7f11018d;

  public static final int picker_str_day = 0x7f11018e;

  public static final int picker_str_folder_image_unit = 0x7f11018f;

  public static final int picker_str_folder_item_all = 0x7f110190;

  public static final int picker_str_folder_item_image = 0x7f110191;

  public static final int picker_str_folder_item_video = 0x7f110192;

  public static final int picker_str_hour = 0x7f110193;

  public static final int picker_str_item_take_photo = 0x7f110194;

  public static final int picker_str_item_take_video = 0x7f110195;

  public static final int picker_str_milli = 0x7f110196;

  public static final int picker_str_minute = 0x7f110197;

  public static final int picker_str_permission_go_setting = 0x7f110198;

  public static final int picker_str_permission_refuse_setting = 0x7f110199;

  public static final int picker_str_preview_empty = 0x7f11019a;

  public static final int picker_str_redBook_full = 0x7f11019b;

  public static final int picker_str_redBook_gap = 0x7f11019c;

  public static final int picker_str_second = 0x7f11019d;

  public static final int picker_str_storage_permission = 0x7f11019e;

  public static final int picker_str_str_video_over_max_duration = 0x7f11019f;

  public static final int picker_str_this_months = 0x7f1101a0;

  public static final int picker_str_this_week = 0x7f1101a1;

  public static final int picker_str_time_format = 0x7f1101a2;

  public static final int picker_str_tip_action_frequently = 0x7f1101a3;

  public static final int picker_str_tip_cant_preview_video = 0x7f1101a4;

  public static final int picker_str_tip_media_empty = 0x7f1101a5;

  /**
   * This field comes after picker_str_tip_media_empty (0x1a5). In "me" against "mi", 'e' is 101
   * and 'i' is 105, which is consistent with 0x1a6 here.
   */
  public static final int picker_str_tip_mimeTypes_empty = 0x7f1101a6;

  public static final int picker_str_tip_only_select_image = 0x7f1101a7;

  public static final int picker_str_tip_only_select_one_video = 0x7f1101a8;

  public static final int picker_str_tip_only_select_video = 0x7f1101a9;

  public static final int picker_str_tip_shield = 0x7f1101aa;

  public static final int picker_str_tip_singleCrop_error = 0x7f1101ab;

  public static final int picker_str_tip_video_less_min_duration = 0x7f1101ac;

  public static final int picker_str_title_all = 0x7f1101ad;

  public static final int picker_str_title_crop = 0x7f1101ae;

  public static final int picker_str_title_crop_right = 0x7f1101af;

  public static final int picker_str_title_image = 0x7f1101b0;

  public static final int picker_str_title_right = 0x7f1101b1;

  public static final int picker_str_title_video = 0x7f1101b2;

  public static final int picker_str_today = 0x7f1101b3;

  public static final int search_menu_title = 0x7f1101b4;

  /**
   * Entry 0x1b5 = 437. In "sk" against "st", 'k' is 107 and 't' is 116, which places this ID
   * before status_bar_notification_info_overflow at 0x1b6.
   */
  public static final int sku_sale_storage = 0x7f1101b5;

  public static final int status_bar_notification_info_overflow = 0x7f1101b6;

  /**
   * A camelCase name follows the snake_case status_bar_notification_info_overflow (0x1b6). At the
   * third character of "sta" and "str", 'a' is 97 and 'r' is 114, matching this field's 0x1b7.
   */
  public static final int strNetworkTipsCancelBtn = 0x7f1101b7;

  public static final int strNetworkTipsConfirmBtn = 0x7f1101b8;

  public static final int strNetworkTipsMessage = 0x7f1101b9;

  public static final int strNetworkTipsTitle = 0x7f1101ba;

  public static final int strNotificationClickToContinue = 0x7f1101bb;

  public static final int strNotificationClickToInstall = 0x7f1101bc;

  public static final int strNotificationClickToRetry = 0x7f1101bd;

  public static final int strNotificationClickToView = 0x7f1101be;

  public static final int strNotificationDownloadError = 0x7f1101bf;

  /**
   * DownloadSucc holds 0x1c0 and the next field, Downloading, holds 0x1c1. At the first differing
   * character 'S' is 83 and 'i' is 105, consistent with these IDs.
   */
  public static final int strNotificationDownloadSucc = 0x7f1101c0;

  public static final int strNotificationDownloading = 0x7f1101c1;

  public static final int strNotificationHaveNewVersion = 0x7f1101c2;

  public static final int strToastCheckUpgradeError = 0x7f1101c3;

  public static final int strToastCheckingUpgrade = 0x7f1101c4;

  public static final int strToastYourAreTheLatestVersion = 0x7f1101c5;

  public static final int strUpgradeDialogCancelBtn = 0x7f1101c6;

  public static final int strUpgradeDialogContinueBtn = 0x7f1101c7;

  public static final int strUpgradeDialogFeatureLabel = 0x7f1101c8;

  public static final int strUpgradeDialogFileSizeLabel = 0x7f1101c9;

  public static final int strUpgradeDialogInstallBtn = 0x7f1101ca;

  public static final int strUpgradeDialogRetryBtn = 0x7f1101cb;

  public static final int strUpgradeDialogUpdateTimeLabel = 0x7f1101cc;

  public static final int strUpgradeDialogUpgradeBtn = 0x7f1101cd;

  public static final int strUpgradeDialogVersionLabel = 0x7f1101ce;

  /**
   * The four title_ fields take the last entries, 0x1cf through 0x1d2, which is 463 to 466.
   */
  public static final int title_activity_home = 0x7f1101cf;

  public static final int title_home = 0x7f1101d0;

  public static final int title_market = 0x7f1101d1;

  /**
   * Highest ID in the class: entry 0x1d2 = 466, decimal 2131821010. Every value from 0x7f110000
   * through 0x7f1101d2 is taken, so any value added by hand must fall outside that range, or two
   * names would resolve to one string.
   */
  public static final int title_mine = 0x7f1101d2;

  /**
   * The constructor is private and empty, so code outside the class cannot create an instance.
   * Every member is static, so an instance would hold nothing.
   */
  private R$string() {
  }
}
