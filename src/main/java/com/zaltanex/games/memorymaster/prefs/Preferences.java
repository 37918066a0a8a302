/*
 * Static wrapper over the shared preferences file named config. open must run first to set the
 * shared reader and editor. The put methods only stage values in that editor, and commit writes
 * them synchronously and returns whether it succeeded.
 */
package com.zaltanex.games.memorymaster.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

	private static SharedPreferences prefs;
	private static SharedPreferences.Editor editor;

	public synchronized static int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public static void open(Context context) {
		prefs = context.getSharedPreferences(
				"config", Context.MODE_MULTI_PROCESS);
		// Reopening replaces the editor, which drops any values that were staged but not yet
		// committed.
		editor = prefs.edit();
	}

	public synchronized static boolean commit() {
		return editor.commit();
	}

	public synchronized static boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public synchronized static void putInt(String key, int value) {
		editor.putInt(key, value);
	}

	public synchronized static void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
	}

}
