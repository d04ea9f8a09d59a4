/*
 * Contract for models that fill their own fields from a parsed JSONObject.
 */
package cn.selrilor.common.model;

import org.json.JSONObject;

public interface JsonResponse {
	public void parse(JSONObject jo);
}
