/*
 * Robolectric tests of the keyboard's QR panel. The panel asks WebService for a code image at
 * /qrcode with the TV's IP and a version, then shows either the image with a hint or a focusable
 * placeholder with a Wi-Fi error caption. Each test starts a fresh WebService and stops it
 * afterwards, and the service's requests list counts how often the keyboard asked.
 */
package com.app.wkinput.ime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.InputType;
import android.view.View;

import com.app.wkinput.Idle;
import com.app.wkinput.R;
import com.app.wkinput.SystemUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.WebService;

/** The phone-pairing QR panel. */
@RunWith(RobolectricTestRunner.class)
public class QrPanelTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private WebService service;

	@Before
	public void startService() throws Exception {
		service = WebService.start();
	}

	@After
	public void stopService() {
		service.stop();
	}

	private long qrRequests() {
		return service.requests.stream().filter(r -> r.startsWith("/qrcode?")).count();
	}

	/**
	 * The code counts as shown when an image is set, the image cannot take focus, and the tip text
	 * is the QR hint.
	 */
	private static boolean showsCode(KeyboardLayout layout) {
		return layout.qrImageOne.getDrawable() != null && !layout.qrImageOne.isFocusable()
				&& layout.tipTextOne.getText().toString().equals(layout.getResources().getString(R.string.qrcode_hint));
	}

	/**
	 * The placeholder is focusable and captioned with the Wi-Fi error string.
	 */
	private static boolean showsPlaceholder(KeyboardLayout layout) {
		return layout.qrImageOne.isFocusable()
				&& layout.captionOne.getText().toString().equals(layout.getResources().getString(R.string.wifi_error));
	}

	@Test
	public void chineseKeyShowsTheCodeForThisTvAddressAndVersion() {
		Keyboard keyboard = Keyboard.on(InputType.TYPE_CLASS_TEXT);
		SoftKeyboardTest.openQrPanel(keyboard);
		KeyboardLayout layout = keyboard.layout();
		assertEquals(View.VISIBLE, layout.findViewById(R.id.keyboard_qrcode_panel).getVisibility());
		assertTrue(Idle.until(() -> showsCode(layout), 10000));
		assertTrue(service.requests.contains("/qrcode?ip=" + SystemUtils.getLocalIpAddress(true) + "&v=1"));
	}

	@Test
	public void failedRequestShowsThePlaceholderAndAsksAgain() {
		service.failing = true;
		KeyboardLayout layout = Keyboard.on(InputType.TYPE_CLASS_TEXT).layout();
		assertTrue(Idle.until(() -> showsPlaceholder(layout), 10000));
		service.failing = false;
		// Advancing the main looper by three seconds lets the retry run, which makes two requests
		// in all: the failed one and the retry.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(Idle.until(() -> showsCode(layout), 10000));
		assertEquals(2, qrRequests());
	}

	@Test
	public void withoutNetworkThePlaceholderShowsUntilConnectivityComesBack() {
		ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// Without an active network the panel shows the placeholder at once and sends no request
		// within half a second. Restoring the network and broadcasting the change then makes it
		// ask exactly once.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		KeyboardLayout layout = Keyboard.on(InputType.TYPE_CLASS_TEXT).layout();
		assertTrue(showsPlaceholder(layout));
		Idle.forMillis(500);
		assertEquals(0, qrRequests());

		shadowOf(connectivity).setActiveNetworkInfo(network);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertTrue(Idle.until(() -> showsCode(layout), 10000));
		assertEquals(1, qrRequests());
	}
}
