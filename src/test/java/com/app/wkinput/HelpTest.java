/*
 * Opens HelpActivity from the main screen's menu key and checks both outcomes of the help page
 * request against the local WebService. A page that answers is loaded into the WebView; a failing
 * one leaves the WebView empty and shows the page_error text.
 */
package com.app.wkinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.WebService;

/** The menu key on the main screen opens the help page. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * A fresh service for each test, stopped in tearDown so no later test sees it.
	 */
	private WebService service;

	@Before
	public void setUp() throws Exception {
		service = WebService.start();
		// at step 3, so the setup task does not open the help page by itself
		Settings.Secure.putString(app.getContentResolver(), "default_input_method", "com.app.wkinput/.ime.InputService");
	}

	@After
	public void tearDown() {
		service.stop();
	}

	private HelpActivity openHelp() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// Both halves of the key press are dispatched, as a real key would deliver them.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		Intent help = shadowOf(main).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
		// The started intent is only recorded, so HelpActivity is built from it by hand.
		return Robolectric.buildActivity(HelpActivity.class, help).setup().get();
	}

	@Test
	public void pageThatAnswersLoadsInTheWebView() {
		HelpActivity help = openHelp();
		assertTrue(Idle.until(() -> shadowOf(help.webView).getLastLoadedUrl() != null, 10000));
		// The query carries the model, the host, the version code 1 and dev=android.
		assertEquals("http://static.inputhelp.example/help/inputhelp.html?m=robolectric&h=unknown&v=1&dev=android",
				shadowOf(help.webView).getLastLoadedUrl());
		// The same path and query reached the service.
		assertTrue(service.requests.contains("/help/inputhelp.html?m=robolectric&h=unknown&v=1&dev=android"));
	}

	@Test
	public void pageThatFailsShowsTheError() {
		service.failing = true;
		HelpActivity help = openHelp();
		String error = app.getString(R.string.page_error);
		assertTrue(Idle.until(() -> help.textView.getText().toString().equals(error), 10000));
		assertEquals(View.VISIBLE, help.container.getVisibility());
		// No URL was handed to the WebView.
		assertNull(shadowOf(help.webView).getLastLoadedUrl());
	}
}
