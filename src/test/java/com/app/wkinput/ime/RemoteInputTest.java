/*
 * Robolectric tests of input that arrives from outside the keyboard: helper broadcasts on
 * HelperClient.ACTION_COMMAND carrying text or a key code, remote key broadcasts, and how
 * MiTvKeyHelper routes the home key once the device model matches.
 */
package com.app.wkinput.ime;

import static android.view.KeyEvent.KEYCODE_DEL;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_HOME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Message;
import android.text.InputType;

import com.app.wkinput.Idle;
import com.app.wkinput.MiTvKeyHelper;
import com.app.wkinput.helper.HelperClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import standin.WebService;

/** Text and keys from the helper app and the remote, and the Mi TV home key. */
@RunWith(RobolectricTestRunner.class)
public class RemoteInputTest {
	/**
	 * Sends a helper command and gives the service 50 ms of idle time to act on it.
	 */
	private static void helper(Keyboard keyboard, Intent command) {
		keyboard.field.getContext().sendBroadcast(command.setAction(HelperClient.ACTION_COMMAND));
		Idle.forMillis(50);
	}

	@Test
	public void helperTextAndKeysAndRemoteKeysReachTheField() {
		Keyboard keyboard = Keyboard.on(InputType.TYPE_CLASS_TEXT);
		keyboard.field.setText("old");
		// A text extra replaces the field's content rather than adding to it, so old becomes
		// hello.
		helper(keyboard, new Intent().putExtra("text", "hello"));
		assertEquals("hello", keyboard.text());
		// while the keyboard shows, the remote's keys drive it: OK types the focused key
		helper(keyboard, new Intent().putExtra("keycode", KEYCODE_DPAD_CENTER));
		assertEquals("helloa", keyboard.text());
		// With the window hidden, a remote DEL goes straight to the field and removes the last
		// character.
		keyboard.service.hideWindow();
		keyboard.remote(KEYCODE_DEL);
		assertEquals("hello", keyboard.text());
		// handleMessage returns false for a message code it does not handle.
		assertFalse(keyboard.service.handleMessage(Message.obtain(null, 999)));
	}

	@Test
	public void miTvHomeKeyGoesToTheControllerAndIsNotSentOn() throws Exception {
		assertFalse(MiTvKeyHelper.isMiTv());
		// On a model that does not match, dispatchKeyCode returns the key unchanged.
		assertEquals(KEYCODE_DEL, MiTvKeyHelper.dispatchKeyCode(KEYCODE_DEL));
		ShadowBuild.setModel("MiTV4A");
		assertTrue(MiTvKeyHelper.isMiTv());

		WebService service = WebService.start();
		Keyboard keyboard = Keyboard.on(InputType.TYPE_CLASS_TEXT);
		List<Integer> keys = new ArrayList<>();
		// Records every key that reaches the field and returns false, so the field still handles
		// the key.
		keyboard.field.setOnKeyListener((view, keyCode, event) -> keys.add(keyCode) && false);
		keyboard.field.setText("ab");
		keyboard.field.setSelection(2);
		keyboard.service.hideWindow();
		// HOME should reach WebService as home and never reach the field's listener, while the DEL
		// that follows still deletes the b.
		keyboard.remote(KEYCODE_HOME);
		assertTrue(Idle.until(() -> service.keyCodes.contains("home"), 10000));
		keyboard.remote(KEYCODE_DEL);
		assertEquals("a", keyboard.text());
		assertFalse(keys.contains(KEYCODE_HOME));
		service.stop();
	}
}
