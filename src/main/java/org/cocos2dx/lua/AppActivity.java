/*
 * Hosts the game on the Cocos2d-x activity and forwards each lifecycle step to SDKManager, always
 * after the superclass step. In onCreate, super runs first so the engine context is set before
 * initSDK runs.
 */
package org.cocos2dx.lua;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import sdk.SDKManager;

/**
 * 游戏主Activity
 */
public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKManager.initSDK();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDKManager.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SDKManager.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SDKManager.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SDKManager.onDestroy();
	}

	@Override
	public void finish() {
		super.finish();
		SDKManager.finish();
	}
}
