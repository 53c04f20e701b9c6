package com.app.wkinput;

/**
 * Generated resource ids for XML resources. The keyboard layouts and the method definition are
 * referenced by these ids.
 */
public final class R$xml {
    public static final int keyboard_figure = 2131034112;
    public static final int keyboard_figure2 = 2131034113;
    public static final int keyboard_lowercase_letter = 2131034114;
    public static final int keyboard_uppercase_letter = 2131034115;
    public static final int method = 2131034116;
}
