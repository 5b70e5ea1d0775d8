package com.mireren.commtools;

/**
 * String IDs share package byte 0x7f with the layouts but use type byte 0x0b, so IDs with equal
 * entry indices stay distinct, e.g. 0x7f090000 and 0x7f0b0000.
 */
public final class R$string {

    public static final int abc_action_bar_home_description = 0x7f0b0000;

    public static final int abc_action_bar_up_description = 0x7f0b0001;

    public static final int abc_action_menu_overflow_description = 0x7f0b0002;

    public static final int abc_action_mode_done = 0x7f0b0003;

    public static final int abc_activity_chooser_view_see_all = 0x7f0b0004;

    public static final int abc_activitychooserview_choose_application = 0x7f0b0005;

    public static final int abc_capital_off = 0x7f0b0006;

    public static final int abc_capital_on = 0x7f0b0007;

    public static final int abc_font_family_body_1_material = 0x7f0b0008;

    public static final int abc_font_family_body_2_material = 0x7f0b0009;

    public static final int abc_font_family_button_material = 0x7f0b000a;

    public static final int abc_font_family_caption_material = 0x7f0b000b;

    public static final int abc_font_family_display_1_material = 0x7f0b000c;

    public static final int abc_font_family_display_2_material = 0x7f0b000d;

    public static final int abc_font_family_display_3_material = 0x7f0b000e;

    public static final int abc_font_family_display_4_material = 0x7f0b000f;

    public static final int abc_font_family_headline_material = 0x7f0b0010;

    public static final int abc_font_family_menu_material = 0x7f0b0011;

    public static final int abc_font_family_subhead_material = 0x7f0b0012;

    public static final int abc_font_family_title_material = 0x7f0b0013;

    /**
     * Entry indices jump from 0x0013 to 0x001e, so the IDs are not contiguous. Never derive one ID
     * from another by arithmetic.
     */
    public static final int abc_search_hint = 0x7f0b001e;

    public static final int abc_searchview_description_clear = 0x7f0b001f;

    public static final int abc_searchview_description_query = 0x7f0b0020;

    public static final int abc_searchview_description_search = 0x7f0b0021;

    public static final int abc_searchview_description_submit = 0x7f0b0022;

    public static final int abc_searchview_description_voice = 0x7f0b0023;

    public static final int abc_shareactionprovider_share_with = 0x7f0b0024;

    public static final int abc_shareactionprovider_share_with_application = 0x7f0b0025;

    public static final int abc_toolbar_collapse_description = 0x7f0b0026;

    /**
     * A compile-time constant inlined into callers. If its value changes, callers that are not
     * recompiled keep the stale ID.
     */
    public static final int deate = 0x7f0b003a;

    public static final int history = 0x7f0b0056;

    public static final int search_menu_title = 0x7f0b006d;

    public static final int status_bar_notification_info_overflow = 0x7f0b006f;
}
