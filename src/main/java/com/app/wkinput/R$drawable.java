package com.app.wkinput;

/**
 * Generated Android resource ids for drawables. The values are assigned in sequence by the
 * resource compiler. Adding or removing a drawable shifts the later ids, so this class must be
 * regenerated with the resources, never edited by hand.
 */
public final class R$drawable {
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
}
