package jp.co.syterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.unity3d.player.UnityPlayer;

import jp.co.syterio.player.LKUnityPlayerNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {
    private static Intent sentMail(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        return mail;
    }

    @Test
    public void mailToOpensAChooserForTheMail() {
        Activity activity = Robolectric.buildActivity(LKUnityPlayerNativeActivity.class).setup().get();
        CallActivity.MailTo("Report", "Hello", null, null);
        Intent mail = sentMail(activity);
        assertEquals("Report", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", mail.getType());

        CallActivity.MailTo("Shot", null, "/sdcard/shot.png", "image/png");
        mail = sentMail(activity);
        assertEquals(Uri.parse("file:///sdcard/shot.png"), mail.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/png", mail.getType());

        UnityPlayer.currentActivity = null;
        CallActivity.MailTo("Report", "Hello", null, null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void intentDataStringIsTheLaunchUriOrNull() {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("game://open?code=42"));
        Activity activity = Robolectric.buildActivity(LKUnityPlayerNativeActivity.class, launch).setup().get();
        assertEquals("game://open?code=42", CallActivity.GetIntentDataString(activity));
        assertNull(CallActivity.GetIntentDataString(Robolectric.buildActivity(Activity.class).setup().get()));
    }
}
