/*
 * Ignores the connect callback; when the bound helper service disconnects, asks the owning
 * InputService to bind it again.
 */
package com.app.wkinput.ime;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class InputServiceConnection implements ServiceConnection {

	final InputService service;

	InputServiceConnection(InputService service) {
		this.service = service;
	}

	public void onServiceConnected(ComponentName className, IBinder binder) {
	}

	public void onServiceDisconnected(ComponentName componentName) {
		service.bindHelperService();
	}
}
