package jp.co.syterio.player;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;

import jp.co.syterio.adbind.AdBindObjects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LKUnityPlayerNativeActivityTest {
    @Test
    public void lifecycleSetsTheCurrentActivityAndTheAliveFlag() {
        ActivityController<LKUnityPlayerNativeActivity> controller =
                Robolectric.buildActivity(LKUnityPlayerNativeActivity.class).setup();
        LKUnityPlayerNativeActivity activity = controller.get();
        assertSame(activity, UnityPlayer.currentActivity);
        assertSame(activity, AdBindObjects.currentActivity);
        assertTrue(LKUnityPlayerNativeActivity.isActiveAlive);

        controller.pause();
        assertFalse(LKUnityPlayerNativeActivity.isActiveAlive);
        controller.resume();
        assertTrue(LKUnityPlayerNativeActivity.isActiveAlive);

        controller.pause().stop().destroy();
        assertFalse(LKUnityPlayerNativeActivity.isActiveAlive);
        assertNull(AdBindObjects.currentActivity);
    }
}
