package com.app.wkinput;

/**
 * Generated Android resource ids for strings. The numbering does not follow declaration order.
 * Code such as StatsHelper reads these at runtime through Context.getString, so a renamed or
 * removed string breaks those callers at compile time, not silently. Regenerate with the resources
 * rather than editing values.
 */
public final class R$string {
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
}
