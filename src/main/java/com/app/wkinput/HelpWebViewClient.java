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
	public void onPageFinished(WebView webview, String s) {
		super.onPageFinished(webview, s);
		helpActivity.webView.postDelayed(new HideLoadingRunnable(this), 500);
	}

	@Override
	public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
		helpActivity.container.setVisibility(View.VISIBLE);
		super.onPageStarted(webview, s, bitmap);
	}

	@Override
	public void onReceivedError(WebView webview, int i, String s, String s1) {
		super.onReceivedError(webview, i, s, s1);
		MobclickAgent.onEvent(helpActivity, "help_web_error");
	}
}
