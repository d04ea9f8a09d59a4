/*
 * Shows, replaces or removes one fixed-id status-bar notification whose tap opens the app's main
 * activity. show builds a fresh Notification through create, which chains createPendingIntent and
 * createIntent, then posts it under ALARM_NOTIFY_ID. cancel removes it under the same id. Both do
 * nothing for a null context.
 */
package push.alarm;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.cm.sds2.lff.R;

import org.cocos2dx.lua.AppActivity;

@SuppressLint("NewApi")
public class AlarmNotification {
    /**
     * Every notification here shares this one id, so at most one alarm notification is visible at
     * a time.
     */
    private static final int ALARM_NOTIFY_ID = 1;
    
    public static final void show(Context context,String contentText)
    {
        if (context != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification note = create(context,contentText);
            // Any earlier alarm is removed first, so the new one is posted fresh under the same
            // id.
            manager.cancel(ALARM_NOTIFY_ID);
            manager.notify(ALARM_NOTIFY_ID, note);
        }
    }
    
    public static final void cancel(Context context)
    {
        if (context != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(ALARM_NOTIFY_ID);
        }
    }
    
    private static final Notification create(Context context,String contentText)
    {
    	String appname = context.getString(R.string.app_name);
        Notification note = new Notification(R.drawable.ic_launcher,
        		appname,
                System.currentTimeMillis());
        
                
        // Clear the notification when it is pressed
        note.flags |= Notification.FLAG_AUTO_CANCEL;
        // The LED colour and duration set below take effect only while this flag is set.
        note.flags |= Notification.FLAG_SHOW_LIGHTS;
        // Default sound; the green lights are set below
        note.defaults = Notification.DEFAULT_SOUND;
        
        note.ledARGB = Color.GREEN;
        // The green LED stays on for 5 s.
        note.ledOnMS = 5 * 1000;
        
        PendingIntent contentIntent = createPendingIntent(context);
        note.setLatestEventInfo(context, appname, contentText, contentIntent);
        
        return note;
    }
    
    private static final PendingIntent createPendingIntent(Context context)
    {
        Intent intent = createIntent(context);
        // Request code 0 and flags 0 mean every notification gets an equal PendingIntent for the
        // same launch intent.
        return PendingIntent.getActivity(context, 0, intent, 0);
    }
    
    private static final Intent createIntent(Context context)
    {
        ComponentName component = new ComponentName(context.getPackageName(), AppActivity.class.getName());
        final int launchFlags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED;
        // MAIN plus LAUNCHER on the app's own component matches the home-screen icon, so a tap
        // resumes the existing task rather than stacking another activity.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(component);
        intent.setFlags(launchFlags);
        return intent;
    }
}
