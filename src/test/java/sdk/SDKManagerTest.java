/*
 * Drives SDKManager through a Robolectric AppActivity and checks the results by reading back log
 * lines. The Lua bridge stub logs each call under its own tag, and the HUCNSdk stub logs each SDK
 * call, so the assertions compare message strings and their positions. Login goes through the
 * stub's dialog: login() types an account and presses the positive button. Index checks such as
 * lua().get(2) depend on a login having written exactly two bridge lines before them.
 */
package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.dorrezo.changmeng.CMGameController;
import com.dorrezo.changmeng.CMTool;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Lua调用SDKManager的各项功能, 结果从Lua桥和渠道SDK的日志读出 */
@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {
	/**
	 * The bridge log line expected on logout. The trailing space is the stub's separator before an
	 * empty value.
	 */
	private static final String LOGOUT = "callLuaGlobalFunctionWithString SDKManagerSdklogout ";
	private AppActivity activity;

	@Before
	public void start() {
		// Setup runs onCreate, which sets the stub's static context and calls SDKManager.initSDK,
		// so every test starts with an initialized SDK.
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	private static List<String> logs(String tag) {
		List<String> msgs = new ArrayList<String>();
		// Keeps only the message text, in logging order, so tests can compare whole lists or index
		// into them.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			msgs.add(item.msg);
		}
		return msgs;
	}

	private static List<String> lua() {
		return logs("Cocos2dxLuaJavaBridge");
	}

	private static AlertDialog click(int button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// A button click posts its handler to the main looper. Idling the looper runs the listener
		// before the caller asserts.
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
		return dialog;
	}

	private static void login(int funcId, String account) {
		SDKManager.startLogin(funcId);
		// The stub's login dialog uses the account EditText as its whole view, so getView returns
		// that field.
		EditText field = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		field.setText(account);
		click(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void loginSendsTheAccountToLua() {
		login(7, "玩家1");
		// Exactly these two lines are expected, in this order: the account as the JSON id, then
		// the release of the same callback.
		assertEquals(List.of("callLuaFunctionWithString 7 {\"id\":\"玩家1\"}", "releaseLuaFunction 7"), lua());
	}

	@Test
	public void emptyAccountLogsNobodyIn() {
		// An account that is empty after the stub trims it is expected to reach no Lua callback
		// and to leave isCMLogin false.
		login(7, "");
		assertTrue(lua().isEmpty());
		assertFalse(CMGameController.isCMLogin);
	}

	@Test
	public void cancelShowsLoginAgain() {
		SDKManager.startLogin(7);
		// Cancelling is expected to open a new login dialog rather than reopen the first one, and
		// to send nothing to Lua.
		AlertDialog first = click(DialogInterface.BUTTON_NEGATIVE);
		assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(lua().isEmpty());
	}

	@Test
	public void logoutTellsLuaOnlyAfterLogin() {
		// Before any login, logout must not reach Lua. After login, the logout line is the third
		// bridge line, following the two login lines.
		SDKManager.startLogout(3);
		assertTrue(lua().isEmpty());
		login(7, "玩家1");
		SDKManager.startLogout(3);
		assertEquals(LOGOUT, lua().get(2));
		assertFalse(CMGameController.isCMLogin);
	}

	@Test
	public void switchAccountLogsOutAndAsksForLogin() {
		login(7, "玩家1");
		AlertDialog loginDialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		CMGameController.getInstance().switchAccount();
		assertEquals(LOGOUT, lua().get(2));
		assertNotSame(loginDialog, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void serverAndRoleReachTheSdk() {
		SDKManager.setLoginServer("{\"serid\":\"s3\",\"sername\":\"三区\"}");
		SDKManager.setGameRoleNameAndLevel("{\"real_id\":\"r1\",\"roleName\":\"勇者\",\"v_level\":\"12\"}");
		// subList(1, 4) skips the onResume line logged during setup. The serid "s3" is expected to
		// reach the SDK as server 3, and v_level as 12.
		assertEquals(List.of("ServerLogin 3", "UpdateNickName 3 勇者", "UpdateLevel 3 12"), logs("HUCNSdk").subList(1, 4));
	}

	@Test
	public void malformedServerSendsNothing() {
		SDKManager.setLoginServer("{serid");
		// Only the onResume line from setup remains, so malformed JSON is expected to reach no SDK
		// call.
		assertEquals(1, logs("HUCNSdk").size());
	}

	@Test
	public void payPlacesTheOrderAndTellsLua() {
		login(7, "玩家1");
		SDKManager.setLoginServer("{\"serid\":\"s3\",\"sername\":\"三区\"}");
		SDKManager.startGamePay("{\"price\":\"6\",\"outorderid\":\"o1\",\"pid\":\"p1\",\"title\":\"晶石\"}", 9);
		// Index 2 follows the onResume and ServerLogin lines. The extra info is expected to be the
		// order id, the account and a timestamp joined by |, then a game id. The price "6" prints
		// as the double 6.0.
		String order = logs("HUCNSdk").get(2);
		assertTrue(order, order.matches("Recharge s3 6\\.0 o1\\|玩家1\\|\\d+\\|YOUR_GAME_ID 未支付"));
		assertEquals("callLuaFunctionWithString 9 o1", lua().get(2));
	}

	@Test
	public void exitPageCallsLuaOnExitOnly() {
		assertEquals(1, SDKManager.hasExitPage());
		login(7, "玩家1");
		SDKManager.showSdkExitUI(5);
		// The stub's cancel button has no listener, so only the two login lines remain.
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, lua().size());
		SDKManager.showSdkExitUI(5);
		click(DialogInterface.BUTTON_POSITIVE);
		// Confirming calls exitApp, which is expected to send 1 to callback 5 and then release it.
		assertEquals(List.of("callLuaFunctionWithString 5 1", "releaseLuaFunction 5"), lua().subList(2, 4));
	}

	@Test
	public void forumOpensTheWebsite() {
		SDKManager.openForum();
		assertTrue(logs("HUCNSdk").contains("OpenWebsite bbs"));
	}

	@Test
	public void foregroundTellsLuaOfLogoutOnlyWithoutLogin() {
		SDKManager.enterForeground();
		// Without a login, entering the foreground is expected to send only the logout line. After
		// a login it adds nothing to the two login lines.
		assertEquals(List.of(LOGOUT), lua());
		login(7, "玩家1");
		SDKManager.enterForeground();
		assertEquals(3, lua().size());
	}

	@Test
	public void channelComesFromTheManifest() {
		assertEquals("changmeng", SDKManager.getChannel());
		// Removing CHANNEL from the shadow package's meta-data is expected to make SDKManager
		// return "" rather than null.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.remove("CHANNEL");
		assertEquals("", SDKManager.getChannel());
	}

	@Test
	public void debugSwitchesTheLog() {
		CMGameController.getInstance().isDebug(true);
		CMTool.CmLog("调试", "开");
		CMGameController.getInstance().isDebug(false);
		CMTool.CmLog("调试", "关");
		// isDebug is expected to flip CMTool's static switch, so only the message logged while it
		// was on is found.
		assertEquals(List.of("开"), logs("调试"));
	}
}
