package com.app.wkinput;

/**
 * Generated resource ids for layout files, passed to setContentView or an inflater. They must be
 * regenerated together with the layout resources.
 */
public final class R$layout {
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
}
