/*
 * Maps drawable names to integer resource IDs as public static final ints. It uses the same abc_,
 * notification_ and tooltip_ sets as com.lorverel.antifraud.R$drawable, plus app_upgrade_, bg_,
 * btn_, pay_sdk_ and test_ fields. It only stores values. Fields with an initializer are
 * compile-time constants, and each abc_ field is a blank final filled in by the static block when
 * the class is first initialized. For each name that appears in both classes, the two give the
 * same number, so either class yields the same ID for that name.
 */
package com.tools.pay;

/**
 * Final with a private constructor: it exists only to hold static IDs and cannot be subclassed or
 * instantiated.
 */
public final class R$drawable {
    /**
     * As in the antifraud class, these abc_ fields lack initializers. The compiler therefore
     * demands exactly one assignment to each in the static block: a field declared here without
     * one, or assigned twice, fails to compile. Reads are not inlined into callers, and these
     * fields cannot serve as switch case labels.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    public static final int abc_action_bar_item_background_material;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    /**
     * The two _anim fields, the two star fields and the three text-select-handle fields are the
     * abc_ entries this class has beyond the antifraud class. Their numbers, 2131165194,
     * 2131165200, 2131165253, 2131165254 and 2131165260 to 2131165262, are exactly the ones that
     * class leaves unassigned.
     */
    public static final int abc_btn_check_material_anim;
    public static final int abc_btn_check_to_on_mtrl_000;
    public static final int abc_btn_check_to_on_mtrl_015;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000;
    public static final int abc_btn_radio_to_on_mtrl_015;
    public static final int abc_btn_switch_to_on_mtrl_00001;
    public static final int abc_btn_switch_to_on_mtrl_00012;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material;
    public static final int abc_ic_arrow_drop_right_black_24dp;
    public static final int abc_ic_clear_material;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material;
    public static final int abc_ic_voice_search_api_material;
    public static final int abc_item_background_holo_dark;
    public static final int abc_item_background_holo_light;
    public static final int abc_list_divider_material;
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo;
    public static final int abc_list_longpressed_holo;
    public static final int abc_list_pressed_holo_dark;
    public static final int abc_list_pressed_holo_light;
    public static final int abc_list_selector_background_transition_holo_dark;
    public static final int abc_list_selector_background_transition_holo_light;
    public static final int abc_list_selector_disabled_holo_dark;
    public static final int abc_list_selector_disabled_holo_light;
    public static final int abc_list_selector_holo_dark;
    public static final int abc_list_selector_holo_light;
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha;
    public static final int abc_scrubber_control_to_pressed_mtrl_000;
    public static final int abc_scrubber_control_to_pressed_mtrl_005;
    public static final int abc_scrubber_primary_mtrl_alpha;
    public static final int abc_scrubber_track_mtrl_alpha;
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_star_black_48dp;
    public static final int abc_star_half_black_48dp;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl;
    public static final int abc_text_select_handle_middle_mtrl;
    public static final int abc_text_select_handle_right_mtrl;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    public static final int abc_vector_test;
    /**
     * Every field from here to the end of the list is initialized in its declaration, so javac
     * inlines it into each reading class, and a renumbering needs those readers rebuilt. Values
     * rise in declaration order but not always by one: app_upgrade_title_background is 2131165279
     * and the next field, bg_cancel_border_btn, is 2131165290.
     */
    public static final int app_upgrade_background = 2131165276;
    public static final int app_upgrade_button = 2131165277;
    public static final int app_upgrade_close = 2131165278;
    public static final int app_upgrade_title_background = 2131165279;
    public static final int bg_cancel_border_btn = 2131165290;
    public static final int bg_cancel_sub = 2131165291;
    public static final int bg_primary_btn = 2131165320;
    public static final int bg_toast = 2131165327;
    /**
     * The eight btn_checkbox_ and btn_radio_ IDs are consecutive, 2131165343 through 2131165350,
     * with no gap.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165343;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165344;
    public static final int btn_checkbox_unchecked_mtrl = 2131165345;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165346;
    public static final int btn_radio_off_mtrl = 2131165347;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165348;
    public static final int btn_radio_on_mtrl = 2131165349;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165350;
    /**
     * The notification_ and tooltip_ IDs are the same numbers as the like-named fields in
     * com.lorverel.antifraud.R$drawable. Keep each name mapped to one value in every class that
     * lists it.
     */
    public static final int notification_action_background = 2131165506;
    public static final int notification_bg = 2131165507;
    public static final int notification_bg_low = 2131165508;
    public static final int notification_bg_low_normal = 2131165509;
    public static final int notification_bg_low_pressed = 2131165510;
    public static final int notification_bg_normal = 2131165511;
    public static final int notification_bg_normal_pressed = 2131165512;
    public static final int notification_icon_background = 2131165513;
    public static final int notification_template_icon_bg = 2131165514;
    public static final int notification_template_icon_low_bg = 2131165515;
    public static final int notification_tile_bg = 2131165516;
    public static final int notify_panel_notification_icon_bg = 2131165517;
    /**
     * pay_sdk_back through pay_sdk_loading take 2131165520 to 2131165525 in a row, while
     * pay_sdk_vip_badge jumps to 2131165534; no field here holds 2131165526 to 2131165533.
     */
    public static final int pay_sdk_back = 2131165520;
    public static final int pay_sdk_check_no = 2131165521;
    public static final int pay_sdk_check_sel = 2131165522;
    public static final int pay_sdk_check_yes = 2131165523;
    public static final int pay_sdk_dialog_close = 2131165524;
    public static final int pay_sdk_loading = 2131165525;
    public static final int pay_sdk_vip_badge = 2131165534;
    /**
     * Between this value, 2131165578, and the tooltip pair at 2131165580 and 2131165581, the
     * number 2131165579 goes unused in this class.
     */
    public static final int test_level_drawable = 2131165578;
    public static final int tooltip_frame_dark = 2131165580;
    public static final int tooltip_frame_light = 2131165581;

    static {
        // This block runs once, on first initialization of the class. Each line stores a literal
        // and reads no other field, so reordering the lines changes no value; once the block
        // completes, every abc_ field holds its ID. Because the two _anim IDs fill 2131165194 and
        // 2131165200 here, this first stretch counts down from 2131165202 to 2131165190 without a
        // gap.
        abc_btn_radio_to_on_mtrl_015 = 2131165202;
        abc_btn_radio_to_on_mtrl_000 = 2131165201;
        abc_btn_radio_material_anim = 2131165200;
        abc_btn_radio_material = 2131165199;
        abc_btn_default_mtrl_shape = 2131165198;
        abc_btn_colored_material = 2131165197;
        abc_btn_check_to_on_mtrl_015 = 2131165196;
        abc_btn_check_to_on_mtrl_000 = 2131165195;
        abc_btn_check_material_anim = 2131165194;
        abc_btn_check_material = 2131165193;
        abc_btn_borderless_material = 2131165192;
        abc_action_bar_item_background_material = 2131165191;
        abc_ab_share_pack_mtrl_alpha = 2131165190;
        abc_vector_test = 2131165268;
        abc_textfield_search_material = 2131165267;
        abc_textfield_search_default_mtrl_alpha = 2131165266;
        abc_textfield_search_activated_mtrl_alpha = 2131165265;
        abc_textfield_default_mtrl_alpha = 2131165264;
        abc_textfield_activated_mtrl_alpha = 2131165263;
        abc_text_select_handle_right_mtrl = 2131165262;
        abc_text_select_handle_middle_mtrl = 2131165261;
        abc_text_select_handle_left_mtrl = 2131165260;
        abc_text_cursor_material = 2131165259;
        abc_tab_indicator_mtrl_alpha = 2131165258;
        abc_tab_indicator_material = 2131165257;
        abc_switch_track_mtrl_alpha = 2131165256;
        abc_switch_thumb_material = 2131165255;
        abc_star_half_black_48dp = 2131165254;
        abc_star_black_48dp = 2131165253;
        abc_spinner_textfield_background_material = 2131165252;
        abc_spinner_mtrl_am_alpha = 2131165251;
        abc_seekbar_track_material = 2131165250;
        // abc_seekbar_thumb_material, 2131165248, is assigned before
        // abc_seekbar_tick_mark_material, 2131165249, breaking the descending pattern. Since order
        // has no effect on values, that pattern is not something to rely on when adding lines.
        abc_seekbar_thumb_material = 2131165248;
        abc_seekbar_tick_mark_material = 2131165249;
        abc_scrubber_track_mtrl_alpha = 2131165247;
        abc_scrubber_primary_mtrl_alpha = 2131165246;
        abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;
        abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;
        abc_scrubber_control_off_mtrl_alpha = 2131165243;
        abc_ratingbar_small_material = 2131165242;
        abc_ratingbar_material = 2131165241;
        abc_ratingbar_indicator_material = 2131165240;
        abc_popup_background_mtrl_mult = 2131165239;
        abc_menu_hardkey_panel_mtrl_mult = 2131165238;
        abc_list_selector_holo_light = 2131165237;
        abc_list_selector_holo_dark = 2131165236;
        abc_list_selector_disabled_holo_light = 2131165235;
        abc_list_selector_disabled_holo_dark = 2131165234;
        abc_list_selector_background_transition_holo_light = 2131165233;
        abc_list_selector_background_transition_holo_dark = 2131165232;
        abc_list_pressed_holo_light = 2131165231;
        abc_list_pressed_holo_dark = 2131165230;
        abc_list_longpressed_holo = 2131165229;
        abc_list_focused_holo = 2131165228;
        abc_list_divider_mtrl_alpha = 2131165227;
        abc_list_divider_material = 2131165226;
        abc_item_background_holo_light = 2131165225;
        abc_item_background_holo_dark = 2131165224;
        abc_ic_voice_search_api_material = 2131165223;
        abc_ic_search_api_material = 2131165222;
        abc_ic_menu_share_mtrl_alpha = 2131165221;
        abc_ic_menu_selectall_mtrl_alpha = 2131165220;
        abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
        abc_ic_menu_overflow_material = 2131165218;
        abc_ic_menu_cut_mtrl_alpha = 2131165217;
        abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
        abc_ic_go_search_api_material = 2131165215;
        abc_ic_commit_search_api_mtrl_alpha = 2131165214;
        abc_ic_clear_material = 2131165213;
        abc_ic_arrow_drop_right_black_24dp = 2131165212;
        abc_ic_ab_back_material = 2131165211;
        abc_edit_text_material = 2131165210;
        abc_dialog_material_background = 2131165209;
        abc_control_background_material = 2131165208;
        abc_cab_background_top_mtrl_alpha = 2131165207;
        abc_cab_background_top_material = 2131165206;
        abc_cab_background_internal_bg = 2131165205;
        // These last two fill 2131165203 and 2131165204. The class then has 79 abc_ fields, and
        // each number from 2131165190 to 2131165268 belongs to exactly one of them.
        abc_btn_switch_to_on_mtrl_00012 = 2131165204;
        abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    }

    /**
     * Empty and private, so no instance can exist and the class is only read through its static
     * fields.
     */
    private R$drawable() {
    }
}
