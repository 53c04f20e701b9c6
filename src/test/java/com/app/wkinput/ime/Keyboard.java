package com.app.wkinput.ime;

import android.app.Activity;
import android.content.Intent;
import android.os.Binder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.ViewSwitcher;

import com.app.wkinput.Idle;
import com.app.wkinput.R;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * Brings the soft keyboard up on a real EditText as Android does: binds the input method
 * service, attaches its window, starts input on the field's connection and shows the window.
 */
public class Keyboard {
	public final EditText field;
	public final InputService service;
	final InputMethod inputMethod;

	public Keyboard(EditText field) {
		this.field = field;
		// The field takes focus before the service is bound.
		field.requestFocus();
		service = Robolectric.buildService(InputService.class).create().bind().get();
		// Robolectric leaves the window context detached from its display area.
		ReflectionHelpers.setField(ReflectionHelpers.getField(service, "mController"), "mAttachedToDisplayArea", 1);
		inputMethod = service.getInputMethodInternal();
		// A window token is attached before any input starts.
		inputMethod.attachToken(new Binder());
	}

	/** A keyboard on a fresh activity's field of the given input type. */
	public static Keyboard on(int inputType) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		EditText field = new EditText(activity);
		field.setInputType(inputType);
		activity.setContentView(field);
		activity.getWindow().getDecorView().getViewRootImpl().windowFocusChanged(true);
		return new Keyboard(field).show();
	}

	public Keyboard show() {
		EditorInfo info = new EditorInfo();
		// This call fills the editor info. packageName is then set by hand.
		InputConnection connection = field.onCreateInputConnection(info);
		info.packageName = field.getContext().getPackageName();
		// The input is bound before startInput runs on the same connection.
		inputMethod.bindInput(new InputBinding(connection, null, 0, 0));
		inputMethod.startInput(connection, info);
		inputMethod.showSoftInputWithToken(0, null, new Binder(), null);
		// Lets the work posted by showing the keyboard run.
		Idle.forMillis(100);
		return this;
	}

	/** A hardware key, down and up, as the framework hands it to the input method. */
	public Keyboard press(int... keyCodes) {
		for (int keyCode : keyCodes) {
			// Keys go straight to the service, not through the field.
			service.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
			service.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
			// 20 ms per key lets each key's posted work finish before the next key.
			Idle.forMillis(20);
		}
		return this;
	}

	/** A key from the remote app, as com.wukongtv.ime.key_event broadcasts bring it. */
	public Keyboard remote(int keyCode) {
		field.getContext().sendBroadcast(new Intent("com.wukongtv.ime.key_event").putExtra("keycode", keyCode));
		Idle.forMillis(50);
		return this;
	}

	public View root() {
		return service.getWindow().getWindow().getDecorView();
	}

	public KeyboardLayout layout() {
		return (KeyboardLayout) root().findViewById(R.id.keyboard_main_panel).getParent();
	}

	/** The focused key. */
	public KeyItem key() {
		// Key views carry their KeyItem as the tag. This fails if nothing has focus.
		return (KeyItem) root().findFocus().getTag();
	}

	/** The key at an index of the page on screen. */
	public KeyItem keyAt(int index) {
		ViewSwitcher switcher = (ViewSwitcher) root().findViewById(R.id.key_switcher);
		// The index is the child position on the page that is showing.
		return (KeyItem) ((ViewGroup) switcher.getCurrentView()).getChildAt(index).getTag();
	}

	public String text() {
		return field.getText().toString();
	}
}
