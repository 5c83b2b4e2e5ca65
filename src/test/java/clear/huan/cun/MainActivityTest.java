/*
 * Tests the main screen: the storage readout, the clean button's timed dialog chain, tip dialogs,
 * the torch and settings buttons, and the tool grid with its interstitial and banner ads. Each
 * test launches MainActivity through TestSupport, which also resets AdConfig. It then steers the
 * main looper's clock with idle and idleFor, so delayed dialogs appear at known moments. Started
 * activities are read off the activity shadow rather than launched, and dialogs are read through
 * ShadowDialog's latest one.
 */
package clear.huan.cun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import clear.huan.cun.activty.CompassActivity;
import clear.huan.cun.activty.FenBeiActivity;
import clear.huan.cun.activty.GradienterActivity;
import clear.huan.cun.activty.HanToPinyinActivity;
import clear.huan.cun.activty.MagnifierActivity;
import clear.huan.cun.activty.SettingActivity;
import clear.huan.cun.activty.TianqiActivity;
import clear.huan.cun.ad.AdConfig;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends TestSupport {

    /**
     * In grid order: the class at index i is the tool that tile i opens.
     */
    private static final Class<?>[] TOOLS = {FenBeiActivity.class, MagnifierActivity.class, GradienterActivity.class,
            HanToPinyinActivity.class, TianqiActivity.class, CompassActivity.class};

    private MainActivity main;

    private MainActivity launchMain() {
        main = launch(MainActivity.class);
        // Lets work posted during creation run before the test looks at the screen.
        idle();
        return main;
    }

    private String started() {
        // getNextStartedActivity removes the intent it returns, so each call reports only what was
        // started since the previous call.
        android.content.Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The message of the dialog showing, or null. */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads the second visible, non-empty text of the latest dialog; a dialog that has been
        // closed counts as none.
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView(), new ArrayList<>()).get(1) : null;
    }

    private static void clickInDialog(String text) {
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    @Test
    public void storageShowsUsedOfTotalAndPercent() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 1,000,000 blocks of 4 KB make about 3.8 GB; with 250,000 free, 750,000 are used, about
        // 2.9 GB or 75.0 percent.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 250000, 250000);
        launchMain();
        assertEquals("2.9GB/3.8GB", ((TextView) main.findViewById(R.id.phoneMemory)).getText().toString());
        assertEquals("75.0", ((TextView) main.findViewById(R.id.percentSize)).getText().toString());
    }

    @Test
    public void firstCleanTapChainsCleanThenHealthyDialog() {
        launchMain();
        View icon = main.findViewById(R.id.clear);
        main.findViewById(R.id.clearStart).performClick();
        assertEquals(View.VISIBLE, icon.getVisibility());
        // The first clean tap also asks for one interstitial.
        assertEquals(1, AdConfig.interstitialCount);
        // The question dialog appears only once 3000 ms have passed: there is none at 2900 ms, it
        // shows at 3000 ms, and the clean icon is hidden along with it.
        idleFor(2900);
        assertNull(dialogMessage());
        idleFor(100);
        assertEquals("手机垃圾已清理，需要继续优化吗？", dialogMessage());
        assertEquals(View.GONE, icon.getVisibility());
        clickInDialog("确定");
        // Confirming shows the icon again, and 2000 ms later the healthy message appears.
        assertEquals(View.VISIBLE, icon.getVisibility());
        idleFor(2000);
        assertEquals("手机很健康，无需再清理", dialogMessage());
        clickInDialog("确定");
        assertNull(dialogMessage());

        // 之后的点击直接在 2 秒后提示已健康
        main.findViewById(R.id.clearStart).performClick();
        // Once the chain has run, a tap goes straight to the healthy message after 2000 ms.
        idleFor(2000);
        assertEquals("手机很健康，无需再清理", dialogMessage());
    }

    @Test
    public void cancelOrLeavingEndsTheCleanChain() {
        launchMain();
        main.findViewById(R.id.clearStart).performClick();
        idleFor(3000);
        // Cancel ends the chain, so nothing follows even 5000 ms later.
        clickInDialog("取消");
        idleFor(5000);
        assertNull(dialogMessage());
        main.findViewById(R.id.clearStart).performClick();
        // Destroying the screen while the 3000 ms wait is pending also keeps the dialog from
        // appearing.
        controllers.get(0).pause().stop().destroy();
        idleFor(3000);
        assertNull(dialogMessage());
    }

    @Test
    public void aNewTipClosesTheOneBefore() {
        launchMain();
        main.showMessageTip("a");
        Dialog tip = ShadowDialog.getLatestDialog();
        main.showMessageTip("b");
        // Both kinds of tip close the previous tip of the same kind when a new one is shown.
        assertFalse(tip.isShowing());
        main.showAutoDismissTip(main.findViewById(R.id.list), "c");
        tip = ShadowDialog.getLatestDialog();
        main.showAutoDismissTip(main.findViewById(R.id.list), "d");
        assertFalse(tip.isShowing());
    }

    @Test
    public void topLeftTogglesTheTorchAndTopRightOpensSettings() throws Exception {
        CameraManager cameras = (CameraManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // Camera "0" is registered so the torch has a camera to switch.
        shadowOf(cameras).addCamera("0", Shadow.newInstanceOf(CameraCharacteristics.class));
        launchMain();
        View torch = main.findViewById(R.id.qmui_topbar_item_left_back);
        torch.performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertEquals("手电筒已打开", ShadowToast.getTextOfLatestToast());
        torch.performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals("手电筒已关闭", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.topbar_right_btn).performClick();
        assertEquals(SettingActivity.class.getName(), started());
    }

    @Test
    public void eachTileOpensItsToolOnceTheInterstitialCloses() {
        launchMain();
        ViewGroup banner = main.findViewById(R.id.bannerView);
        // The banner slot holds an ad view showing the text AD.
        assertNotNull(findText(banner, "AD"));
        for (int i = 0; i < TOOLS.length; i++) {
            tapTile(main, i);
            // Running the looper lets the interstitial close, after which the tool opens.
            idle();
            assertEquals(TOOLS[i].getName(), started());
        }
    }

    @Test
    public void interstitialGatingDecidesWhenATileOpensAtOnce() {
        // With a limit of 2, the first tap shows an interstitial and opens its tool only after the
        // looper runs.
        AdConfig.interstitialLimit = 2;
        launchMain();
        tapTile(main, 2);
        assertNull("the first request waits for the ad to close", started());
        idle();
        assertEquals(GradienterActivity.class.getName(), started());
        for (int i = 0; i < 2; i++) {
            // The next two taps open their tool at once, and interstitialCount is still 0 after
            // them.
            tapTile(main, 3);
            assertEquals(HanToPinyinActivity.class.getName(), started());
        }
        assertEquals(0, AdConfig.interstitialCount);
        // The fourth tap waits for an ad again.
        tapTile(main, 5);
        assertNull(started());
        idle();
        assertEquals(CompassActivity.class.getName(), started());
    }

    @Test
    public void withAdsDisabledTilesOpenAtOnceAndNoBannerShows() {
        AdConfig.adsDisabled = true;
        launchMain();
        // No banner view is added when ads are disabled.
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.bannerView)).getChildCount());
        tapTile(main, 4);
        assertEquals(TianqiActivity.class.getName(), started());
        assertEquals(0, AdConfig.interstitialCount);
    }
}
