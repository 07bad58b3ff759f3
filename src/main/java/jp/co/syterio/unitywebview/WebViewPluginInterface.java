/*
 * Bridge exposed to a WebView's JavaScript: each call(message) is forwarded to Unity as
 * OnCallFromJS on the GameObject named at construction.
 */
package jp.co.syterio.unitywebview;

import android.webkit.JavascriptInterface;

import com.unity3d.player.UnityPlayer;

class WebViewPluginInterface {
    private String mGameObject;
    
    public WebViewPluginInterface(String gameObject) {
        this.mGameObject = gameObject;
    }
    
    @JavascriptInterface
    public void call(String message) {
        UnityPlayer.UnitySendMessage(mGameObject, "OnCallFromJS", message);
    }
}
