/*
 * Robolectric tests of input-method setup: the guide's steps on MainActivity, the settings each
 * step icon opens, setting the default over ADB through AdbdStandIn, the boot and IME-change
 * broadcasts, and ImeStatusTask's result codes. Helpers set the enabled input method list on the
 * InputMethodManager shadow and write default_input_method in secure settings, which SystemUtils
 * reads. Background work is awaited with Idle.until under a 10-second limit. AdbdStandIn is
 * stopped after every test so that a started one does not carry into the next.
 */
package com.app.wkinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.app.wkinput.adb.AdbdStandIn;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

/** The setup guide, its step actions, automatic setup over ADB and background starts. */
@RunWith(RobolectricTestRunner.class)
public class SetupTest {
	static final String IME = "com.app.wkinput/.ime.InputService";
	final Application app = RuntimeEnvironment.getApplication();

	@After
	public void stopAdbd() throws Exception {
		AdbdStandIn.stop();
	}

	/**
	 * Each package becomes an enabled input method whose service is the package plus
	 * .ime.InputService, so com.app.wkinput gives com.app.wkinput.ime.InputService, and the new
	 * list is set in place of the earlier one.
	 */
	void enable(String... packages) {
		List<InputMethodInfo> list = new Vector<>();
		for (String p : packages)
			list.add(new InputMethodInfo(p, p + ".ime.InputService", "ime", null));
		shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(list);
	}

	void setDefault(String ime) {
		Settings.Secure.putString(app.getContentResolver(), "default_input_method", ime);
	}

	/**
	 * True when any captured log entry, under any tag, has exactly this message.
	 */
	boolean logged(String message) {
		return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals(message));
	}

	@Test
	public void guideShowsStepTwoWhenEnabledAndStepThreeWhenMadeDefault() {
		PrefUtils.putSetting(app, "devicename", "Living room");
		enable("com.app.wkinput");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The devicename setting is shown after a prefix, and with only the enable step done the
		// IME icon holds focus and the first step's watermark is gray.
		assertEquals("TV name: Living room", ((TextView) main.findViewById(R.id.device_name)).getText().toString());
		assertEquals(View.GONE, main.findViewById(R.id.xiaomi_gift).getVisibility());
		assertTrue(main.findViewById(R.id.ime_icon).isFocused());
		assertEquals(View.VISIBLE, main.findViewById(R.id.helper_icon).getVisibility());
		assertEquals(Color.GRAY, ((TextView) main.findViewById(R.id.step_watermark_0)).getCurrentTextColor());

		// the setup task has ended (no adbd: the guide), so only ImeChangeReceiver moves the step now
		assertTrue(Idle.until(() -> shadowOf(main).peekNextStartedActivity() != null, 10000));
		// Making this app the default and broadcasting INPUT_METHOD_CHANGED should move the guide
		// to step three within 1.2 seconds: the input field takes focus, the IME icon stops being
		// focusable, and the soft keyboard shows.
		setDefault(IME);
		app.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
		Idle.forMillis(1200);
		assertTrue(main.inputField.isFocused());
		assertFalse(main.findViewById(R.id.ime_icon).isFocusable());
		assertEquals(Color.GRAY, ((TextView) main.findViewById(R.id.step_watermark_2)).getCurrentTextColor());
		assertTrue(shadowOf(app.getSystemService(InputMethodManager.class)).isSoftInputVisible());
	}

	@Test
	public void stepIconsOpenInputSettingsOrSettingsAndThePicker() {
		setDefault(IME);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View settings = main.findViewById(R.id.setting_icon);
		// While no activity resolves the input method settings intent, the icon falls back to
		// general settings. Once one resolves, that intent is used, and after a device model is
		// set the icon opens a vendor settings activity instead.
		settings.performClick();
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.android.settings";
		info.activityInfo.name = "InputMethodSettings";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), info);
		settings.performClick();
		assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
		ShadowBuild.setModel("MiBox3");
		settings.performClick();
		assertEquals("com.xiaomi.mitv.settings.entry.GeneralActivity",
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// The default is already this app's IME, so clicking the icon must not log the guide's
		// failure message.
		main.findViewById(R.id.ime_icon).performClick();
		assertFalse(logged("guide set default ime failure"));
	}

	@Test
	public void adbdMakesThisTheDefaultFromMainScreenAndProxy() throws Exception {
		enable("com.app.wkinput");
		AdbdStandIn.start(app);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With AdbdStandIn running and the IME enabled, the main screen should make this app the
		// default over ADB, which ends with the input field focused.
		assertTrue(Idle.until(() -> main.inputField.isFocused(), 10000));
		assertTrue(logged("adb set default ime success"));
		assertEquals(IME, Settings.Secure.getString(app.getContentResolver(), "default_input_method"));

		// After the default is moved to another app, ProxyActivity is expected to make this app
		// the default again and then finish.
		setDefault("other/.Ime");
		ProxyActivity proxy = Robolectric.buildActivity(ProxyActivity.class).setup().get();
		assertTrue(Idle.until(proxy::isFinishing, 10000));
		assertTrue(SystemUtils.isDefaultInputMethod(app));
	}

	@Test
	public void withoutAdbdTheGuideOpensHelpOnce() {
		enable("com.app.wkinput");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		assertTrue(Idle.until(() -> shadowOf(main).peekNextStartedActivity() != null, 10000));
		assertEquals(HelpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Pausing and resuming runs the guide a second time, which the second success log shows,
		// but help must not be opened again.
		controller.pause().resume();
		assertTrue(Idle.until(() -> ShadowLog.getLogs().stream()
				.filter(l -> l.msg.equals("guide activate ime success")).count() == 2, 10000));
		assertNull(shadowOf(main).getNextStartedActivity());
		assertTrue(main.findViewById(R.id.ime_icon).isFocused());
	}

	@Test
	public void bootStartsUpdateServiceAndImeChangesRunTheSetup() throws Exception {
		enable("com.app.wkinput");
		AdbdStandIn.start(app);
		// Boot should start UpdateService with the extra set to 1. The service is then created and
		// started by hand from that intent.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		Idle.forMillis(100);
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
		assertEquals(1, start.getIntExtra("extra", 0));
		Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
		assertTrue(logged("check true false: no update") && logged("SdkAgent init Sample App"));
		assertTrue(Idle.until(() -> SystemUtils.isDefaultInputMethod(app), 10000));

		// Moving the default away and broadcasting the change should run the setup again, which
		// puts this IME back.
		setDefault("other/.Ime");
		app.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
		assertTrue(Idle.until(() -> SystemUtils.isDefaultInputMethod(app), 10000));
	}

	@Test
	public void defaultAndEnabledChecks() {
		// Null, empty, another app's service and this package with the class null all count as not
		// default. Only the full IME string passes.
		for (String value : new String[] { null, "", "other/.Ime", "com.app.wkinput/null" }) {
			setDefault(value);
			assertFalse(value, SystemUtils.isDefaultInputMethod(app));
		}
		setDefault(IME);
		assertTrue(SystemUtils.isDefaultInputMethod(app));
		// A package that only starts with this app's name does not count as enabled; the exact
		// package has to be in the list.
		enable("other", "com.app.wkinput.plus");
		assertFalse(SystemUtils.isInputMethodEnabled(app));
		enable("other", "com.app.wkinput");
		assertTrue(SystemUtils.isInputMethodEnabled(app));
	}

	/** 1 adb, 3 root, 0 guide, and 2 (progress) when adbd ran but the default still names another app. */
	@Test
	public void statusTaskReportsEachResult() throws Exception {
		List<Integer> results = new Vector<>();
		// This context reports another package name, so the last task checks the default against
		// com.other instead of this app.
		Context other = new ContextWrapper(app) {
			@Override
			public String getPackageName() {
				return "com.other";
			}
		};
		// The expected order is as follows. With this IME already the default, the task reports 3.
		// With its first argument true, it reports 0. Once adbd runs and the default names another
		// app, it reports 1. With the other context it reports 2 and then 0, which is why the last
		// wait is for five results.
		setDefault(IME);
		run(new ImeStatusTask(false, app, results::add), results, 1);
		run(new ImeStatusTask(true, app, results::add), results, 2);
		AdbdStandIn.start(app);
		setDefault("other/.Ime");
		run(new ImeStatusTask(false, app, results::add), results, 3);
		run(new ImeStatusTask(false, other, results::add), results, 5);
		assertEquals(Arrays.asList(3, 0, 1, 2, 0), results);
	}

	/**
	 * This starts the task and waits until the list holds count results in total, not count new
	 * ones, so callers pass the running totals 1, 2, 3 and 5.
	 */
	static void run(ImeStatusTask task, List<Integer> results, int count) {
		task.execute(new Void[0]);
		assertTrue(Idle.until(() -> results.size() == count, 10000));
	}
}
