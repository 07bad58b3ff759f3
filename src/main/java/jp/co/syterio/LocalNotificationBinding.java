/*
 * Schedules and cancels one-shot alarms that broadcast to a notification receiver after a delay in
 * seconds, keyed by an integer tag. Both paths build their PendingIntent through getPendingIntent
 * with the tag as the request code, so cancelling with the same tag matches the scheduled alarm
 * whatever its message. The receiver class depends on whether the current activity is the GPGS
 * player activity.
 */
package jp.co.syterio;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

import java.util.Calendar;

import jp.co.syterio.player.LKUnityPlayerNativeActivityWithGPGS;

public class LocalNotificationBinding {
	
	// ローカルプッシュ通知設定(addNotification)
	public static void showLocalNotification(String message, int interval, int tag) {

		Activity sActivity = UnityPlayer.currentActivity;
		PendingIntent sender = getPendingIntent(message,tag);

		// calendar設定
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// interval is in seconds from now: 3600 fires one hour later.
		calendar.add(Calendar.SECOND, interval);
		
		// alarm設定
		AlarmManager am = (AlarmManager)sActivity.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires at wall-clock time even if the device is asleep; setting the same tag
        // again replaces the earlier alarm, because the PendingIntent matches.
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
	}
	
	// ローカルプッシュ通知の解除(cancelNotification)
	public static void cancelLocalNotification(int tag) {

		Activity sActivity = UnityPlayer.currentActivity;
		// Extras do not take part in PendingIntent matching, so a null message still finds the
		// alarm for this tag.
		PendingIntent sender = getPendingIntent(null,tag);

		// alarm解除
		AlarmManager am = (AlarmManager)sActivity.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
	}
	
	// PendingIntent取得
	private static PendingIntent getPendingIntent(String message, int tag) {

		Activity sActivity = UnityPlayer.currentActivity;

	    Intent i;
	    if(sActivity instanceof LKUnityPlayerNativeActivityWithGPGS) {
            i = new Intent(sActivity.getApplicationContext(), LocalNotificationReceiverWithGPGS.class);
	    }
	    else {
	        i = new Intent(sActivity.getApplicationContext(), LocalNotificationReceiver.class);
	    }
        i.putExtra("notification_id", tag);
        i.putExtra("message", message);

		// PendingIntent取得
        PendingIntent sender = PendingIntent.getBroadcast(sActivity, tag, i, PendingIntent.FLAG_UPDATE_CURRENT);
        return sender;
	}
}
