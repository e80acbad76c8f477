/*
 * Writes a message and its throwable to Android's log at error level.
 */
package com.mobvista.msdk.base.utils;

import android.util.Log;

public final class LogUtils {
	public static void error(String tag, String message, Throwable throwable) {
		Log.e(tag, message, throwable);
	}
}
