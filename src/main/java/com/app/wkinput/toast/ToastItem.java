/*
 * Carries a toast's view with its duration, animation and window placement; show() and dismiss()
 * pass the item itself to ToastManager's singleton, so every item shares one queue.
 * getWindowManager and getLayoutParams supply what adding the view to a window needs: the manager
 * of the item's own context and freshly built parameters. isShowing reads attachment off the view
 * itself rather than keeping a flag.
 */
package com.app.wkinput.toast;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * A toast window around a view, shown and hidden through ToastManager's queue. A duration of 0
 * keeps it on screen until dismiss().
 */
public class ToastItem {
	private final Context context;
	private final View view;
	private final int duration;
	private final AnimationType animationType;
	/**
	 * Placement defaults to bottom centre with zero offsets until setPosition is called.
	 */
	private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
	private int x;
	private int y;
	private DismissCallback dismissCallback;

	private ToastItem(Context context, View view, int duration, AnimationType animationType) {
		this.context = context;
		this.view = view;
		this.duration = duration;
		this.animationType = animationType;
	}

	public static ToastItem create(Context context, View view, int duration, AnimationType animationType) {
		return new ToastItem(context, view, duration, animationType);
	}

	/**
	 * Only affects parameters built after the call, since getLayoutParams makes a new object each
	 * time.
	 */
	public void setPosition(int gravity, int x, int y) {
		this.gravity = gravity;
		this.x = x;
		this.y = y;
	}

	public View getView() {
		return view;
	}

	public boolean isShowing() {
		// A view gains a parent when a window adds it and loses it when the window removes it.
		return view.getParent() != null;
	}

	public void show() {
		ToastManager.getInstance().enqueue(this);
	}

	public void dismiss() {
		ToastManager.getInstance().cancel(this);
	}

	public int getDuration() {
		return duration;
	}

	public DismissCallback getDismissCallback() {
		return dismissCallback;
	}

	public WindowManager getWindowManager() {
		return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	public WindowManager.LayoutParams getLayoutParams() {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.type = WindowManager.LayoutParams.TYPE_TOAST;
		params.format = PixelFormat.TRANSLUCENT;
		// Keys and touches pass to the windows beneath, and the screen stays on while the toast
		// shows.
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		params.gravity = gravity;
		params.x = x;
		params.y = y;
		switch (animationType) {
		case FLYIN:
			params.windowAnimations = android.R.style.Animation_Translucent;
			break;
		case SCALE:
			params.windowAnimations = android.R.style.Animation_Dialog;
			break;
		case POPUP:
			params.windowAnimations = android.R.style.Animation_InputMethod;
			break;
		// FADE and any other type fall back to the plain toast animation.
		default:
			params.windowAnimations = android.R.style.Animation_Toast;
			break;
		}
		return params;
	}
}
