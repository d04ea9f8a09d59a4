/*
 * Starts AppActivity under Robolectric and uses the stubs' log lines and dialogs to check three
 * things: creation set the engine context, the SDK was initialized, and resume and pause reach the
 * channel SDK.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import sdk.SDKManager;

/** 启动: AppActivity创建并初始化SDK, onResume/onPause转到渠道SDK */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	@Test
	public void startsWithTheSdk() {
		// Copies log output to stdout so failures are readable. ShadowLog still records the
		// entries that getLogsForTag reads.
		ShadowLog.stream = System.out;
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		Log.i("AppActivity", "已启动, SDK已初始化");
		// The stub activity records itself as the context during super.onCreate.
		assertEquals(controller.get(), Cocos2dxActivity.getContext());
		SDKManager.startLogin(1);
		// A login dialog that is showing is taken as proof that initSDK ran during setup.
		assertTrue("初始化后可登录", ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(logged("HUCNSdk", "onResume "));
		controller.pause();
		assertTrue(logged("HUCNSdk", "onPause "));
	}

	/**
	 * Matches by prefix because the stub appends the activity's toString to the message.
	 */
	static boolean logged(String tag, String prefix) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}
}
