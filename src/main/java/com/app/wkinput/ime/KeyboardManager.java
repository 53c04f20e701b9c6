/*
 * Holds the four keyboard sections (lowercase, uppercase, figure, figure2 at indices 0–3) as a
 * lazily created singleton, and parses each section's key list from its XML resource. Parsed lists
 * sit behind WeakReferences, so they are rebuilt after the collector clears them. Each
 * getKeysForGroup call records the requested id in currentGroup, which getNextSection and
 * getPreviousSection use to find neighbours cyclically. setContext must be called before any key
 * getter, because parsing reads the context's resources.
 */
package com.app.wkinput.ime;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.app.wkinput.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class KeyboardManager {
	
	private static KeyboardManager instance;
	public static int lowercaseXmlId = R.xml.keyboard_lowercase_letter;
	public static int uppercaseXmlId = R.xml.keyboard_uppercase_letter;
	public static int figureXmlId = R.xml.keyboard_figure;
	public static int figure2XmlId = R.xml.keyboard_figure2;
	// Xml id of the most recently loaded page
	private int currentGroup;
	private Context context;

	public List sections = new LinkedList<>();

	/**
	 * Each cache starts as an empty list so the first read parses; a cleared or empty reference is
	 * treated as a miss.
	 */
	private WeakReference lowercaseCache = new WeakReference<>(
			new LinkedList());
	private WeakReference uppercaseCache = new WeakReference<>(
			new LinkedList());
	private WeakReference figureCache = new WeakReference<>(new LinkedList());
	private WeakReference figure2Cache = new WeakReference<>(new LinkedList());

	
	public KeyboardManager(){
		sections.add(new KeyboardSection("lowercase", lowercaseXmlId, 0));
		sections.add(new KeyboardSection("uppercase", uppercaseXmlId, 1));
		sections.add(new KeyboardSection("figure", figureXmlId, 2));
		sections.add(new KeyboardSection("figure2", figure2XmlId, 3));
	}
	
	public static synchronized KeyboardManager getInstance(){
		if(instance == null){
			instance = new KeyboardManager();
		}
		return instance;
	}
    
	public KeyboardSection findSection(String tag){
		KeyboardSection section = null;
		for(Iterator iterator = sections.iterator(); iterator.hasNext();) {
			KeyboardSection candidate = (KeyboardSection)iterator.next();
			// Exact name match; tags that name no section, such as del, give null.
			if(candidate.name.equals(tag)){
				section = candidate;
				break;
			}
		}
		return section;
	}
	
	public List getKeysForGroup(final int group) {

		// Recorded even for an unknown id, which then returns null.
		currentGroup = group;

		if (group == lowercaseXmlId) {
			return getLowercaseKeys();
		} else if (group == uppercaseXmlId) {
			return getUppercaseKeys();
		} else if (group == figureXmlId) {
			return getFigureKeys();
		} else if (group == figure2XmlId) {
			return getFigure2Keys();
		}

		return null;
	}

	public List parseKeys(XmlResourceParser xmlResourceParser) {
		List keys = new LinkedList();
		KeyItem item = null;
		try {
			int type;
			while ((type = xmlResourceParser.next()) != XmlPullParser.END_DOCUMENT) {
				// Every start tag whose name lacks keyboard becomes a KeyItem; missing text, tag
				// or icon stay null, index defaults to 0 and textsize to 30.
				if ((type == XmlPullParser.START_TAG)
						&& !xmlResourceParser.getName().contains("keyboard")) {
					item = new KeyItem();
					item.text = xmlResourceParser.getAttributeValue(null, "text");
					item.index = xmlResourceParser.getAttributeIntValue(null,
							"index", 0);
					item.tag = xmlResourceParser.getAttributeValue(null, "tag");
					item.icon = xmlResourceParser
							.getAttributeValue(null, "icon");
					item.textSize = xmlResourceParser.getAttributeIntValue(null,
							"textsize", 30);
					keys.add(item);
				}
			}
			xmlResourceParser.close();
		} catch (XmlPullParserException e) {
			// Any parse or read error discards the partial list and returns null.
			e.printStackTrace();
			keys = null;
		} catch (IOException e) {
			e.printStackTrace();
			keys = null;
		}
		return keys;
	}

	public void setContext(Context context) {
		this.context = context;

	}

	public KeyboardSection getSection(int index) {
		KeyboardSection section = null;
		// An index past the end gives null rather than throwing.
		if (sections.size() > index) {
			section = (KeyboardSection) sections.get(index);
		}
		return section;
	}
	
	public List getSections(){
		return sections;
	}

	public List getLowercaseKeys() {
		List keys = (List) lowercaseCache.get();
		if ((keys == null) || (keys.size() <= 0)) {
			keys = parseKeys(context.getResources().getXml(lowercaseXmlId));
			lowercaseCache = new WeakReference(keys);
		}
		return keys;
	}

	public List getUppercaseKeys() {
		List keys = (List) uppercaseCache.get();
		if ((keys == null) || (keys.size() <= 0)) {
			keys = parseKeys(context.getResources().getXml(uppercaseXmlId));
			uppercaseCache = new WeakReference(keys);
		}
		return keys;
	}

	public List getFigureKeys() {
		List keys = (List) figureCache.get();
		if ((keys == null) || (keys.size() <= 0)) {
			keys = parseKeys(context.getResources().getXml(figureXmlId));
			figureCache = new WeakReference(keys);
		}
		return keys;
	}

	public List getFigure2Keys() {
		List keys = (List) figure2Cache.get();
		if ((keys == null) || (keys.size() <= 0)) {
			keys = parseKeys(context.getResources().getXml(figure2XmlId));
			figure2Cache = new WeakReference(keys);
		}
		return keys;
	}

	public KeyboardSection getDefaultSection() {
		return getSection(0);
	}

	/**
	 * 获取下一个键盘页对象<br>
	 * 
	 * @return 返回一个键盘页对象
	 */
	public KeyboardSection getNextSection() {
		int index = 0;
		for (final Iterator iterator1 = sections.iterator(); iterator1
				.hasNext();) {
			KeyboardSection section = (KeyboardSection) iterator1.next();
			// index is bumped before the match test, so it ends one past the match and wraps to 0:
			// current figure (2) gives 3, figure2 (3) gives 4→0. If nothing matches, the count
			// also wraps to 0 and lowercase is returned.
			if ((++index) >= sections.size()) {
				index = 0;
			}
			if (section.xmlId == currentGroup) {
				break;
			}
		}

		return (KeyboardSection) sections.get(index);
	}

	/**
	 * 获取上一个键盘页对象<br>
	 * 
	 * @return 返回一个键盘页对象
	 */
	public KeyboardSection getPreviousSection() {

		int index = 0;
		for (final Iterator iterator1 = sections.iterator(); iterator1
				.hasNext();) {
			final KeyboardSection section = (KeyboardSection) iterator1.next();
			if (index > sections.size()) {
				index = sections.size();
			}
			// index stops at the match position, then steps back one, or to the last section from
			// 0: uppercase (1) gives lowercase, lowercase gives figure2. With no match it ends at
			// 4 and returns figure2.
			if (section.xmlId == currentGroup) {
				break;
			}
			index++;
		}
		if (index > 0) {
			index--;
		} else {
			index = sections.size() - 1;
		}
		return (KeyboardSection) sections.get(index);
	}
}
