/*
 * Lazily created single MessageHandler; only the looper from the first getInstance call is used,
 * and later calls get that same instance.
 */
package com.zaltanex.games.memorymaster.handler;

import android.os.Looper;

public class UiHandler extends MessageHandler {

	private static UiHandler instance;

	private UiHandler(Looper looper) {
		super(looper);
	}

	public static UiHandler getInstance(Looper looper) {
		if (instance == null) {
			instance = new UiHandler(looper);
		}
		return instance;
	}
}
