/*
 * Stand-in for the channel's sign-in and pay SDK (cn.selrilor.sdk): its login and exit listener.
 */
package cn.selrilor.sdk;

public interface HUCNSDkListener {
	void exitApp();

	void cancelLogin();

	void LoginSuccess(String userId, String sign, String time);
}
