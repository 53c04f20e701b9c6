/*
 * Fixed set of four animation styles offered by the toast package.
 */
package com.app.wkinput.toast;

public enum AnimationType {
    FADE, FLYIN, SCALE, POPUP
}
