/*
 * Adds no behaviour to WebView; both constructors pass straight through, the two-argument one
 * serving inflation from layout XML.
 */
package com.app.wkinput.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The help page's WebView.
 */
public class AutoWebView extends WebView {
	public AutoWebView(Context context) {
		super(context);
	}

	public AutoWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
