package com.cn.solvatra.activity;

public final class R {

	public static final class raw {
		public static final int beep = 2131099648;
		public static final int door = 2131099649;
		public static final int keep = 2131099650;
		public static final int msn1 = 2131099651;
		public static final int msn2 = 2131099652;
		public static final int shake = 2131099653;
	};
	public static final class string {
		public static final int action_settings = 2131361821;
		public static final int app_ButtonTextAdd = 2131361849;
		public static final int app_ButtonTextBack = 2131361856;
		public static final int app_ButtonTextClear = 2131361855;
		public static final int app_ButtonTextDelete = 2131361850;
		public static final int app_ButtonTextModify = 2131361848;
		public static final int app_ButtonTextNext = 2131361860;
		public static final int app_ButtonTextNo = 2131361847;
		public static final int app_ButtonTextReset = 2131361854;
		public static final int app_ButtonTextSave = 2131361857;
		public static final int app_ButtonTextSearch = 2131361853;
		public static final int app_ButtonTextSubmit = 2131361858;
		public static final int app_ButtonTextYes = 2131361844;
		public static final int app_ButtonTextYesCZ = 2131361845;
		public static final int app_checkversion = 2131361862;
		public static final int app_name = 2131361792;
		public static final int app_net_error = 2131361863;
		public static final int app_nextpage = 2131361852;
		public static final int app_progress = 2131361851;
		public static final int app_search = 2131361861;
		public static final int app_warning = 2131361859;
		public static final int beg_hour_data_remind = 2131361824;
		public static final int fetch_success = 2131361831;
		public static final int generator_tip = 2131361829;
		public static final int hello_world = 2131361820;
		public static final int invalid_tip = 2131361830;
		public static final int ll_lianxi = 2131361933;
		public static final int loading = 2131361828;
		public static final int navigation_drawer_close = 2131361827;
		public static final int navigation_drawer_open = 2131361826;
		public static final int no_available_device = 2131361843;
		public static final int open_fail_retry = 2131361840;
		public static final int open_invalid = 2131361841;
		public static final int open_success = 2131361842;
		public static final int picture_image_loading = 2131361801;
		public static final int picture_load_image_failed = 2131361800;
		public static final int picture_next_album = 2131361812;
		public static final int picture_previous_album = 2131361813;
		public static final int picture_save_fail = 2131361811;
		public static final int picture_save_succeed = 2131361810;
		public static final int pull_to_refresh_footer_hint_ready = 2131361807;
		public static final int pull_to_refresh_header_hint_loading = 2131361805;
		public static final int pull_to_refresh_header_hint_normal = 2131361802;
		public static final int pull_to_refresh_header_hint_normal2 = 2131361803;
		public static final int pull_to_refresh_header_hint_ready = 2131361804;
		public static final int pull_to_refresh_header_last_time = 2131361806;
		public static final int pull_to_refresh_network_error = 2131361809;
		public static final int pull_to_refresh_no_more_data = 2131361808;
		public static final int pushmsg_center_load_more_ongoing_text = 2131361798;
		public static final int pushmsg_center_no_more_msg = 2131361793;
		public static final int pushmsg_center_pull_down_text = 2131361795;
		public static final int pushmsg_center_pull_down_update_time = 2131361797;
		public static final int pushmsg_center_pull_release_text = 2131361796;
		public static final int pushmsg_center_pull_up_text = 2131361794;
		public static final int register_name_digits = 2131361822;
		public static final int register_name_digits2 = 2131361823;
		public static final int scan_text = 2131361825;
		public static final int viewpager_indicator = 2131361921;
		public static final int wait = 2131361846;
		public static final int xlistview_footer_hint_normal = 2131361818;
		public static final int xlistview_footer_hint_ready = 2131361819;
		public static final int xlistview_header_hint_loading = 2131361816;
		public static final int xlistview_header_hint_normal = 2131361814;
		public static final int xlistview_header_hint_ready = 2131361815;
		public static final int xlistview_header_last_time = 2131361817;
		public static final int xsearch_loading = 2131361799;
		public static final int zhxq_csjt = 2131361839;
		public static final int zhxq_jjaf = 2131361832;
		public static final int zhxq_jjaf_addvideo = 2131361916;
		public static final int zhxq_jjaf_delete_monitor = 2131361912;
		public static final int zhxq_jjaf_delete_name = 2131361911;
		public static final int zhxq_jjaf_ewmsm = 2131361918;
		public static final int zhxq_jjaf_ggqyjk = 2131361865;
		public static final int zhxq_jjaf_gm = 2131361869;
		public static final int zhxq_jjaf_goto = 2131361876;
		public static final int zhxq_jjaf_hmzf = 2131361877;
		public static final int zhxq_jjaf_jrjtaq = 2131361867;
		public static final int zhxq_jjaf_jtaqys = 2131361868;
		public static final int zhxq_jjaf_jtjk = 2131361864;
		public static final int zhxq_jjaf_mc = 2131361920;
		public static final int zhxq_jjaf_mm = 2131361919;
		public static final int zhxq_jjaf_modify_name = 2131361879;
		public static final int zhxq_jjaf_monitor_alarm_set_alarm_messgae_1 = 2131361905;
		public static final int zhxq_jjaf_monitor_alarm_set_alarm_messgae_2 = 2131361906;
		public static final int zhxq_jjaf_monitor_alarm_set_alarm_messgae_3 = 2131361907;
		public static final int zhxq_jjaf_monitor_alarm_set_alarm_messgae_4 = 2131361908;
		public static final int zhxq_jjaf_monitor_alarm_set_alarm_messgae_5 = 2131361909;
		public static final int zhxq_jjaf_monitor_alarm_set_alarm_mms_notice = 2131361901;
		public static final int zhxq_jjaf_monitor_alarm_set_alarm_notice_switch = 2131361897;
		public static final int zhxq_jjaf_monitor_alarm_set_alarm_notice_type = 2131361898;
		public static final int zhxq_jjaf_monitor_alarm_set_alarm_phone_notice = 2131361902;
		public static final int zhxq_jjaf_monitor_alarm_set_alarm_push_notice = 2131361899;
		public static final int zhxq_jjaf_monitor_alarm_set_alarm_sms_notice = 2131361900;
		public static final int zhxq_jjaf_monitor_alarm_set_alarm_time = 2131361903;
		public static final int zhxq_jjaf_monitor_alarm_set_alarm_tips = 2131361904;
		public static final int zhxq_jjaf_monitor_alarm_set_title = 2131361896;
		public static final int zhxq_jjaf_monitor_quality_set = 2131361891;
		public static final int zhxq_jjaf_monitor_quality_set_dialog_high = 2131361893;
		public static final int zhxq_jjaf_monitor_quality_set_dialog_low = 2131361895;
		public static final int zhxq_jjaf_monitor_quality_set_dialog_middle = 2131361894;
		public static final int zhxq_jjaf_monitor_quality_set_dialog_notice = 2131361892;
		public static final int zhxq_jjaf_monitor_wifi_set = 2131361886;
		public static final int zhxq_jjaf_monitor_wifi_set_dialog_enctype = 2131361889;
		public static final int zhxq_jjaf_monitor_wifi_set_dialog_passowrd = 2131361890;
		public static final int zhxq_jjaf_monitor_wifi_set_dialog_signal = 2131361888;
		public static final int zhxq_jjaf_monitor_wifi_set_dialog_wifi = 2131361887;
		public static final int zhxq_jjaf_new_name = 2131361910;
		public static final int zhxq_jjaf_notice = 2131361866;
		public static final int zhxq_jjaf_password_error = 2131361913;
		public static final int zhxq_jjaf_password_error_password = 2131361915;
		public static final int zhxq_jjaf_password_error_uid = 2131361914;
		public static final int zhxq_jjaf_radio = 2131361871;
		public static final int zhxq_jjaf_record_set = 2131361882;
		public static final int zhxq_jjaf_sbxlh = 2131361917;
		public static final int zhxq_jjaf_sdlx = 2131361881;
		public static final int zhxq_jjaf_set = 2131361873;
		public static final int zhxq_jjaf_snap = 2131361874;
		public static final int zhxq_jjaf_snap_zptp = 2131361878;
		public static final int zhxq_jjaf_talk = 2131361872;
		public static final int zhxq_jjaf_tjxsb = 2131361870;
		public static final int zhxq_jjaf_update_pwd = 2131361880;
		public static final int zhxq_jjaf_video = 2131361875;
		public static final int zhxq_kmgm = 2131361835;
		public static final int zhxq_monitor_record_set_dialog_alarm_record = 2131361884;
		public static final int zhxq_monitor_record_set_dialog_full_record = 2131361883;
		public static final int zhxq_monitor_record_set_dialog_no_record = 2131361885;
		public static final int zhxq_paxb = 2131361833;
		public static final int zhxq_shjf = 2131361836;
		public static final int zhxq_wsgw = 2131361838;
		public static final int zhxq_zbfw = 2131361837;
		public static final int zhxq_zntc = 2131361834;
		public static final int zhxq_zntc_alltcc = 2131361927;
		public static final int zhxq_zntc_baoyue = 2131361936;
		public static final int zhxq_zntc_cheliangguanli = 2131361931;
		public static final int zhxq_zntc_chongzhi = 2131361929;
		public static final int zhxq_zntc_fapiao = 2131361938;
		public static final int zhxq_zntc_fapiaoadd = 2131361942;
		public static final int zhxq_zntc_fapiaoneirong = 2131361939;
		public static final int zhxq_zntc_fapiaoprice = 2131361943;
		public static final int zhxq_zntc_fapiaoren = 2131361941;
		public static final int zhxq_zntc_fapiaotaitou = 2131361940;
		public static final int zhxq_zntc_jiaofei = 2131361924;
		public static final int zhxq_zntc_jrzntc = 2131361922;
		public static final int zhxq_zntc_juan = 2131361930;
		public static final int zhxq_zntc_shezhi = 2131361925;
		public static final int zhxq_zntc_tingche = 2131361923;
		public static final int zhxq_zntc_tingchejilu = 2131361932;
		public static final int zhxq_zntc_tingchephoto = 2131361934;
		public static final int zhxq_zntc_vip = 2131361935;
		public static final int zhxq_zntc_yueka = 2131361937;
		public static final int zhxq_zntc_zhihuitcc = 2131361926;
		public static final int zhxq_zntc_zhye = 2131361928;
	};
	public static final class style {
		public static final int ActionSheet = 2131296344;
		public static final int AnimationFade = 2131296273;
		public static final int AppBaseTheme = 2131296263;
		public static final int AppBaseTheme1 = 2131296262;
		public static final int AppTheme = 2131296264;
		public static final int CardView = 2131296256;
		public static final int CardView_Dark = 2131296258;
		public static final int CardView_Light = 2131296257;
		public static final int GnEmptyTheme = 2131296260;
		public static final int GridPasswordView = 2131296339;
		public static final int GridPasswordView_Divider = 2131296342;
		public static final int GridPasswordView_EditText = 2131296341;
		public static final int GridPasswordView_TextView = 2131296340;
		public static final int TextViewCustomFont = 2131296259;
		public static final int Life_tab_style = 2131296266;
		public static final int PopupwindowAnimation = 2131296306;
		public static final int Widget_GifView = 2131296307;
		public static final int app_checked_textStyle = 2131296329;
		public static final int app_checked_textStyle1 = 2131296330;
		public static final int app_listStyle = 2131296331;
		public static final int app_listStyle1 = 2131296332;
		public static final int app_listStyle2 = 2131296333;
		public static final int app_listStyle3 = 2131296334;
		public static final int app_medium_textStyle = 2131296314;
		public static final int app_medium_textStyle1 = 2131296315;
		public static final int app_medium_textStyle2 = 2131296316;
		public static final int app_medium_textStyle3 = 2131296317;
		public static final int app_medium_textStyle4 = 2131296318;
		public static final int app_medium_textStyle6 = 2131296319;
		public static final int app_small1_textStyle = 2131296280;
		public static final int app_small1_textStyle1 = 2131296335;
		public static final int app_small1_textStyle2 = 2131296336;
		public static final int app_small1_textStyle3 = 2131296337;
		public static final int app_small_textStyle = 2131296320;
		public static final int app_small_textStyle1 = 2131296321;
		public static final int app_small_textStyle2 = 2131296304;
		public static final int app_small_textStyle3 = 2131296323;
		public static final int app_small_textStyle4 = 2131296324;
		public static final int app_small_textStyle5 = 2131296322;
		public static final int app_textStyle = 2131296281;
		public static final int app_textStyle1 = 2131296302;
		public static final int app_textStyle2 = 2131296303;
		public static final int app_textStyle3 = 2131296311;
		public static final int app_textStyle4 = 2131296312;
		public static final int app_textStyle5 = 2131296313;
		public static final int app_textStyle6 = 2131296310;
		public static final int app_text_selector = 2131296325;
		public static final int app_text_selector1 = 2131296326;
		public static final int app_text_selector2 = 2131296327;
		public static final int app_text_selector3 = 2131296328;
		public static final int array_Style1 = 2131296308;
		public static final int array_Style2 = 2131296309;
		public static final int coupon_tab_style = 2131296277;
		public static final int dialog = 2131296272;
		public static final int global_btn = 2131296291;
		public static final int global_edt = 2131296292;
		public static final int holine_style_grayness = 2131296286;
		public static final int holine_style_graytint = 2131296288;
		public static final int holine_style_white = 2131296290;
		public static final int index_openclose_shark_set = 2131296293;
		public static final int index_witpark_map = 2131296294;
		public static final int kmgm_tab2_style = 2131296269;
		public static final int kmgm_tab3_style = 2131296270;
		public static final int kmgm_tab4_style = 2131296267;
		public static final int kmgm_tab_style = 2131296268;
		public static final int kmgm_textStyle = 2131296296;
		public static final int kmgm_textStyle1 = 2131296297;
		public static final int kmgm_textStyle2 = 2131296298;
		public static final int kmgm_textStyle3 = 2131296299;
		public static final int kmgm_textStyle4 = 2131296300;
		public static final int kmgm_textStyle5 = 2131296301;
		public static final int kmgm_titleStyle1 = 2131296305;
		public static final int list_Style = 2131296261;
		public static final int loadingdialog = 2131296343;
		public static final int main_tab2_style = 2131296265;
		public static final int main_tab3_style = 2131296271;
		public static final int main_tab_index_openclose = 2131296278;
		public static final int main_tab_index_openclose_doorbell = 2131296279;
		public static final int main_tab_style = 2131296274;
		public static final int merchant_comment_style = 2131296275;
		public static final int merchant_myorder_verline = 2131296295;
		public static final int myDialogTheme = 2131296338;
		public static final int text_style_12sp_grayness = 2131296282;
		public static final int text_style_14sp_grayness = 2131296283;
		public static final int text_style_16sp_grayness = 2131296284;
		public static final int text_style_18sp_grayness = 2131296285;
		public static final int verline_style_grayness = 2131296287;
		public static final int verline_style_graytint = 2131296289;
		public static final int zntc_tab_style = 2131296276;
	};
	public static final class styleable {
		public static final int[] CImageView = {
			0x7f010047, 0x7f010048, 0x7f010049
		};
		public static final int CImageView_imageviewRadius = 0;
		public static final int CImageView_imageviewSrc = 1;
		public static final int CImageView_imageviewType = 2;
		public static final int[] CalendarPickerView = {
			0x010100d4, 0x7f01004a, 0x7f01004b, 0x7f01004c,
			0x7f01004d, 0x7f01004e
		};
		public static final int CalendarPickerView_android_background = 0;
		public static final int CalendarPickerView_dayBackground = 2;
		public static final int CalendarPickerView_dayTextColor = 3;
		public static final int CalendarPickerView_dividerColor = 1;
		public static final int CalendarPickerView_headerTextColor = 5;
		public static final int CalendarPickerView_titleTextColor1 = 4;
		public static final int[] CardView = {
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
			0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
			0x7f010008, 0x7f010009, 0x7f01000a
		};
		public static final int CardView_cardBackgroundColor = 0;
		public static final int CardView_cardCornerRadius = 1;
		public static final int CardView_cardElevation = 2;
		public static final int CardView_cardMaxElevation = 3;
		public static final int CardView_cardUseCompatPadding = 4;
		public static final int CardView_cardPreventCornerOverlap = 5;
		public static final int CardView_contentPadding = 6;
		public static final int CardView_contentPaddingBottom = 10;
		public static final int CardView_contentPaddingLeft = 7;
		public static final int CardView_contentPaddingRight = 8;
		public static final int CardView_contentPaddingTop = 9;
		public static final int[] CircleFlowIndicator = {
			0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024,
			0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028,
			0x7f010029
		};
		public static final int CircleFlowIndicator_activeColor = 0;
		public static final int CircleFlowIndicator_activeRadius = 8;
		public static final int CircleFlowIndicator_activeType = 6;
		public static final int CircleFlowIndicator_centered = 3;
		public static final int CircleFlowIndicator_circleSeparation = 7;
		public static final int CircleFlowIndicator_fadeOut = 4;
		public static final int CircleFlowIndicator_inactiveColor = 1;
		public static final int CircleFlowIndicator_inactiveType = 5;
		public static final int CircleFlowIndicator_viewflow_radius = 2;
		public static final int[] CircleImageView = {
			0x7f010017, 0x7f010018
		};
		public static final int CircleImageView_border_color = 1;
		public static final int CircleImageView_border_width = 0;
		public static final int[] CustomTheme = {
			0x7f01001e
		};
		public static final int CustomTheme_gifViewStyle = 0;
		public static final int[] DonutProgress = {
			0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
			0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
			0x7f010014, 0x7f010015, 0x7f010016
		};
		public static final int DonutProgress_donut_background_color = 10;
		public static final int DonutProgress_donut_finished_color = 3;
		public static final int DonutProgress_donut_finished_stroke_width = 4;
		public static final int DonutProgress_donut_max = 1;
		public static final int DonutProgress_donut_prefix_text = 8;
		public static final int DonutProgress_donut_progress = 0;
		public static final int DonutProgress_donut_suffix_text = 9;
		public static final int DonutProgress_donut_text_color = 7;
		public static final int DonutProgress_donut_text_size = 6;
		public static final int DonutProgress_donut_unfinished_color = 2;
		public static final int DonutProgress_donut_unfinished_stroke_width = 5;
		public static final int[] FButton = {
			0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045,
			0x7f010046
		};
		public static final int FButton_buttonColor = 1;
		public static final int FButton_cornerRadius = 4;
		public static final int FButton_shadowColor = 2;
		public static final int FButton_shadowEnabled = 0;
		public static final int FButton_shadowHeight = 3;
		public static final int[] GifView = {
			0x7f01001c, 0x7f01001d
		};
		public static final int GifView_gif = 0;
		public static final int GifView_paused = 1;
		public static final int[] JazzyListView = {
			0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f,
			0x7f010040
		};
		public static final int JazzyListView_effect = 0;
		public static final int JazzyListView_max_velocity = 4;
		public static final int JazzyListView_only_animate_fling = 2;
		public static final int JazzyListView_only_animate_new_items = 1;
		public static final int JazzyListView_simulate_grid_with_list = 3;
		public static final int[] JazzyViewPager = {
			0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b
		};
		public static final int JazzyViewPager_fadeEnabled = 1;
		public static final int JazzyViewPager_outlineColor = 3;
		public static final int JazzyViewPager_outlineEnabled = 2;
		public static final int JazzyViewPager_style = 0;
		public static final int[] MyLetterListView = {
			0x7f010041
		};
		public static final int MyLetterListView_isshowhot = 0;
		public static final int[] PagerSlidingTabStrip = {
		};
		public static final int[] PowerImageView = {
			0x7f01001f
		};
		public static final int PowerImageView_auto_play = 0;
		public static final int[] ProgressWheel = {
			0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d,
			0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031,
			0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035,
			0x7f010036, 0x7f010037
		};
		public static final int ProgressWheel_barColor = 3;
		public static final int ProgressWheel_barLength = 11;
		public static final int ProgressWheel_barWidth = 10;
		public static final int ProgressWheel_circleColor = 8;
		public static final int ProgressWheel_contourColor = 12;
		public static final int ProgressWheel_contourSize = 13;
		public static final int ProgressWheel_delayMillis = 7;
		public static final int ProgressWheel_radius = 9;
		public static final int ProgressWheel_rimColor = 4;
		public static final int ProgressWheel_rimWidth = 5;
		public static final int ProgressWheel_spinSpeed = 6;
		public static final int ProgressWheel_text = 0;
		public static final int ProgressWheel_textColor = 1;
		public static final int ProgressWheel_textSize = 2;
		public static final int[] PullToRefresh = {
			0x7f01005e
		};
		public static final int PullToRefresh_mode = 0;
		public static final int[] RoundProgressBar = {
			0x7f010056, 0x7f010057, 0x7f010058, 0x7f010059,
			0x7f01005a, 0x7f01005b, 0x7f01005c, 0x7f01005d
		};
		public static final int RoundProgressBar_lichengmax = 5;
		public static final int RoundProgressBar_lichengstyle = 7;
		public static final int RoundProgressBar_lichengtextColor = 3;
		public static final int RoundProgressBar_lichengtextIsDisplayable = 6;
		public static final int RoundProgressBar_lichengtextSize = 4;
		public static final int RoundProgressBar_roundColor = 0;
		public static final int RoundProgressBar_roundProgressColor = 1;
		public static final int RoundProgressBar_roundWidth = 2;
		public static final int[] ViewFlow = {
			0x7f010020
		};
		public static final int ViewFlow_sidebuffer = 0;
		public static final int[] calendar_cell = {
			0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010052,
			0x7f010053, 0x7f010054, 0x7f010055
		};
		public static final int calendar_cell_state_current_month = 1;
		public static final int calendar_cell_state_highlighted = 6;
		public static final int calendar_cell_state_range_first = 3;
		public static final int calendar_cell_state_range_last = 5;
		public static final int calendar_cell_state_range_middle = 4;
		public static final int calendar_cell_state_selectable = 0;
		public static final int calendar_cell_state_today = 2;
		public static final int[] gridPasswordView = {
			0x7f01005f, 0x7f010060, 0x7f010061, 0x7f010062,
			0x7f010063, 0x7f010064
		};
		public static final int gridPasswordView_gridColor = 1;
		public static final int gridPasswordView_lineColor = 0;
		public static final int gridPasswordView_lineWidth = 2;
		public static final int gridPasswordView_passwordLength = 3;
		public static final int gridPasswordView_passwordTransformation = 4;
		public static final int gridPasswordView_passwordType = 5;
		public static final int[] roundedimageview = {
			0x7f010019, 0x7f01001a, 0x7f01001b
		};
		public static final int roundedimageview_border_inside_color = 1;
		public static final int roundedimageview_border_outside_color = 2;
		public static final int roundedimageview_border_thickness = 0;
	};
}
