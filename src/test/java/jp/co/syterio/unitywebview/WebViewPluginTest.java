package jp.co.syterio.unitywebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.List;

import jp.co.syterio.UnityMessages;
import jp.co.syterio.player.LKUnityPlayerNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewPluginTest {
    @Test
    public void pageOverTheGameCallsUnityAndFollowsTheActivity() {
        // Before Init the lifecycle calls have no web view to reach.
        WebViewPlugin.OnActivityPause();
        WebViewPlugin.OnActivityResume();
        WebViewPlugin.OnActivityDestroy();

        ActivityController<LKUnityPlayerNativeActivity> controller =
                Robolectric.buildActivity(LKUnityPlayerNativeActivity.class).setup();
        WebViewPlugin plugin = new WebViewPlugin();
        plugin.Init("WebViewObject");
        plugin.LoadURL("https://example.com/page.html");

        ViewGroup content = controller.get().findViewById(android.R.id.content);
        WebView webView = (WebView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, webView.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, webView.getLayoutParams().height);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("https://example.com/page.html", shadow.getLastLoadedUrl());

        ((WebViewPluginInterface) shadow.getJavascriptInterface("Unity")).call("hello");
        assertEquals(List.of("WebViewObject.OnCallFromJS(hello)"), UnityMessages.sent());

        controller.pause();
        assertTrue(shadow.wasOnPauseCalled());
        assertFalse(shadow.wasOnResumeCalled());
        controller.resume();
        assertTrue(shadow.wasOnResumeCalled());
        controller.pause().stop().destroy();
        assertTrue(shadow.wasDestroyCalled());
        assertNull(webView.getParent());
    }
}
