package com.app.wkinput;

/**
 * Generated Android resource ids for animations. The values must match the compiled resource
 * table, so they should be regenerated rather than edited by hand.
 */
public final class R$anim {
    public static final int keyboard_down_in_anim = 2130968578;
    public static final int keyboard_down_out_anim = 2130968579;
    public static final int keyboard_up_in_anim = 2130968580;
    public static final int keyboard_up_out_anim = 2130968581;
    public static final int activity_in = 2130968576;
    public static final int activity_out = 2130968577;
    public static final int left_in = 2130968582;
    public static final int left_out = 2130968583;
}
