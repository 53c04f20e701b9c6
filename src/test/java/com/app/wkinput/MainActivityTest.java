/*
 * With no launch intent and no input-method setting, the main screen starts at step one, focused
 * on the settings icon, and shows the build's version name.
 */
package com.app.wkinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void freshLaunchIsAtStepOneWithVersionName() {
		// setup() runs the activity through resume and makes it visible.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(activity.findViewById(R.id.setting_icon).isFocused());
		assertEquals("1.0.0", ((TextView) activity.findViewById(R.id.version_name)).getText().toString());
	}
}
