package jp.co.syterio.unitywebview;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.unity3d.player.UnityPlayer;

/**
 * Shows a page over the game; the page's Unity.call(message) reaches Unity as OnCallFromJS.
 */
public class WebViewPlugin {
	private WebView webView;

	// 現在のインスタンス
	private static WebViewPlugin _instance;

	public void Init(final String gameObject) {
		_instance = this;
		final Activity activity = UnityPlayer.currentActivity;
		// UIスレッドでやる
		activity.runOnUiThread(new Runnable() {
			public void run() {
				webView = new WebView(activity);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.addJavascriptInterface(new WebViewPluginInterface(gameObject), "Unity");
				// ゲームの画面の上に全画面で表示
				activity.addContentView(webView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
			}
		});
	}

	public void LoadURL(final String url) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				webView.loadUrl(url);
			}
		});
	}

	/**
	 * 休止になったときの処理
	 */
	public static void OnActivityPause() {
		if (_instance == null || _instance.webView == null) {
			return;
		}
		_instance.webView.onPause();
	}

	/**
	 * 再開になったときの処理
	 */
	public static void OnActivityResume() {
		if (_instance == null || _instance.webView == null) {
			return;
		}
		_instance.webView.onResume();
	}

	/**
	 * コンポーネントが破棄されるときの処理
	 */
	public static void OnActivityDestroy() {
		if (_instance == null || _instance.webView == null) {
			return;
		}
		((ViewGroup) _instance.webView.getParent()).removeView(_instance.webView);
		_instance.webView.destroy();
		_instance.webView = null;
	}
}
