/*
 * Holds one coupon code read from JSON: parse copies the "code", "type", "unit" and "discount"
 * keys into public fields through JsonUtil. type starts at -1, so -1 marks an object that parse
 * has not filled.
 */
package cn.selrilor.common.model;

import cn.selrilor.common.utils.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class CouponCode implements JsonResponse,Serializable {
	private static final long serialVersionUID = 6858735664567679168L;
	public static final int TYPE_FULL_SUB = 1;
	public static final int TYPE_FULL_ADD = 0;
	public static final int MAX_FOLD = 100;
	public static final int TYPE_FOLD_ADD = 2;
	public static final int TYPE_FOLD_SUB = 3;
	public String code;
	public int type = -1;
	
	public double unit;

	public double discount;
	@Override
	public void parse(JSONObject jo) {
		this.code = JsonUtil.getString(jo, "code");
		this.type = JsonUtil.getInt(jo, "type");
		this.unit = JsonUtil.getDouble(jo, "unit");
		this.discount = JsonUtil.getDouble(jo, "discount");
		
	}
}
