package com.mireren.offertools;

/**
 * Each constant is an Android resource ID for one drawable, used wherever the code passes
 * R.drawable values to Resources or to view setters. The value must equal the ID that the app's
 * resource table holds for the drawable of the same name. If the two differ, lookups return the
 * wrong image or throw Resources.NotFoundException.
 */
public final class R$drawable {
    /**
     * An ID packs three parts into 32 bits: the package byte, then the type byte, then a 16-bit
     * entry index. For example, 0x7f0600b9 splits into package 0x7f, type 0x06 and entry 0x00b9,
     * which is 185. Every drawable in this class shares the 0x7f06 prefix, so only the low 16 bits
     * tell them apart.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f060001;
    public static final int abc_action_bar_item_background_material = 0x7f060002;
    public static final int abc_btn_borderless_material = 0x7f060003;
    public static final int abc_btn_check_material = 0x7f060004;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f060005;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f060006;
    public static final int abc_btn_colored_material = 0x7f060007;
    public static final int abc_btn_default_mtrl_shape = 0x7f060008;
    public static final int abc_btn_radio_material = 0x7f060009;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f06000a;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f06000b;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f06000c;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f06000d;
    public static final int abc_cab_background_internal_bg = 0x7f06000e;
    public static final int abc_cab_background_top_material = 0x7f06000f;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f060010;
    public static final int abc_control_background_material = 0x7f060011;
    public static final int abc_dialog_material_background = 0x7f060012;
    public static final int abc_edit_text_material = 0x7f060013;
    public static final int abc_ic_ab_back_material = 0x7f060014;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f060015;
    public static final int abc_ic_clear_material = 0x7f060016;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f060017;
    public static final int abc_ic_go_search_api_material = 0x7f060018;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f060019;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f06001a;
    public static final int abc_ic_menu_overflow_material = 0x7f06001b;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f06001c;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f06001d;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f06001e;
    public static final int abc_ic_search_api_material = 0x7f06001f;
    public static final int abc_ic_star_black_16dp = 0x7f060020;
    public static final int abc_ic_star_black_36dp = 0x7f060021;
    public static final int abc_ic_star_black_48dp = 0x7f060022;
    public static final int abc_ic_star_half_black_16dp = 0x7f060023;
    public static final int abc_ic_star_half_black_36dp = 0x7f060024;
    public static final int abc_ic_star_half_black_48dp = 0x7f060025;
    public static final int abc_ic_voice_search_api_material = 0x7f060026;
    public static final int abc_item_background_holo_dark = 0x7f060027;
    public static final int abc_item_background_holo_light = 0x7f060028;
    public static final int abc_list_divider_material = 0x7f060029;
    public static final int abc_list_divider_mtrl_alpha = 0x7f06002a;
    public static final int abc_list_focused_holo = 0x7f06002b;
    public static final int abc_list_longpressed_holo = 0x7f06002c;
    public static final int abc_list_pressed_holo_dark = 0x7f06002d;
    public static final int abc_list_pressed_holo_light = 0x7f06002e;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f06002f;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f060030;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f060031;
    public static final int abc_list_selector_disabled_holo_light = 0x7f060032;
    public static final int abc_list_selector_holo_dark = 0x7f060033;
    public static final int abc_list_selector_holo_light = 0x7f060034;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f060035;
    public static final int abc_popup_background_mtrl_mult = 0x7f060036;
    public static final int abc_ratingbar_indicator_material = 0x7f060037;
    public static final int abc_ratingbar_material = 0x7f060038;
    public static final int abc_ratingbar_small_material = 0x7f060039;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f06003a;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f06003b;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f06003c;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f06003d;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f06003e;
    public static final int abc_seekbar_thumb_material = 0x7f06003f;
    public static final int abc_seekbar_tick_mark_material = 0x7f060040;
    public static final int abc_seekbar_track_material = 0x7f060041;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f060042;
    public static final int abc_spinner_textfield_background_material = 0x7f060043;
    public static final int abc_switch_thumb_material = 0x7f060044;
    public static final int abc_switch_track_mtrl_alpha = 0x7f060045;
    public static final int abc_tab_indicator_material = 0x7f060046;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f060047;
    public static final int abc_text_cursor_material = 0x7f060048;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f060049;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f06004a;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f06004b;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f06004c;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f06004d;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f06004e;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f06004f;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f060050;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f060051;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f060052;
    public static final int abc_textfield_search_material = 0x7f060053;
    public static final int abc_vector_test = 0x7f060054;
    public static final int arrow_down = 0x7f060055;
    public static final int arrow_down_white = 0x7f060056;
    public static final int arrow_u_d_whilte = 0x7f060057;
    public static final int arrow_up_white = 0x7f060058;
    public static final int bg_corners_blue = 0x7f060059;
    public static final int bg_dialog = 0x7f06005a;
    public static final int bg_orange_bt = 0x7f06005b;
    public static final int bg_shape = 0x7f06005c;
    public static final int bg_shape_white = 0x7f06005d;
    public static final int border_line = 0x7f06005e;
    public static final int button_back = 0x7f06005f;
    public static final int button_black2 = 0x7f060060;
    public static final int button_black3 = 0x7f060061;
    public static final int button_gray = 0x7f060062;
    public static final int button_history = 0x7f060063;
    public static final int button_list = 0x7f060064;
    public static final int checkbox_style = 0x7f060065;
    public static final int comment_refer_container_bg = 0x7f060066;
    public static final int del = 0x7f060067;
    public static final int del3_32 = 0x7f060068;
    public static final int del_24px = 0x7f060069;
    public static final int del_shiliang = 0x7f06006a;
    public static final int down_blue = 0x7f06006b;
    public static final int down_c = 0x7f06006c;
    public static final int down_click = 0x7f06006d;
    public static final int down_down = 0x7f06006e;
    public static final int down_g = 0x7f06006f;
    public static final int edit_24px = 0x7f060070;
    public static final int exit = 0x7f060071;
    public static final int exitimg = 0x7f060072;
    public static final int exitimgpress = 0x7f060073;
    public static final int group = 0x7f060074;
    public static final int hide_sdebar_vert_24px = 0x7f060075;
    public static final int hide_sdebar_vert_32px = 0x7f060076;
    public static final int ic_launcher_background = 0x7f060077;
    public static final int ic_launcher_foreground = 0x7f060078;
    public static final int input = 0x7f060079;
    public static final int input_2 = 0x7f06007a;
    public static final int list_item_seletor = 0x7f06007b;
    public static final int loading = 0x7f06007c;
    public static final int logo_offers = 0x7f06007d;
    public static final int logo_offers_round = 0x7f06007e;
    public static final int newexitimg = 0x7f06007f;
    public static final int not_sdcard = 0x7f060080;
    public static final int notification_action_background = 0x7f060081;
    public static final int notification_bg = 0x7f060082;
    public static final int notification_bg_low = 0x7f060083;
    public static final int notification_bg_low_normal = 0x7f060084;
    public static final int notification_bg_low_pressed = 0x7f060085;
    public static final int notification_bg_normal = 0x7f060086;
    public static final int notification_bg_normal_pressed = 0x7f060087;
    public static final int notification_icon_background = 0x7f060088;
    public static final int notification_template_icon_bg = 0x7f060089;
    public static final int notification_template_icon_low_bg = 0x7f06008a;
    public static final int notification_tile_bg = 0x7f06008b;
    public static final int notify_panel_notification_icon_bg = 0x7f06008c;
    public static final int olclick_up_down = 0x7f06008d;
    public static final int power = 0x7f06008e;
    public static final int power1 = 0x7f06008f;
    public static final int power2 = 0x7f060090;
    public static final int power3 = 0x7f060091;
    public static final int power4 = 0x7f060092;
    public static final int power5 = 0x7f060093;
    public static final int power6 = 0x7f060094;
    public static final int rt_bg_gray = 0x7f060095;
    public static final int rt_bg_gray_history = 0x7f060096;
    public static final int rt_bg_whilt = 0x7f060097;
    public static final int rt_click = 0x7f060098;
    public static final int rt_click_blue = 0x7f060099;
    public static final int sdcard_in = 0x7f06009a;
    public static final int sdcard_out = 0x7f06009b;
    public static final int sel_check = 0x7f06009c;
    public static final int sel_nor = 0x7f06009d;
    /**
     * Names are ordered as strings, not as numbers. So battery_100 gets an ID between battery_0
     * and battery_15, and the IDs cannot be used to rank charge levels. Code that steps through
     * these levels must list the constants explicitly instead of adding to an ID.
     */
    public static final int stat_sys_battery_0 = 0x7f06009e;
    public static final int stat_sys_battery_100 = 0x7f06009f;
    public static final int stat_sys_battery_15 = 0x7f0600a0;
    public static final int stat_sys_battery_28 = 0x7f0600a1;
    public static final int stat_sys_battery_43 = 0x7f0600a2;
    public static final int stat_sys_battery_57 = 0x7f0600a3;
    public static final int stat_sys_battery_71 = 0x7f0600a4;
    public static final int stat_sys_battery_85 = 0x7f0600a5;
    /**
     * The charge_anim variants follow the same string order, so their IDs are also not in level
     * order. Adding 1 to stat_sys_battery_charge_anim0 yields anim100, not anim15.
     */
    public static final int stat_sys_battery_charge_anim0 = 0x7f0600a6;
    public static final int stat_sys_battery_charge_anim100 = 0x7f0600a7;
    public static final int stat_sys_battery_charge_anim15 = 0x7f0600a8;
    public static final int stat_sys_battery_charge_anim28 = 0x7f0600a9;
    public static final int stat_sys_battery_charge_anim43 = 0x7f0600aa;
    public static final int stat_sys_battery_charge_anim57 = 0x7f0600ab;
    public static final int stat_sys_battery_charge_anim71 = 0x7f0600ac;
    public static final int stat_sys_battery_charge_anim85 = 0x7f0600ad;
    public static final int stat_sys_ethernet_error = 0x7f0600ae;
    public static final int stat_sys_ethernet_error1 = 0x7f0600af;
    public static final int stat_sys_ethernet_error2 = 0x7f0600b0;
    public static final int stat_sys_ethernet_established = 0x7f0600b1;
    public static final int stat_sys_ethernet_established1 = 0x7f0600b2;
    public static final int stat_sys_ethernet_established2 = 0x7f0600b3;
    public static final int tooltip_frame_dark = 0x7f0600b4;
    public static final int tooltip_frame_light = 0x7f0600b5;
    public static final int twobg = 0x7f0600b6;
    public static final int up_onclick_down = 0x7f0600b7;
    public static final int utils_toast_bg = 0x7f0600b8;
    public static final int video_com_clicked = 0x7f0600b9;
    public static final int videoing1 = 0x7f0600ba;
    public static final int videoing2 = 0x7f0600bb;
    public static final int wifi = 0x7f0600bc;
    public static final int wifi1 = 0x7f0600bd;
    public static final int wifi2 = 0x7f0600be;
    public static final int wifi3 = 0x7f0600bf;
    /**
     * This is the highest entry index in this type. Adding a drawable whose name sorts earlier
     * shifts the IDs of every drawable after it. So stored or serialized IDs are not stable across
     * resource changes, and only the names should be persisted.
     */
    public static final int word_to_xls = 0x7f0600c0;
}
