/*
 * Listens to both QR image loads: a completed load shows the scan hint under both codes, while a
 * failure logs an event and restores the placeholders, which also clear the hints. Start and
 * cancel are ignored.
 */
package com.app.wkinput.ime;

import android.graphics.Bitmap;
import android.view.View;

import com.app.wkinput.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

class QrImageLoadListener implements ImageLoadingListener {

	final KeyboardLayout layout;
	
	QrImageLoadListener(KeyboardLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Runs once per view, so each of the two loads sets both hints again.
		layout.tipTextOne.setText(layout.getResources().getString(R.string.qrcode_hint));
		layout.tipTextTwo.setText(layout.getResources().getString(R.string.qrcode_hint));
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		MobclickAgent.onEvent(layout.context,"load_qrcode_faild");
		layout.showQrPlaceholder();
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

}
