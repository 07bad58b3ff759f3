/*
 * Posts a status-bar notification when the alarm broadcast arrives, unless the player activity
 * reports that it is alive. It reads the tag and message from the extras, looks up the app name
 * and icon by resource name, and makes a tap reopen LKUnityPlayerNativeActivity. The notification
 * id equals the tag, so a later alarm with the same tag replaces the notification already shown.
 */
package jp.co.syterio;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import jp.co.syterio.player.LKUnityPlayerNativeActivity;

public class LocalNotificationReceiver extends BroadcastReceiver {
    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(Context context, Intent intent) {

        // No notification is shown while the player activity is active.
        if (LKUnityPlayerNativeActivity.isActiveAlive) {
            return;
        }

        // A missing id defaults to 0.
        int notificationId = intent.getIntExtra("notification_id", 0);
        String message = intent.getStringExtra("message");

        if (message == null) {
            message = "";
        }

        // Resource取得
        Resources res = context.getResources();
        // パッケージ名を取得します。
        String packname = context.getPackageName();

        // ステータスバーをタップしたときの画面と紐づけるIntent 
        Intent notificationIntent = new Intent();
        notificationIntent.setAction(Intent.ACTION_VIEW);
        notificationIntent.setClass(context, LKUnityPlayerNativeActivity.class);
        // インテントの属性を設定 
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // インテントを割り当て
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, 0);

        // アプリ名を取得します。
        int appname_id = res.getIdentifier("app_name","string",packname);
        String appname_string = res.getString(appname_id);
        if(appname_string == null) {
            appname_string = "SNOW WORLD";
        }

        // アイコンイメージを取得します。
        int appicon_id = res.getIdentifier("app_icon","drawable",packname);
        Notification note = new Notification(appicon_id, message, System.currentTimeMillis());
        note.setLatestEventInfo(context, appname_string, message, pendingIntent);
        // The notification disappears once it is tapped.
        note.flags = Notification.FLAG_AUTO_CANCEL;

        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, note);
    }
}
