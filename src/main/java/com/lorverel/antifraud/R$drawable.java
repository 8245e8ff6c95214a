/*
 * Holds integer resource IDs for drawables, one public static final int per drawable name, so
 * other code can refer to an image or background through a field rather than a literal number. The
 * class has no methods or instance state. Each notification_ and tooltip_ field is a compile-time
 * constant set in its declaration, while each abc_ field is a blank final that gets its value
 * once, in the static initializer, when the class is first initialized. All values in the class
 * are distinct, and each name shared with com.tools.pay.R$drawable has the same number there.
 */
package com.lorverel.antifraud;

/**
 * Final with a private constructor, so it serves only as a holder of static IDs and can be neither
 * subclassed nor instantiated.
 */
public final class R$drawable {
    /**
     * The abc_ fields have no initializer, which makes them blank finals rather than compile-time
     * constants. Each read goes through the field at run time, and none of them can appear as a
     * switch case label or annotation argument. The compiler requires each one to be assigned
     * exactly once in the static block, so any abc_ field added here needs a matching assignment
     * there.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    public static final int abc_action_bar_item_background_material;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_to_on_mtrl_000;
    public static final int abc_btn_check_to_on_mtrl_015;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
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
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha;
    public static final int abc_text_cursor_material;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    public static final int abc_vector_test;
    /**
     * Unlike the abc_ fields, these are constant variables: javac copies their values into every
     * class that reads them, so a renumbered value here does not reach already-compiled readers
     * until those are rebuilt too. The notification values run from 2131165506 to 2131165517, one
     * apart, in declaration order.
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
     * The tooltip pair, 2131165580 and 2131165581, sits well above the notification block, and no
     * field of this class uses the numbers in between.
     */
    public static final int tooltip_frame_dark = 2131165580;
    public static final int tooltip_frame_light = 2131165581;

    static {
        // This block runs once, on first initialization, and each line stores a literal without
        // reading another field, so the order of assignments does not change any value. The low
        // run climbs by one from 2131165190 but skips 2131165194 and 2131165200;
        // com.tools.pay.R$drawable assigns exactly those two numbers to its
        // abc_btn_check_material_anim and abc_btn_radio_material_anim.
        abc_btn_radio_to_on_mtrl_015 = 2131165202;
        abc_btn_radio_to_on_mtrl_000 = 2131165201;
        abc_btn_radio_material = 2131165199;
        abc_btn_default_mtrl_shape = 2131165198;
        abc_btn_colored_material = 2131165197;
        abc_btn_check_to_on_mtrl_015 = 2131165196;
        abc_btn_check_to_on_mtrl_000 = 2131165195;
        abc_btn_check_material = 2131165193;
        abc_btn_borderless_material = 2131165192;
        abc_action_bar_item_background_material = 2131165191;
        abc_ab_share_pack_mtrl_alpha = 2131165190;
        // From here the assignments count down from 2131165268. The numbers 2131165260 to
        // 2131165262, between abc_text_cursor_material and abc_textfield_activated_mtrl_alpha, are
        // not assigned in this class; the pay class uses them for its three text-select-handle
        // fields.
        abc_vector_test = 2131165268;
        abc_textfield_search_material = 2131165267;
        abc_textfield_search_default_mtrl_alpha = 2131165266;
        abc_textfield_search_activated_mtrl_alpha = 2131165265;
        abc_textfield_default_mtrl_alpha = 2131165264;
        abc_textfield_activated_mtrl_alpha = 2131165263;
        abc_text_cursor_material = 2131165259;
        abc_tab_indicator_mtrl_alpha = 2131165258;
        abc_tab_indicator_material = 2131165257;
        abc_switch_track_mtrl_alpha = 2131165256;
        abc_switch_thumb_material = 2131165255;
        // 2131165253 and 2131165254, between this value and abc_switch_thumb_material's
        // 2131165255, are left unassigned here; the pay class gives them to its two star fields.
        abc_spinner_textfield_background_material = 2131165252;
        abc_spinner_mtrl_am_alpha = 2131165251;
        abc_seekbar_track_material = 2131165250;
        abc_seekbar_tick_mark_material = 2131165249;
        abc_seekbar_thumb_material = 2131165248;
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
        // These two come last in the block but fill 2131165203 and 2131165204, directly after
        // abc_btn_radio_to_on_mtrl_015. Counted up: 72 abc_ fields spread over the 79 numbers from
        // 2131165190 to 2131165268, minus the 7 skipped values noted above.
        abc_btn_switch_to_on_mtrl_00012 = 2131165204;
        abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    }

    /**
     * Empty and private, so all access goes through the static fields.
     */
    private R$drawable() {
    }
}
