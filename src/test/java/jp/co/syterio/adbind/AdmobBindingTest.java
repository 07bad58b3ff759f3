package jp.co.syterio.adbind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;

import jp.co.syterio.UnityMessages;
import jp.co.syterio.player.GooglePlayServiceUtil;
import jp.co.syterio.player.LKUnityPlayerNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdmobBindingTest {
    private final ActivityController<LKUnityPlayerNativeActivity> controller =
            Robolectric.buildActivity(LKUnityPlayerNativeActivity.class).setup();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The frame that AdmobBinding added over the game's view. */
    private FrameLayout bannerFrame() {
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        return (FrameLayout) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void bannerShowsAtTheBottomAndFollowsTheGameCalls() {
        AdmobBinding binding = new AdmobBinding();
        binding.SetCallbackHandler("AdObject");
        binding.SetTestDeviceID("TEST-DEVICE");
        assertEquals(0, binding.initialize("ca-app-pub-1/1", 320, 50));
        binding.start();
        idle();
        assertEquals(Arrays.asList("AdObject.onInitialized()", "AdObject.onAdLoaded()", "AdObject.onAdLoaded()"),
                UnityMessages.sent());

        FrameLayout frame = bannerFrame();
        AdView adView = (AdView) frame.getChildAt(0);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) adView.getLayoutParams()).gravity);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) frame.getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, frame.getVisibility());

        adView.performClick();
        controller.pause().resume();
        assertEquals(Arrays.asList("AdObject.onAdOpened()", "AdObject.onAdLeftApplication()", "AdObject.onAdClosed()"),
                UnityMessages.sent().subList(3, 6));

        binding.pause();
        assertEquals(View.GONE, frame.getVisibility());
        binding.start();
        idle();
        assertEquals("AdObject.onAdLoaded()", UnityMessages.sent().get(UnityMessages.sent().size() - 1));

        binding.setunitid("");
        AdView replaced = (AdView) frame.getChildAt(0);
        assertNotSame(adView, replaced);
        assertEquals(1, frame.getChildCount());
        binding.nextad();
        idle();
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals("AdObject.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST)",
                UnityMessages.sent().get(UnityMessages.sent().size() - 1));

        binding.release();
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void releaseFromTheGameThreadTakesTheBannerOffSoInitializeAddsOnlyOne() throws Exception {
        final AdmobBinding binding = new AdmobBinding();
        binding.initialize("ca-app-pub-1/1", 320, 50);
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        int withBanner = content.getChildCount();

        final Throwable[] thrown = new Throwable[1];
        Thread game = new Thread(new Runnable() {
            public void run() {
                binding.release();
            }
        });
        game.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread thread, Throwable e) {
                thrown[0] = e;
            }
        });
        game.start();
        game.join();
        idle();
        assertNull(thrown[0]);
        assertEquals(withBanner - 1, content.getChildCount());

        binding.initialize("ca-app-pub-1/1", 320, 50);
        assertEquals(withBanner, content.getChildCount());
    }

    @Test
    public void playServicesCheckAndAdvertisingIdFollowTheInstalledServices() {
        assertFalse(GooglePlayServiceUtil.isGooglePlayServicesAvailable());
        assertEquals("", GooglePlayAdvertisingID.getId());
        assertFalse(GooglePlayAdvertisingID.isLimitAdTrackingEnabled());

        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(controller.get().getPackageManager()).installPackage(playServices);

        assertTrue(GooglePlayServiceUtil.isGooglePlayServicesAvailable());
        String id = GooglePlayAdvertisingID.getId();
        assertEquals(36, id.length());
        assertEquals(id, GooglePlayAdvertisingID.getId());
        assertFalse(GooglePlayAdvertisingID.isLimitAdTrackingEnabled());
    }
}
