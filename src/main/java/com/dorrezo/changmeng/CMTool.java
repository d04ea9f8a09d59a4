/*
 * Static helpers for the channel code: a debug switch that gates Log.d output, null-to-empty
 * string conversion and the current time in seconds.
 */
package com.dorrezo.changmeng;

import android.util.Log;

//渠道工具
public class CMTool {
	/**
	 * Starts on, so logs print until CmDebug(false) is called.
	 */
	private static boolean isDebug = true;

	//日志开关
	public static void CmDebug(boolean debug) {
		isDebug = debug;
	}

	public static void CmLog(String tag, String msg) {
		if (isDebug) {
			Log.d(tag, msg);
		}
	}

	//null转为空字符串
	public static String safeObtain(String value) {
		return value == null ? "" : value;
	}

	//当前时间戳(秒)
	public static long currentTimeStampSec() {
		return System.currentTimeMillis() / 1000;
	}
}
