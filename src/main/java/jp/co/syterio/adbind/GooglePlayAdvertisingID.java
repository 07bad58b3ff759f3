/*
 * Static helpers that look up the Google Play advertising ID info for the current Activity and
 * return either its ID or its limit-ad-tracking flag, each call making its own lookup.
 */
package jp.co.syterio.adbind;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class GooglePlayAdvertisingID {

	public static String getId() {
		String id = "";
		try {
			// The three caught exceptions leave id at its initial value; any other exception
			// propagates to the caller.
			id = AdvertisingIdClient.getAdvertisingIdInfo(AdBindObjects.currentActivity).getId();
		} catch (IOException e) {
		} catch (GooglePlayServicesRepairableException e) {
		} catch (GooglePlayServicesNotAvailableException e) {
		}
		return id;
	}

	public static boolean isLimitAdTrackingEnabled() {
		boolean enabled = false;
		try {
			enabled = AdvertisingIdClient.getAdvertisingIdInfo(AdBindObjects.currentActivity).isLimitAdTrackingEnabled();
		} catch (IOException e) {
		} catch (GooglePlayServicesRepairableException e) {
		} catch (GooglePlayServicesNotAvailableException e) {
		}
		return enabled;
	}
	
}
