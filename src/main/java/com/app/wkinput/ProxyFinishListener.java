/*
 * Ignores the result code and posts a FinishActivityRunnable on the proxy activity's handler, so
 * the activity finishes on that handler's thread.
 */
package com.app.wkinput;

class ProxyFinishListener implements ResultCallback {
	final ProxyActivity activity;
	ProxyFinishListener(ProxyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResult(int result) {
		activity.handler.post(new FinishActivityRunnable(this));
	}
}
