/*
 * Bridges the Lua game code and the CMGameController SDK. Lua calls static methods and passes Lua
 * function ids, which are kept in static fields. SDK calls that show UI are posted to the UI
 * thread. The one listener registered by initSDK maps each result code to a callback that runs on
 * the GL thread, calls Lua and releases the stored id. initSDK must run before the other SDK
 * calls, and the activity lifecycle methods are forwarded to the SDK.
 */
package sdk;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorrezo.changmeng.CMCallbackListener;
import com.dorrezo.changmeng.CMConstant;
import com.dorrezo.changmeng.CMGameController;
import com.dorrezo.changmeng.CMTool;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

import tools.GameTools;

/**
 * SDK管理类
 *
 */
public class SDKManager {

	private static final String TAG = "SDKManager";

	//登录验证接口
	private static final String loginVerifyApi = "";

	private static final String payCallbackApi = "";
	private static final String defaultChannelId = "";
	/**
	 * Lua function ids are stored by startLogin, showSdkExitUI and startGamePay and read by the
	 * SDK listener. Each call overwrites the last, so only the latest request of each kind is
	 * answered.
	 */
	private static int curLoginFuncId;
	private static int curExitId;
	private static int curPayCallbackFunId;
	
	/** 获取主Activity */
	public static Cocos2dxActivity rootActivity() {
		// The cast assumes the current Cocos2dx context is the running Cocos2dxActivity.
		return (Cocos2dxActivity) Cocos2dxActivity.getContext();
	}


	/**
	 * 初始化
	 */
	public static void initSDK() {
		CMGameController.getInstance().isDebug(false);
		/**
		 * 初始化回调函数 参数：activity对象，CMCallbackListener接口对象
		 */
		CMGameController.getInstance().initSDK(rootActivity(),
				new CMCallbackListener() {
					@Override
					public void onResult(int code,
							Map<String, String> info) {
						JSONObject sdkInfo = new JSONObject();
						// Both login codes reach Lua, with a JSON string whose id is the user id
						// or "".
						switch (code) {
						case CMConstant.INIT_SDK_SUCCESS_CM:
							CMTool.CmLog(TAG, "初始化成功");
							break;
						case CMConstant.INIT_SDK_FAIL_CM:
							CMTool.CmLog(TAG, "初始化失败");
							break;
						case CMConstant.LOGIN_SUCCESS_CM:
							CMTool.CmLog(TAG, "登录成功");
							try {
								// If the SDK gives no userId, org.json's put with a null value
								// leaves the key out, so Lua receives "{}".
								sdkInfo.put("id", info.get("userId"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
							loginFinishCallback(sdkInfo.toString());
							break;
						case CMConstant.LOGIN_FAIL_CM:
							CMTool.CmLog(TAG, "登录失败");
							try {
								sdkInfo.put("id", "");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							loginFinishCallback(sdkInfo.toString());
							break;
						case CMConstant.LOGOUT_SUCCESS_CM:
							CMTool.CmLog(TAG, "登出成功");
							// Success and failure both end in the same Lua global call.
							logoutFinishCallback("1");
							break;
						case CMConstant.LOGOUT_FAIL_CM:
							CMTool.CmLog(TAG, "登出失败");
							logoutFinishCallback("");
							break;
						case CMConstant.PAY_SUCCESS_CM:
							CMTool.CmLog(TAG, "购买成功");
							// Lua receives the SDK order id on success, or "" on failure.
							payCallback(info.get("orderId"));
							break;
						case CMConstant.PAY_FAIL_CM:
							CMTool.CmLog(TAG, "购买失败");
							payCallback("");
							break;
						case CMConstant.EXIT_GAME:
							CMTool.CmLog(TAG, "退出游戏");
							Cocos2dxLuaJavaBridge
									.callLuaFunctionWithString(curExitId, "1");
							
							// The id is freed after one call, so each exit request needs a fresh
							// id from showSdkExitUI.
							Cocos2dxLuaJavaBridge.releaseLuaFunction(curExitId);
							break;
						default:
							CMTool.CmLog(TAG, "其他错误");
							break;
						}
					}
				});
	}

	/**
	 * Shared by requestVerify and showTryDialog; null means no login progress dialog is showing.
	 */
	private static ProgressDialog progressDialog;

	/**
	 * 登录验证
	 */
	@SuppressWarnings("deprecation")
	private static void requestVerify(String verifyid) {
		progressDialog = new ProgressDialog(Cocos2dxActivity.getContext());
		progressDialog.setMessage("登录中···");
		// The dialog cannot be dismissed by the user; only showTryDialog closes it.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
		AsyncHttpClient client = new AsyncHttpClient();
		// Timeout is 30000 ms, that is 30 seconds.
		client.setTimeout(30000);

		RequestParams params = new RequestParams();
		params.put("key", "value");
		params.put("more", "data");

		client.post(loginVerifyApi, params, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// A network error or an error status opens the retry dialog, which closes the
				// progress dialog.
				showTryDialog("账号登录验证失败，请检查网络连接或者稍后重试！");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String responseString = new String(responseBody);
				try {
					// 仅检查服务器返回的是否为合法Json
					new JSONObject(responseString);
				} catch (JSONException e) {
					e.printStackTrace();
					showTryDialog("账号登录验证失败，请检查网络连接或者稍后重试！");
				}
			}
		});
	}

	/** 登录验证失败重试对话框 */
	private static void showTryDialog(String msg) {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog.hide();
			// Clearing the field stops the retry button from closing the same dialog again.
			progressDialog = null;
		}

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(Cocos2dxActivity.getContext());
		alertDialog.setTitle("错误");
		alertDialog.setMessage(msg);
		alertDialog.setPositiveButton("重试",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (progressDialog != null) {
							progressDialog.cancel();
							progressDialog.hide();
							progressDialog = null;
						}
						// Each retry shows a new progress dialog and sends a new request.
						requestVerify("");
					}
				});
		alertDialog.show();
	}

	/**
	 * 启动登录功能 需reset返回ui界面
	 */
	@SuppressLint("InlinedApi")
	public static void startLogin(int funcId) {
		// The id is stored before the SDK is asked, so the listener's LOGIN codes can answer it.
		curLoginFuncId = funcId;
		// Lua bridge calls come in on the GL thread, so SDK screens are opened on the UI thread.
		rootActivity().runOnUiThread(new Runnable() {
			public void run() {
				CMGameController.getInstance().login();
			}
		});
	}

	/**
	 * SDK提供退出界面
	 * 
	 * @return 固定为1
	 */
	public static int hasExitPage() {
		
		return 1;
	}

	/**
	 * 显示SDK的出口界面
	 * 
	 * @param exitId
	 *            退出时回调的lua函数id
	 */
	@SuppressLint("InlinedApi")
	public static void showSdkExitUI(int exitId) {
		// The answer comes back through the listener's EXIT_GAME case.
		curExitId = exitId;
		rootActivity().runOnUiThread(new Runnable() {
			public void run() {
				CMGameController.getInstance().exitGame();
			}
		});
	}

	/**
	 * 启动登出功能, 结果通过logoutFinishCallback通知lua
	 */
	@SuppressLint("InlinedApi")
	public static void startLogout(int funcId) {
		rootActivity().runOnUiThread(new Runnable() {
			public void run() {
				CMGameController.getInstance().logout();	
			}
		});
	}

	/**
	 * 设置登录的服务器信息
	 * 
	 * @param userinfoJson
	 */
	public static void setLoginServer(String userinfoJson) {
		Log.v("setLoginServer", userinfoJson);
		try {
			// Malformed JSON is only printed. optString gives "" for missing keys, so the SDK gets
			// empty strings, never nulls.
			JSONObject jsonO = new JSONObject(userinfoJson);
			Map<String, String> params = new HashMap<String, String>();
			params.put("serverId", jsonO.optString("serid")); // 服务器ID
			params.put("serverName", jsonO.optString("sername")); // 服务器名称
			CMGameController.getInstance().setServer(params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置角色信息
	 * 
	 * @param userinfoJson
	 */
	public static void setGameRoleNameAndLevel(String userinfoJson) {
		Log.v("setLoginServer", userinfoJson);
		try {
			// The log tag "setLoginServer" is reused here for role data.
			JSONObject jsonO = new JSONObject(userinfoJson);
			Map<String, String> params = new HashMap<String, String>();
			params.put("roleId", jsonO.optString("real_id"));// 角色ID
			params.put("roleName", jsonO.optString("roleName")); // 角色名称
			params.put("roleLevel", jsonO.optString("v_level")); // 角色等级
			CMGameController.getInstance().setRole(params);// 设置角色
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * SDK 发起一笔支付操作, 结果通过funcId回调, 参数为订单号 or ""
	 * 
	 * @param pinfoJson
	 *            Json产品信息, 字段: roleName, price, outorderid, pid, title,
	 *            desc, roleBalance
	 * @param funcId
	 */
	@SuppressLint("InlinedApi")
	public static void startGamePay(final String pinfoJson, final int funcId) {
		rootActivity().runOnUiThread(new Runnable() {
			public void run() {
				// The id is set on the UI thread just before pay, so the PAY result codes answer
				// this request.
				curPayCallbackFunId = funcId;
				try {
					JSONObject jsonO = new JSONObject(pinfoJson);

					Map<String, String> params = new HashMap<String, String>();
					// 1、购买用户信息
					params.put("cpUserInfo", jsonO.optString("roleName"));
					// 2、购买商品数量
					params.put("orderAmount", "1");
					// 3、价格
					params.put("price", jsonO.optString("price"));
					// 4、订单号
					params.put("cpOrderId", jsonO.optString("outorderid"));
					// 5、订购的商品id
					params.put("productId", jsonO.optString("pid"));
					// 6、商品名称
					params.put("productSubject", jsonO.optString("title"));
					// 7、商品描述
					params.put("productBody", jsonO.optString("desc"));
					// 8、商品单位
					params.put("productUnit", "份");
					// 9、游戏名称
					params.put("gameName", "萌斗士");
					// 10、游戏币名称
					params.put("currencyName", "晶石");
					// 11、人民币和游戏币的兑换比
					params.put("ratio", "10");
					// 12、角色余额
					params.put("roleBalance", jsonO.optString("roleBalance"));
					// If the JSON cannot be parsed, pay is never called and the Lua callback is
					// neither invoked nor released.
					CMGameController.getInstance().pay(params);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 进入论坛
	 */
	public static void openForum() {
		rootActivity().runOnUiThread(new Runnable() {
			public void run() {
				CMGameController.getInstance().openForum();
			}
		});
	}

	public static void enterForeground() {
		try {
			// Blocks the calling thread for 500 ms before isCMLogin is logged and checked.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		CMTool.CmLog(TAG, "游戏从后天进入前台" + CMGameController.isCMLogin);
		rootActivity().runOnUiThread(new Runnable() {
			public void run() {
				// When the SDK reports no login after resuming, Lua is told of a logout, the same
				// path as an account switch.
				if (!CMGameController.isCMLogin) {
					CMTool.CmLog(TAG, "切换账号");
					logoutFinishCallback("1");
				}
			}
		});
	}

	/**
	 * sdk登入时会回调这个函数, 无论登录成功失败都回调
	 * 
	 * @param loginInfo
	 *            含id字段的Json, 登录失败时id为""
	 */
	public static void loginFinishCallback(String loginInfo) {
		
		// Lua functions are invoked on the GL thread, so the result is posted there.
		rootActivity().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(curLoginFuncId,
						loginInfo);
				// The id is freed after one use; another login needs a new id via startLogin.
				Cocos2dxLuaJavaBridge.releaseLuaFunction(curLoginFuncId);
			}
		});
	}

	/**
	 * sdk登出时会回调这个函数, 调用lua全局函数SDKManagerSdklogout
	 * 
	 * @param loginInfo
	 *            未使用
	 */
	public static void logoutFinishCallback(String loginInfo) {
		rootActivity().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// Calls a Lua global by name, so there is no stored id to release.
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(
						"SDKManagerSdklogout", "");
			}
		});
	}

	/**
	 * 支付结果回调lua
	 * 
	 * @param orderId
	 *            订单号, 失败时为""
	 */
	private static void payCallback(final String orderId) {
		rootActivity().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
						curPayCallbackFunId, orderId);
				// Freed after the single result; each purchase needs its own id.
				Cocos2dxLuaJavaBridge.releaseLuaFunction(curPayCallbackFunId);
			}
		});
	}
	
	/**
	 * activity的onResume
	 */
	public static void onResume() {
		// These forwards should be called from the matching Activity callbacks so the SDK follows
		// the activity's state.
		CMGameController.getInstance().onResume();
	}

	/**
	 * activity的finish
	 */
	public static void finish() {
		CMGameController.getInstance().finish();
	}

	/**
	 * activity的onStop
	 */
	public static void onStop() {
		CMGameController.getInstance().onStop();
	}

	/**
	 * activity的onDestroy
	 */
	public static void onDestroy() {
		CMGameController.getInstance().onDestory();
	}

	/**
	 * activity的onPause
	 */
	public static void onPause() {
		CMGameController.getInstance().onPause();
	}
	
	public static String getChannel()
	{
		String channel =  GameTools.getChannel();
		// A null or empty channel from GameTools falls back to defaultChannelId.
		if(channel == null || "".equals(channel)){
			
			channel = defaultChannelId;
		}
		return channel;
	}
}
