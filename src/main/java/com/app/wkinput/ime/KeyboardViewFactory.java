/*
 * Creates the ViewSwitcher's key pages: each call inflates a new keyboard_item layout, unattached,
 * with the keyboard layout's context.
 */
package com.app.wkinput.ime;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewSwitcher;

import com.app.wkinput.R;

class KeyboardViewFactory implements ViewSwitcher.ViewFactory {
	final KeyboardLayout layout;
	
	KeyboardViewFactory(KeyboardLayout layout){
		this.layout = layout;
	}
	
	public View makeView(){
		LayoutInflater inflater = LayoutInflater.from(layout.context);
		return inflater.inflate(R.layout.keyboard_item, null);
	}
}
