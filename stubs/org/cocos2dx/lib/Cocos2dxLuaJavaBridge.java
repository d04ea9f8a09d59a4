/*
 * Stand-in for the Cocos2d-x engine's Lua bridge (org.cocos2dx.lib): no Lua runs here, so each
 * call writes one log line with its name and arguments.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	private static final String TAG = "Cocos2dxLuaJavaBridge";

	public static int callLuaFunctionWithString(int functionId, String value) {
		Log.i(TAG, "callLuaFunctionWithString " + functionId + " " + value);
		// Always returns 0, unlike the engine's native method, which actually runs the Lua
		// function.
		return 0;
	}

	public static int callLuaGlobalFunctionWithString(String name, String value) {
		Log.i(TAG, "callLuaGlobalFunctionWithString " + name + " " + value);
		return 0;
	}

	public static int releaseLuaFunction(int functionId) {
		Log.i(TAG, "releaseLuaFunction " + functionId);
		return 0;
	}
}
