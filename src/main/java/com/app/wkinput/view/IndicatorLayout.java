/*
 * Rebuilding the dots keeps the current index, and setCurrentItem repaints every dot, white for
 * that index and gray for the rest.
 */
package com.app.wkinput.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Page dots under the keyboard; the current page's dot is highlighted.
 */
public class IndicatorLayout extends LinearLayout {
	private int currentIndex = 0;

	public IndicatorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setPageCount(int count) {
		removeAllViews();
		// Ten density-independent pixels: at density 1.5 that gives 15 px dots with 7 px margins,
		// as 15 / 2 truncates.
		int size = (int) (10 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			View dot = new View(getContext());
			LayoutParams params = new LayoutParams(size, size);
			params.setMargins(size / 2, size / 2, size / 2, size / 2);
			addView(dot, params);
		}
		// An index at or past the new count leaves every dot gray.
		setCurrentItem(currentIndex);
	}

	public void setCurrentItem(int index) {
		currentIndex = index;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setBackgroundColor(i == index ? Color.WHITE : Color.GRAY);
		}
	}

	public int getCurrentIndex() {
		return currentIndex;
	}
}
