package com.app.wkinput;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import com.app.wkinput.view.AutoWebView;
import com.lovesport.lc.AutoTextView;
import com.wukongtv.http.HttpManager;

public class HelpActivity extends Activity {
	AutoWebView webView;
	LinearLayout container = null;
	AutoTextView textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);

		webView = (AutoWebView) findViewById(R.id.webview_help);
		container = (LinearLayout) findViewById(R.id.help_content_layout);
		textView = (AutoTextView) findViewById(R.id.help_textview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webView.getSettings().setUseWideViewPort(true);
		webView.setWebViewClient(new HelpWebViewClient(this));
		// Values go into the query through String.format without any encoding, so the model, build
		// host and version code appear in the URL as they are.
		String url = String.format("http://static.inputhelp.example/help/inputhelp.html?m=%s&h=%s&v=%s&dev=android",
				Build.MODEL, Build.HOST, SystemUtils.getVersionCode(this));
		// The page is not loaded into the WebView here; it is requested through HttpManager, and
		// HelpPageHandler receives both this activity and the URL.
		HttpManager.getInstance().request(url, null, new HelpPageHandler(this, url));
	}

}
