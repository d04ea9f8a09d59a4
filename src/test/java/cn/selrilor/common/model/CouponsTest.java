/*
 * Checks that Coupons and CouponCode parse JSON correctly, and checks the label strings Coupons
 * builds for discount, usage scope and validity period.
 */
package cn.selrilor.common.model;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

/** 优惠券: 解析与显示文字 */
public class CouponsTest {

	@Test
	public void parseReadsKeysAndDefaultsMissingOnes() throws Exception {
		Coupons coupons = new Coupons();
		// The JSON null in hbDescire and the absent gamename and itemid are expected back as ""
		// and 0, the same defaults JsonUtil gives. Type 3 is expected to map to
		// COUPON_TYPE_SUBTRACT, and gameId is read through getGid.
		coupons.parse(new JSONObject("{\"name\":\"新手券\",\"gameId\":5,\"startTime\":1767268800,\"unit\":100,\"discount\":10.5,\"type\":3,\"hbDescire\":null}"));
		assertEquals("新手券", coupons.getName());
		assertEquals(5, coupons.getGid());
		assertEquals(1767268800, coupons.getStart_time());
		assertEquals(10.5, coupons.getDiscount(), 0);
		assertEquals(Coupons.COUPON_TYPE_SUBTRACT, coupons.getTid());
		assertEquals("", coupons.getHbDescire());
		assertEquals("", coupons.getGamename());
		assertEquals(0, coupons.getItemid());

		CouponCode code = new CouponCode();
		code.parse(new JSONObject("{\"code\":\"ABC\",\"type\":1,\"unit\":50,\"discount\":5}"));
		assertEquals("ABC", code.code);
		assertEquals(CouponCode.TYPE_FULL_SUB, code.type);
		assertEquals(5, code.discount, 0);
	}

	@Test
	public void labels() {
		Coupons coupons = new Coupons();
		// A red envelope label shows only the amount in yuan. The add and subtract types use the
		// second argument as the threshold and the third as the amount.
		assertEquals("0.05元", coupons.getDiscribeLabel(Coupons.RED_ENVELOPES_TYLE, 0.05, 0));
		assertEquals("满100赠10", coupons.getDiscribeLabel(Coupons.COUPON_TYPE_ADD, 100, 10));
		assertEquals("满100减10", coupons.getDiscribeLabel(Coupons.COUPON_TYPE_SUBTRACT, 100, 10));
		// Game id 0 is expected to mean any game. A non-zero id restricts use to the named game.
		assertEquals("所有游戏均可使用", coupons.getUseScopeLable(0, "萌斗士"));
		assertEquals("仅限萌斗士使用", coupons.getUseScopeLable(5, "萌斗士"));
		assertEquals("有效期：2026.01.01 至 2026.12.31", coupons.getLimitTime(1767268800, 1798718400));
	}
}
