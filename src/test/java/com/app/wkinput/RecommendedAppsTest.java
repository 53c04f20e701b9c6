/*
 * Launches the main screen already at step 3 and waits until all eight icons have loaded. It then
 * checks that an installed app's icon launches that app, and that another's icon downloads and
 * installs the APK with the progress toast. It also checks that a click with no network only
 * toasts the error, and that a list whose switch is off hides the row.
 */
package com.app.wkinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.WebService;

/** The recommended apps of the main screen at step 3, their downloads and the progress toast. */
@RunWith(RobolectricTestRunner.class)
public class RecommendedAppsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private WebService service;

	@Before
	public void setUp() throws Exception {
		service = WebService.start();
		// Naming this app's service as the default input method puts the screen at step 3, where
		// the recommended apps show.
		Settings.Secure.putString(app.getContentResolver(), "default_input_method", "com.app.wkinput/.ime.InputService");
	}

	@After
	public void tearDown() {
		service.stop();
	}

	private MainActivity launch() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// Waits for the eighth icon's drawable, the last one of the row.
		assertTrue(Idle.until(() -> icon(main, 7).getDrawable() != null, 10000));
		return main;
	}

	private static ImageView icon(MainActivity main, int i) {
		// Icons start at child 1 of the row, so icon i is child i + 1.
		return (ImageView) main.itemsLayout.getChildAt(i + 1);
	}

	private static String toastText(int id) {
		DownloadManager manager = DownloadManager.getInstance();
		return ((TextView) manager.loadingDialog.getView().findViewById(id)).getText().toString();
	}

	private Intent nextStarted() {
		// A one-slot array lets the lambda keep the intent it polls for; null is returned on
		// timeout.
		Intent[] next = new Intent[1];
		Idle.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 10000);
		return next[0];
	}

	@Test
	public void listFillsEightIconsAndAClickOpensOrDownloadsAndInstalls() {
		MainActivity main = launch();
		assertEquals(View.VISIBLE, main.itemsLayout.getVisibility());
		assertEquals(8, main.items.size()); // the service lists 9
		for (int i = 0; i < 8; i++) {
			assertNotNull(icon(main, i).getDrawable());
		}

		// Installs the video app with a launcher activity, so the first icon opens it instead of
		// downloading it.
		PackageInfo video = new PackageInfo();
		video.packageName = "org.example.tvvideo";
		shadowOf(app.getPackageManager()).installPackage(video);
		ComponentName player = new ComponentName(video.packageName, video.packageName + ".Player");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, filter);
		icon(main, 0).performClick();
		assertEquals(player, nextStarted().getComponent());

		// The second app is not installed, so its click starts a download and shows the toast.
		icon(main, 1).performClick();
		DownloadManager manager = DownloadManager.getInstance();
		assertTrue(Idle.until(() -> manager.loadingDialog != null && manager.loadingDialog.isShowing(), 5000));
		assertEquals("Music", toastText(R.id.install_title));
		Intent install = nextStarted();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// Named by the package plus "input.apk", and over 4000 bytes, so content was written.
		assertEquals("org.example.tvmusicinput.apk", apk.getName());
		assertTrue(apk.length() > 4000);
		assertTrue(Idle.until(() -> toastText(R.id.install_status).equals("Download complete"), 5000));
		// Progress ends at 100, and four seconds of looper time later the toast hides.
		assertEquals(100, manager.progressBar.getProgress());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertFalse(manager.loadingDialog.isShowing());
	}

	@Test
	public void switchOffHidesTheListAndNoNetworkShowsTheNetworkError() throws Exception {
		MainActivity main = launch();
		// With no active network, the click shows the network error toast instead of downloading.
		shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		icon(main, 4).performClick();
		assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());

		// A successful answer whose switch is "off" hides the row even though the screen already
		// shows icons.
		new RecommendListHandler(main).onSuccess(200, new JSONObject(
				"{\"status\":0,\"data\":{\"switch\":\"off\",\"item\":[]}}"), false);
		assertEquals(View.GONE, main.itemsLayout.getVisibility());
	}
}
