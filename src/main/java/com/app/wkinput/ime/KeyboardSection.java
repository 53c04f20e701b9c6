package com.app.wkinput.ime;

/**
 * One keyboard page: its name (the tag of the keys that switch to it), its key XML and its
 * position in KeyboardManager's list.
 */
public class KeyboardSection {
	public String name;
	public int xmlId;
	/**
	 * Kept equal to this section's position in KeyboardManager's list.
	 */
	public int index;

	public KeyboardSection(String name, int xmlId, int index) {
		this.name = name;
		this.xmlId = xmlId;
		this.index = index;
	}
}
