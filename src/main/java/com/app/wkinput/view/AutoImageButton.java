package com.app.wkinput.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A keyboard key: a Button that can show a drawable, named by the key XML, above its text.
 */
public class AutoImageButton extends Button {
	public AutoImageButton(Context context) {
		super(context);
	}

	public AutoImageButton(Context context, AttributeSet attrs) {
		// This constructor lets the key be inflated from layout XML.
		super(context, attrs);
	}

	/**
	 * A null or empty name, or one with no such drawable, gives id 0, which clears the top
	 * drawable.
	 */
	public void setCenterImage(String name) {
		int resId = 0;
		if (!TextUtils.isEmpty(name)) {
			resId = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
		}
		setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
	}
}
