/*
 * Carries one coupon or red-envelope record parsed from JSON and builds display strings for it.
 * parse fills the private fields from JSON keys whose names partly differ from the field names,
 * and plain getters and setters expose the fields. The three label methods take their values as
 * arguments rather than reading fields, so the caller supplies, for example, the tid, unit and
 * discount for getDiscribeLabel.
 */
package cn.selrilor.common.model;

import cn.selrilor.common.utils.DateUtils;
import cn.selrilor.common.utils.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class Coupons  implements JsonResponse,Serializable  {
	private static final long serialVersionUID = 6858735664567679168L;
	private String name;
	private String gamename;
	private long itemid;
	private long aid;
	private int getcount;
	private int totalcount;
	/**
	 * start_time and end_time come from the JSON keys "startTime" and "endTime"; the separate long
	 * endTime field below is set only through setEndTime.
	 */
	private int start_time;
	private int end_time;
	private long use_time;
	private double unit;
	private double discount;
	private long gid;
	private long id;
	private long endTime;
	private String hbDescire;
	private String cpDescire;
	private int tid;
	
	public long getUse_time() {
		return use_time;
	}
	public void setUse_time(long use_time) {
		this.use_time = use_time;
	}
	public String getCpDescire() {
		return cpDescire;
	}
	public void setCpDescire(String cpDescire) {
		this.cpDescire = cpDescire;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public static int getNoCoupon() {
		return NO_COUPON;
	}
	public static int getRedEnvelopesTyle() {
		return RED_ENVELOPES_TYLE;
	}
	public static int getCouponTypeAdd() {
		return COUPON_TYPE_ADD;
	}
	public static int getCouponTypeSubtract() {
		return COUPON_TYPE_SUBTRACT;
	}
	public static int getUseScopeCommon() {
		return USE_SCOPE_COMMON;
	}
	public void setHbDescire(String hbDescire) {
		this.hbDescire = hbDescire;
	}
	public static final int NO_COUPON = 0;
	public static final int RED_ENVELOPES_TYLE = 1;
	public static final int COUPON_TYPE_ADD=2;
	public static final int COUPON_TYPE_SUBTRACT=3;
	public static final int USE_SCOPE_COMMON=0;//通用游戏
	
	public String getName() {
		return name;
	}
	public String getHbDescire() {
		return hbDescire;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getGamename() {
		return gamename;
	}
	public void setGamename(String gamename) {
		this.gamename = gamename;
	}
	public final long getItemid() {
		return itemid;
	}
	public final long getAid() {
		return aid;
	}
	public final int getGetcount() {
		return getcount;
	}
	public final int getStart_time() {
		return start_time;
	}
	public final int getEnd_time() {
		return end_time;
	}
	public final double getUnit() {
		return unit;
	}
	public final double getDiscount() {
		return discount;
	}
	public final long getGid() {
		return gid;
	}
	public final void setItemid(long itemid) {
		this.itemid = itemid;
	}
	public final void setAid(long aid) {
		this.aid = aid;
	}
	public final int getTotalcount() {
		return totalcount;
	}
	public final void setTotalcount(int totalcount) {
		this.totalcount = totalcount;
	}
	public final void setGetcount(int getcount) {
		this.getcount = getcount;
	}
	public final void setStart_time(int start_time) {
		this.start_time = start_time;
	}
	public final void setEnd_time(int end_time) {
		this.end_time = end_time;
	}
	public final void setUnit(double unit) {
		this.unit = unit;
	}
	public final void setDiscount(double discount) {
		this.discount = discount;
	}
	public final void setGid(long gid) {
		this.gid = gid;
	}
	
	public final int getTid() {
		return tid;
	}
	public final void setTid(int tid) {
		this.tid = tid;
	}
	/**
	 * Formats both arguments with DateUtils.formDate in the pattern yyyy.MM.dd and joins them as a
	 * validity range; no field is read, so the start and end values must be passed in.
	 */
	public String getLimitTime(int startTime,int endTime){
		return "有效期："+DateUtils.formDate(startTime, "yyyy.MM.dd")+" 至 "+DateUtils.formDate(endTime, "yyyy.MM.dd");
		
	}
	
	/**
	 * A gid of 0, the same value as USE_SCOPE_COMMON, gives the all-games text; any other gid
	 * names gname, so gid 5 with gname "X" yields 仅限X使用, and a null gname is appended as "null".
	 */
	public String getUseScopeLable(long gid,String gname){
		StringBuilder sb = new StringBuilder();
		if(gid==0){
			sb.append("所有游戏均可使用");
		}else{
			sb.append("仅限"+gname+"使用");
		}
		return sb.toString();
	}
	/**
	 * RED_ENVELOPES_TYLE gives the unit followed by 元, COUPON_TYPE_ADD and COUPON_TYPE_SUBTRACT
	 * give 满, the unit, then 赠 or 减 and the discount; any other code, NO_COUPON included, gives an
	 * empty string.
	 */
	public String getDiscribeLabel(int type,double unit,double discount){
		StringBuilder sb = new StringBuilder();
		switch (type) {
		case RED_ENVELOPES_TYLE:
			sb.append(unit);
			sb.append("元");
			break;
		case  COUPON_TYPE_ADD:
			sb.append("满");
			sb.append(unit);
			sb.append("赠");
			sb.append(discount);
			break;
		case  COUPON_TYPE_SUBTRACT:
			sb.append("满");
			sb.append(unit);
			sb.append("减");
			sb.append(discount);
			break;
		}
		// The regex drops a ".0" that no digit follows, trimming whole doubles: type 3 with unit
		// 100.0 and discount 10.5 builds 满100.0减10.5 and returns 满100减10.5, while 10.05 keeps its
		// .0 because 5 follows.
		return sb.toString().replaceAll("\\.0(?!\\d)", "");
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getEndTime() {
		return endTime;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	
	@Override
	public void parse(JSONObject jo) {
		// "gameName" fills gamename, "gameId" fills gid and "type" fills tid; getcount and endTime
		// are not touched here, so they keep earlier values or zero.
		name=JsonUtil.getString(jo, "name");
		gamename=JsonUtil.getString(jo, "gameName");
		itemid=JsonUtil.getLong(jo, "itemid");
		aid=JsonUtil.getLong(jo, "aid");
		totalcount = JsonUtil.getInt(jo,"totalcount");
		start_time=JsonUtil.getInt(jo, "startTime");
		end_time=JsonUtil.getInt(jo, "endTime");
		unit=JsonUtil.getDouble(jo, "unit");
		discount=JsonUtil.getDouble(jo, "discount");
		gid = JsonUtil.getLong(jo,"gameId");
		id = JsonUtil.getLong(jo, "id");
		tid = JsonUtil.getInt(jo, "type");
		hbDescire = JsonUtil.getString(jo, "hbDescire");
		cpDescire = JsonUtil.getString(jo, "cpDescire");
		// use_time is read as an int and widened to the long field.
		use_time = JsonUtil.getInt(jo, "use_time");
		
	}
	
	@Override
	public String toString() {
		// Each field is followed by a comma, so the result ends with a trailing comma; use_time is
		// not included.
		StringBuffer buffer = new StringBuffer();
		buffer.append(name+",");
		buffer.append(gamename+",");
		buffer.append(itemid+",");
		buffer.append(aid+",");
		buffer.append(tid+",");
		buffer.append(totalcount+",");
		buffer.append(getcount+",");
		buffer.append(start_time+",");
		buffer.append(end_time+",");
		buffer.append(unit+",");
		buffer.append(discount+",");
		buffer.append(gid+",");
		buffer.append(id+",");
		buffer.append(endTime+",");
		buffer.append(hbDescire+",");
		buffer.append(cpDescire+",");
		
		return  buffer.toString();
	}
	
}
