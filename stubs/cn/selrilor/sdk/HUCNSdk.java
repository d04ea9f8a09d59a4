/*
 * Stand-in for the channel's sign-in and pay SDK (cn.selrilor.sdk), a sign-in and billing service
 * that is not rebuilt here: a plain login dialog with one account field, a plain exit dialog, and
 * orders that are logged as unpaid and never reported paid. The other calls write one log line.
 */
package cn.selrilor.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HUCNSdk {
	private static final String TAG = "HUCNSdk";
	private static HUCNSdk instance;
	private Activity activity;
	private HUCNSDkListener listener;

	public interface IRecharge {
		String getExtraInfo(double recharge);
	}

	public static HUCNSdk getInstance() {
		if (instance == null) {
			instance = new HUCNSdk();
		}
		return instance;
	}

	public void Login(Activity activity, HUCNSDkListener listener) {
		this.activity = activity;
		this.listener = listener;
		final EditText account = new EditText(activity);
		account.setHint("账号");
		new AlertDialog.Builder(activity).setTitle("登录").setView(account).setCancelable(false)
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String userId = account.getText().toString().trim();
						String time = String.valueOf(System.currentTimeMillis() / 1000);
						HUCNSdk.this.listener.LoginSuccess(userId, md5(userId + time), time);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						HUCNSdk.this.listener.cancelLogin();
					}
				}).show();
	}

	public void GameExit() {
		new AlertDialog.Builder(activity).setTitle("退出游戏").setMessage("确定退出游戏吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.exitApp();
					}
				}).setNegativeButton("取消", null).show();
	}

	public void Recharge(String serverId, IRecharge recharge, double amount) {
		String extraInfo = recharge.getExtraInfo(amount);
		Log.i(TAG, "Recharge " + serverId + " " + amount + " " + extraInfo + " 未支付");
	}

	public void ServerLogin(int serverId) {
		Log.i(TAG, "ServerLogin " + serverId);
	}

	public void UpdateNickName(int serverId, String name) {
		Log.i(TAG, "UpdateNickName " + serverId + " " + name);
	}

	public void UpdateLevel(int serverId, int level) {
		Log.i(TAG, "UpdateLevel " + serverId + " " + level);
	}

	public void OpenWebsite(String page) {
		Log.i(TAG, "OpenWebsite " + page);
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume " + activity);
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause " + activity);
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
