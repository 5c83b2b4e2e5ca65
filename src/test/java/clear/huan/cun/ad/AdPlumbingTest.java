/*
 * Tests cover the ad code built on the stub SDK: the static AdConfig counters and switches, and
 * delivery of an ad-close event to the screen named in AdHostBase.currentAdClassName. They also
 * cover the banner's dislike dialog and the path taken with ads switched off. The stub answers
 * every load on the main looper, so results appear only after the looper runs, which is why
 * openMain idles after launching.
 */
package clear.huan.cun.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import clear.huan.cun.MainActivity;
import clear.huan.cun.R;
import clear.huan.cun.TestSupport;
import clear.huan.cun.activty.FenBeiActivity;
import clear.huan.cun.activty.SettingActivity;
import clear.huan.cun.fragment.HomeFrament;

import com.bytedance.sdk.openadsdk.FilterWord;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdPlumbingTest extends TestSupport {

    private MainActivity openMain() {
        MainActivity main = launch(MainActivity.class);
        idle();
        return main;
    }

    @Test
    public void fullScreenLoadsOnceThenSkipsUpToTheLimit() {
        // There is one launch per entry: the counter climbs 1, 2, 3, wraps to 0 on the fourth
        // launch, and starts over at 1.
        int[] counts = {1, 2, 3, 0, 1};
        for (int count : counts) {
            launch(SettingActivity.class);
            assertEquals(count, AdConfig.fullScreenCount);
        }
    }

    @Test
    public void aShownOrFailedFullScreenAdLetsItsScreenGoOn() {
        assertFalse(launch(SettingActivity.class).adShowing);
        // An empty slot id makes the stub loader report an error instead of an ad, so this checks
        // that the failure path also leaves adShowing false.
        AdConfig.fullScreenCount = 0;
        AdConfig.setFullScreenSlotId("");
        assertFalse(launch(SettingActivity.class).adShowing);
    }

    @Test
    public void closeEventReachesOnlyTheScreenThatAsked() {
        MainActivity main = openMain();
        HomeFrament home = new HomeFrament();
        main.getSupportFragmentManager().beginTransaction().add(home, "home").commitNow();
        tapTile(main, 0);
        assertEquals(MainActivity.class.getName(), AdHostBase.currentAdClassName);
        // The waiting class must be renamed before idle(), because idle() delivers the ad's close
        // event. The fragment then claims the event and clears the name, and the activity, which
        // is no longer named, starts nothing.
        AdHostBase.currentAdClassName = HomeFrament.class.getName();
        idle();
        assertNull("the fragment took the close event", AdHostBase.currentAdClassName);
        assertNull(shadowOf(main).getNextStartedActivity());

        AdHostBase.currentAdClassName = SettingActivity.class.getName();
        // No live subscriber matches SettingActivity, so the event changes nothing and the name
        // stays in place.
        EventBus.getDefault().post(new AdCloseEvent());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(SettingActivity.class.getName(), AdHostBase.currentAdClassName);
    }

    @Test
    public void dislikingTheBannerEmptiesItsContainer() {
        MainActivity main = openMain();
        ViewGroup banner = main.findViewById(R.id.bannerView);
        findText(banner, "×").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DislikeDialog);
        ListView reasons = dialog.findViewById(R.id.lv_dislike_custom);
        String[] expected = {"不感兴趣", "低俗色情", "虚假欺诈", "看过了"};
        assertEquals(expected.length, reasons.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((FilterWord) reasons.getAdapter().getItem(i)).getName());
        }
        reasons.performItemClick(null, 1, 1);
        assertFalse(dialog.isShowing());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void withAdsSwitchedOffNothingIsAskedAndCallersGoOnAtOnce() {
        AdConfig.adsEnabled = false;
        MainActivity main = openMain();
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.bannerView)).getChildCount());
        tapTile(main, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FenBeiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, AdConfig.interstitialCount);
        assertEquals(0, AdConfig.fullScreenCount);
    }
}
