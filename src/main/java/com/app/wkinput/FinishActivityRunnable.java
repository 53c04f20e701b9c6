/*
 * When run, finishes the ProxyActivity held by a ProxyFinishListener; that listener posts it on
 * the activity's handler.
 */
package com.app.wkinput;

class FinishActivityRunnable implements Runnable {
	final ProxyFinishListener listener;
	FinishActivityRunnable(ProxyFinishListener listener) {
		this.listener = listener;
	}
	@Override
	public void run() {
		listener.activity.finish();
	}
}
