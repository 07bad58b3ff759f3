/*
 * Shared plumbing for the ad bindings: holds the Unity GameObject that receives callbacks, a
 * debug-log switch and an optional test device ID, which subclasses read when they build requests
 * and report events.
 */
package jp.co.syterio.adbind;

import android.util.Log;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

public class AdBindBase {
	private final String TAG = "Unity";
	protected FrameLayout layout;

	protected boolean IsDebuggingLog = false;

	protected String GameObjectName = null;
	protected String TestDeviceID = null;
	

	public void SetCallbackHandler(String goname) {
		GameObjectName = goname;

	}

	public void SetDebuggingLog(boolean mode) {
		IsDebuggingLog = mode;
	}

	public void SetTestDeviceID(String deviceID) {
		TestDeviceID = deviceID;
	}

	public void Callback(String func, String message) {
		// Messages are dropped silently until SetCallbackHandler supplies a GameObject name.
		if (GameObjectName != null)
			UnityPlayer.UnitySendMessage(GameObjectName, func, message);
	}

	public void Log(String text) {
		if (IsDebuggingLog) {
			Log.i(TAG, text);
		}
	}

}
