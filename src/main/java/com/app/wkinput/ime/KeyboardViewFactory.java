package com.app.wkinput.ime;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewSwitcher;

class KeyboardViewFactory implements ViewSwitcher.ViewFactory {
	final KeyboardLayout layout;
	
	KeyboardViewFactory(KeyboardLayout layout){
		this.layout = layout;
	}
	
	public View makeView(){
		LayoutInflater inflater = LayoutInflater.from(layout.context);
		// Each call inflates a new page. ViewSwitcher calls makeView twice, once for each of its
		// two children.
		View keyboardTwo = inflater.inflate(2130903042, null);
		return keyboardTwo;
	}
}
