/*
 * Checks the key pages KeyboardManager parses and how it steps between them, counting from the
 * page loaded last.
 */
package com.app.wkinput.ime;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardManagerTest {
	/**
	 * getInstance is shared between tests, and getKeysForGroup sets the current page that
	 * getNextSection and getPreviousSection read, so each check loads a page first.
	 */
	private final KeyboardManager manager = KeyboardManager.getInstance();

	@Test
	public void eachPageParsesThirtySevenKeysInIndexOrder() {
		for (Object section : manager.getSections()) {
			List keys = manager.getKeysForGroup(((KeyboardSection) section).xmlId);
			assertEquals(37, keys.size());
			for (int i = 0; i < keys.size(); i++) {
				assertEquals(i, ((KeyItem) keys.get(i)).index);
			}
			assertEquals("上页", ((KeyItem) keys.get(26)).text);
			assertEquals("下页", ((KeyItem) keys.get(36)).text);
		}
		KeyItem del = (KeyItem) manager.getLowercaseKeys().get(30);
		assertEquals("del", del.tag);
		assertEquals("delete", del.icon);
		assertEquals(18, del.textSize);
	}

	@Test
	public void nextAndPreviousSectionsWrapAround() {
		// The sections wrap at both ends: lowercase follows figure2, uppercase follows lowercase,
		// and figure comes before figure2.
		manager.getKeysForGroup(KeyboardManager.figure2XmlId);
		assertEquals("lowercase", manager.getNextSection().name);
		assertEquals("figure", manager.getPreviousSection().name);
		manager.getKeysForGroup(KeyboardManager.lowercaseXmlId);
		assertEquals("uppercase", manager.getNextSection().name);
		assertEquals("figure2", manager.getPreviousSection().name);
		// an unknown page goes on to the first one and back to the last one
		manager.getKeysForGroup(0);
		assertEquals("lowercase", manager.getNextSection().name);
		assertEquals("figure2", manager.getPreviousSection().name);
	}
}
