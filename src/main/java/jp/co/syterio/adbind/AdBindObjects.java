/*
 * Static hub that holds the current Activity for the ad code and forwards Activity lifecycle
 * events to AdmobBinding; OnCreate or SetCurrentActivity must run before any binding posts work to
 * the UI thread.
 */
package jp.co.syterio.adbind;

import android.app.Activity;

public class AdBindObjects {
	public static Activity currentActivity = null;

	public static void SetCurrentActivity(Activity activity) {
		currentActivity = activity;
	}
    /**
     * コンポーネントがアクティビティにバインドされたときに呼ばれる
     * @param activity
     */
    public static void OnCreate(Activity activity)
    {
    	currentActivity = activity;
    }

    /**
     * アクティビティを一時停止する場合に呼ぶ
     */
    public static void OnPause()
    {
    	AdmobBinding.OnActivityPause();
    }

    /**
     * アクティビティを再開する場合に呼ぶ
     */
    public static void OnResume()
    {
    	AdmobBinding.OnActivityResume();
    }

    /**
     * アクティビティを終了する場合に呼ぶ
     */
    public static void OnDestroy()
    {
    	AdmobBinding.OnActivityDestroy();
        // Cleared only after the ad release, because that release posts its UI work through this
        // Activity.
        currentActivity = null;
    }

}
