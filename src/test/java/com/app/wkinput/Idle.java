package com.app.wkinput;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Callbacks of async-http, the image loader and AsyncTask arrive only when the main looper runs:
 * these idle it with short sleeps, never blocking it.
 */
public final class Idle {
	/**
	 * Returns false on timeout rather than throwing, so callers assert. The condition is checked
	 * after each idle, so one last check runs past the deadline.
	 */
	public static boolean until(BooleanSupplier condition, long timeoutMillis) {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				// Sleeping lets background threads finish work that posts back to the looper.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Always runs the full time, idling throughout.
	 */
	public static void forMillis(long millis) {
		until(() -> false, millis);
	}
}
