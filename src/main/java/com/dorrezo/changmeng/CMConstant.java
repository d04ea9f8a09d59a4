/*
 * Shared constants for the controller: result codes 0 to 8 passed to CMCallbackListener.onResult,
 * where each step's success code is followed by its failure code, plus a log tag, a timeout of 10
 * * 1000 and game identifiers. DEFAULT_CALLBACK_INFO is one static mutable map reused by every
 * callback that carries no details of its own.
 */
package com.dorrezo.changmeng;

import java.util.HashMap;
import java.util.Map;

public class CMConstant {
	//游戏信息
    public static final String GAME_ID = "YOUR_GAME_ID";
    public static final String GAME_KEY = "YOUR_GAME_KEY";
    public static final String APP_SECRET ="";
	//日志TAG
    public static final String CMTAG = "CMANYSDK";
	// 请求超时时间
	public static final int TIME_OUT_SEC = 10 * 1000;
	//默认回调信息
	public static final Map<String, String> DEFAULT_CALLBACK_INFO = new HashMap<String, String>();
 //支付游戏回调地址
	public static final String PAY_CALLBACK = "";	
	//登陆后验证地址
 public static final String LOGIN_VERIFY = "";	
	// CM初始化相关
	public static final int INIT_SDK_SUCCESS_CM = 0;
	public static final int INIT_SDK_FAIL_CM = 1;	
	// CM登录相关
	public static final int LOGIN_SUCCESS_CM = 2;
	public static final int LOGIN_FAIL_CM = 3;	
	// CM登出相关
	public static final int LOGOUT_SUCCESS_CM = 4;
	public static final int LOGOUT_FAIL_CM = 5;
	// CM支付相关
	public static final int PAY_SUCCESS_CM = 6;
	public static final int PAY_FAIL_CM = 7;
	//退出游戏
	public static final int EXIT_GAME = 8;
}
