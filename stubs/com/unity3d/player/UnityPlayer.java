// Stand-in for the Unity engine's UnityPlayer: the engine is not here, so a message to a Unity
// object is written to the log instead of being delivered.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", "UnitySendMessage: " + gameObject + "." + methodName + "(" + message + ")");
    }
}
