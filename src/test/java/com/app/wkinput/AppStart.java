package com.app.wkinput;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its Robolectric host: launches the launcher activity as the launcher would,
 * prints what the main screen shows and saves a screenshot under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		MainActivity main = (MainActivity) Robolectric.buildActivity(launcher, launch).setup().visible().get();
		Idle.forMillis(3000);
		System.out.println("screen: " + launcher.getSimpleName() + ", step " + step(main));
		System.out.println("version name: " + text(main, R.id.version_name));
		System.out.println("device name: " + text(main, R.id.device_name)
				+ (main.bottomLayout.getVisibility() == View.VISIBLE ? "" : " (bottom bar hidden)"));
		System.out.println("screenshot: " + screenshot(main.getWindow().getDecorView(), "main.png"));
	}

	static int step(MainActivity main) {
		if (main.inputField.isFocused()) {
			return 3;
		}
		return main.findViewById(R.id.ime_icon).isFocused() ? 2 : 1;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String screenshot(View view, String name) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File("target/screenshots", name);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}
}
