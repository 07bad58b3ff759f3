package jp.co.syterio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;

import jp.co.syterio.adbind.AdmobBinding;
import jp.co.syterio.adbind.GooglePlayAdvertisingID;
import jp.co.syterio.player.GooglePlayServiceUtil;
import jp.co.syterio.player.LKUnityPlayerNativeActivity;
import jp.co.syterio.unitywebview.WebViewPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game's Unity scripts: Android starts the activity, then each binding is called once
 * as a script would. Run it with mvn test -Dtest=UnityScriptExample; the log goes to standard
 * output, where the "Unity" lines show what the game's objects receive.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityScriptExample {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(LKUnityPlayerNativeActivity.class).setup();

        AdmobBinding admob = new AdmobBinding();
        admob.SetCallbackHandler("AdObject");
        admob.SetDebuggingLog(true);
        System.out.println("AdmobBinding.initialize: " + admob.initialize("ca-app-pub-example/banner", 320, 50));
        admob.start();
        idle();

        GoogleAnalyticsBinding.setDebuggingLog(true);
        GoogleAnalyticsBinding.initialize();
        GoogleAnalyticsBinding.addTracker("UA-0000-1");
        GoogleAnalyticsBinding.sendScreenName("Title");
        GoogleAnalyticsBinding.sendEvent("ui_action", "tap", "start", 1);

        LocalNotificationBinding.showLocalNotification("Your stamina is full", 3600, 1);
        System.out.println("LocalNotificationBinding.showLocalNotification: scheduled in 3600 s under tag 1");

        AndroidSystemFont.initialize(128, 32, 24);
        int[] pixels = AndroidSystemFont.drawText("Hello");
        int lit = 0;
        for (int pixel : pixels) {
            lit += pixel > 0 ? 1 : 0;
        }
        System.out.println("AndroidSystemFont.drawText(Hello): " + lit + " of " + pixels.length + " pixels lit");
        System.out.println("AndroidSystemFont.getTextWidth(Hello): " + AndroidSystemFont.getTextWidth("Hello"));
        AndroidSystemFont.release();

        CallActivity.MailTo("Inquiry", "Hello from the game", null, null);
        System.out.println("CallActivity.MailTo: chooser opened");

        System.out.println("PlatformLocale: " + PlatformLocale.GetLocaleString() + " / "
                + PlatformLocale.GetCountry() + " / " + PlatformLocale.GetLanguage());
        System.out.println("AndroidUUID.GetRandomUUID: " + AndroidUUID.GetRandomUUID());
        System.out.println("GooglePlayServiceUtil.isGooglePlayServicesAvailable: "
                + GooglePlayServiceUtil.isGooglePlayServicesAvailable());
        System.out.println("GooglePlayAdvertisingID.getId: \"" + GooglePlayAdvertisingID.getId() + "\"");

        WebViewPlugin webView = new WebViewPlugin();
        webView.Init("WebViewObject");
        webView.LoadURL("https://example.com/");
        System.out.println("WebViewPlugin: showing https://example.com/");
        System.out.println("Unity objects received: " + Arrays.toString(UnityMessages.sent().toArray()));
    }
}
