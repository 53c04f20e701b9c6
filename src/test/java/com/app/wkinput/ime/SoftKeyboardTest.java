/*
 * Robolectric tests that drive the soft keyboard through the Keyboard harness. Keyboard.on(type)
 * opens the input view for a field of that input type, and press and remote send key codes. key(),
 * keyAt(), text(), layout() and field read back the focused key, the keys, the field text, the
 * view and the selection. Each test builds its own keyboard and walks focus with D-pad presses
 * from the first key.
 */
package com.app.wkinput.ime;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.View;

import com.app.wkinput.PrefUtils;
import com.app.wkinput.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardTest {
	/**
	 * The multi-line flag goes with the ok key inserting "\n", which the function-key test asserts
	 * as "a\n".
	 */
	private static final int TEXT = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;

	/**
	 * Presses D-pad right `times` times; zero or a negative count presses nothing.
	 */
	private static void right(Keyboard keyboard, int times) {
		for (int i = 0; i < times; i++) {
			keyboard.press(KEYCODE_DPAD_RIGHT);
		}
	}

	/**
	 * Reads the page from the page indicator: in these tests 0 is lowercase, 1 capitals and 2
	 * figures.
	 */
	private static int page(Keyboard keyboard) {
		return keyboard.layout().pageIndicator.getCurrentIndex();
	}

	@Test
	public void dpadTypesTheFocusedKeysIntoTheField() {
		Keyboard keyboard = Keyboard.on(TEXT);
		assertTrue(keyboard.service.isInputViewShown());
		assertEquals("a", keyboard.key().tag);
		// Focus starts on "a" at index 0, so seven steps right reach "h" and one more reaches "i".
		right(keyboard, 7);
		keyboard.press(KEYCODE_DPAD_CENTER, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
		assertEquals("hi", keyboard.text());
	}

	@Test
	public void focusWrapsAtRowEndsAndPagesPastTheTopAndBottomRows() {
		Keyboard keyboard = Keyboard.on(TEXT);
		// The first row holds indices 0 to 12, so left from 0 wraps to 12 and right wraps back to
		// 0.
		keyboard.press(KEYCODE_DPAD_LEFT);
		assertEquals(12, keyboard.key().index);
		keyboard.press(KEYCODE_DPAD_RIGHT);
		assertEquals(0, keyboard.key().index);
		// Down enters the second row, which ends at 25; left from its first key wraps there.
		keyboard.press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_LEFT);
		assertEquals(25, keyboard.key().index);
		// past the bottom row to the next page: 36 -> 11, and back up: 11 -> 36
		keyboard.press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN);
		assertEquals(1, page(keyboard));
		assertEquals("L", keyboard.key().tag);
		keyboard.press(KEYCODE_DPAD_UP);
		assertEquals(0, page(keyboard));
		assertEquals(36, keyboard.key().index);
		// 28 -> 2 on the next page, 2 -> 28 on the previous one
		for (int i = 0; i < 8; i++) {
			keyboard.press(KEYCODE_DPAD_LEFT);
		}
		keyboard.press(KEYCODE_DPAD_DOWN);
		assertEquals("C", keyboard.key().tag);
		keyboard.press(KEYCODE_DPAD_UP);
		assertEquals(28, keyboard.key().index);
		assertEquals(0, page(keyboard));
	}

	@Test
	public void functionKeysEditTheFieldAndSwitchPages() {
		Keyboard keyboard = Keyboard.on(TEXT);
		// Typing "a" first gives the delete and cursor keys text to act on.
		keyboard.press(KEYCODE_DPAD_CENTER, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN);
		right(keyboard, 3);
		assertEquals("space", keyboard.key().tag);
		keyboard.press(KEYCODE_DPAD_CENTER);
		assertEquals("a ", keyboard.text());
		// The key right of space deletes one character, turning "a " into "a".
		keyboard.press(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
		assertEquals("a", keyboard.text());
		// The next two keys move the cursor left to 0 and then right to 1.
		keyboard.press(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
		assertEquals(0, keyboard.field.getSelectionStart());
		keyboard.press(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
		assertEquals(1, keyboard.field.getSelectionStart());
		right(keyboard, 2);
		assertEquals("ok", keyboard.key().tag);
		keyboard.press(KEYCODE_DPAD_CENTER);
		assertEquals("a\n", keyboard.text());

		// ABC shows the capitals in place, 123 slides to the figure page
		for (int i = 0; i < 7; i++) {
			keyboard.press(KEYCODE_DPAD_LEFT);
		}
		assertEquals("uppercase", keyboard.key().tag);
		keyboard.press(KEYCODE_DPAD_CENTER);
		assertEquals(1, page(keyboard));
		assertEquals("A", keyboard.keyAt(0).tag);
		// The key right of uppercase is the 123 key.
		keyboard.press(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
		assertEquals(2, page(keyboard));
		assertEquals("1", keyboard.keyAt(0).tag);

		// From the first figure key, two steps down and nine right reach hidewindow.
		keyboard.press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN);
		right(keyboard, 9);
		assertEquals("hidewindow", keyboard.key().tag);
		keyboard.press(KEYCODE_DPAD_CENTER);
		assertFalse(keyboard.service.isInputViewShown());
	}

	@Test
	public void numberFieldsOpenOnTheFigurePageAndFieldsWithoutTypeAreLeftAlone() {
		Keyboard none = Keyboard.on(InputType.TYPE_NULL);
		// A field of TYPE_NULL leaves the "openinputmethod" setting unset, while a number field
		// sets it to "1".
		assertFalse(PrefUtils.hasSetting(none.field.getContext(), "openinputmethod"));
		Keyboard keyboard = Keyboard.on(InputType.TYPE_CLASS_NUMBER);
		assertEquals(2, page(keyboard));
		assertEquals("1", keyboard.key().tag);
		assertEquals("1", PrefUtils.getSetting(keyboard.field.getContext(), "openinputmethod"));
	}

	/**
	 * Walks from the current focus to the chinese key and presses it; the assert fails the test if
	 * the path lands on any other key.
	 */
	static void openQrPanel(Keyboard keyboard) {
		keyboard.press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN);
		right(keyboard, 7);
		assertEquals("chinese", keyboard.key().tag);
		keyboard.press(KEYCODE_DPAD_CENTER);
	}

	@Test
	public void backRestoresTheMainPanelBeforeItHides() {
		Keyboard keyboard = Keyboard.on(TEXT);
		View mainPanel = keyboard.layout().findViewById(R.id.keyboard_main_panel);
		View qrPanel = keyboard.layout().findViewById(R.id.keyboard_qrcode_panel);
		openQrPanel(keyboard);
		assertEquals(View.GONE, mainPanel.getVisibility());
		assertEquals(View.VISIBLE, qrPanel.getVisibility());
		keyboard.press(KEYCODE_BACK);
		assertEquals(View.VISIBLE, mainPanel.getVisibility());
		assertEquals(View.GONE, qrPanel.getVisibility());
		assertTrue(keyboard.service.isInputViewShown());

		openQrPanel(keyboard);
		// Back sent through remote() behaves the same way: the first leaves the QR panel, and only
		// the second hides the input view.
		keyboard.remote(KEYCODE_BACK);
		assertEquals(View.VISIBLE, mainPanel.getVisibility());
		assertTrue(keyboard.service.isInputViewShown());
		keyboard.remote(KEYCODE_BACK);
		assertFalse(keyboard.service.isInputViewShown());
	}
}
