package cn.draberex;

/* AUTO-GENERATED FILE.  DO NOT MODIFY.
 */
public final class R {

	public static final class attr {
		public static final int spbStyle = 0x7f010007;
		public static final int spb_color = 0x7f010008;
		public static final int spb_stroke_width = 0x7f010009;
		public static final int spb_stroke_separator_length = 0x7f01000a;
		public static final int spb_sections_count = 0x7f01000b;
		public static final int spb_speed = 0x7f01000c;
		public static final int spb_progressiveStart_speed = 0x7f01000d;
		public static final int spb_progressiveStop_speed = 0x7f01000e;
		public static final int spb_interpolator = 0x7f01000f;
		public static final int spb_reversed = 0x7f010010;
		public static final int spb_mirror_mode = 0x7f010011;
		public static final int spb_colors = 0x7f010012;
		public static final int spb_progressiveStart_activated = 0x7f010013;
		public static final int spb_background = 0x7f010014;
		public static final int spb_generate_background_with_colors = 0x7f010015;
		public static final int spb_gradients = 0x7f010016;
	}

	public static final class bool {
		public static final int spb_default_mirror_mode = 0x7f060000;
		public static final int spb_default_progressiveStart_activated = 0x7f060001;
		public static final int spb_default_reversed = 0x7f060002;
	}

	public static final class color {
		public static final int transparent = 0x7f070026;
		public static final int spb_default_color = 0x7f070025;
		public static final int black = 0x7f070003;
		public static final int white = 0x7f070028;
		public static final int black_overlay = 0x7f070004;
		public static final int white_overlay = 0x7f07002a;
		public static final int gray_overlay = 0x7f070010;
		public static final int sky_blue_overlay = 0x7f070024;
		public static final int gray = 0x7f07000a;
		public static final int sky_blue = 0x7f070023;
		public static final int background_light_gray = 0x7f070001;
		public static final int dark_backrgound_transparent = 0x7f070008;
		public static final int selector_color_dummy = 0x7f070031;
		public static final int gray_navigator = 0x7f07000e;
	}

	public static final class dimen {
		public static final int dp1 = 0x7f080000;
		public static final int dp2 = 0x7f080007;
		public static final int dp3 = 0x7f08000c;
		public static final int dp4 = 0x7f08000f;
		public static final int dp5 = 0x7f080011;
		public static final int dp6 = 0x7f080013;
		public static final int dp7 = 0x7f080015;
		public static final int dp8 = 0x7f080018;
		public static final int dp9 = 0x7f08001a;
		public static final int dp10 = 0x7f080001;
		public static final int dp12 = 0x7f080003;
		public static final int dp15 = 0x7f080004;
		public static final int dp20 = 0x7f080008;
		public static final int dp25 = 0x7f08000a;
		public static final int dp30 = 0x7f08000d;
		public static final int dp40 = 0x7f080010;
		public static final int dp50 = 0x7f080012;
		public static final int dp60 = 0x7f080014;
		public static final int dp70 = 0x7f080016;
		public static final int dp75 = 0x7f080017;
		public static final int dp80 = 0x7f080019;
		public static final int dp90 = 0x7f08001b;
		public static final int dp100 = 0x7f080002;
		public static final int dp150 = 0x7f080005;
		public static final int dp180 = 0x7f080006;
		public static final int dp200 = 0x7f080009;
		public static final int dp250 = 0x7f08000b;
		public static final int dp300 = 0x7f08000e;
		public static final int navi_bar_height = 0x7f08001c;
		public static final int navi_bar_height_x2 = 0x7f08001d;
		public static final int spb_default_stroke_separator_length = 0x7f08001e;
		public static final int spb_default_stroke_width = 0x7f08001f;
	}

	public static final class drawable {
		public static final int ic_launcher = 0x7f020043;
		public static final int ic_close = 0x7f020042;
		public static final int icon_refresh_orange = 0x7f02004f;
		public static final int spinner_48_outer_holo = 0x7f0200b6;
		public static final int spinner_48_inner_holo = 0x7f0200b5;
		public static final int ic_arrow_right = 0x7f020040;
		public static final int ic_switch_ios7_background_gray = 0x7f020044;
		public static final int ic_switch_ios7_background_green = 0x7f020045;
		public static final int ic_switch_ios7_background_white = 0x7f020046;
		public static final int ic_switch_ios7_thumb = 0x7f020047;
		public static final int ic_switch_ios7_thumb_with_padding = 0x7f020048;
		public static final int ic_switch_ios7_thumb_with_pading = 0x7f020049;
		public static final int shadow_left = 0x7f020094;
		public static final int shadow_right = 0x7f020095;
		public static final int dot_normal = 0x7f02002e;
		public static final int dot_highlight = 0x7f02002d;
		public static final int gesture_node_h = 0x7f020035;
		public static final int gesture_node_n = 0x7f020036;
		public static final int container_dropshadow = 0x7f020023;
		public static final int switch_thumb = 0x7f0200b8;
		public static final int switch_track_off = 0x7f0200b9;
		public static final int switch_track_on = 0x7f0200ba;
		public static final int bg_card_item = 0x7f020002;
		public static final int fg_card_item = 0x7f020033;
		public static final int selector_fg_card_item = 0x7f020086;
		public static final int transition_border_bottom = 0x7f0200bb;
		public static final int border_bottom = 0x7f020004;
		public static final int border_bottom_h = 0x7f020005;
		public static final int transition_border_middle = 0x7f0200bc;
		public static final int border_middle = 0x7f020006;
		public static final int border_middle_h = 0x7f020007;
		public static final int transition_border_single = 0x7f0200bd;
		public static final int border_single = 0x7f020008;
		public static final int border_single_h = 0x7f020009;
		public static final int transition_border_top = 0x7f0200be;
		public static final int border_top = 0x7f02000a;
		public static final int border_top_h = 0x7f02000b;
		public static final int selector_border_bottom = 0x7f02007e;
		public static final int selector_border_middle = 0x7f02007f;
		public static final int selector_border_single = 0x7f020080;
		public static final int selector_border_top = 0x7f020081;
		public static final int selector_transparent_to_gray_overlay = 0x7f02008e;
		public static final int selector_transparent_to_sky_blue_overlay = 0x7f020090;
		public static final int popup_shadow = 0x7f02007b;
		public static final int floating_shadow = 0x7f020034;
		public static final int shadow_top = 0x7f020096;
		public static final int shadow_bottom = 0x7f020093;

	}

	public static final class id {
		public static final int imageViewIconLeft = 0x7f0900bc;
		public static final int layoutContent = 0x7f090021;
		public static final int view_tag_decode_bitmap_listener = 0x7f090014;
		public static final int node1 = 0x7f090096;
		public static final int node2 = 0x7f090097;
		public static final int node3 = 0x7f090098;
		public static final int node4 = 0x7f090099;
		public static final int node5 = 0x7f09009a;
		public static final int node6 = 0x7f09009b;
		public static final int node7 = 0x7f09009c;
		public static final int node8 = 0x7f09009d;
		public static final int node9 = 0x7f09009e;
		public static final int textViewIndicator = 0x7f09002a;
		public static final int n1 = 0x7f09008d;
		public static final int n2 = 0x7f09008e;
		public static final int n3 = 0x7f09008f;
		public static final int n4 = 0x7f090090;
		public static final int n5 = 0x7f090091;
		public static final int n6 = 0x7f090092;
		public static final int n7 = 0x7f090093;
		public static final int n8 = 0x7f090094;
		public static final int n9 = 0x7f090095;
		public static final int layoutTopPadding = 0x7f09007d;
		public static final int layoutChild = 0x7f09007e;
		public static final int textView = 0x7f0900bd;
		public static final int linearlayout = 0x7f0900bb;
		public static final int imageViewIconRight = 0x7f0900bf;
		public static final int rightContainer = 0x7f0900be;
		public static final int progressView = 0x7f0900c0;
		public static final int textViewTitle = 0x7f090080;
		public static final int textViewSub = 0x7f090031;
		public static final int layoutBottom = 0x7f090084;
		public static final int textViewPromptInternal = 0x7f09012b;
		public static final int layoutPullIndicator = 0x7f090134;
		public static final int id_progress_bar = 0x7f09012c;
		public static final int linearLayout = 0x7f09001f;
		public static final int imageViewClose = 0x7f09007f;
		public static final int layoutLeft = 0x7f0900c5;
		public static final int layoutCenter = 0x7f0900c7;
		public static final int layoutRight = 0x7f0900c6;
		public static final int content_container = 0x7f090003;
		public static final int internalContentContainer = 0x7f090008;
		public static final int internalNaviBarPullIndicator = 0x7f090009;
		public static final int sliding_menu_background = 0x7f090010;
		public static final int sliding_menu_foreground = 0x7f090011;
		public static final int support_fragment_page_host = 0x7f090012;
		public static final int spb_interpolator_linear = 0x7f090018;
		public static final int spb_interpolator_decelerate = 0x7f090017;
		public static final int spb_interpolator_accelerate = 0x7f090015;
		public static final int spb_interpolator_acceleratedecelerate = 0x7f090016;
	}

	public static final class integer {
		public static final int duration_page_anim = 0x7f0a0000;
		public static final int spb_default_interpolator = 0x7f0a0001;
		public static final int spb_default_sections_count = 0x7f0a0002;
	}

	public static final class layout {
		public static final int view_navi_bar_pull_indicator = 0x7f03004c;
		public static final int view_gesture_locker_highlight = 0x7f030028;
		public static final int view_simple_pull_indicator = 0x7f03008a;
		public static final int view_navi_bar_shadow = 0x7f03004d;
		public static final int view_progress_pull_indicator = 0x7f030082;
		public static final int view_gesture_locker_base = 0x7f030027;
		public static final int view_child_scrollable_scrollview = 0x7f03001f;
		public static final int view_dialog_bottom = 0x7f030021;
		public static final int view_linear_composite = 0x7f03003b;
		public static final int view_load_more_listview_loading = 0x7f03003d;
		public static final int view_loading_dialog = 0x7f03003e;
		public static final int view_navi_bar = 0x7f030047;
		public static final int view_navi_title = 0x7f03004f;
		public static final int view_prompt = 0x7f030083;
		public static final int view_pullrefresh_header = 0x7f030084;
	}

	public static final class string {
		public static final int just_now = 0x7f0b00b3;
		public static final int xx_minutes_ago = 0x7f0b01c7;
		public static final int xx_hours_ago = 0x7f0b01c6;
		public static final int xx_days_ago = 0x7f0b01c5;
		public static final int xx_seconds_ago = 0x7f0b01c8;
		public static final int msg_on_no_network = 0x7f0b00f5;
		public static final int msg_on_no_more_data = 0x7f0b00f4;
		public static final int msg_on_loading_more_failed = 0x7f0b00f3;
		public static final int msg_on_loading_more = 0x7f0b00f2;
		public static final int FEBRUARY = 0x7f0b0003;
		public static final int error_server = 0x7f0b007c;
		public static final int error_unknown_error = 0x7f0b007e;
		public static final int error_server_cant_connect = 0x7f0b007d;
		public static final int error_msg_socket_time_out = 0x7f0b0079;
		public static final int error_illegal_srv_response = 0x7f0b0078;
		public static final int error_failed_to_connect_to_srv = 0x7f0b0077;
		public static final int DECEMBER = 0x7f0b0002;
		public static final int OCTOBER = 0x7f0b000a;
		public static final int NOVEMBER = 0x7f0b0009;
		public static final int SEPTEMBER = 0x7f0b000b;
		public static final int JANUARY = 0x7f0b0004;
		public static final int xhour_xminute_xsecond = 0x7f0b01c1;
		public static final int xhour_xminute_xsecond_with_colon = 0x7f0b01c2;
		public static final int xminute_xsecond_with_colon = 0x7f0b01c3;
		public static final int AUGUST = 0x7f0b0001;
		public static final int APRIL = 0x7f0b0000;
		public static final int xsec = 0x7f0b01c4;
		public static final int MARCH = 0x7f0b0007;
		public static final int MAY = 0x7f0b0008;
		public static final int JUNE = 0x7f0b0006;
		public static final int JULY = 0x7f0b0005;
		public static final int spb_default_speed = 0x7f0b019f;
		public static final int pull_to_refresh = 0x7f0b0170;
		public static final int refreshing = 0x7f0b0176;
		public static final int refresh_on_let_go = 0x7f0b0175;
		public static final int app_name = 0x7f0b0015;
	}

	public static final class style {
		public static final int text_normal = 0x7f050016;
		public static final int AppTheme = 0x7f050002;
		public static final int text_normal_white = 0x7f050017;
		public static final int BaseDialog = 0x7f050003;
		public static final int BaseDialog_Transparent = 0x7f050004;
		public static final int BaseDialog_Transparent_Fade = 0x7f050005;
		public static final int BaseDialog_Transparent_NoAnimation = 0x7f050006;
		public static final int BaseListView = 0x7f050007;
		public static final int OptimizedAppTheme = 0x7f05000e;
		public static final int OptimizedFullScreenAppTheme = 0x7f05000f;
		public static final int BottomDialog = 0x7f050009;
		public static final int Fade = 0x7f05000c;
		public static final int LaunchTheme = 0x7f05000d;
		public static final int SmoothProgressBar = 0x7f050001;
		public static final int text_medium = 0x7f050013;
		public static final int text_large = 0x7f050011;
		public static final int text_large_white = 0x7f050012;
		public static final int text_small = 0x7f050018;
		public static final int Theme_SmoothProgressBarDefaults = 0x7f050010;
		public static final int AppBaseTheme = 0x7f050000;

	}

	public static final class anim {
		public static final int page_fade_out = 0x7f04000e;
		public static final int page_slide_in_from_bottom_and_fade = 0x7f04000f;
		public static final int page_fade_in = 0x7f04000d;
		public static final int shake = 0x7f04001c;
		public static final int fade_in = 0x7f040003;
		public static final int cycle_7 = 0x7f040000;
		public static final int dialog_slide_in_bottom = 0x7f040001;
		public static final int dialog_slide_out_bottom = 0x7f040002;
		public static final int fade_in_slow = 0x7f040004;
		public static final int fade_out = 0x7f040005;
		public static final int fade_out_slow = 0x7f040006;
		public static final int menu_fade_in = 0x7f040007;
		public static final int menu_fade_out = 0x7f040008;
		public static final int menu_slide_in_left = 0x7f040009;
		public static final int menu_slide_in_right = 0x7f04000a;
		public static final int menu_slide_out_left = 0x7f04000b;
		public static final int menu_slide_out_right = 0x7f04000c;
		public static final int page_slide_in_from_left = 0x7f040010;
		public static final int page_slide_in_from_left_slow = 0x7f040011;
		public static final int page_slide_in_from_right = 0x7f040012;
		public static final int page_slide_in_from_right_center = 0x7f040013;
		public static final int page_slide_in_from_right_slow = 0x7f040014;
		public static final int page_slide_out_to_bottom_and_fade = 0x7f040015;
		public static final int page_slide_out_to_left = 0x7f040016;
		public static final int page_slide_out_to_right = 0x7f040017;
		public static final int page_slide_out_to_right_center = 0x7f040018;
		public static final int page_still = 0x7f040019;
		public static final int slide_fade_out_left = 0x7f04001d;
		public static final int slide_in_bottom = 0x7f04001e;
		public static final int slide_in_left = 0x7f04001f;
		public static final int slide_in_left_fast = 0x7f040020;
		public static final int slide_in_right = 0x7f040021;
		public static final int slide_in_right_and_fade = 0x7f040022;
		public static final int slide_in_right_fast = 0x7f040023;
		public static final int slide_in_top = 0x7f040024;
		public static final int slide_in_top_and_fade = 0x7f040025;
		public static final int slide_out_bottom = 0x7f040026;
		public static final int slide_out_left = 0x7f040027;
		public static final int slide_out_left_fast = 0x7f040028;
		public static final int slide_out_right = 0x7f040029;
		public static final int slide_out_right_and_fade = 0x7f04002a;
		public static final int slide_out_right_fast = 0x7f04002b;
		public static final int slide_out_top = 0x7f04002c;
		public static final int slide_out_top_and_fade = 0x7f04002d;
		public static final int still = 0x7f04002e;
		public static final int still_slow = 0x7f04002f;
		public static final int window_fade_in = 0x7f040030;
		public static final int window_fade_out = 0x7f040031;
		public static final int zoom_in_center = 0x7f040032;
		public static final int zoom_out_center = 0x7f040033;
	}

	public static final class styleable {
		public static final int[] SmoothProgressBar = { 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
				0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
				0x7f010014, 0x7f010015, 0x7f010016 };
		public static final int SmoothProgressBar_spbStyle = 0;
		public static final int SmoothProgressBar_spb_color = 1;
		public static final int SmoothProgressBar_spb_stroke_width = 2;
		public static final int SmoothProgressBar_spb_stroke_separator_length = 3;
		public static final int SmoothProgressBar_spb_sections_count = 4;
		public static final int SmoothProgressBar_spb_speed = 5;
		public static final int SmoothProgressBar_spb_progressiveStart_speed = 6;
		public static final int SmoothProgressBar_spb_progressiveStop_speed = 7;
		public static final int SmoothProgressBar_spb_interpolator = 8;
		public static final int SmoothProgressBar_spb_reversed = 9;
		public static final int SmoothProgressBar_spb_mirror_mode = 10;
		public static final int SmoothProgressBar_spb_colors = 11;
		public static final int SmoothProgressBar_spb_progressiveStart_activated = 12;
		public static final int SmoothProgressBar_spb_background = 13;
		public static final int SmoothProgressBar_spb_generate_background_with_colors = 14;
		public static final int SmoothProgressBar_spb_gradients = 15;
	}

}
