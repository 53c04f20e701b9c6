package com.app.wkinput.ime;

import android.graphics.Bitmap;
import android.view.View;

class QrImageLoadListener implements com.b.a.b.f.a_2 {

	final KeyboardLayout layout;
	
	QrImageLoadListener(KeyboardLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public void a(String imageUri, View view) {
		
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		// Both tips are set once any image loads, whichever view it was for.
		layout.tipTextOne.setText(layout.getResources().getString(2131165231));
		layout.tipTextTwo.setText(layout.getResources().getString(2131165231));
	}

	@Override
	public void a(String imageUri, View view, com.b.a.b.a.b_2 failReason) {
		com.umeng.a.f.a(layout.context,"load_qrcode_faild");
		// An image load failure falls back to the placeholder but does not retry.
		layout.showQrPlaceholder();
	}

	@Override
	public void b(String imageUri, View view) {
		
	}

}
