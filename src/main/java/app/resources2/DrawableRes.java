/*
 * Holds drawable resource ids as public static int fields and nothing else: no methods and no
 * instance state. The fields are listed in name order, and their values rise strictly with that
 * order from 2131230861 to 2131232029. No value repeats, but some numbers are skipped, for example
 * between 2131230939 and 2131230944. Most fields are compile-time constants initialized where they
 * are declared. Ten are blank finals filled in by the static initializer, each with the value that
 * fits the gap its position leaves. The class is abstract, so it is not instantiated directly.
 */
package app.resources2;

/**
 * Drawable resource ids.
 */
public abstract class DrawableRes {
	/**
	 * The first abc_ run climbs by one per line, from 2131230861 to 2131230939 at abc_vector_test:
	 * seventy-nine consecutive values.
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
	public static final int abc_text_select_handle_right_mtrl = 2131230933;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230934;
	public static final int abc_textfield_default_mtrl_alpha = 2131230935;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230936;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230937;
	public static final int abc_textfield_search_material = 2131230938;
	public static final int abc_vector_test = 2131230939;
	/**
	 * The sequence jumps here from 2131230939 to 2131230944, and no field in this class uses the
	 * four numbers between them.
	 */
	public static final int avd_hide_password = 2131230944;
	public static final int avd_show_password = 2131230945;
	/**
	 * Another jump, to 2131230992, starts a run of eight consecutive btn_ values that ends at
	 * 2131230999.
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
	 * The design_ run covers 2131231045 to 2131231049. Its value 2131231048 is supplied by the
	 * static initializer to design_password_eye.
	 */
	public static final int design_fab_background = 2131231045;
	public static final int design_ic_visibility = 2131231046;
	public static final int design_ic_visibility_off = 2131231047;
	/**
	 * A blank final. Another class that reads it performs a field access at run time, which first
	 * triggers initialization of this class. The inlined constants around it work differently and
	 * do not trigger that initialization.
	 */
	public static final int design_password_eye;
	public static final int design_snackbar_background = 2131231049;
	/**
	 * From here the ic_ values are sparse: 2131231071, then 2131231106 and 2131231107, then
	 * 2131231156. Neighbouring names therefore do not imply neighbouring ids.
	 */
	public static final int ic_arrow_back_black_24 = 2131231071;
	public static final int ic_clear_black_24 = 2131231106;
	public static final int ic_clock_black_24dp = 2131231107;
	public static final int ic_keyboard_black_24dp = 2131231156;
	public static final int ic_m3_chip_check = 2131231166;
	public static final int ic_m3_chip_checked_circle = 2131231167;
	public static final int ic_m3_chip_close = 2131231168;
	public static final int ic_mtrl_checked_circle = 2131231180;
	public static final int ic_mtrl_chip_checked_black = 2131231181;
	public static final int ic_mtrl_chip_checked_circle = 2131231182;
	public static final int ic_mtrl_chip_close_circle = 2131231183;
	public static final int ic_search_black_24 = 2131231225;
	/**
	 * The m3_ fields run without a gap from 2131231289 and continue through
	 * material_cursor_drawable at 2131231300.
	 */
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
	/**
	 * The calendar and edit icons get 2131231301 and 2131231303 in the static block. They
	 * interleave with the initialized values 2131231302 and 2131231304 on either side.
	 */
	public static final int material_ic_calendar_black_24dp;
	public static final int material_ic_clear_black_24dp = 2131231302;
	public static final int material_ic_edit_black_24dp;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231304;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231305;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231306;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231307;
	public static final int material_ic_menu_arrow_down_black_24dp = 2131231308;
	public static final int material_ic_menu_arrow_up_black_24dp = 2131231309;
	/**
	 * 2131231310 is skipped before this field. The next three names take 2131231312 to 2131231314
	 * in the static block.
	 */
	public static final int mtrl_bottomsheet_drag_handle = 2131231311;
	public static final int mtrl_checkbox_button;
	public static final int mtrl_checkbox_button_checked_unchecked;
	public static final int mtrl_checkbox_button_icon;
	/**
	 * Initialized values resume at 2131231315 and stay consecutive through
	 * mtrl_checkbox_button_unchecked_checked at 2131231321.
	 */
	public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231315;
	public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231316;
	public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231317;
	public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231318;
	public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231319;
	public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231320;
	public static final int mtrl_checkbox_button_unchecked_checked = 2131231321;
	public static final int mtrl_dialog_background = 2131231322;
	/**
	 * These alternate with initialized neighbours. 2131231323 and 2131231324 come from the static
	 * block, 2131231325 is set where declared, and 2131231326 again comes from the static block.
	 */
	public static final int mtrl_dropdown_arrow;
	public static final int mtrl_ic_arrow_drop_down;
	public static final int mtrl_ic_arrow_drop_up = 2131231325;
	public static final int mtrl_ic_cancel;
	/**
	 * A run of twenty-one consecutive values follows, from 2131231327 to 2131231347, ending at
	 * mtrl_tabs_default_indicator.
	 */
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
	/**
	 * Takes 2131231348 in the static block, the value between mtrl_tabs_default_indicator and
	 * notification_action_background.
	 */
	public static final int navigation_empty_icon;
	public static final int notification_action_background = 2131231349;
	public static final int notification_bg = 2131231350;
	public static final int notification_bg_low = 2131231351;
	public static final int notification_bg_low_normal = 2131231352;
	public static final int notification_bg_low_pressed = 2131231353;
	public static final int notification_bg_normal = 2131231354;
	public static final int notification_bg_normal_pressed = 2131231355;
	public static final int notification_icon_background = 2131231356;
	/**
	 * 2131231357 is skipped here: it would follow the 2131231356 of notification_icon_background,
	 * but no field here uses it.
	 */
	public static final int notification_template_icon_bg = 2131231358;
	public static final int notification_template_icon_low_bg = 2131231359;
	public static final int notification_tile_bg = 2131231360;
	public static final int notify_panel_notification_icon_bg = 2131231361;
	/**
	 * The last three values jump to 2131232026, skip 2131232027, and end at 2131232028 and
	 * 2131232029, the highest value in the class.
	 */
	public static final int test_level_drawable = 2131232026;
	public static final int tooltip_frame_dark = 2131232028;
	public static final int tooltip_frame_light = 2131232029;

	// Assigned at class initialization, so these are not compile-time constants.
	static {
		// Each blank final must be assigned here exactly once, or the class fails to compile.
		// Because these are not constants, callers read the current values without being
		// recompiled.
		design_password_eye = 2131231048;
		material_ic_calendar_black_24dp = 2131231301;
		material_ic_edit_black_24dp = 2131231303;
		mtrl_checkbox_button = 2131231312;
		// The three mtrl_checkbox_button values are consecutive, 2131231312 to 2131231314, and
		// match the three blank finals declared together.
		mtrl_checkbox_button_checked_unchecked = 2131231313;
		mtrl_checkbox_button_icon = 2131231314;
		mtrl_dropdown_arrow = 2131231323;
		mtrl_ic_arrow_drop_down = 2131231324;
		mtrl_ic_cancel = 2131231326;
		// The last assignment places navigation_empty_icon at 2131231348. With it, all ten blank
		// finals hold their values once class initialization completes.
		navigation_empty_icon = 2131231348;
	}
}
