/*
 * Reads typed values from a JSONObject, turning missing or JSON-null keys into "" or 0. The isNull
 * check is what keeps optString from returning the text "null".
 */
package cn.selrilor.common.utils;

import org.json.JSONObject;

//取值, 缺少或为null时返回""或0
public class JsonUtil {
	public static String getString(JSONObject jo, String key) {
		return jo.isNull(key) ? "" : jo.optString(key);
	}

	public static int getInt(JSONObject jo, String key) {
		return jo.isNull(key) ? 0 : jo.optInt(key);
	}

	public static long getLong(JSONObject jo, String key) {
		return jo.isNull(key) ? 0 : jo.optLong(key);
	}

	public static double getDouble(JSONObject jo, String key) {
		return jo.isNull(key) ? 0 : jo.optDouble(key, 0);
	}
}
