/*
 * Tests host each tab fragment inside a launched MainActivity and check its top-bar title, then
 * check that the settings tab's entries start the expected pages with the right type extras. The
 * host field must be set by launch before add is called. Each click idles, so posted work finishes
 * before the next started intent is read.
 */
package clear.huan.cun.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import clear.huan.cun.MainActivity;
import clear.huan.cun.R;
import clear.huan.cun.TestSupport;
import clear.huan.cun.activty.AboutActivity;
import clear.huan.cun.activty.FeedbackActivity;
import clear.huan.cun.activty.PrivacyActivity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentsTest extends TestSupport {

    private FragmentActivity host;

    private <T extends Fragment> T add(T fragment) {
        // Using replace on the content root swaps out whatever fragment was there, and commitNow
        // makes getView() non-null as soon as add returns.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static String title(Fragment fragment) {
        return ((QMUITopBarLayout) fragment.getView().findViewById(R.id.topbar)).getTopBar().getTitleView().getText().toString();
    }

    @Test
    public void eachTabShowsItsTitle() {
        host = launch(MainActivity.class);
        assertEquals("首页", title(add(new HomeFrament())));
        assertEquals("明星", title(add(new Tab2Frament())));
        assertEquals("壁纸", title(add(new Tab3Frament())));
        assertEquals("语录", title(add(new Tab4Fragment())));
        assertEquals("我的", title(add(new SettingFragment())));
    }

    @Test
    public void settingTabEntriesOpenTheirPages() {
        host = launch(MainActivity.class);
        SettingFragment setting = add(new SettingFragment());
        click(setting, R.id.feedback);
        assertEquals(FeedbackActivity.class.getName(), next().getComponent().getClassName());
        click(setting, R.id.policy);
        Intent agreement = next();
        assertEquals(PrivacyActivity.class.getName(), agreement.getComponent().getClassName());
        // The policy entry opens PrivacyActivity with type 1, and the privacy entry below opens it
        // with type 0.
        assertEquals(1, agreement.getIntExtra("type", -1));
        click(setting, R.id.layoutPrivacy);
        assertEquals(0, next().getIntExtra("type", -1));
        click(setting, R.id.layoutAbout);
        assertEquals(AboutActivity.class.getName(), next().getComponent().getClassName());
    }

    private static void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        idle();
    }

    private Intent next() {
        return shadowOf(host).getNextStartedActivity();
    }
}
