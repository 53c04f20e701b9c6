package com.app.wkinput;

/**
 * Generated resource ids for styles and themes. They must stay in step with the compiled
 * resources.
 */
public final class R$style {
    public static final int keyboard_item_style = 2131296257;
    public static final int AppTheme = 2131296256;
}
