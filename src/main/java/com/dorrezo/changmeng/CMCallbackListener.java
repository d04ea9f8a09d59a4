/*
 * Receives a CMConstant result code and a string map of details.
 */
package com.dorrezo.changmeng;

import java.util.Map;

//SDK结果回调
public interface CMCallbackListener {
	public void onResult(int code, Map<String, String> callbackInfo);
}
