/*
 * Hides the help activity's loading container; HelpWebViewClient posts it after a page finishes
 * loading.
 */
package com.app.wkinput;

import android.view.View;

class HideLoadingRunnable implements Runnable {
	final HelpWebViewClient client;
	HideLoadingRunnable(HelpWebViewClient client) {
		super();
		this.client = client;
	}
	@Override
	public void run() {
		client.helpActivity.container.setVisibility(View.GONE);
	}
}
