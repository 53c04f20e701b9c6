package com.app.wkinput;

/**
 * Generated Android resource ids for colors. Each value must match the compiled resource table, so
 * regenerate this class instead of editing the numbers.
 */
public final class R$color {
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
}
