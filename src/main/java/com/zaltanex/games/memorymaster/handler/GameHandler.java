/*
 * Lazily created single Handler whose handleMessage ignores every message.
 */
package com.zaltanex.games.memorymaster.handler;

import android.os.Looper;
import android.os.Message;

public class GameHandler extends MessageHandler {

	private static GameHandler instance;

	private GameHandler(Looper looper) {
		super(looper);
	}

	/**
	 * The looper is used only on the first call; later calls return the existing instance whatever
	 * looper they pass.
	 */
	public static GameHandler getInstance(Looper looper) {
		if (instance == null) {
			instance = new GameHandler(looper);
		}
		return instance;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		default:
			break;
		}
	}
}
