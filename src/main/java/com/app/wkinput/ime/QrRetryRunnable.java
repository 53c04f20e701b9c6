/*
 * Posted after a failed QR request; reruns initQrViews to request the code again.
 */
package com.app.wkinput.ime;

class QrRetryRunnable implements Runnable {

	final QrCodeResponseHandler handler;
	
	QrRetryRunnable(QrCodeResponseHandler handler) {
		super();
		this.handler = handler;
	}
	
	@Override
	public void run() {
		handler.layout.initQrViews();
	}
}
