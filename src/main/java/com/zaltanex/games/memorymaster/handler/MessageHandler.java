/*
 * Base Handler tied to the Looper passed in; its handleMessage falls through to a default branch
 * that does nothing.
 */
package com.zaltanex.games.memorymaster.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MessageHandler extends Handler {

	public MessageHandler(Looper looper) {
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
