/*
 * Handler on the given Looper; its handleMessage ignores every message, because the switch has
 * only a default branch.
 */
package com.zaltanex.games.memorymaster.handler;

import android.os.Looper;
import android.os.Message;

public class EventHandler extends MessageHandler {

	public EventHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		default:
			break;
		}
	}

}
