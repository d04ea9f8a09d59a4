/*
 * Bridges a game to HUCNSdk through one shared controller: the game calls initSDK first with its
 * activity and listener, then login, setServer, setRole and pay, and each outcome returns through
 * the listener as a CMConstant code. All session state lives in static fields, so every instance
 * shares the login flags, the user id and the server id. Login and payment results are reported
 * from anonymous callbacks handed to HUCNSdk, while init and logout report before returning. Of
 * the lifecycle hooks, only resume and pause are forwarded.
 */
package com.dorrezo.changmeng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import cn.selrilor.sdk.HUCNSDkListener;
import cn.selrilor.sdk.HUCNSdk;

import java.util.HashMap;
import java.util.Map;

public class CMGameController {
	public static final String TAG = "CMLibPluginChangmeng";
	
	/**
	 * Set by initSDK and passed to HUCNSdk by login, onResume and onPause, so those need initSDK
	 * to have run.
	 */
	private static Activity cmContext;
	private static String cmSessionId;	
	private static String cmUserId;
	private static String cmUserName;
	private static String cmRoleId;
	private static String cmRoleName;
	private static String cmRoleLevel;
	public static boolean isCMLogin;
	private static boolean isCMInit;
	private static boolean isCMShowFloat;
	private static boolean isCMPaying;


	/**
	 * Set by setServer; setRole strips "s" from it and pay passes it to Recharge, so setServer
	 * must run before either.
	 */
	private static String cmServerId;
	private static String cmServerName;


	public static CMGameController instance = null;
	/**
	 * Creates the controller on the first call and returns that same object afterwards.
	 */
	public static CMGameController getInstance() {
		if (instance == null) {
			instance = new CMGameController();
		}
		return instance;
	}
	public void isDebug(boolean isLogOut){
		if(isLogOut)
		{
			CMTool.CmDebug(true);
		}else
		{
			CMTool.CmDebug(false);
		}
	}
	//===========================SDK方法(start)================================
	protected CMCallbackListener listener = null;
	/**
	 * Resets every flag, then marks init done and reports INIT_SDK_SUCCESS_CM at once, so the
	 * listener is called before initSDK returns.
	 */
	public void initSDK(final Activity myActivity, final CMCallbackListener mylistener) {
		cmContext = myActivity;
		listener = mylistener;
		isCMShowFloat = false;
		isCMInit = false;
		isCMLogin = false;
		isCMPaying = false;
			CMTool.CmLog(TAG, "\n");
			CMTool.CmLog(TAG, "----------渠道初始化----------");
			isCMInit = true;
			listener.onResult(CMConstant.INIT_SDK_SUCCESS_CM, CMConstant.DEFAULT_CALLBACK_INFO);
		}
	public void login() {		
			CMTool.CmLog(TAG, "\n");
			CMTool.CmLog(TAG, "----------渠道登录----------");
			// Returns without calling HUCNSdk when init has not run or a login already succeeded;
			// both cases log the same already-logged-in text.
			if (!isCMInit || isCMLogin ) {
				CMTool.CmLog(TAG, "已经登录");
				return ;
			}
			HUCNSdk.getInstance().Login(cmContext, new HUCNSDkListener() {
		         @Override
		         public void exitApp() {
		             CMTool.CmLog(TAG, "login退出应用");
		             listener.onResult(CMConstant.EXIT_GAME, CMConstant.DEFAULT_CALLBACK_INFO);
		         }

		         @Override
		         public void cancelLogin() {
		             CMTool.CmLog(TAG, "login取消登录");
		             isCMLogin = false;
		             // Clearing the flag first lets this call pass the guard and open the login
		             // again.
		             login();
		         }

		         @Override
		         public void LoginSuccess(String userId,String sign,String time) {
		             CMTool.CmLog(TAG, "登录：" + userId+"/"+time);
		             // A login counts only when userId, sign and time are all non-empty; otherwise
		             // no callback is sent and isCMLogin stays false.
		             if(userId.length()>0&&sign.length()>0&&time.length()>0)
		             {
		            	isCMLogin = true; 
		                cmUserId = userId;
		                Map<String, String> callbackInfo = new HashMap<String, String>(); 
		         		callbackInfo.put("userId", cmUserId);				
		        		listener.onResult(CMConstant.LOGIN_SUCCESS_CM, callbackInfo);
		             }
		         }
		     });
	}
	public void logout() {		
			CMTool.CmLog(TAG, "\n");
			CMTool.CmLog(TAG, "----------渠道登出----------");
			// Only the local flag is cleared and LOGOUT_SUCCESS_CM reported; HUCNSdk is not
			// called.
			if (!isCMInit || !isCMLogin) {
				CMTool.CmLog(TAG, "已经登出");
				return ;
			}
			isCMLogin = false;
			listener.onResult(CMConstant.LOGOUT_SUCCESS_CM, CMConstant.DEFAULT_CALLBACK_INFO);
	}
	public void switchAccount(){
		CMTool.CmLog(TAG, "\n");
		CMTool.CmLog(TAG, "----------渠道切换账号----------");
	    // logout must come first so isCMLogin is false and login's guard lets the new login
	    // through.
	    logout();
	    login();
	}
	public void pay(Map<String, String> map) {		
			CMTool.CmLog(TAG, "\n");
			CMTool.CmLog(TAG, "----------渠道支付----------");
			
			// Every field is logged, but only cpOrderId and price are used afterwards.
			String cpOrderId = CMTool.safeObtain(map.get("cpOrderId"));
			String cpUserInfo = CMTool.safeObtain(map.get("cpUserInfo"));
			String orderAmount = CMTool.safeObtain(map.get("orderAmount"));
			String price = CMTool.safeObtain(map.get("price"));
			String productId = CMTool.safeObtain(map.get("productId"));
			String productSubject = CMTool.safeObtain(map.get("productSubject"));	
			String productBody = CMTool.safeObtain(map.get("productBody"));	
			String productUnit = CMTool.safeObtain(map.get("productUnit"));	
			String gameName = CMTool.safeObtain(map.get("gameName"));	
			String currencyName = CMTool.safeObtain(map.get("currencyName"));		
			String ratio = CMTool.safeObtain(map.get("ratio"));		
			String roleBalance = CMTool.safeObtain(map.get("roleBalance"));		
			CMTool.CmLog(TAG,"支付参数："+cpOrderId+"/"+cpUserInfo+"/"+
					orderAmount+"/"+price+"/"+productId+"/"+productSubject+"/"
					+productBody+"/"+productUnit+"/"+gameName +"/"
					+currencyName+"/"+ratio+"/"+roleBalance);	
			// price must be a decimal string, as Double.valueOf throws NumberFormatException
			// otherwise.
			HUCNSdk.getInstance().Recharge(cmServerId, new HUCNSdk.IRecharge() {
			      
	             @Override
	             public String getExtraInfo(double recharge) {
	            	 // PAY_SUCCESS_CM with the orderId is sent when HUCNSdk asks for the extra
	            	 // info, before the string is returned.
	            	 Map<String, String> callbackInfo = new HashMap<String, String>(); 
	         	     callbackInfo.put("orderId", cpOrderId);				
	        	     listener.onResult(CMConstant.PAY_SUCCESS_CM, callbackInfo);
	            //自定义内容：订单号|用户ID|时间戳|游戏ID
				String extrasParams  =cpOrderId+"|"+cmUserId+"|"+CMTool.currentTimeStampSec()+ "|"+CMConstant.GAME_ID;
	             return extrasParams ;
	             }
	        }, Double.valueOf(price));
	}
    public void setServer(Map<String, String> map) {
			CMTool.CmLog(TAG, "\n");
			CMTool.CmLog(TAG, "----------区服统计----------");

			cmServerId = map.get("serverId");
			cmServerName = map.get("serverName");	
			CMTool.CmLog(TAG,"区服统计参数："+cmServerId.replace("s", "")+"/"+cmServerName);
			// Every "s" is removed before parsing, so "s12" becomes 12; any other non-digit left
			// over makes Integer.valueOf throw.
			HUCNSdk.getInstance().ServerLogin(Integer.valueOf(cmServerId.replace("s", "")));

	}  	
    public void setRole(Map<String, String> map){
			CMTool.CmLog(TAG, "\n");
			CMTool.CmLog(TAG, "----------角色统计----------");			
			cmRoleId = map.get("roleId");
			cmRoleName = map.get("roleName");	
			cmRoleLevel = map.get("roleLevel");
			CMTool.CmLog(TAG,"角色统计参数："+cmRoleId+"/"+cmRoleName+"/"+cmRoleLevel);	
		 // Uses the same server number as setServer; roleLevel must also parse as an int.
		 HUCNSdk.getInstance().UpdateNickName(Integer.valueOf(cmServerId.replace("s", "")), cmRoleName);
	   HUCNSdk.getInstance().UpdateLevel(Integer.valueOf(cmServerId.replace("s", "")), Integer.valueOf(cmRoleLevel));
    }  
    public void openForum(){
			CMTool.CmLog(TAG, "\n");
			CMTool.CmLog(TAG, "----------论坛----------");	
         HUCNSdk.getInstance().OpenWebsite("bbs");
    }
    /**
     * Only logs; no user-center call is made.
     */
    public void enterUserCenter(){
			CMTool.CmLog(TAG, "\n");
			CMTool.CmLog(TAG, "----------个人中心----------");
    }
    public void exitGame(){
			CMTool.CmLog(TAG, "\n");
			CMTool.CmLog(TAG, "----------退出SDK----------");
			HUCNSdk.getInstance().GameExit();
    }
    public String SDKVersion() {
		CMTool.CmLog(TAG, "\n");
		CMTool.CmLog(TAG, "----------SDKVersion----------");
		// Returns a fixed string rather than asking HUCNSdk.
		return "1.0.0";
    }
	public void onStart() {
	}
	public void onResume() {
		// Forwards the stored activity; onStart, onStop, onRestart and onDestory are empty.
		HUCNSdk.onResume(cmContext);
	}
	public void onPause() {
	       HUCNSdk.onPause(cmContext);
	}
	public void onStop() {
	}
	public void onRestart() {
	}
	public void onDestory() {
	}
	//===========================SDK方法(end)================================
	public void onNewIntent(Intent intent) {
	}
	public void onAttachedToWindow() {
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	public void finish() {
	}
	private Dialog startDialog = null;
}
