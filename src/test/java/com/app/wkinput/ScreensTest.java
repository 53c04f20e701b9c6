/*
 * Robolectric tests of three screens: the quit dialog reached with Back from MainActivity, the
 * setting-error screen, and the page statistics on the main screen, which depend on the channel.
 * Results are passed back by hand with receiveResult, so each step builds the next activity from
 * the intent the previous one recorded. Log tag Stats is read through ShadowLog to see which page
 * events were sent.
 */
package com.app.wkinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Quit, the setting-error screen and the channel statistics. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Every test begins with this app's input service stored as default_input_method in secure
	 * settings.
	 */
	@Before
	public void thisIsTheDefault() {
		Settings.Secure.putString(app.getContentResolver(), "default_input_method", "com.app.wkinput/.ime.InputService");
	}

	@Test
	public void backOpensQuitWhoseExitFinishesMain() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Back is sent as a down event and then an up event, and the test expects the quit screen
		// to be started for a result, which getNextStartedActivityForResult reads back.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowActivity.IntentForResult quit = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(QuitActivity.class.getName(), quit.intent.getComponent().getClassName());

		QuitActivity back = Robolectric.buildActivity(QuitActivity.class, quit.intent).setup().get();
		back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(back.isFinishing());
		// Backing out of the quit screen returns a result that leaves MainActivity running, while
		// the exit button's result and result intent make it finish.
		shadowOf(main).receiveResult(quit.intent, shadowOf(back).getResultCode(), null);
		assertFalse(main.isFinishing());

		QuitActivity exit = Robolectric.buildActivity(QuitActivity.class, quit.intent).setup().get();
		exit.findViewById(R.id.btn_exit).performClick();
		assertTrue(exit.isFinishing());
		shadowOf(main).receiveResult(quit.intent, shadowOf(exit).getResultCode(), shadowOf(exit).getResultIntent());
		assertTrue(main.isFinishing());
	}

	@Test
	public void settingErrorHintFollowsDeviceNameAndAnyKeyCloses() {
		// Names and hints are matched pairwise by index: an empty device name gives the general
		// setting_error hint, and each of the other two names picks its own guide string.
		String[] names = { "", "\u4e50\u89c6 TV", "\u5929\u732b box" };
		int[] hints = { R.string.setting_error, R.string.huawei_guide, R.string.tianmao_guide };
		for (int i = 0; i < names.length; i++) {
			PrefUtils.putSetting(app, "devicename", names[i]);
			Activity error = Robolectric.buildActivity(SettingErrorActivity.class).setup().get();
			assertEquals(app.getString(hints[i]), ((TextView) error.findViewById(R.id.error_hint_text)).getText().toString());
			// Each pass sends a different key, DPAD_UP plus i (up, down, left), so the loop shows
			// that any key down closes the screen.
			error.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP + i));
			assertTrue(error.isFinishing());
		}
	}

	@Test
	public void onlyTheXiaomiChannelTracksPagesAndShowsTheGift() {
		MainActivity plain = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.GONE, plain.findViewById(R.id.xiaomi_gift).getVisibility());
		assertTrue(ShadowLog.getLogsForTag("Stats").isEmpty());

		// The channel goes into the package meta data only after the plain activity was built, so
		// that first activity shows no gift view and logs nothing under Stats.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putString("UMENG_CHANNEL", "xiaomi");
		ActivityController<MainActivity> xiaomi = Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(View.VISIBLE, xiaomi.get().findViewById(R.id.xiaomi_gift).getVisibility());
		// The test expects pausing to log the page event and then a flush, in that order, as
		// entries 0 and 1 under tag Stats.
		xiaomi.pause();
		assertEquals("page MainActivity", ShadowLog.getLogsForTag("Stats").get(0).msg);
		assertEquals("flush", ShadowLog.getLogsForTag("Stats").get(1).msg);
	}
}
