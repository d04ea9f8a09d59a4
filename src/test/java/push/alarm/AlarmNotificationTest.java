/*
 * Checks three things about AlarmNotification: show leaves a single notification however often it
 * runs, the notification carries the game title and opens AppActivity when tapped, and cancel
 * removes it.
 */
package push.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 通知: 只保留一条, 点击打开AppActivity */
@RunWith(RobolectricTestRunner.class)
public class AlarmNotificationTest {

	@Test
	public void showPostsOneNotificationAndCancelClearsIt() {
		Context context = RuntimeEnvironment.getApplication();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// A null context is expected to be ignored, without throwing and without posting anything.
		AlarmNotification.show(null, "体力已满");
		AlarmNotification.show(context, "体力已满");
		AlarmNotification.show(context, "体力已满");
		// Two shows with the same context still leave one notification, so a repeat is expected to
		// replace the earlier one.
		assertEquals(1, shadowOf(manager).size());
		Notification note = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("萌斗士", note.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("体力已满", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The intent saved behind the content PendingIntent names the activity that a tap opens.
		Intent intent = shadowOf(note.contentIntent).getSavedIntent();
		assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
		AlarmNotification.cancel(context);
		assertEquals(0, shadowOf(manager).size());
	}
}
