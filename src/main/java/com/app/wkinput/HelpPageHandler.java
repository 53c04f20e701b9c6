/*
 * Checks that the help URL responds before showing it. A successful response loads the same URL
 * into the help activity's web view. A failure logs an analytics event and shows a page error
 * message in the help container.
 */
package com.app.wkinput;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

class HelpPageHandler extends AsyncHttpResponseHandler {
	final HelpActivity helpActivity;
	final String url;

	HelpPageHandler(HelpActivity activity, String url) {
		super();
		helpActivity = activity;
		this.url = url;
	}

	@Override
	public void onSuccess(int statusCode, Header headers[], byte responseBody[]) {
		helpActivity.webView.loadUrl(url);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte responseBody[], Throwable error) {
		MobclickAgent.onEvent(helpActivity, "help_web_error");
		helpActivity.container.setVisibility(View.VISIBLE);
		helpActivity.textView.setText(R.string.page_error);
	}
}
