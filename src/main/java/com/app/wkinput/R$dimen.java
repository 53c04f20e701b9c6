package com.app.wkinput;

/**
 * Generated resource ids for dimensions. Regenerate this class together with the resources rather
 * than editing it.
 */
public final class R$dimen {
    public static final int activity_horizontal_margin = 2131099648;
    public static final int activity_vertical_margin = 2131099649;
}
