/*
 * Maps each name to a large positive int, with names grouped by prefix and listed in alphabetical
 * order so that the values rise alongside the names. Most fields get their number in the
 * declaration. That makes them compile-time constants, and javac copies the literal into every
 * class that reads them. The other fields are blank finals that the static initializer at the end
 * fills in, so a read of one of those goes through this class at run time and first triggers its
 * one-time initialization. No code here computes, checks or looks anything up; callers read a
 * field by its qualified name.
 */
package net.solrarel.common;

/**
 * Every member is static and there are no methods; the only code that runs is the static
 * initializer. The abstract modifier blocks a direct new DrawableResourceIds(). Since no
 * constructor is written, javac supplies a public no-argument one, so a subclass could still be
 * created, but it would gain nothing because every field belongs to the class itself. Read a value
 * as DrawableResourceIds.plus rather than through an instance or an inherited name, so the source
 * of the number stays visible.
 */
public abstract class DrawableResourceIds {
    /**
     * A static final field with a literal initializer, like this one, is a constant variable under
     * the Java rules. The compiler copies 2131230861 into each class that mentions the field, so
     * changing the number here reaches earlier-compiled callers only when they are rebuilt. Values
     * step by one through consecutive names in this run: this field is 2131230861 and
     * abc_action_bar_item_background_material below is 2131230862. Always look a value up by name
     * and never by adding an offset to a neighbour, because later runs have jumps.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230861;
    public static final int abc_action_bar_item_background_material = 2131230862;
    public static final int abc_btn_borderless_material = 2131230863;
    public static final int abc_btn_check_material = 2131230864;
    public static final int abc_btn_check_material_anim = 2131230865;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230866;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230867;
    public static final int abc_btn_colored_material = 2131230868;
    public static final int abc_btn_default_mtrl_shape = 2131230869;
    public static final int abc_btn_radio_material = 2131230870;
    public static final int abc_btn_radio_material_anim = 2131230871;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230872;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230873;
    /**
     * abc_btn_switch_to_on_mtrl_00001 and abc_btn_switch_to_on_mtrl_00012 are separate fields with
     * their own values, 2131230874 and 2131230875. The numeric suffix in a name is just part of
     * the spelling and does not match the id, so the numbers between 00001 and 00012 have no field
     * here.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230874;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230875;
    public static final int abc_cab_background_internal_bg = 2131230876;
    public static final int abc_cab_background_top_material = 2131230877;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230878;
    public static final int abc_control_background_material = 2131230879;
    public static final int abc_dialog_material_background = 2131230880;
    public static final int abc_edit_text_material = 2131230881;
    public static final int abc_ic_ab_back_material = 2131230882;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230883;
    public static final int abc_ic_clear_material = 2131230884;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230885;
    public static final int abc_ic_go_search_api_material = 2131230886;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230887;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230888;
    public static final int abc_ic_menu_overflow_material = 2131230889;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230890;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230891;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230892;
    public static final int abc_ic_search_api_material = 2131230893;
    public static final int abc_ic_voice_search_api_material = 2131230894;
    public static final int abc_item_background_holo_dark = 2131230895;
    public static final int abc_item_background_holo_light = 2131230896;
    public static final int abc_list_divider_material = 2131230897;
    public static final int abc_list_divider_mtrl_alpha = 2131230898;
    public static final int abc_list_focused_holo = 2131230899;
    public static final int abc_list_longpressed_holo = 2131230900;
    public static final int abc_list_pressed_holo_dark = 2131230901;
    public static final int abc_list_pressed_holo_light = 2131230902;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230903;
    public static final int abc_list_selector_background_transition_holo_light = 2131230904;
    public static final int abc_list_selector_disabled_holo_dark = 2131230905;
    public static final int abc_list_selector_disabled_holo_light = 2131230906;
    public static final int abc_list_selector_holo_dark = 2131230907;
    public static final int abc_list_selector_holo_light = 2131230908;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230909;
    public static final int abc_popup_background_mtrl_mult = 2131230910;
    public static final int abc_ratingbar_indicator_material = 2131230911;
    public static final int abc_ratingbar_material = 2131230912;
    public static final int abc_ratingbar_small_material = 2131230913;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230914;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230915;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230916;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230917;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230918;
    public static final int abc_seekbar_thumb_material = 2131230919;
    public static final int abc_seekbar_tick_mark_material = 2131230920;
    public static final int abc_seekbar_track_material = 2131230921;
    public static final int abc_spinner_mtrl_am_alpha = 2131230922;
    public static final int abc_spinner_textfield_background_material = 2131230923;
    public static final int abc_star_black_48dp = 2131230924;
    public static final int abc_star_half_black_48dp = 2131230925;
    public static final int abc_switch_thumb_material = 2131230926;
    public static final int abc_switch_track_mtrl_alpha = 2131230927;
    public static final int abc_tab_indicator_material = 2131230928;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230929;
    public static final int abc_text_cursor_material = 2131230930;
    public static final int abc_text_select_handle_left_mtrl = 2131230931;
    public static final int abc_text_select_handle_middle_mtrl = 2131230932;
    /**
     * The three select-handle fields are ordered left, middle, right because that is their
     * spelling order. Their values, 2131230931 to 2131230933, follow the same order, so the value
     * order carries no meaning beyond the spelling.
     */
    public static final int abc_text_select_handle_right_mtrl = 2131230933;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230934;
    public static final int abc_textfield_default_mtrl_alpha = 2131230935;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230936;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230937;
    public static final int abc_textfield_search_material = 2131230938;
    public static final int abc_vector_test = 2131230939;
    /**
     * The sequence runs straight across the change of prefix. abc_vector_test above is 2131230939
     * and amp_banner is 2131230940. Placement depends only on the whole name, compared character
     * by character, and never on a group.
     */
    public static final int amp_banner = 2131230940;
    public static final int amp_button_bg = 2131230941;
    public static final int amp_cancel = 2131230942;
    public static final int amp_logo = 2131230943;
    public static final int avd_hide_password = 2131230944;
    /**
     * avd_show_password is 2131230945. The next declared literal is 2131230992 at
     * btn_checkbox_checked_mtrl. bg_circle_blue_light takes 2131230960 from the static initializer
     * and sits between the two, so name order and value order still agree once that assignment is
     * counted.
     */
    public static final int avd_show_password = 2131230945;
    /**
     * A blank static final: declared with no value and given 2131230960 in the static initializer.
     * The compiler requires exactly one assignment there, so deleting that line or adding a second
     * one stops the build. Because it is not a constant expression, it cannot be a switch case
     * label or an annotation element value, and it is not inlined. Each reader loads it from this
     * class at run time, and the first such read from any class runs the class initialization.
     */
    public static final int bg_circle_blue_light;
    /**
     * The step from bg_circle_blue_light at 2131230960 to this field at 2131230992 is 32, so
     * neighbouring lines here are not neighbouring numbers. From here through
     * btn_radio_on_to_off_mtrl_animation, eight names hold the eight values 2131230992 to
     * 2131230999 with no gap.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230992;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230993;
    public static final int btn_checkbox_unchecked_mtrl = 2131230994;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230995;
    public static final int btn_radio_off_mtrl = 2131230996;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230997;
    public static final int btn_radio_on_mtrl = 2131230998;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230999;
    /**
     * card_network at 2131231019 comes 20 after btn_radio_on_to_off_mtrl_animation at 2131230999,
     * and color_cursor below jumps again to 2131231024. None of the numbers in these gaps belongs
     * to any field in the class, including the static-block ones, so code that walks a numeric
     * range between two fields will meet values with no name here.
     */
    public static final int card_network = 2131231019;
    public static final int color_cursor = 2131231024;
    public static final int common_full_open_on_phone = 2131231025;
    /**
     * From here down to the field ending in text_light_normal_background, eighteen names take the
     * eighteen consecutive values 2131231026 to 2131231043. Each suffix such as _focused, _normal
     * or _normal_background is its own entry with its own number, not a variant that can be
     * derived from a base field.
     */
    public static final int common_google_signin_btn_icon_dark = 2131231026;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231027;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231028;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231029;
    public static final int common_google_signin_btn_icon_disabled = 2131231030;
    public static final int common_google_signin_btn_icon_light = 2131231031;
    public static final int common_google_signin_btn_icon_light_focused = 2131231032;
    public static final int common_google_signin_btn_icon_light_normal = 2131231033;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231034;
    public static final int common_google_signin_btn_text_dark = 2131231035;
    public static final int common_google_signin_btn_text_dark_focused = 2131231036;
    public static final int common_google_signin_btn_text_dark_normal = 2131231037;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231038;
    public static final int common_google_signin_btn_text_disabled = 2131231039;
    public static final int common_google_signin_btn_text_light = 2131231040;
    public static final int common_google_signin_btn_text_light_focused = 2131231041;
    public static final int common_google_signin_btn_text_light_normal = 2131231042;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231043;
    public static final int cursor_blue = 2131231044;
    public static final int design_fab_background = 2131231045;
    public static final int design_ic_visibility = 2131231046;
    public static final int design_ic_visibility_off = 2131231047;
    public static final int design_password_eye = 2131231048;
    public static final int design_snackbar_background = 2131231049;
    /**
     * edit_text_border is 2131231052, three past design_snackbar_background at 2131231049. The
     * next names, fingerprint_dialog_error through gpay_logo_generic_light, climb by one to
     * 2131231058.
     */
    public static final int edit_text_border = 2131231052;
    public static final int fingerprint_dialog_error = 2131231053;
    public static final int fingerprint_dialog_fp_icon = 2131231054;
    public static final int googleg_disabled_color_18 = 2131231055;
    public static final int googleg_standard_color_18 = 2131231056;
    public static final int gpay_logo_generic_dark = 2131231057;
    public static final int gpay_logo_generic_light = 2131231058;
    /**
     * ic_arrow_back_black_24 jumps to 2131231071 from gpay_logo_generic_light at 2131231058, a gap
     * of 13. The ic_ names that follow mix literal and blank-final fields, so the exact kind of
     * each one matters to any caller that uses them in switch statements.
     */
    public static final int ic_arrow_back_black_24 = 2131231071;
    public static final int ic_arrow_back_icon = 2131231072;
    public static final int ic_arrow_down_24dp = 2131231073;
    /**
     * ic_back and ic_backspace are blank finals that the static initializer sets to 2131231074 and
     * 2131231075. They fall between ic_arrow_down_24dp at 2131231073 and ic_call_answer at
     * 2131231085, so with their values counted the order reads 2131231073, 2131231074, 2131231075
     * and then a jump of ten. A switch over these ids can use ic_arrow_down_24dp as a case label
     * but not ic_back.
     */
    public static final int ic_back;
    public static final int ic_backspace;
    public static final int ic_call_answer = 2131231085;
    public static final int ic_call_answer_low = 2131231086;
    public static final int ic_call_answer_video = 2131231087;
    public static final int ic_call_answer_video_low = 2131231088;
    public static final int ic_call_decline = 2131231089;
    public static final int ic_call_decline_low = 2131231090;
    public static final int ic_card_placeholder = 2131231091;
    /**
     * ic_check gets 2131231094 during class initialization, between ic_card_placeholder at
     * 2131231091 and ic_check_circle at 2131231095. Reading ic_check_circle alone never
     * initializes the class, because a constant variable is resolved at compile time. Reading
     * ic_check does initialize it.
     */
    public static final int ic_check;
    public static final int ic_check_circle = 2131231095;
    public static final int ic_checked_box = 2131231098;
    /**
     * ic_chevron_down gets 2131231100 from the static initializer. The declared chevron literals
     * below go up in steps of two: left 2131231101, right 2131231103, up 2131231105. The odd
     * values in between have no field in this class.
     */
    public static final int ic_chevron_down;
    public static final int ic_chevron_left = 2131231101;
    public static final int ic_chevron_right = 2131231103;
    public static final int ic_chevron_up = 2131231105;
    public static final int ic_clear_black_24 = 2131231106;
    public static final int ic_clock_black_24dp = 2131231107;
    public static final int ic_close_24px = 2131231109;
    /**
     * ic_copy becomes 2131231111, one below ic_country_not_supported at 2131231112. After that
     * comes a jump of eight to ic_device_mobile_approved at 2131231120.
     */
    public static final int ic_copy;
    public static final int ic_country_not_supported = 2131231112;
    /**
     * Six device fields hold 2131231120 through 2131231125 in name order, mobile before web and
     * approved, blocked, nostatus within each. ic_download then continues at 2131231126 from the
     * static initializer.
     */
    public static final int ic_device_mobile_approved = 2131231120;
    public static final int ic_device_mobile_blocked = 2131231121;
    public static final int ic_device_mobile_nostatus = 2131231122;
    public static final int ic_device_web_approved = 2131231123;
    public static final int ic_device_web_blocked = 2131231124;
    public static final int ic_device_web_nostatus = 2131231125;
    /**
     * ic_download becomes 2131231126 and ic_error becomes 2131231134; both are assigned in the
     * static initializer. The next literal is ic_exit_icon at 2131231136, so the set 2131231125,
     * 2131231126, 2131231134, 2131231136 keeps rising even though only two of the four appear here
     * as numbers.
     */
    public static final int ic_download;
    public static final int ic_error;
    public static final int ic_exit_icon = 2131231136;
    /**
     * ic_eye_glare, ic_eye_glare_off and ic_fingerprint are three blank finals in a row, set to
     * 2131231138, 2131231139 and 2131231141. Each assignment is a plain literal, so reordering
     * those lines inside the static initializer would not change any value. Dropping any one of
     * them is a compile error.
     */
    public static final int ic_eye_glare;
    public static final int ic_eye_glare_off;
    public static final int ic_fingerprint;
    /**
     * From ic_google_pay at 2131231145 through ic_header_paypal_mark_color, five literal fields
     * climb by one to 2131231149. ic_info then follows at 2131231153.
     */
    public static final int ic_google_pay = 2131231145;
    public static final int ic_hcaptcha_logo = 2131231146;
    public static final int ic_header_back = 2131231147;
    public static final int ic_header_close = 2131231148;
    public static final int ic_header_paypal_mark_color = 2131231149;
    public static final int ic_info = 2131231153;
    public static final int ic_keyboard_black_24dp = 2131231156;
    /**
     * ic_lending_campaign becomes 2131231159 from the static initializer, between
     * ic_keyboard_black_24dp at 2131231156 and ic_m3_chip_check at 2131231166.
     */
    public static final int ic_lending_campaign;
    /**
     * ic_m3_chip_check comes before ic_maestro because the digit 3 sorts before the letter a. The
     * values follow that order: the three chip fields are 2131231166 to 2131231168 and ic_maestro
     * is 2131231169.
     */
    public static final int ic_m3_chip_check = 2131231166;
    public static final int ic_m3_chip_checked_circle = 2131231167;
    public static final int ic_m3_chip_close = 2131231168;
    public static final int ic_maestro = 2131231169;
    public static final int ic_mastercard = 2131231175;
    public static final int ic_mtrl_checked_circle = 2131231180;
    public static final int ic_mtrl_chip_checked_black = 2131231181;
    public static final int ic_mtrl_chip_checked_circle = 2131231182;
    public static final int ic_mtrl_chip_close_circle = 2131231183;
    /**
     * The four banner fields hold consecutive values: error 2131231184 and info 2131231185 from
     * the static initializer, success 2131231186 as a literal, and warning 2131231187 from the
     * static initializer again. Only ic_new_banner_success can be a case label. Code that maps all
     * four has to compare them with if and else, or key a map by them at run time.
     */
    public static final int ic_new_banner_error;
    public static final int ic_new_banner_info;
    public static final int ic_new_banner_success = 2131231186;
    public static final int ic_new_banner_warning;
    /**
     * ic_no_results_found becomes 2131231189 in the static initializer. The three literal fields
     * below it run from 2131231192 to 2131231194.
     */
    public static final int ic_no_results_found;
    public static final int ic_paypal = 2131231192;
    public static final int ic_paypal_color = 2131231193;
    public static final int ic_paypal_mark_color = 2131231194;
    /**
     * ic_qr_scan becomes 2131231209, three below ic_radio_button_unchecked at 2131231212.
     * ic_remove then jumps six to 2131231218.
     */
    public static final int ic_qr_scan;
    public static final int ic_radio_button_unchecked = 2131231212;
    public static final int ic_remove = 2131231218;
    /**
     * ic_search_add gets 2131231224 in the static initializer, one below ic_search_black_24 at
     * 2131231225. So the one-step spacing holds here even though the two fields are of different
     * kinds.
     */
    public static final int ic_search_add;
    public static final int ic_search_black_24 = 2131231225;
    /**
     * ic_stake, ic_success and ic_tier_verified become 2131231232, 2131231235 and 2131231240.
     * ic_success and ic_new_banner_success are separate fields with separate values, 2131231235
     * and 2131231186, so one cannot stand in for the other.
     */
    public static final int ic_stake;
    public static final int ic_success;
    public static final int ic_tier_verified;
    public static final int ic_uncheck_box = 2131231246;
    /**
     * ic_verify_identity becomes 2131231251 in the static initializer, directly below ic_visa, a
     * literal at 2131231252.
     */
    public static final int ic_verify_identity;
    public static final int ic_visa = 2131231252;
    /**
     * ic_warning and ic_x are the last two blank finals declared and the last two assigned in the
     * static initializer, at 2131231255 and 2131231262. ic_warning is a different field from the
     * plain warning at the end of the list, which is 2131232030.
     */
    public static final int ic_warning;
    public static final int ic_x;
    /**
     * From login_button_blue down to notify_panel_notification_icon_bg, 74 names hold the 74
     * consecutive values 2131231288 to 2131231361, one step per line with no gap.
     */
    public static final int login_button_blue = 2131231288;
    public static final int m3_avd_hide_password = 2131231289;
    public static final int m3_avd_show_password = 2131231290;
    public static final int m3_bottom_sheet_drag_handle = 2131231291;
    public static final int m3_password_eye = 2131231292;
    public static final int m3_popupmenu_background_overlay = 2131231293;
    public static final int m3_radiobutton_ripple = 2131231294;
    public static final int m3_selection_control_ripple = 2131231295;
    public static final int m3_tabs_background = 2131231296;
    public static final int m3_tabs_line_indicator = 2131231297;
    public static final int m3_tabs_rounded_line_indicator = 2131231298;
    public static final int m3_tabs_transparent_background = 2131231299;
    public static final int material_cursor_drawable = 2131231300;
    public static final int material_ic_calendar_black_24dp = 2131231301;
    public static final int material_ic_clear_black_24dp = 2131231302;
    public static final int material_ic_edit_black_24dp = 2131231303;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231304;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231305;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231306;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231307;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231308;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231309;
    /**
     * minus is 2131231310, placed among the m names. Its apparent partner plus sits much lower at
     * 2131232017, because position follows spelling alone and grouping plays no part.
     */
    public static final int minus = 2131231310;
    public static final int mtrl_bottomsheet_drag_handle = 2131231311;
    public static final int mtrl_checkbox_button = 2131231312;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231313;
    public static final int mtrl_checkbox_button_icon = 2131231314;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231315;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231316;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231317;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231318;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231319;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231320;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231321;
    public static final int mtrl_dialog_background = 2131231322;
    public static final int mtrl_dropdown_arrow = 2131231323;
    public static final int mtrl_ic_arrow_drop_down = 2131231324;
    public static final int mtrl_ic_arrow_drop_up = 2131231325;
    public static final int mtrl_ic_cancel = 2131231326;
    public static final int mtrl_ic_check_mark = 2131231327;
    public static final int mtrl_ic_checkbox_checked = 2131231328;
    public static final int mtrl_ic_checkbox_unchecked = 2131231329;
    public static final int mtrl_ic_error = 2131231330;
    public static final int mtrl_ic_indeterminate = 2131231331;
    public static final int mtrl_navigation_bar_item_background = 2131231332;
    public static final int mtrl_popupmenu_background = 2131231333;
    public static final int mtrl_popupmenu_background_overlay = 2131231334;
    public static final int mtrl_switch_thumb = 2131231335;
    public static final int mtrl_switch_thumb_checked = 2131231336;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231337;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231338;
    public static final int mtrl_switch_thumb_pressed = 2131231339;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231340;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231341;
    public static final int mtrl_switch_thumb_unchecked = 2131231342;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231343;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231344;
    public static final int mtrl_switch_track = 2131231345;
    public static final int mtrl_switch_track_decoration = 2131231346;
    public static final int mtrl_tabs_default_indicator = 2131231347;
    public static final int navigation_empty_icon = 2131231348;
    public static final int notification_action_background = 2131231349;
    public static final int notification_bg = 2131231350;
    public static final int notification_bg_low = 2131231351;
    public static final int notification_bg_low_normal = 2131231352;
    public static final int notification_bg_low_pressed = 2131231353;
    public static final int notification_bg_normal = 2131231354;
    public static final int notification_bg_normal_pressed = 2131231355;
    public static final int notification_icon_background = 2131231356;
    public static final int notification_oversize_large_icon_bg = 2131231357;
    public static final int notification_template_icon_bg = 2131231358;
    public static final int notification_template_icon_low_bg = 2131231359;
    public static final int notification_tile_bg = 2131231360;
    public static final int notify_panel_notification_icon_bg = 2131231361;
    /**
     * The value jumps by 110 here, from 2131231361 above to 2131231471. From this field down to
     * sdk_header_connect_with_plaid, 551 literal fields hold the 551 consecutive values 2131231471
     * to 2131232021. That is the longest unbroken stretch in the class.
     */
    public static final int pay_button_generic_background_dark = 2131231471;
    public static final int pay_button_generic_background_light = 2131231472;
    public static final int pay_button_generic_background_mask_dark = 2131231473;
    public static final int pay_button_generic_background_mask_light = 2131231474;
    public static final int paypal_auth_cursor = 2131231475;
    public static final int paypal_checkout_action_button = 2131231476;
    public static final int paypal_checkout_add_manually_arrow = 2131231477;
    public static final int paypal_checkout_address_button_background = 2131231478;
    public static final int paypal_checkout_button_dialog_shape_negative = 2131231479;
    public static final int paypal_checkout_button_dialog_shape_positive = 2131231480;
    public static final int paypal_checkout_circle = 2131231481;
    public static final int paypal_checkout_circular_shadow = 2131231482;
    public static final int paypal_checkout_cursor_blue = 2131231483;
    public static final int paypal_checkout_custom_progress = 2131231484;
    public static final int paypal_checkout_custom_progress_faster = 2131231485;
    public static final int paypal_checkout_dashed_border = 2131231486;
    public static final int paypal_checkout_dialog_maker_shape = 2131231487;
    public static final int paypal_checkout_divider = 2131231488;
    public static final int paypal_checkout_exit_icon = 2131231489;
    /**
     * The flag run starts at 2131231490 with this field and ends at paypal_checkout_flag_zw,
     * 2131231694. That is 205 names for 205 values. paypal_checkout_flag_globe sorts between gl
     * and gm, so it falls inside the run and not at either end. A range test from 2131231490 to
     * 2131231694 therefore includes it along with the two-letter entries.
     */
    public static final int paypal_checkout_flag_ad = 2131231490;
    public static final int paypal_checkout_flag_ae = 2131231491;
    public static final int paypal_checkout_flag_ag = 2131231492;
    public static final int paypal_checkout_flag_ai = 2131231493;
    public static final int paypal_checkout_flag_al = 2131231494;
    public static final int paypal_checkout_flag_am = 2131231495;
    public static final int paypal_checkout_flag_an = 2131231496;
    public static final int paypal_checkout_flag_ao = 2131231497;
    public static final int paypal_checkout_flag_ar = 2131231498;
    public static final int paypal_checkout_flag_at = 2131231499;
    public static final int paypal_checkout_flag_au = 2131231500;
    public static final int paypal_checkout_flag_aw = 2131231501;
    public static final int paypal_checkout_flag_az = 2131231502;
    public static final int paypal_checkout_flag_ba = 2131231503;
    public static final int paypal_checkout_flag_bb = 2131231504;
    public static final int paypal_checkout_flag_be = 2131231505;
    public static final int paypal_checkout_flag_bf = 2131231506;
    public static final int paypal_checkout_flag_bg = 2131231507;
    public static final int paypal_checkout_flag_bh = 2131231508;
    public static final int paypal_checkout_flag_bi = 2131231509;
    public static final int paypal_checkout_flag_bj = 2131231510;
    public static final int paypal_checkout_flag_bm = 2131231511;
    public static final int paypal_checkout_flag_bn = 2131231512;
    public static final int paypal_checkout_flag_bo = 2131231513;
    public static final int paypal_checkout_flag_br = 2131231514;
    public static final int paypal_checkout_flag_bs = 2131231515;
    public static final int paypal_checkout_flag_bt = 2131231516;
    public static final int paypal_checkout_flag_bw = 2131231517;
    public static final int paypal_checkout_flag_by = 2131231518;
    public static final int paypal_checkout_flag_bz = 2131231519;
    public static final int paypal_checkout_flag_ca = 2131231520;
    public static final int paypal_checkout_flag_cd = 2131231521;
    public static final int paypal_checkout_flag_cg = 2131231522;
    public static final int paypal_checkout_flag_ch = 2131231523;
    public static final int paypal_checkout_flag_ci = 2131231524;
    public static final int paypal_checkout_flag_ck = 2131231525;
    public static final int paypal_checkout_flag_cl = 2131231526;
    public static final int paypal_checkout_flag_cm = 2131231527;
    public static final int paypal_checkout_flag_cn = 2131231528;
    public static final int paypal_checkout_flag_co = 2131231529;
    public static final int paypal_checkout_flag_cr = 2131231530;
    public static final int paypal_checkout_flag_cv = 2131231531;
    public static final int paypal_checkout_flag_cy = 2131231532;
    public static final int paypal_checkout_flag_cz = 2131231533;
    public static final int paypal_checkout_flag_de = 2131231534;
    public static final int paypal_checkout_flag_dj = 2131231535;
    public static final int paypal_checkout_flag_dk = 2131231536;
    public static final int paypal_checkout_flag_dm = 2131231537;
    public static final int paypal_checkout_flag_do = 2131231538;
    public static final int paypal_checkout_flag_dz = 2131231539;
    public static final int paypal_checkout_flag_ec = 2131231540;
    public static final int paypal_checkout_flag_ee = 2131231541;
    public static final int paypal_checkout_flag_eg = 2131231542;
    public static final int paypal_checkout_flag_er = 2131231543;
    public static final int paypal_checkout_flag_es = 2131231544;
    public static final int paypal_checkout_flag_et = 2131231545;
    public static final int paypal_checkout_flag_eu = 2131231546;
    public static final int paypal_checkout_flag_fi = 2131231547;
    public static final int paypal_checkout_flag_fj = 2131231548;
    public static final int paypal_checkout_flag_fk = 2131231549;
    public static final int paypal_checkout_flag_fm = 2131231550;
    public static final int paypal_checkout_flag_fo = 2131231551;
    public static final int paypal_checkout_flag_fr = 2131231552;
    public static final int paypal_checkout_flag_ga = 2131231553;
    public static final int paypal_checkout_flag_gb = 2131231554;
    public static final int paypal_checkout_flag_gd = 2131231555;
    public static final int paypal_checkout_flag_ge = 2131231556;
    public static final int paypal_checkout_flag_gf = 2131231557;
    public static final int paypal_checkout_flag_gi = 2131231558;
    public static final int paypal_checkout_flag_gl = 2131231559;
    public static final int paypal_checkout_flag_globe = 2131231560;
    public static final int paypal_checkout_flag_gm = 2131231561;
    public static final int paypal_checkout_flag_gn = 2131231562;
    public static final int paypal_checkout_flag_gp = 2131231563;
    public static final int paypal_checkout_flag_gr = 2131231564;
    public static final int paypal_checkout_flag_gt = 2131231565;
    public static final int paypal_checkout_flag_gw = 2131231566;
    public static final int paypal_checkout_flag_gy = 2131231567;
    public static final int paypal_checkout_flag_hk = 2131231568;
    public static final int paypal_checkout_flag_hn = 2131231569;
    public static final int paypal_checkout_flag_hr = 2131231570;
    public static final int paypal_checkout_flag_hu = 2131231571;
    public static final int paypal_checkout_flag_id = 2131231572;
    public static final int paypal_checkout_flag_ie = 2131231573;
    public static final int paypal_checkout_flag_il = 2131231574;
    public static final int paypal_checkout_flag_in = 2131231575;
    public static final int paypal_checkout_flag_is = 2131231576;
    public static final int paypal_checkout_flag_it = 2131231577;
    public static final int paypal_checkout_flag_jm = 2131231578;
    public static final int paypal_checkout_flag_jo = 2131231579;
    public static final int paypal_checkout_flag_jp = 2131231580;
    public static final int paypal_checkout_flag_ke = 2131231581;
    public static final int paypal_checkout_flag_kg = 2131231582;
    public static final int paypal_checkout_flag_kh = 2131231583;
    public static final int paypal_checkout_flag_ki = 2131231584;
    public static final int paypal_checkout_flag_km = 2131231585;
    public static final int paypal_checkout_flag_kn = 2131231586;
    public static final int paypal_checkout_flag_kr = 2131231587;
    public static final int paypal_checkout_flag_kw = 2131231588;
    public static final int paypal_checkout_flag_ky = 2131231589;
    public static final int paypal_checkout_flag_kz = 2131231590;
    public static final int paypal_checkout_flag_la = 2131231591;
    public static final int paypal_checkout_flag_lc = 2131231592;
    public static final int paypal_checkout_flag_li = 2131231593;
    public static final int paypal_checkout_flag_lk = 2131231594;
    public static final int paypal_checkout_flag_ls = 2131231595;
    public static final int paypal_checkout_flag_lt = 2131231596;
    public static final int paypal_checkout_flag_lu = 2131231597;
    public static final int paypal_checkout_flag_lv = 2131231598;
    public static final int paypal_checkout_flag_ma = 2131231599;
    public static final int paypal_checkout_flag_mc = 2131231600;
    public static final int paypal_checkout_flag_md = 2131231601;
    public static final int paypal_checkout_flag_me = 2131231602;
    public static final int paypal_checkout_flag_mg = 2131231603;
    public static final int paypal_checkout_flag_mh = 2131231604;
    public static final int paypal_checkout_flag_mk = 2131231605;
    public static final int paypal_checkout_flag_ml = 2131231606;
    public static final int paypal_checkout_flag_mn = 2131231607;
    public static final int paypal_checkout_flag_mq = 2131231608;
    public static final int paypal_checkout_flag_mr = 2131231609;
    public static final int paypal_checkout_flag_ms = 2131231610;
    public static final int paypal_checkout_flag_mt = 2131231611;
    public static final int paypal_checkout_flag_mu = 2131231612;
    public static final int paypal_checkout_flag_mv = 2131231613;
    public static final int paypal_checkout_flag_mw = 2131231614;
    public static final int paypal_checkout_flag_mx = 2131231615;
    public static final int paypal_checkout_flag_my = 2131231616;
    public static final int paypal_checkout_flag_mz = 2131231617;
    public static final int paypal_checkout_flag_na = 2131231618;
    public static final int paypal_checkout_flag_nc = 2131231619;
    public static final int paypal_checkout_flag_ne = 2131231620;
    public static final int paypal_checkout_flag_nf = 2131231621;
    public static final int paypal_checkout_flag_ng = 2131231622;
    public static final int paypal_checkout_flag_ni = 2131231623;
    public static final int paypal_checkout_flag_nl = 2131231624;
    public static final int paypal_checkout_flag_no = 2131231625;
    public static final int paypal_checkout_flag_np = 2131231626;
    public static final int paypal_checkout_flag_nr = 2131231627;
    public static final int paypal_checkout_flag_nu = 2131231628;
    public static final int paypal_checkout_flag_nz = 2131231629;
    public static final int paypal_checkout_flag_om = 2131231630;
    public static final int paypal_checkout_flag_pa = 2131231631;
    public static final int paypal_checkout_flag_pe = 2131231632;
    public static final int paypal_checkout_flag_pf = 2131231633;
    public static final int paypal_checkout_flag_pg = 2131231634;
    public static final int paypal_checkout_flag_ph = 2131231635;
    public static final int paypal_checkout_flag_pl = 2131231636;
    public static final int paypal_checkout_flag_pm = 2131231637;
    public static final int paypal_checkout_flag_pn = 2131231638;
    public static final int paypal_checkout_flag_pt = 2131231639;
    public static final int paypal_checkout_flag_pw = 2131231640;
    public static final int paypal_checkout_flag_py = 2131231641;
    public static final int paypal_checkout_flag_qa = 2131231642;
    public static final int paypal_checkout_flag_re = 2131231643;
    public static final int paypal_checkout_flag_ro = 2131231644;
    public static final int paypal_checkout_flag_rs = 2131231645;
    public static final int paypal_checkout_flag_ru = 2131231646;
    public static final int paypal_checkout_flag_rw = 2131231647;
    public static final int paypal_checkout_flag_sa = 2131231648;
    public static final int paypal_checkout_flag_sb = 2131231649;
    public static final int paypal_checkout_flag_sc = 2131231650;
    public static final int paypal_checkout_flag_se = 2131231651;
    public static final int paypal_checkout_flag_sg = 2131231652;
    public static final int paypal_checkout_flag_sh = 2131231653;
    public static final int paypal_checkout_flag_si = 2131231654;
    public static final int paypal_checkout_flag_sj = 2131231655;
    public static final int paypal_checkout_flag_sk = 2131231656;
    public static final int paypal_checkout_flag_sl = 2131231657;
    public static final int paypal_checkout_flag_sm = 2131231658;
    public static final int paypal_checkout_flag_sn = 2131231659;
    public static final int paypal_checkout_flag_so = 2131231660;
    public static final int paypal_checkout_flag_sr = 2131231661;
    public static final int paypal_checkout_flag_st = 2131231662;
    public static final int paypal_checkout_flag_sv = 2131231663;
    public static final int paypal_checkout_flag_sz = 2131231664;
    public static final int paypal_checkout_flag_tc = 2131231665;
    public static final int paypal_checkout_flag_td = 2131231666;
    public static final int paypal_checkout_flag_tg = 2131231667;
    public static final int paypal_checkout_flag_th = 2131231668;
    public static final int paypal_checkout_flag_tj = 2131231669;
    public static final int paypal_checkout_flag_tm = 2131231670;
    public static final int paypal_checkout_flag_tn = 2131231671;
    public static final int paypal_checkout_flag_to = 2131231672;
    public static final int paypal_checkout_flag_tr = 2131231673;
    public static final int paypal_checkout_flag_tt = 2131231674;
    public static final int paypal_checkout_flag_tv = 2131231675;
    public static final int paypal_checkout_flag_tw = 2131231676;
    public static final int paypal_checkout_flag_tz = 2131231677;
    public static final int paypal_checkout_flag_ua = 2131231678;
    public static final int paypal_checkout_flag_ug = 2131231679;
    public static final int paypal_checkout_flag_us = 2131231680;
    public static final int paypal_checkout_flag_uy = 2131231681;
    public static final int paypal_checkout_flag_va = 2131231682;
    public static final int paypal_checkout_flag_vc = 2131231683;
    public static final int paypal_checkout_flag_ve = 2131231684;
    public static final int paypal_checkout_flag_vg = 2131231685;
    public static final int paypal_checkout_flag_vn = 2131231686;
    public static final int paypal_checkout_flag_vu = 2131231687;
    public static final int paypal_checkout_flag_wf = 2131231688;
    public static final int paypal_checkout_flag_ws = 2131231689;
    public static final int paypal_checkout_flag_ye = 2131231690;
    public static final int paypal_checkout_flag_yt = 2131231691;
    public static final int paypal_checkout_flag_za = 2131231692;
    public static final int paypal_checkout_flag_zm = 2131231693;
    public static final int paypal_checkout_flag_zw = 2131231694;
    /**
     * After the flags, the ic_ fields with this prefix continue at 2131231695. The _mini forms,
     * such as paypal_checkout_ic_amex_mini at 2131231699 next to paypal_checkout_ic_amex at
     * 2131231698, are separate entries, not scaled forms of one id.
     */
    public static final int paypal_checkout_ic_add = 2131231695;
    public static final int paypal_checkout_ic_add_card_error = 2131231696;
    public static final int paypal_checkout_ic_address_book_icon = 2131231697;
    public static final int paypal_checkout_ic_amex = 2131231698;
    public static final int paypal_checkout_ic_amex_mini = 2131231699;
    public static final int paypal_checkout_ic_applynoshadow = 2131231700;
    public static final int paypal_checkout_ic_arrow_back_icon = 2131231701;
    public static final int paypal_checkout_ic_attention = 2131231702;
    public static final int paypal_checkout_ic_aurore = 2131231703;
    public static final int paypal_checkout_ic_back_arrow_white = 2131231704;
    public static final int paypal_checkout_ic_balance_blue = 2131231705;
    public static final int paypal_checkout_ic_balance_blue_vector = 2131231706;
    public static final int paypal_checkout_ic_bank_dark_bg = 2131231707;
    public static final int paypal_checkout_ic_blue_bg = 2131231708;
    public static final int paypal_checkout_ic_boa = 2131231709;
    public static final int paypal_checkout_ic_calculator = 2131231710;
    public static final int paypal_checkout_ic_capitolone = 2131231711;
    public static final int paypal_checkout_ic_card = 2131231712;
    public static final int paypal_checkout_ic_card_csc = 2131231713;
    public static final int paypal_checkout_ic_card_empty_state = 2131231714;
    public static final int paypal_checkout_ic_cb = 2131231715;
    public static final int paypal_checkout_ic_chase = 2131231716;
    public static final int paypal_checkout_ic_check = 2131231717;
    public static final int paypal_checkout_ic_checkmark_circle = 2131231718;
    public static final int paypal_checkout_ic_checkmark_circle_blue = 2131231719;
    public static final int paypal_checkout_ic_close = 2131231720;
    public static final int paypal_checkout_ic_cofinoga = 2131231721;
    public static final int paypal_checkout_ic_crypto = 2131231722;
    public static final int paypal_checkout_ic_crypto_bg = 2131231723;
    public static final int paypal_checkout_ic_currency_conversion_icon = 2131231724;
    public static final int paypal_checkout_ic_diners_mini = 2131231725;
    public static final int paypal_checkout_ic_discover = 2131231726;
    public static final int paypal_checkout_ic_discover_mini = 2131231727;
    public static final int paypal_checkout_ic_done_check = 2131231728;
    public static final int paypal_checkout_ic_downarrowproductname = 2131231729;
    public static final int paypal_checkout_ic_ebay_mastercard = 2131231730;
    public static final int paypal_checkout_ic_elo = 2131231731;
    public static final int paypal_checkout_ic_error = 2131231732;
    /**
     * paypal_checkout_ic_error is 2131231732 and the field below, spelled as it stands, is
     * 2131231733. Both names are public constants, so renaming either one changes the source of
     * every caller that uses it.
     */
    public static final int paypal_checkout_ic_error_cricle = 2131231733;
    public static final int paypal_checkout_ic_expand_close = 2131231734;
    public static final int paypal_checkout_ic_expand_open = 2131231735;
    public static final int paypal_checkout_ic_hiper = 2131231736;
    public static final int paypal_checkout_ic_hipercard = 2131231737;
    public static final int paypal_checkout_ic_lock_72_hour = 2131231738;
    public static final int paypal_checkout_ic_logo = 2131231739;
    public static final int paypal_checkout_ic_maestro = 2131231740;
    public static final int paypal_checkout_ic_master_mini = 2131231741;
    public static final int paypal_checkout_ic_mc = 2131231742;
    public static final int paypal_checkout_ic_newestpplogoforspinner = 2131231743;
    public static final int paypal_checkout_ic_newtruck = 2131231744;
    public static final int paypal_checkout_ic_path = 2131231745;
    public static final int paypal_checkout_ic_pay_later_bg_green = 2131231746;
    public static final int paypal_checkout_ic_payment_card_gray_bgd = 2131231747;
    public static final int paypal_checkout_ic_payment_card_gray_bgd_vector = 2131231748;
    public static final int paypal_checkout_ic_paypal_cashback_mastercard = 2131231749;
    public static final int paypal_checkout_ic_pick_up = 2131231750;
    public static final int paypal_checkout_ic_pp_credit = 2131231751;
    public static final int paypal_checkout_ic_pp_smart_connect = 2131231752;
    public static final int paypal_checkout_ic_ppc_cardart = 2131231753;
    public static final int paypal_checkout_ic_pplogo3 = 2131231754;
    public static final int paypal_checkout_ic_ppmc = 2131231755;
    public static final int paypal_checkout_ic_preferred_bg_orange_border = 2131231756;
    public static final int paypal_checkout_ic_preferred_bg_white = 2131231757;
    public static final int paypal_checkout_ic_preferred_gray = 2131231758;
    public static final int paypal_checkout_ic_preferred_orange = 2131231759;
    public static final int paypal_checkout_ic_selling_crypto = 2131231760;
    public static final int paypal_checkout_ic_shipping_option = 2131231761;
    public static final int paypal_checkout_ic_store_exit_animation = 2131231762;
    public static final int paypal_checkout_ic_store_exit_crypto = 2131231763;
    public static final int paypal_checkout_ic_store_exit_transition = 2131231764;
    public static final int paypal_checkout_ic_union_pay = 2131231765;
    public static final int paypal_checkout_ic_updatedvisa = 2131231766;
    public static final int paypal_checkout_ic_visa_mini = 2131231767;
    public static final int paypal_checkout_ic_warning = 2131231768;
    public static final int paypal_checkout_ic_warning_grey_24dp = 2131231769;
    public static final int paypal_checkout_large_progress = 2131231770;
    public static final int paypal_checkout_loading_gifts = 2131231771;
    public static final int paypal_checkout_logo_paypal_color = 2131231772;
    public static final int paypal_checkout_logo_paypal_monochrome = 2131231773;
    public static final int paypal_checkout_native_add_card_rectangle = 2131231774;
    public static final int paypal_checkout_pick_up_options_ic_info = 2131231775;
    public static final int paypal_checkout_plus = 2131231776;
    public static final int paypal_checkout_pypl_cards_banner_background = 2131231777;
    public static final int paypal_checkout_round_button_background_for_profile = 2131231778;
    public static final int paypal_checkout_rounded_dialog = 2131231779;
    public static final int paypal_checkout_rounded_dialog_loading = 2131231780;
    public static final int paypal_checkout_rounded_view = 2131231781;
    public static final int paypal_checkout_three_ds_anim = 2131231782;
    public static final int paypal_checkout_warning_shape_bg = 2131231783;
    public static final int paypal_checkout_wider9patch = 2131231784;
    public static final int paypal_checkout_wordmark_paypal_color = 2131231785;
    public static final int paypal_checkout_wordmark_paypal_credit_monochrome = 2131231786;
    public static final int paypal_checkout_wordmark_paypal_monochrome = 2131231787;
    public static final int paypal_edittext = 2131231788;
    /**
     * The pl_icon_ run covers 107 names and 107 values, from 2131231789 here to pl_icon_webhooks
     * at 2131231895. It follows straight on from paypal_edittext at 2131231788.
     */
    public static final int pl_icon_activity = 2131231789;
    public static final int pl_icon_add = 2131231790;
    public static final int pl_icon_add_circle = 2131231791;
    public static final int pl_icon_alert_bell = 2131231792;
    public static final int pl_icon_alert_error = 2131231793;
    public static final int pl_icon_alert_error_red = 2131231794;
    public static final int pl_icon_appearance_hide = 2131231795;
    public static final int pl_icon_appearance_show = 2131231796;
    public static final int pl_icon_arrow_left = 2131231797;
    public static final int pl_icon_arrow_right = 2131231798;
    public static final int pl_icon_attachment = 2131231799;
    public static final int pl_icon_bar_graph = 2131231800;
    public static final int pl_icon_book = 2131231801;
    public static final int pl_icon_book_open = 2131231802;
    public static final int pl_icon_bookmark = 2131231803;
    public static final int pl_icon_briefcase = 2131231804;
    public static final int pl_icon_build = 2131231805;
    public static final int pl_icon_buildings = 2131231806;
    public static final int pl_icon_calendar = 2131231807;
    public static final int pl_icon_categories = 2131231808;
    public static final int pl_icon_changelog = 2131231809;
    public static final int pl_icon_checkmark = 2131231810;
    /**
     * There are two naming patterns for the chevrons: direction before size, as in
     * pl_icon_chevron_down_s1 at 2131231811, and size before direction, as in
     * pl_icon_chevron_s1_down at 2131231817. All sixteen are distinct fields spanning 2131231811
     * to 2131231826. Swapping one spelling for the other gives a different id.
     */
    public static final int pl_icon_chevron_down_s1 = 2131231811;
    public static final int pl_icon_chevron_down_s2 = 2131231812;
    public static final int pl_icon_chevron_left_s1 = 2131231813;
    public static final int pl_icon_chevron_left_s2 = 2131231814;
    public static final int pl_icon_chevron_right_s1 = 2131231815;
    public static final int pl_icon_chevron_right_s2 = 2131231816;
    public static final int pl_icon_chevron_s1_down = 2131231817;
    public static final int pl_icon_chevron_s1_left = 2131231818;
    public static final int pl_icon_chevron_s1_right = 2131231819;
    public static final int pl_icon_chevron_s1_up = 2131231820;
    public static final int pl_icon_chevron_s2_down = 2131231821;
    public static final int pl_icon_chevron_s2_left = 2131231822;
    public static final int pl_icon_chevron_s2_right = 2131231823;
    public static final int pl_icon_chevron_s2_up = 2131231824;
    public static final int pl_icon_chevron_up_s1 = 2131231825;
    public static final int pl_icon_chevron_up_s2 = 2131231826;
    public static final int pl_icon_close_s1 = 2131231827;
    public static final int pl_icon_close_s2 = 2131231828;
    public static final int pl_icon_configure = 2131231829;
    public static final int pl_icon_copy = 2131231830;
    public static final int pl_icon_database = 2131231831;
    public static final int pl_icon_docs = 2131231832;
    public static final int pl_icon_document = 2131231833;
    public static final int pl_icon_download = 2131231834;
    public static final int pl_icon_edit = 2131231835;
    public static final int pl_icon_folder = 2131231836;
    public static final int pl_icon_gear = 2131231837;
    public static final int pl_icon_globe = 2131231838;
    public static final int pl_icon_guide = 2131231839;
    public static final int pl_icon_hand = 2131231840;
    public static final int pl_icon_help = 2131231841;
    public static final int pl_icon_home = 2131231842;
    public static final int pl_icon_identity = 2131231843;
    public static final int pl_icon_inbox = 2131231844;
    public static final int pl_icon_information = 2131231845;
    public static final int pl_icon_institution = 2131231846;
    public static final int pl_icon_integrations = 2131231847;
    public static final int pl_icon_item_management = 2131231848;
    public static final int pl_icon_items = 2131231849;
    public static final int pl_icon_key = 2131231850;
    public static final int pl_icon_learn = 2131231851;
    public static final int pl_icon_libraries = 2131231852;
    public static final int pl_icon_lightbulb = 2131231853;
    public static final int pl_icon_lightning = 2131231854;
    public static final int pl_icon_line_graph = 2131231855;
    public static final int pl_icon_link = 2131231856;
    public static final int pl_icon_list = 2131231857;
    public static final int pl_icon_lock = 2131231858;
    public static final int pl_icon_login = 2131231859;
    public static final int pl_icon_logout = 2131231860;
    public static final int pl_icon_mail = 2131231861;
    public static final int pl_icon_menu_s1 = 2131231862;
    public static final int pl_icon_menu_s2 = 2131231863;
    public static final int pl_icon_message = 2131231864;
    public static final int pl_icon_mobile = 2131231865;
    public static final int pl_icon_notebook = 2131231866;
    public static final int pl_icon_overview = 2131231867;
    public static final int pl_icon_phone = 2131231868;
    public static final int pl_icon_pie_chart = 2131231869;
    public static final int pl_icon_platform = 2131231870;
    public static final int pl_icon_product_auth = 2131231871;
    public static final int pl_icon_product_transactions = 2131231872;
    public static final int pl_icon_products = 2131231873;
    public static final int pl_icon_refresh = 2131231874;
    public static final int pl_icon_remove = 2131231875;
    public static final int pl_icon_reset = 2131231876;
    public static final int pl_icon_rocket = 2131231877;
    public static final int pl_icon_rotate = 2131231878;
    public static final int pl_icon_safe = 2131231879;
    public static final int pl_icon_sandbox = 2131231880;
    public static final int pl_icon_search = 2131231881;
    public static final int pl_icon_shield = 2131231882;
    public static final int pl_icon_sidebar_hide = 2131231883;
    public static final int pl_icon_sidebar_show = 2131231884;
    public static final int pl_icon_switch = 2131231885;
    public static final int pl_icon_tag = 2131231886;
    public static final int pl_icon_terminal = 2131231887;
    public static final int pl_icon_transfer = 2131231888;
    public static final int pl_icon_trash = 2131231889;
    public static final int pl_icon_tweet = 2131231890;
    public static final int pl_icon_user = 2131231891;
    public static final int pl_icon_users = 2131231892;
    public static final int pl_icon_video = 2131231893;
    public static final int pl_icon_wallet = 2131231894;
    public static final int pl_icon_webhooks = 2131231895;
    /**
     * The pl_illustration_ run holds 80 names from 2131231896 to 2131231975. Plain, spot and
     * spot_dev forms of a name are three different ids: pl_illustration_account_admin is
     * 2131231896, pl_illustration_spot_account_admin is 2131231940 and
     * pl_illustration_spot_dev_account_admin is 2131231946.
     */
    public static final int pl_illustration_account_admin = 2131231896;
    public static final int pl_illustration_account_number_confirmed = 2131231897;
    public static final int pl_illustration_account_number_search = 2131231898;
    public static final int pl_illustration_balance_beam_01 = 2131231899;
    public static final int pl_illustration_balance_beam_02 = 2131231900;
    public static final int pl_illustration_bank_connected = 2131231901;
    public static final int pl_illustration_bank_transfer = 2131231902;
    public static final int pl_illustration_calendar = 2131231903;
    public static final int pl_illustration_check_account = 2131231904;
    public static final int pl_illustration_check_routing = 2131231905;
    public static final int pl_illustration_connectivity_down = 2131231906;
    public static final int pl_illustration_consent_header = 2131231907;
    public static final int pl_illustration_deposit = 2131231908;
    public static final int pl_illustration_deposit_switch = 2131231909;
    public static final int pl_illustration_error_header = 2131231910;
    public static final int pl_illustration_faulty_data = 2131231911;
    public static final int pl_illustration_feature = 2131231912;
    public static final int pl_illustration_first_deposit = 2131231913;
    public static final int pl_illustration_forms = 2131231914;
    public static final int pl_illustration_in_control = 2131231915;
    public static final int pl_illustration_institution_circle = 2131231916;
    public static final int pl_illustration_institution_error = 2131231917;
    public static final int pl_illustration_logs = 2131231918;
    /**
     * The three md_error_attempt fields hold 2131231919 to 2131231921. The scene_error_attempt
     * trio below holds 2131231930 to 2131231932. Within a trio, attempt_2 happens to equal
     * attempt_1 plus one, but that follows only from spelling order and is no rule to compute
     * with.
     */
    public static final int pl_illustration_md_error_attempt_1 = 2131231919;
    public static final int pl_illustration_md_error_attempt_2 = 2131231920;
    public static final int pl_illustration_md_error_attempt_3 = 2131231921;
    public static final int pl_illustration_product_uses = 2131231922;
    public static final int pl_illustration_routing_number_confirmed = 2131231923;
    public static final int pl_illustration_routing_number_search = 2131231924;
    public static final int pl_illustration_scene_add_details = 2131231925;
    public static final int pl_illustration_scene_check_account_number = 2131231926;
    public static final int pl_illustration_scene_check_routing_number = 2131231927;
    public static final int pl_illustration_scene_consent = 2131231928;
    public static final int pl_illustration_scene_error = 2131231929;
    public static final int pl_illustration_scene_error_attempt_1 = 2131231930;
    public static final int pl_illustration_scene_error_attempt_2 = 2131231931;
    public static final int pl_illustration_scene_error_attempt_3 = 2131231932;
    public static final int pl_illustration_scene_security = 2131231933;
    public static final int pl_illustration_scene_success = 2131231934;
    public static final int pl_illustration_scene_verification_in_progress = 2131231935;
    public static final int pl_illustration_second_deposit = 2131231936;
    public static final int pl_illustration_share_your_data = 2131231937;
    public static final int pl_illustration_signature = 2131231938;
    public static final int pl_illustration_sms_terms = 2131231939;
    public static final int pl_illustration_spot_account_admin = 2131231940;
    public static final int pl_illustration_spot_account_number_confirmed = 2131231941;
    public static final int pl_illustration_spot_account_number_search = 2131231942;
    public static final int pl_illustration_spot_balance_beam_01 = 2131231943;
    public static final int pl_illustration_spot_balance_beam_02 = 2131231944;
    public static final int pl_illustration_spot_deposit = 2131231945;
    public static final int pl_illustration_spot_dev_account_admin = 2131231946;
    public static final int pl_illustration_spot_dev_ask_question = 2131231947;
    public static final int pl_illustration_spot_dev_authentication_issues = 2131231948;
    public static final int pl_illustration_spot_dev_checkmark = 2131231949;
    public static final int pl_illustration_spot_dev_delete_secret = 2131231950;
    public static final int pl_illustration_spot_dev_developer_access = 2131231951;
    public static final int pl_illustration_spot_dev_download_sheet = 2131231952;
    public static final int pl_illustration_spot_dev_faulty_data = 2131231953;
    public static final int pl_illustration_spot_dev_institution_error = 2131231954;
    public static final int pl_illustration_spot_dev_logs = 2131231955;
    public static final int pl_illustration_spot_dev_missing_data = 2131231956;
    public static final int pl_illustration_spot_dev_product_uses = 2131231957;
    public static final int pl_illustration_spot_dev_rotate_keys = 2131231958;
    public static final int pl_illustration_spot_dev_status = 2131231959;
    public static final int pl_illustration_spot_dev_usage = 2131231960;
    public static final int pl_illustration_spot_exit = 2131231961;
    public static final int pl_illustration_spot_first_deposit_01 = 2131231962;
    public static final int pl_illustration_spot_first_deposit_02 = 2131231963;
    public static final int pl_illustration_spot_identity = 2131231964;
    public static final int pl_illustration_spot_link_bank_01 = 2131231965;
    public static final int pl_illustration_spot_link_bank_02 = 2131231966;
    public static final int pl_illustration_spot_px_feature_01 = 2131231967;
    public static final int pl_illustration_spot_px_feature_02 = 2131231968;
    public static final int pl_illustration_spot_px_feature_03 = 2131231969;
    public static final int pl_illustration_spot_px_feature_04 = 2131231970;
    public static final int pl_illustration_spot_routing_number_confirmed = 2131231971;
    public static final int pl_illustration_spot_routing_number_search = 2131231972;
    public static final int pl_illustration_success_header = 2131231973;
    public static final int pl_illustration_switch_identity = 2131231974;
    public static final int pl_illustration_verification_in_progress_header = 2131231975;
    /**
     * Fields with this prefix run from 2131231976 here to plaid_vertical_progress_background at
     * 2131232016, 41 names for 41 values.
     */
    public static final int plaid_input_box_border_color = 2131231976;
    public static final int plaid_inset_line_divider = 2131231977;
    public static final int plaid_list_item_background = 2131231978;
    public static final int plaid_list_item_ripple_background = 2131231979;
    public static final int plaid_loading_background = 2131231980;
    /**
     * plaid_loading_dots is 2131231981. The bottom frames take 2131231982 to 2131231984, and
     * plaid_loading_dots_bottom_animation takes 2131231985. There are four top frames, 2131231986
     * to 2131231989, and then plaid_loading_dots_top_animation at 2131231990. The two sets differ
     * in size, so index arithmetic tuned to one does not fit the other.
     */
    public static final int plaid_loading_dots = 2131231981;
    public static final int plaid_loading_dots_bottom_1 = 2131231982;
    public static final int plaid_loading_dots_bottom_2 = 2131231983;
    public static final int plaid_loading_dots_bottom_3 = 2131231984;
    public static final int plaid_loading_dots_bottom_animation = 2131231985;
    public static final int plaid_loading_dots_top_1 = 2131231986;
    public static final int plaid_loading_dots_top_2 = 2131231987;
    public static final int plaid_loading_dots_top_3 = 2131231988;
    public static final int plaid_loading_dots_top_4 = 2131231989;
    public static final int plaid_loading_dots_top_animation = 2131231990;
    public static final int plaid_logo_horizontal = 2131231991;
    public static final int plaid_logo_round = 2131231992;
    public static final int plaid_primary_button_background = 2131231993;
    public static final int plaid_primary_default_background = 2131231994;
    public static final int plaid_primary_disabled_background = 2131231995;
    public static final int plaid_primary_focused_background = 2131231996;
    public static final int plaid_primary_pressed_background = 2131231997;
    public static final int plaid_search_background = 2131231998;
    public static final int plaid_search_black_800 = 2131231999;
    public static final int plaid_search_default_background = 2131232000;
    public static final int plaid_search_disabled_background = 2131232001;
    public static final int plaid_search_focused_background = 2131232002;
    public static final int plaid_search_pressed_background = 2131232003;
    public static final int plaid_secondary_button_background = 2131232004;
    public static final int plaid_secondary_button_text_color = 2131232005;
    public static final int plaid_secondary_default_background = 2131232006;
    public static final int plaid_secondary_disabled_background = 2131232007;
    public static final int plaid_secondary_focused_background = 2131232008;
    public static final int plaid_secondary_pressed_background = 2131232009;
    public static final int plaid_secondary_selected_background = 2131232010;
    public static final int plaid_selection_border = 2131232011;
    public static final int plaid_tertiary_button_text_color = 2131232012;
    public static final int plaid_text_select_handle_end = 2131232013;
    public static final int plaid_text_select_handle_middle = 2131232014;
    public static final int plaid_text_select_handle_start = 2131232015;
    public static final int plaid_vertical_progress_background = 2131232016;
    public static final int plus = 2131232017;
    public static final int preference_list_divider_material = 2131232018;
    public static final int progress_spinner = 2131232019;
    public static final int rounded_bottom_sheet_loading = 2131232020;
    public static final int sdk_header_connect_with_plaid = 2131232021;
    /**
     * The unbroken run ends at sdk_header_connect_with_plaid, 2131232021. test_level_drawable is
     * 2131232026, a jump of five, and tooltip_frame_dark then skips one more to 2131232028.
     */
    public static final int test_level_drawable = 2131232026;
    public static final int tooltip_frame_dark = 2131232028;
    public static final int tooltip_frame_light = 2131232029;
    /**
     * warning is the last field and has the highest value, 2131232030. Integer.MAX_VALUE is
     * 2147483647, which leaves 16251617 of headroom. Any int arithmetic that adds more than that
     * to this value wraps around to a negative number.
     */
    public static final int warning = 2131232030;

    static {
        // The JVM runs this block once, when the class is first initialized; that happens the
        // first time another class reads one of the blank finals declared above. JVM class
        // initialization is synchronized, so threads that race on a first read all see the
        // assigned numbers. Because these fields are not inlined, changing a value here reaches
        // callers without recompiling them, unlike the literal fields. The block assigns 24
        // fields, matching the 24 blank finals declared, and it only stores literals, so it cannot
        // throw.
        bg_circle_blue_light = 2131230960;
        ic_back = 2131231074;
        ic_backspace = 2131231075;
        ic_check = 2131231094;
        ic_chevron_down = 2131231100;
        ic_copy = 2131231111;
        ic_download = 2131231126;
        ic_error = 2131231134;
        ic_eye_glare = 2131231138;
        ic_eye_glare_off = 2131231139;
        ic_fingerprint = 2131231141;
        ic_lending_campaign = 2131231159;
        // The banner trio here, 2131231184, 2131231185 and 2131231187, leaves out 2131231186
        // because ic_new_banner_success gets that number as a literal in its own declaration.
        ic_new_banner_error = 2131231184;
        ic_new_banner_info = 2131231185;
        ic_new_banner_warning = 2131231187;
        ic_no_results_found = 2131231189;
        ic_qr_scan = 2131231209;
        ic_search_add = 2131231224;
        ic_stake = 2131231232;
        // ic_success becomes 2131231235 between ic_stake at 2131231232 and ic_tier_verified at
        // 2131231240. The assignments keep the same alphabetical order as the declarations, which
        // makes each line easy to match against its field.
        ic_success = 2131231235;
        ic_tier_verified = 2131231240;
        ic_verify_identity = 2131231251;
        ic_warning = 2131231255;
        // ic_x gets the highest value set in this block, 2131231262. Any new blank final added
        // above needs one matching assignment here, or the class fails to compile.
        ic_x = 2131231262;
    }
}
