package jp.co.syterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.co.syterio.player.LKUnityPlayerNativeActivity;
import jp.co.syterio.player.LKUnityPlayerNativeActivityWithGPGS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationBindingTest {
    /**
     * Starts the activity, schedules a notification, checks the alarm, then delivers its intent
     * to the receiver once with the game on screen and once after the game was paused, and
     * returns the activity that a tap on the notification opens.
     */
    private static String deliverScheduledNotification(Class<? extends LKUnityPlayerNativeActivity> activityClass,
            Class<? extends BroadcastReceiver> receiverClass) throws Exception {
        ActivityController<? extends LKUnityPlayerNativeActivity> controller =
                Robolectric.buildActivity(activityClass).setup();
        Context context = controller.get();
        long now = System.currentTimeMillis();
        LocalNotificationBinding.showLocalNotification("Stamina is full", 3600, 7);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(Math.abs(alarm.getTriggerAtMs() - now - 3600 * 1000L) < 5000);
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(receiverClass.getName(), intent.getComponent().getClassName());
        assertEquals(7, intent.getIntExtra("notification_id", 0));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        BroadcastReceiver receiver = receiverClass.newInstance();
        receiver.onReceive(context, intent);
        assertEquals(0, shadowOf(manager).size());

        controller.pause();
        receiver.onReceive(context, intent);
        Notification note = shadowOf(manager).getNotification(7);
        assertEquals("Player", note.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Stamina is full", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        LocalNotificationBinding.cancelLocalNotification(7);
        assertNull(alarms.getNextScheduledAlarm());
        return shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void scheduledNotificationIsPostedOnlyWhileTheGameIsAway() throws Exception {
        assertEquals(LKUnityPlayerNativeActivity.class.getName(),
                deliverScheduledNotification(LKUnityPlayerNativeActivity.class, LocalNotificationReceiver.class));
    }

    @Test
    public void gpgsActivityGetsItsOwnReceiverAndIsReopenedByTheTap() throws Exception {
        assertEquals(LKUnityPlayerNativeActivityWithGPGS.class.getName(),
                deliverScheduledNotification(LKUnityPlayerNativeActivityWithGPGS.class,
                        LocalNotificationReceiverWithGPGS.class));
    }
}
