/*
 * Drives DownloadManager with two apps from the local WebService, one of them requested twice. It
 * then checks ToastManager's timing and how it handles a window that refuses the view. advance()
 * moves looper time where the toast's delays matter, and Idle waits in real time where network
 * callbacks do.
 */
package com.app.wkinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.wkinput.toast.AnimationType;
import com.app.wkinput.toast.ToastItem;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.WebService;

/**
 * The rules under the recommended apps' downloads: DownloadManager's queue and waiting count,
 * ToastManager's queue. A class of its own, as DownloadManager keeps the context of the test that
 * first made it.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadQueueTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private static String toastText(int id) {
		return ((TextView) DownloadManager.getInstance().loadingDialog.getView().findViewById(id)).getText().toString();
	}

	/**
	 * Moves the main looper's clock, so posts delayed by up to that many seconds run without real
	 * waiting.
	 */
	private static void advance(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void downloadsQueueOnceEachWithWaitingCountAndAFailureShowsTheError() throws Exception {
		WebService service = WebService.start();
		DownloadManager manager = DownloadManager.getInstance();
		Handler handler = new Handler(Looper.getMainLooper());
		String news = service.base() + "/apk/org.example.tvnews.apk";
		manager.showStatus(new DownloadTask(manager, null, news, "org.example.tvnews", "News"), DownloadManager.stateStart); // no views yet: nothing to update
		manager.startDownload(news, handler, "org.example.tvnews", "News");
		manager.startDownload(service.base() + "/apk/org.example.tvweather.apk", handler, "org.example.tvweather", "Weather");
		// Asking again for a URL already queued adds nothing: two downloads are in the queue, one
		// of them waiting behind the current one.
		manager.startDownload(news, handler, "org.example.tvnews", "News");
		assertEquals(2, manager.downloadQueue.size());
		assertEquals(1, manager.getWaitingCount());
		assertTrue(Idle.until(() -> manager.loadingDialog != null && manager.loadingDialog.isShowing(), 5000));
		assertEquals("News", toastText(R.id.install_title));
		// The waiting count appears in the percent field while another download is queued.
		assertEquals("1 waiting", toastText(R.id.install_percent));
		assertTrue(Idle.until(() -> toastText(R.id.install_status).equals("Download complete"), 10000));
		Intent install = shadowOf(app).getNextStartedActivity();
		// The saved file is named by the package plus "input.apk".
		assertTrue(install.getData().getPath().endsWith("org.example.tvnewsinput.apk"));

		service.failing = true;
		// Four seconds after completion the toast moves on to the next download, which now fails.
		advance(4);
		assertEquals("Weather", toastText(R.id.install_title));
		// With nothing queued behind it, the waiting count is hidden.
		assertEquals(View.GONE, manager.loadingDialog.getView().findViewById(R.id.install_percent).getVisibility());
		assertTrue(Idle.until(() -> toastText(R.id.install_status).equals("Download of Weather failed"), 10000));
		assertEquals(0, manager.downloadQueue.size());
		advance(4);
		// The failure message stays up for four seconds, then the toast goes.
		assertFalse(manager.loadingDialog.isShowing());
		service.stop();
	}

	@Test
	public void timedToastHidesAfterItsTimeAndManualOneStaysUntilCancelled() {
		ToastItem timed = ToastItem.create(app, new TextView(app), 2000, AnimationType.FADE);
		ToastItem manual = ToastItem.create(app, new TextView(app), 0, AnimationType.POPUP);
		timed.show();
		manual.show();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(timed.isShowing());
		assertFalse(manual.isShowing()); // queued behind the timed one
		// Dismissing the timed toast while it shows is expected to throw IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, timed::dismiss);
		advance(2);
		assertTrue(timed.isShowing());
		// The 2000 ms toast is still up at two seconds of looper time and gone by three, and the
		// queued one then takes its place.
		advance(1);
		assertFalse(timed.isShowing());
		assertTrue(manual.isShowing());
		// A minute of looper time does not remove it; the dismiss call below does.
		advance(60);
		assertTrue(manual.isShowing());
		manual.dismiss();
		assertFalse(manual.isShowing());
	}

	@Test
	public void toastThatTheWindowRefusesLeavesTheQueueForTheNext() {
		WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
		// Every getSystemService call returns a proxy of the real WindowManager whose addView
		// throws BadTokenException; all other methods go to the real one.
		Context noToken = new ContextWrapper(app) {
			@Override
			public Object getSystemService(String name) {
				return Proxy.newProxyInstance(WindowManager.class.getClassLoader(), new Class<?>[] {WindowManager.class},
						(proxy, method, args) -> {
							if (method.getName().equals("addView")) {
								throw new WindowManager.BadTokenException("no token");
							}
							return method.invoke(windows, args);
						});
			}
		};
		ToastItem refused = ToastItem.create(noToken, new TextView(app), 2000, AnimationType.FADE);
		ToastItem next = ToastItem.create(app, new TextView(app), 0, AnimationType.POPUP);
		refused.show();
		next.show();
		// The refused toast never attaches, yet the next one in the queue still shows, so a failed
		// add does not stall the queue.
		advance(4);
		assertFalse(refused.isShowing());
		assertTrue(next.isShowing());
	}
}
