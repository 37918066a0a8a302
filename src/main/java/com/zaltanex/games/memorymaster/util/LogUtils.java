/*
 * Logging entry points whose bodies are empty, so every call does nothing.
 */
package com.zaltanex.games.memorymaster.util;

public class LogUtils {

	public static void log(String tag, String msg) {
	}

	public static void logException(Exception e) {
	}

}
