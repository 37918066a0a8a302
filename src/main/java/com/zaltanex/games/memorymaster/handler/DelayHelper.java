package com.zaltanex.games.memorymaster.handler;

import android.os.Looper;

/**
 * Runs tasks on the main thread after a delay, through the main-thread UiHandler.
 */
public class DelayHelper {

	private static UiHandler handler;

	/**
	 * Must run before any post; MemoryApp.onCreate calls it.
	 */
	public static void init() {
		handler = UiHandler.getInstance(Looper.getMainLooper());
	}

	public static void postDelayed(Runnable task, long delayMillis) {
		handler.postDelayed(task, delayMillis);
	}
}
