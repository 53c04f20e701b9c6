package com.app.wkinput.ime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.app.wkinput.SystemUtils;

/**
 * When the network comes back, asks the service to set up the QR panel again.
 */
class ConnectivityReceiver extends BroadcastReceiver {
	final InputService service;

	ConnectivityReceiver(InputService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Handler handler = InputService.handler;
		// Only when connected and while InputService.handler is set; otherwise the broadcast is
		// ignored.
		if (handler != null && SystemUtils.isNetworkConnected(service)) {
			handler.sendEmptyMessage(InputService.MSG_HELPER_CONNECTION_NEXT);
		}
	}
}
