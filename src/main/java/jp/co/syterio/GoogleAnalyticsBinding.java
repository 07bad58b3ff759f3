/*
 * Sends screen views, events, transactions and campaign referrers to every registered Google
 * Analytics tracker, and logs each call under the "Unity" tag when debugging log is on. initialize
 * must run before addTracker and the send methods, because it creates the analytics instance and
 * the tracker list they use and clears the remembered referrer. The first tracker added after
 * initialize is also wrapped in an ExceptionReporter, which is installed as the default uncaught
 * exception handler and chains to the handler that was there before. Every send builds a single
 * hit map and passes it to each tracker in the order they were added.
 */
package jp.co.syterio;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Map;

public class GoogleAnalyticsBinding {
    private static final String TAG = "Unity";

    private static GoogleAnalytics service = null;
    private static ArrayList<Tracker> gaTracker = null;
    /**
     * Gates Log output and also chooses the logger level inside initialize, so it must be set
     * before initialize to affect that level.
     */
    private static boolean IsDebuggingLog = false;
    private static Uri lastReferrerUri = null;

	public static void setDebuggingLog(boolean mode) {
		IsDebuggingLog = mode;
	}
    public static void Log(String text) {
        if (IsDebuggingLog) {
            android.util.Log.i(TAG, text);
        }
    }

    public static void initialize() {
        service = GoogleAnalytics.getInstance(UnityPlayer.currentActivity);

        gaTracker = new ArrayList<Tracker>();
        // Resetting the referrer lets the first sendIntentReferrer after a new initialize report
        // the current intent again.
        lastReferrerUri = null;

        if (!IsDebuggingLog) {
            service.getLogger().setLogLevel(Logger.LogLevel.INFO);
        } else {
            service.getLogger().setLogLevel(Logger.LogLevel.ERROR);
        }
    }

    public static void addTracker(String trackerId) {
        Tracker tracker = service.newTracker(trackerId);
        gaTracker.add(tracker);

        // 初めに登録されたトラッカーでUncaughtExceptionHandlerを拾う
        if (gaTracker.size() == 1) {
            Thread.UncaughtExceptionHandler myHandler = new ExceptionReporter(
                    tracker, // 現在のトラッカー
                    Thread.getDefaultUncaughtExceptionHandler(), // 現在の例外ハンドラ
                    UnityPlayer.currentActivity); // コンテキスト
            Thread.setDefaultUncaughtExceptionHandler(myHandler);
        }
    }

    public static void sendScreenName(String name) {
        Map<String,String> param = new HitBuilders.AppViewBuilder().build();
        for (int i = 0; i < gaTracker.size(); i++) {
            Tracker trac = gaTracker.get(i);
            // The screen name stays set on each tracker, so it also applies to that tracker's
            // later hits.
            trac.setScreenName(name);
            trac.send(param);
        }
        Log("Analytics:sendScreenName:" + name);
    }

    public static void sendEvent(String ui_action, String action, String label, long value) {
        // Null arguments are replaced with fixed placeholder strings so that the event builder
        // always receives text.
        if (ui_action == null) {
            ui_action = "ui_action";
        }
        if (action == null) {
            action = "action";
        }
        if (label == null) {
            label = "label";
        }
        Map<String,String> param =
            new HitBuilders.EventBuilder()
                .setCategory(ui_action)
                .setAction(action)
                .setLabel(label)
                .setValue(value)
                .build();

        for (int i = 0; i < gaTracker.size(); i++) {
            Tracker trac = gaTracker.get(i);
            trac.send(param);
        }
        Log("Analytics:sendEvent:"+ui_action+"|"+action+"|"+label+"|"+value);
    }

    public static void sendPaymentTransaction(String transactionId, String storename, double totalOrder, double totalTax, double shippingCost, String currencyCode) {
        Map<String, String> param = new HitBuilders.TransactionBuilder()
                                          .setTransactionId(transactionId)
                                          .setAffiliation(storename)
                                          .setRevenue(totalOrder)
                                          .setTax(totalTax)
                                          .setShipping(shippingCost)
                                          .setCurrencyCode(currencyCode)
                                          .build();
        for (int i = 0; i < gaTracker.size(); i++) {
            Tracker trac = gaTracker.get(i);
            trac.send(param);
        }
        Log("Analytics:sendPaymentTransaction:" + transactionId + "|" + storename + "|" + totalOrder + "|" + totalTax + "|" + shippingCost + "|" + currencyCode);
    }

    public static void sendIntentReferrer() {
        Intent intent = UnityPlayer.currentActivity.getIntent();
        Uri uri = intent.getData();
        // Compares Uri references, not contents: repeated calls with the unchanged intent return
        // here, while an equal URI held in a different Uri object is sent again.
        if (uri == null || lastReferrerUri == uri) {
            return;
        }
        lastReferrerUri = uri;
        // The campaign parameters are parsed from the query of the launch URI and attached to an
        // app-view hit.
        Map<String, String> param = new HitBuilders.AppViewBuilder().setCampaignParamsFromUrl(uri.toString()).build();
        for (int i = 0; i < gaTracker.size(); i++) {
            Tracker tracker = gaTracker.get(i);
            tracker.send(param);
        }
        Log("Analytics:sendIntentReferrer:" + uri.toString());
    }

    /**
     * Session open and close only write log lines; no hit is sent.
     */
    public static void sessionOpen() {
        // ログのみ出力
        Log("Analytics:sessionOpen");
    }

    public static void sessionClose() {
        // ログのみ出力
        Log("Analytics:sessionClose");
    }
}
