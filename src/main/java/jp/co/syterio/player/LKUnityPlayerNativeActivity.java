/*
 * Unity native Activity that forwards its lifecycle to the ad and web-view helpers and records in
 * isActiveAlive whether it is between onCreate/onResume and onPause/onDestroy.
 */
package jp.co.syterio.player;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerNativeActivity;

import jp.co.syterio.adbind.AdBindObjects;
import jp.co.syterio.unitywebview.WebViewPlugin;

public class LKUnityPlayerNativeActivity extends UnityPlayerNativeActivity {

    public static boolean isActiveAlive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ads のセットアップ
        AdBindObjects.OnCreate(this);
        
        isActiveAlive = true;
    }

    @Override
    protected void onDestroy() {
        // Ads の破棄

        AdBindObjects.OnDestroy();
        // The ad call just above releases the banner and then clears the shared Activity before
        // super.onDestroy runs.
        WebViewPlugin.OnActivityDestroy();
        
        super.onDestroy();
        
        isActiveAlive = false;
    }
		
    @Override
    public void onPause() {
		
        AdBindObjects.OnPause();
        WebViewPlugin.OnActivityPause();
    	super.onPause();
    	
        // Set false while paused, so the flag tracks being in the foreground rather than existing.
        isActiveAlive = false;
    }
		
    @Override
    public void onResume() {

        AdBindObjects.OnResume();
        WebViewPlugin.OnActivityResume();
    	super.onResume();

        isActiveAlive = true;
    }
}
