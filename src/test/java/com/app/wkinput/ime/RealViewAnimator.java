package com.app.wkinput.ime;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets ViewAnimator run its own code: Robolectric's shadow keeps the displayed child apart from
 * the field that ViewSwitcher.getNextView reads, so the keyboard's paging would fill the page
 * on screen instead of the next one.
 */
@Implements(ViewAnimator.class)
public class RealViewAnimator extends ShadowViewGroup {
}
