/*
 * Runs the main screen against the local WebService. It checks that the device name is fetched
 * once, stored under the setting "devicename" and read back on later launches, and that a failed
 * fetch hides the bottom bar without storing anything. It also checks that each QrCodeLoader call
 * reaches the path and query it builds.
 */
package com.app.wkinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.app.wkinput.util.QrCodeLoader;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.wukongtv.http.JsonResponseHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.WebService;

/** The device name on the main screen, and the URLs QrCodeLoader asks the web service. */
@RunWith(RobolectricTestRunner.class)
public class DeviceNameTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * setup() takes the activity through create, start and resume, so any fetch the screen starts
	 * in those callbacks is already under way.
	 */
	private MainActivity launch() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	@Test
	public void nameIsAskedOnceThenShownFromTheSettings() throws Exception {
		WebService service = WebService.start();
		service.deviceName = "Den TV";
		MainActivity first = launch();
		assertTrue(Idle.until(() -> first.deviceNameText.getText().toString().equals("TV name: Den TV"), 10000));
		assertEquals("Den TV", PrefUtils.getSetting(app, "devicename"));
		assertEquals(View.VISIBLE, first.bottomLayout.getVisibility());

		// The second launch shows the name at once, before any idling, so it comes from the stored
		// setting.
		MainActivity second = launch();
		assertEquals("TV name: Den TV", second.deviceNameText.getText().toString());
		// A second of idling gives a repeated request time to arrive before the count is checked.
		Idle.forMillis(1000);
		assertEquals(1, service.requests.stream().filter(r -> r.startsWith("/device/name?")).count());
		service.stop();
	}

	@Test
	public void failureHidesTheBottomBar() {
		MainActivity main = launch(); // offline: the service's host is not reachable here
		assertTrue(Idle.until(() -> main.bottomLayout.getVisibility() == View.GONE, 20000));
		assertFalse(PrefUtils.hasSetting(app, "devicename"));
	}

	@Test
	public void qrCodeLoaderAsksThePathsAndQueries() throws Exception {
		WebService service = WebService.start();
		QrCodeLoader.loadRecommendApps(new JsonResponseHandler() {
			public void onSuccess(int statusCode, JSONObject json, boolean flag) {}
			public void onFailure(int statusCode, String message) {}
		}, app);
		QrCodeLoader.loadDeviceName(new JsonHttpResponseHandler());
		QrCodeLoader.requestQrCode("192.168.1.20", 7, new JsonHttpResponseHandler());
		assertTrue(Idle.until(() -> service.requests.size() == 3, 10000));
		// Under Robolectric the version code is 1, the channel "default", the model "robolectric"
		// and the host "unknown"; none of them needs encoding.
		assertTrue(service.requests.contains("/recommend/list?v=1&channel=default"));
		assertTrue(service.requests.contains("/device/name?m=robolectric&h=unknown"));
		assertTrue(service.requests.contains("/qrcode?ip=192.168.1.20&v=7"));
		service.stop();
	}
}
