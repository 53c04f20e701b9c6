/*
 * Finishes the given ProxyActivity when run, so it can be posted on a handler.
 */
package com.app.wkinput;

class FinishProxyRunnable implements Runnable {
	final ProxyActivity activity;
	FinishProxyRunnable(ProxyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		 activity.finish();
	}
}
