// Stand-in for the Unity engine's UnityPlayerNativeActivity: a plain Activity that, as the engine
// does, makes itself UnityPlayer.currentActivity. No native player is loaded.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerNativeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
