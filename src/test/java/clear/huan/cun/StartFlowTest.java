/*
 * Follows the first start from end to end: StartActivity's consent dialog, the launcher loading
 * its config from the shared server, the splash ad, and the hand-off to MainActivity. It also
 * checks what declining and a second start do. follow launches whatever the previous screen
 * started, so each step runs as it would on a device.
 */
package clear.huan.cun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.FrameLayout;

import clear.huan.cun.activty.LauncherActivity;
import clear.huan.cun.activty.StartActivity;
import clear.huan.cun.ad.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest extends TestSupport {

    @Test
    public void firstStartAgreesThenLauncherAppliesConfigShowsSplashAndOpensMain() throws Exception {
        // Emptied so that the wait below can only pass once the launcher has stored the server's
        // splash slot.
        AdConfig.setSplashSlotId("");
        Activity start = launch(StartActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(findText(dialog.getWindow().getDecorView(), "不同意"));
        findText(dialog.getWindow().getDecorView(), "同意").performClick();
        assertTrue(start.isFinishing());

        LauncherActivity launcher = (LauncherActivity) follow(start);
        waitFor(() -> "887654321".equals(AdConfig.getSplashSlotId()));
        assertEquals("946123456", AdConfig.getVideoSlotId());
        // Both limits differ from the 3 and 3 set by resetAds, so they show that the server's
        // config was applied.
        assertEquals(2, AdConfig.interstitialLimit);
        assertEquals(4, AdConfig.fullScreenLimit);
        assertFalse(AdConfig.adsDisabled);

        // After 1000 ms of looper time the splash shows its ad but main is not opened yet; 3000 ms
        // later the launcher has opened main and finished.
        idleFor(1000);
        FrameLayout splash = launcher.findViewById(R.id.splash_container);
        assertNotNull(findText(splash, "AD"));
        assertNull(shadowOf(launcher).peekNextStartedActivity());
        idleFor(3000);
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // 再次启动：不再弹窗，直接进入启动页
        Activity again = launch(StartActivity.class);
        assertEquals(LauncherActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningClosesTheApp() {
        Activity start = launch(StartActivity.class);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意").performClick();
        assertTrue(start.isFinishing());
        // Declining finishes the screen without starting any other.
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
