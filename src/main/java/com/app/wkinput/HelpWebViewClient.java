/*
 * Shows the help activity's loading container while a page loads and hides it half a second after
 * loading finishes, through HideLoadingRunnable. Load errors are only reported as an analytics
 * event.
 */
package com.app.wkinput;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.analytics.MobclickAgent;

class HelpWebViewClient extends WebViewClient {
	final HelpActivity helpActivity;
	HelpWebViewClient(HelpActivity activity) {
		super();
		helpActivity = activity;
	}

	@Override
	public void onPageFinished(WebView webview, String url) {
		super.onPageFinished(webview, url);
		// The delay is queued on the web view itself, so the container hides 500 ms after this
		// callback.
		helpActivity.webView.postDelayed(new HideLoadingRunnable(this), 500);
	}

	@Override
	public void onPageStarted(WebView webview, String url, Bitmap favicon) {
		helpActivity.container.setVisibility(View.VISIBLE);
		super.onPageStarted(webview, url, favicon);
	}

	@Override
	public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
		super.onReceivedError(webview, errorCode, description, failingUrl);
		MobclickAgent.onEvent(helpActivity, "help_web_error");
	}
}
