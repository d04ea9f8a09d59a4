/*
 * Reads the CHANNEL string from the app's manifest meta-data through the package manager, using
 * the engine activity as the context.
 */
package tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameTools {

	/** 读取AndroidManifest中meta-data CHANNEL的渠道号, 没有时为null */
	public static String getChannel() {
		Context context = Cocos2dxActivity.getContext();
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// If there is no meta-data block or the package lookup fails, the result is null, so
			// callers must handle null.
			return info.metaData == null ? null : info.metaData.getString("CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
}
