package com.app.wkinput;

public final class R {
    /**
     * Generated Android resource ids for animations. The values must match the compiled resource
     * table, so they should be regenerated rather than edited by hand.
     */
    public static final class anim {
        public static final int keyboard_down_in_anim = 2130968578;
        public static final int keyboard_down_out_anim = 2130968579;
        public static final int keyboard_up_in_anim = 2130968580;
        public static final int keyboard_up_out_anim = 2130968581;
        public static final int activity_in = 2130968576;
        public static final int activity_out = 2130968577;
        public static final int left_in = 2130968582;
        public static final int left_out = 2130968583;
        public static final int in_from_right = 2130968584;
        public static final int out_to_left = 2130968585;
        public static final int in_from_down = 2130968586;
        public static final int out_from_up = 2130968587;
    }

    /**
     * Generated resource id holder for attributes. This app defines none, so the class has no fields.
     */
    public static final class attr {
    }

    /**
     * Generated Android resource ids for colors. Each value must match the compiled resource table, so
     * regenerate this class instead of editing the numbers.
     */
    public static final class color {
        public static final int button = 2131230720;
        public static final int button_focused = 2131230721;
        public static final int button_pressed = 2131230722;
        public static final int contentTextColor = 2131230723;
        public static final int download_faild = 2131230724;
        public static final int download_normal = 2131230725;
        public static final int download_progressbar = 2131230726;
        public static final int download_success = 2131230727;
        public static final int edit_text_focus = 2131230728;
        public static final int keyboard_item_normal = 2131230729;
        public static final int keyboard_item_press = 2131230730;
        public static final int keyboard_item_text_normal = 2131230731;
        public static final int keyboard_item_text_press = 2131230732;
        public static final int line = 2131230733;
        public static final int progress = 2131230734;
        public static final int progress_bg = 2131230735;
        public static final int qrcode_text = 2131230736;
        public static final int secondaryProgress = 2131230737;
        public static final int tb_munion_item_force = 2131230738;
        public static final int titleColor = 2131230739;
        public static final int displeasure = 2131230740;
        public static final int notify_text_failure_color = 2131230741;
        public static final int notify_text_success_color = 2131230742;
    }

    /**
     * Generated resource ids for dimensions. Regenerate this class together with the resources rather
     * than editing it.
     */
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
    }

    /**
     * Generated Android resource ids for drawables. The values are assigned in sequence by the
     * resource compiler. Adding or removing a drawable shifts the later ids, so this class must be
     * regenerated with the resources, never edited by hand.
     */
    public static final class drawable {
        public static final int complete = 2130837504;
        public static final int delete = 2130837505;
        public static final int delete_focus = 2130837506;
        public static final int download_bg = 2130837507;
        public static final int edit_text_focus_bg = 2130837508;
        public static final int edit_text_normal_bg = 2130837509;
        public static final int edit_text_selector = 2130837510;
        public static final int help = 2130837511;
        public static final int ic_launcher = 2130837512;
        public static final int icon = 2130837513;
        public static final int index_one_normal = 2130837514;
        public static final int index_one_press = 2130837515;
        public static final int index_three_normal = 2130837516;
        public static final int index_three_press = 2130837517;
        public static final int index_two_normal = 2130837518;
        public static final int index_two_press = 2130837519;
        public static final int install_toast_pic_bg = 2130837520;
        public static final int keyboard_back = 2130837521;
        public static final int keyboard_back_focus = 2130837522;
        public static final int keyboard_bg = 2130837523;
        public static final int keyboard_item_bt_selector = 2130837524;
        public static final int keyboard_item_text_selector = 2130837525;
        public static final int keyboard_qrcode_no_network_bg = 2130837526;
        public static final int letter_lower = 2130837527;
        public static final int letter_lower_focus = 2130837528;
        public static final int letter_upper = 2130837529;
        public static final int letter_upper_focus = 2130837530;
        public static final int progressbar = 2130837531;
        public static final int q_group = 2130837532;
        public static final int quit_button_bg = 2130837533;
        public static final int recommend_app_item_bg = 2130837534;
        public static final int space = 2130837535;
        public static final int space_focus = 2130837536;
        public static final int step_one_failure = 2130837537;
        public static final int step_one_normal = 2130837538;
        public static final int step_one_press = 2130837539;
        public static final int step_one_selector = 2130837540;
        public static final int step_two_normal = 2130837541;
        public static final int step_two_press = 2130837542;
        public static final int step_two_selector = 2130837543;
        public static final int tb_munion_icon = 2130837544;
        public static final int tb_munion_item_selector = 2130837545;
        public static final int umeng_common_gradient_green = 2130837546;
        public static final int umeng_common_gradient_orange = 2130837547;
        public static final int umeng_common_gradient_red = 2130837548;
        public static final int umeng_update_btn_check_off_focused_holo_light = 2130837549;
        public static final int umeng_update_btn_check_off_holo_light = 2130837550;
        public static final int umeng_update_btn_check_off_pressed_holo_light = 2130837551;
        public static final int umeng_update_btn_check_on_focused_holo_light = 2130837552;
        public static final int umeng_update_btn_check_on_holo_light = 2130837553;
        public static final int umeng_update_btn_check_on_pressed_holo_light = 2130837554;
        public static final int umeng_update_button_cancel_bg_focused = 2130837555;
        public static final int umeng_update_button_cancel_bg_normal = 2130837556;
        public static final int umeng_update_button_cancel_bg_selector = 2130837557;
        public static final int umeng_update_button_cancel_bg_tap = 2130837558;
        public static final int umeng_update_button_check_selector = 2130837559;
        public static final int umeng_update_button_close_bg_selector = 2130837560;
        public static final int umeng_update_button_ok_bg_focused = 2130837561;
        public static final int umeng_update_button_ok_bg_normal = 2130837562;
        public static final int umeng_update_button_ok_bg_selector = 2130837563;
        public static final int umeng_update_button_ok_bg_tap = 2130837564;
        public static final int umeng_update_close_bg_normal = 2130837565;
        public static final int umeng_update_close_bg_tap = 2130837566;
        public static final int umeng_update_dialog_bg = 2130837567;
        public static final int umeng_update_title_bg = 2130837568;
        public static final int umeng_update_wifi_disable = 2130837569;
        public static final int update_button_selector = 2130837570;
        public static final int xiaomi = 2130837571;
        public static final int roundray_on = 2130837572;
        public static final int roundray_done = 2130837573;
        public static final int txt_set_input_on = 2130837574;
        public static final int txt_set_input_done = 2130837575;
        public static final int step_three_on = 2130837576;
        public static final int arrow_left_bright = 2130837577;
    }

    /**
     * Generated Android resource ids for views declared in layouts. The ids are not in declaration
     * order, and several names such as icon, title and line also exist in other resource types with
     * different values. Always use the matching R$ class for the lookup, because findViewById with an
     * id from the wrong class silently returns null. Regenerate this class with the resources; never
     * edit numbers here.
     */
    public static final class id {
        public static final int btn_mask = 2131361875;
        public static final int error_hint_text = 2131361878;
        public static final int icon = 2131361821;
        public static final int title = 2131361822;
        public static final int ad_image = 2131361879;
        public static final int help_layout = 2131361819;
        public static final int help_view = 2131361820;
        public static final int image = 2131361877;
        public static final int image_eight = 2131361818;
        public static final int image_five = 2131361815;
        public static final int image_four = 2131361814;
        public static final int image_one = 2131361811;
        public static final int image_seven = 2131361817;
        public static final int image_six = 2131361816;
        public static final int image_three = 2131361813;
        public static final int image_two = 2131361812;
        public static final int index_one_layout = 2131361794;
        public static final int index_one_step_img = 2131361796;
        public static final int index_three_layout = 2131361805;
        public static final int index_three_step_img = 2131361807;
        public static final int index_two_layout = 2131361800;
        public static final int index_two_step_img = 2131361802;
        public static final int indicator_layout = 2131361868;
        public static final int item_1 = 2131361827;
        public static final int item_10 = 2131361836;
        public static final int item_11 = 2131361837;
        public static final int item_12 = 2131361838;
        public static final int item_13 = 2131361839;
        public static final int item_14 = 2131361840;
        public static final int item_15 = 2131361841;
        public static final int item_16 = 2131361842;
        public static final int item_17 = 2131361843;
        public static final int item_18 = 2131361844;
        public static final int item_19 = 2131361845;
        public static final int item_2 = 2131361828;
        public static final int item_20 = 2131361846;
        public static final int item_21 = 2131361847;
        public static final int item_22 = 2131361848;
        public static final int item_23 = 2131361849;
        public static final int item_24 = 2131361850;
        public static final int item_25 = 2131361851;
        public static final int item_26 = 2131361852;
        public static final int item_27 = 2131361853;
        public static final int item_28 = 2131361854;
        public static final int item_29 = 2131361855;
        public static final int item_3 = 2131361829;
        public static final int item_30 = 2131361856;
        public static final int item_31 = 2131361857;
        public static final int item_32 = 2131361858;
        public static final int item_33 = 2131361859;
        public static final int item_34 = 2131361860;
        public static final int item_35 = 2131361861;
        public static final int item_36 = 2131361862;
        public static final int item_37 = 2131361863;
        public static final int item_4 = 2131361830;
        public static final int item_5 = 2131361831;
        public static final int item_6 = 2131361832;
        public static final int item_7 = 2131361833;
        public static final int item_8 = 2131361834;
        public static final int item_9 = 2131361835;
        public static final int item_parent_layout = 2131361876;
        public static final int keyboard_layout = 2131361826;
        public static final int keyboard_parent_layout = 2131361864;
        public static final int line = 2131361901;
        public static final int link = 2131361874;
        public static final int loading = 2131361883;
        public static final int message = 2131361823;
        public static final int one_complete = 2131361798;
        public static final int one_layout = 2131361793;
        public static final int one_text = 2131361797;
        public static final int progress = 2131361825;
        public static final int progress_bar = 2131361902;
        public static final int progress_frame = 2131361881;
        public static final int promoter_frame = 2131361880;
        public static final int qrcode = 2131361865;
        public static final int qrcode_big = 2131361871;
        public static final int qrcode_big_hint = 2131361873;
        public static final int qrcode_hint_text = 2131361867;
        public static final int qrcode_net_error = 2131361866;
        public static final int qrcode_net_error_big = 2131361872;
        public static final int qrcode_parent_layout = 2131361870;
        public static final int recommendLayout = 2131361810;
        public static final int status_msg = 2131361882;
        public static final int step_one = 2131361795;
        public static final int step_three_edit = 2131361806;
        public static final int step_two = 2131361801;
        public static final int switcher = 2131361869;
        public static final int text = 2131361906;
        public static final int three_text = 2131361808;
        public static final int two_complete = 2131361804;
        public static final int two_layout = 2131361799;
        public static final int two_text = 2131361803;
        public static final int umeng_common_icon_view = 2131361884;
        public static final int umeng_common_notification = 2131361888;
        public static final int umeng_common_notification_controller = 2131361885;
        public static final int umeng_common_progress_bar = 2131361891;
        public static final int umeng_common_progress_text = 2131361890;
        public static final int umeng_common_rich_notification_cancel = 2131361887;
        public static final int umeng_common_rich_notification_continue = 2131361886;
        public static final int umeng_common_title = 2131361889;
        public static final int umeng_update_content = 2131361895;
        public static final int umeng_update_frame = 2131361892;
        public static final int umeng_update_id_cancel = 2131361898;
        public static final int umeng_update_id_check = 2131361896;
        public static final int umeng_update_id_close = 2131361894;
        public static final int umeng_update_id_ignore = 2131361899;
        public static final int umeng_update_id_ok = 2131361897;
        public static final int umeng_update_wifi_indicator = 2131361893;
        public static final int update_title = 2131361900;
        public static final int version_name = 2131361809;
        public static final int wait_download = 2131361824;
        public static final int wait_help_layout = 2131361904;
        public static final int webview = 2131361903;
        public static final int webview_hint = 2131361905;
        public static final int xiaomi = 2131361792;
        public static final int setting_icon = 2131361907;
        public static final int ime_icon = 2131361908;
        public static final int input_field = 2131361909;
        public static final int step_watermark_0 = 2131361910;
        public static final int step_watermark_2 = 2131361911;
        public static final int helper_icon = 2131361912;
        public static final int step_hand = 2131361913;
        public static final int step_icon_0 = 2131361914;
        public static final int step_icon_1 = 2131361915;
        public static final int step_icon_2 = 2131361916;
        public static final int items_layout = 2131361917;
        public static final int bottom_layout = 2131361918;
        public static final int device_name = 2131361919;
        public static final int xiaomi_gift = 2131361920;
        public static final int recommend_app_0 = 2131361921;
        public static final int recommend_app_1 = 2131361922;
        public static final int recommend_app_2 = 2131361923;
        public static final int recommend_app_3 = 2131361924;
        public static final int recommend_app_4 = 2131361925;
        public static final int recommend_app_5 = 2131361926;
        public static final int recommend_app_6 = 2131361927;
        public static final int recommend_app_7 = 2131361928;
        public static final int btn_exit = 2131361929;
        public static final int webview_help = 2131361930;
        public static final int help_content_layout = 2131361931;
        public static final int help_textview = 2131361932;
        public static final int install_title = 2131361933;
        public static final int install_percent = 2131361934;
        public static final int install_status = 2131361935;
        public static final int install_progress = 2131361936;
        public static final int keyboard_main_panel = 2131361937;
        public static final int keyboard_qrcode_panel = 2131361938;
        public static final int key_switcher = 2131361939;
        public static final int page_indicator = 2131361940;
        public static final int qrcode_one = 2131361941;
        public static final int caption_one = 2131361942;
        public static final int qr_tip_one = 2131361943;
        public static final int qrcode_two = 2131361944;
        public static final int caption_two = 2131361945;
        public static final int qr_tip_two = 2131361946;
    }

    /**
     * Generated resource ids for layout files, passed to setContentView or an inflater. They must be
     * regenerated together with the layout resources.
     */
    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int install_toast = 2130903041;
        public static final int keyboard_item = 2130903042;
        public static final int layout_keyboard = 2130903043;
        public static final int quit_activity = 2130903044;
        public static final int recommend_app_item = 2130903045;
        public static final int settingerror_activity = 2130903046;
        public static final int tb_munion_aditem = 2130903047;
        public static final int tb_munion_adview = 2130903048;
        public static final int umeng_common_download_notification = 2130903049;
        public static final int umeng_update_dialog = 2130903050;
        public static final int update_dialog = 2130903051;
        public static final int webview = 2130903052;
        public static final int wk_toast = 2130903053;
        public static final int activity_help = 2130903054;
    }

    /**
     * Generated Android resource ids for strings. The numbering does not follow declaration order.
     * Code such as StatsHelper reads these at runtime through Context.getString, so a renamed or
     * removed string breaks those callers at compile time, not silently. Regenerate with the resources
     * rather than editing values.
     */
    public static final class string {
        public static final int content = 2131165197;
        public static final int download_waitcount = 2131165221;
        public static final int edit_text_hint = 2131165222;
        public static final int help_error = 2131165224;
        public static final int help_hint = 2131165225;
        public static final int help_watting = 2131165226;
        public static final int huawei_guide = 2131165227;
        public static final int keyboard_confirm = 2131165228;
        public static final int keyboard_space = 2131165229;
        public static final int link_us = 2131165230;
        public static final int qrcode_hint = 2131165231;
        public static final int qrcode_text = 2131165232;
        public static final int quit_text = 2131165233;
        public static final int recommend_app = 2131165234;
        public static final int scan_use = 2131165235;
        public static final int set_ime_complete = 2131165236;
        public static final int set_normal_ime = 2131165237;
        public static final int setting_error = 2131165238;
        public static final int tb_munion_tip_download_prefix = 2131165239;
        public static final int tianmao_guide = 2131165240;
        public static final int toast_installing = 2131165241;
        public static final int toast_installing_app = 2131165242;
        public static final int toast_installing_faild = 2131165243;
        public static final int toast_installing_success = 2131165244;
        public static final int toast_installing_system_ui = 2131165245;
        public static final int toast_installings = 2131165246;
        public static final int toast_wifi_error = 2131165247;
        public static final int UMAppUpdate = 2131165184;
        public static final int UMBreak_Network = 2131165185;
        public static final int UMDialog_InstallAPK = 2131165186;
        public static final int UMGprsCondition = 2131165187;
        public static final int UMIgnore = 2131165188;
        public static final int UMNewVersion = 2131165189;
        public static final int UMNotNow = 2131165190;
        public static final int UMTargetSize = 2131165191;
        public static final int UMToast_IsUpdating = 2131165192;
        public static final int UMUpdateCheck = 2131165217;
        public static final int UMUpdateContent = 2131165193;
        public static final int UMUpdateNow = 2131165194;
        public static final int UMUpdateSize = 2131165195;
        public static final int UMUpdateTitle = 2131165196;
        public static final int activate_ime = 2131165218;
        public static final int app_name = 2131165219;
        public static final int app_name_recommend = 2131165220;
        public static final int hello_world = 2131165223;
        public static final int new_version = 2131165198;
        public static final int size = 2131165199;
        public static final int umeng_common_action_cancel = 2131165200;
        public static final int umeng_common_action_continue = 2131165201;
        public static final int umeng_common_action_info_exist = 2131165202;
        public static final int umeng_common_action_pause = 2131165203;
        public static final int umeng_common_download_failed = 2131165204;
        public static final int umeng_common_download_finish = 2131165205;
        public static final int umeng_common_download_notification_prefix = 2131165206;
        public static final int umeng_common_icon = 2131165207;
        public static final int umeng_common_info_interrupt = 2131165208;
        public static final int umeng_common_network_break_alert = 2131165209;
        public static final int umeng_common_patch_finish = 2131165210;
        public static final int umeng_common_pause_notification_prefix = 2131165211;
        public static final int umeng_common_silent_download_finish = 2131165212;
        public static final int umeng_common_start_download_notification = 2131165213;
        public static final int umeng_common_start_patch_notification = 2131165214;
        public static final int update_liangdian = 2131165215;
        public static final int version = 2131165216;
        public static final int wifi_error = 2131165248;
        public static final int xiaomi = 2131165249;
        public static final int device_name = 2131165250;
        public static final int device_name_format = 2131165251;
        public static final int network_error = 2131165252;
        public static final int page_error = 2131165253;
        public static final int install_start = 2131165254;
        public static final int download_success = 2131165255;
        public static final int install_apk = 2131165256;
        public static final int install_failed = 2131165257;
        public static final int download_error = 2131165258;
        public static final int install_rest_count = 2131165259;
    }

    /**
     * Generated resource ids for styles and themes. They must stay in step with the compiled
     * resources.
     */
    public static final class style {
        public static final int keyboard_item_style = 2131296257;
        public static final int AppTheme = 2131296256;
    }

    /**
     * Generated resource ids for XML resources. The keyboard layouts and the method definition are
     * referenced by these ids.
     */
    public static final class xml {
        public static final int keyboard_figure = 2131034112;
        public static final int keyboard_figure2 = 2131034113;
        public static final int keyboard_lowercase_letter = 2131034114;
        public static final int keyboard_uppercase_letter = 2131034115;
        public static final int method = 2131034116;
    }
}
