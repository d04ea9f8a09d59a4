/*
 * Stand-in for the Cocos2d-x engine's activity (org.cocos2dx.lib), a whole engine that is not
 * rebuilt here: it keeps the activity for getContext() and runs GL thread work at once, as there
 * is no GL thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	private static Cocos2dxActivity sContext;

	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
	}

	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
