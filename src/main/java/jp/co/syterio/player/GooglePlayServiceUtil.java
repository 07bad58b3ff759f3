/*
 * Checks whether Google Play services are available, using Unity's current Activity through
 * GooglePlayServicesUtil.
 */
package jp.co.syterio.player;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.unity3d.player.UnityPlayer;

public class GooglePlayServiceUtil {

	/**
	 * Google Play開発者サービスが有効か判断
	 * 
	 * @return trueの場合は有効
	 * 
	 * @see com.google.android.gms.common.ConnectionResult
	 */
	public static boolean isGooglePlayServicesAvailable() {
		int code = GooglePlayServicesUtil.isGooglePlayServicesAvailable(UnityPlayer.currentActivity);
		// Only SUCCESS counts as available; any other status, including ones the user could
		// resolve, yields false.
		return code == ConnectionResult.SUCCESS;
	}

	/**
	 * Google Play開発者サービスの利用可能チェック
	 */
	public static void checkServiceAvailable() {
		GooglePlayServicesUtil.isGooglePlayServicesAvailable(UnityPlayer.currentActivity);
	}

}
