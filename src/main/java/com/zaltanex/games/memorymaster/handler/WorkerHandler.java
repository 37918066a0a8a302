/*
 * Lazily created single MessageHandler; the looper from the first getInstance call is kept, and
 * later looper arguments are ignored.
 */
package com.zaltanex.games.memorymaster.handler;

import android.os.Looper;

public class WorkerHandler extends MessageHandler {

	private static WorkerHandler instance;

	private WorkerHandler(Looper looper) {
		super(looper);
	}

	public static WorkerHandler getInstance(Looper looper) {
		if (instance == null) {
			instance = new WorkerHandler(looper);
		}
		return instance;
	}
}
