package jp.co.syterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import jp.co.syterio.player.LKUnityPlayerNativeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GoogleAnalyticsBindingTest {
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    /** The hits the trackers would have uploaded, oldest first; reading them forgets them. */
    private static List<String> hits() {
        List<String> hits = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
            hits.add(item.msg);
        }
        ShadowLog.clear();
        return hits;
    }

    private static void launch(Uri data) {
        Robolectric.buildActivity(LKUnityPlayerNativeActivity.class, new Intent(Intent.ACTION_VIEW, data)).setup();
        GoogleAnalyticsBinding.initialize();
    }

    @Before
    public void setUp() {
        launch(null);
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void hitsReachEveryTrackerWithTheirParameters() {
        GoogleAnalyticsBinding.addTracker("UA-1");
        GoogleAnalyticsBinding.addTracker("UA-2");
        GoogleAnalyticsBinding.sendEvent("shop", "buy", "sword", 3);
        GoogleAnalyticsBinding.sendScreenName("Title");
        GoogleAnalyticsBinding.sendPaymentTransaction("T1", "store", 1.5, 0.1, 0.2, "JPY");
        assertEquals(List.of(
                "Hit: {&ea=buy, &ec=shop, &el=sword, &ev=3, &t=event, &tid=UA-1}",
                "Hit: {&ea=buy, &ec=shop, &el=sword, &ev=3, &t=event, &tid=UA-2}",
                "Hit: {&cd=Title, &t=screenview, &tid=UA-1}",
                "Hit: {&cd=Title, &t=screenview, &tid=UA-2}",
                "Hit: {&cd=Title, &cu=JPY, &t=transaction, &ta=store, &ti=T1, &tid=UA-1, &tr=1.5, &ts=0.2, &tt=0.1}",
                "Hit: {&cd=Title, &cu=JPY, &t=transaction, &ta=store, &ti=T1, &tid=UA-2, &tr=1.5, &ts=0.2, &tt=0.1}"),
                hits());

        GoogleAnalyticsBinding.sendEvent(null, null, null, 0);
        assertEquals("Hit: {&cd=Title, &ea=action, &ec=ui_action, &el=label, &ev=0, &t=event, &tid=UA-1}", hits().get(0));

        GoogleAnalyticsBinding.initialize();
        GoogleAnalyticsBinding.sendScreenName("Menu");
        assertEquals(List.of(), hits());
    }

    @Test
    public void referrerIsSentOncePerLaunchAndNotWithoutUri() {
        GoogleAnalyticsBinding.addTracker("UA-1");
        GoogleAnalyticsBinding.sendIntentReferrer();
        assertEquals(List.of(), hits());

        launch(Uri.parse("game://open?utm_source=mail&utm_medium=link&utm_campaign=spring"));
        GoogleAnalyticsBinding.addTracker("UA-1");
        GoogleAnalyticsBinding.sendIntentReferrer();
        GoogleAnalyticsBinding.sendIntentReferrer();
        assertEquals(List.of("Hit: {&cm=link, &cn=spring, &cs=mail, &t=screenview, &tid=UA-1}"), hits());
    }

    @Test
    public void firstTrackerReportsUncaughtExceptionsAndHandsThemOn() {
        final List<Throwable> handedOn = new ArrayList<Throwable>();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread thread, Throwable throwable) {
                handedOn.add(throwable);
            }
        });
        GoogleAnalyticsBinding.addTracker("UA-1");
        GoogleAnalyticsBinding.addTracker("UA-2");
        RuntimeException crash = new RuntimeException("boom");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread("worker"), crash);

        assertEquals(List.of("Hit: {&exd=java.lang.RuntimeException: boom {worker}, &exf=1, &t=exception, &tid=UA-1}"),
                hits());
        assertSame(crash, handedOn.get(0));
    }
}
