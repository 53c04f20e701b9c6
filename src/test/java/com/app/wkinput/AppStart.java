package com.app.wkinput;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.wkinput.adb.AdbdStandIn;
import com.app.wkinput.ime.InputService;
import com.app.wkinput.ime.Keyboard;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowInstrumentation;

import standin.WebService;

/**
 * The app's start in its Robolectric host: with the TV's adbd and the web service stand-ins up and
 * the input method enabled, launches the launcher activity as the launcher would, prints each setup step the main
 * screen passes and what it shows, then brings the soft keyboard up on its input field and types a
 * word with it and opens its QR panel; screenshots of each go under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// a TV has no touch mode: focus shows
		ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
		// The app's own input method is enabled, so setup can go past step 1.
		shadowOf(context.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(Collections.singletonList(
				new InputMethodInfo(context.getPackageName(), InputService.class.getName(), "wkinput", null)));
		AdbdStandIn.start(context);
		WebService service = WebService.start();
		try {
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			// The class comes from the launch intent and is cast to MainActivity below, so the
			// test follows whatever the manifest makes the launcher.
			Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).create();
			MainActivity main = (MainActivity) controller.get();
			// Read after create() and before resume(), to print the step the screen starts at.
			System.out.println("screen: " + launcher.getSimpleName() + ", step " + step(main));
			controller.start().postCreate(null).resume();
			System.out.println("step " + step(main) + " (resumed, setup task running)");
			controller.visible();
			// Setup runs asynchronously; the main looper is idled until step 3, for at most 10 s.
			Idle.until(() -> step(main) == 3, 10000);
			System.out.println("step " + step(main) + " (" + (SystemUtils.isDefaultInputMethod(main) ? "" : "not ")
					+ "the default input method)");
			// Icons arrive later than the list, through the image loader.
			Idle.until(() -> iconsShown(main), 10000);
			System.out.println("version name: " + text(main, R.id.version_name));
			System.out.println("device name: " + text(main, R.id.device_name)
					+ (main.bottomLayout.getVisibility() == View.VISIBLE ? "" : " (bottom bar hidden)"));
			StringBuilder apps = new StringBuilder();
			for (Object item : main.items) {
				apps.append(apps.length() == 0 ? "" : ", ").append(((RecommendApp) item).title);
			}
			System.out.println("recommended apps: " + apps);
			System.out.println("screenshot: " + screenshot(main.getWindow().getDecorView(), "main.png"));

			// the keyboard comes up on the input field and types a word: h, then i
			Keyboard keyboard = new Keyboard(main.inputField).show();
			// Seven moves right reach "h" and one more reaches "i"; each centre press types the
			// focused key.
			keyboard.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT,
					KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT,
					KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT,
					KeyEvent.KEYCODE_DPAD_CENTER);
			System.out.println("input field: " + keyboard.text());
			System.out.println("screenshot: " + screenshot(keyboard.root(), "keyboard.png"));
			// its QR key, two rows under "i", shows the code for pairing a phone
			keyboard.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
			// The QR image loads asynchronously, so its drawable is awaited before the screenshot.
			Idle.until(() -> ((ImageView) keyboard.root().findViewById(R.id.qrcode_one)).getDrawable() != null, 10000);
			System.out.println("screenshot: " + screenshot(keyboard.root(), "keyboard_qr.png"));
		} finally {
			// The servers stop even when a step fails, so later tests do not find them running.
			service.stop();
			AdbdStandIn.stop();
		}
	}

	/**
	 * The step is read back from focus: only step 3 makes the input field focusable, and step 2
	 * the ime_icon.
	 */
	static int step(MainActivity main) {
		if (main.inputField.isFocusable()) {
			return 3;
		}
		return main.findViewById(R.id.ime_icon).isFocusable() ? 2 : 1;
	}

	/**
	 * Child 0 of itemsLayout is no icon, so icons run from 1 to items.size(); an empty list counts
	 * as not shown.
	 */
	static boolean iconsShown(MainActivity main) {
		for (int i = 1; i <= main.items.size(); i++) {
			if (((ImageView) main.itemsLayout.getChildAt(i)).getDrawable() == null) {
				return false;
			}
		}
		return main.items.size() > 0;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String screenshot(View view, String name) throws Exception {
		// The view must be laid out first: a zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// Relative to the working directory.
		File file = new File("target/screenshots", name);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}
}
