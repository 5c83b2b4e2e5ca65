/*
 * Each test launches one screen through TestSupport, clicks its views, and reads what it started
 * from the shadow activity's queue of started intents; titles are read from the QMUI top bar's
 * title view. Calls to idle() between clicks run work posted to the main looper, such as ad
 * callbacks, before the next step. The policy test swaps the activity's webView field for a
 * recording subclass. The player test hooks ShadowMediaPlayer creation so it can inspect the
 * player the screen builds.
 */
package clear.huan.cun.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import clear.huan.cun.R;
import clear.huan.cun.TestSupport;
import clear.huan.cun.ad.AdConfig;
import clear.huan.cun.entity.VideoModel;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Settings, the policy pages, feedback, about and the video player. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest extends TestSupport {

    private static String title(Activity activity) {
        return ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTopBar().getTitleView().getText().toString();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsEntriesAskForTheInterstitialThenOpenTheirPages() {
        SettingActivity setting = launch(SettingActivity.class);
        setting.findViewById(R.id.feedback).performClick();
        // The intent is already there before idle() runs, so each entry starts its page at once;
        // each of the three clicks also adds one to AdConfig.interstitialCount, which is checked
        // after the last one.
        assertEquals(FeedbackActivity.class.getName(), next(setting).getComponent().getClassName());
        idle();
        setting.findViewById(R.id.policy).performClick();
        assertEquals(1, next(setting).getIntExtra("type", -1));
        idle();
        setting.findViewById(R.id.layoutPrivacy).performClick();
        assertEquals(0, next(setting).getIntExtra("type", -1));
        idle();
        assertEquals(3, AdConfig.interstitialCount);
        setting.findViewById(R.id.back).performClick();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void policyPagesLoadTheirAssetAndFillCompanyAndAppName() {
        // The type extra selects both the title and the asset: 0 gives the privacy policy, 1 the
        // user agreement and 2 the purchase notice.
        String[][] pages = {{"0", "隐私政策", "privacy_policy.html"}, {"1", "用户协议", "user_agreement.html"},
                {"2", "购买须知", "vip.html"}};
        for (String[] page : pages) {
            PrivacyActivity privacy = launch(PrivacyActivity.class,
                    new Intent(Intent.ACTION_VIEW).putExtra("type", Integer.parseInt(page[0])));
            assertEquals(page[1], title(privacy));
            String url = shadowOf(privacy.webView).getLastLoadedUrl();
            assertEquals("file:///android_asset/" + page[2], url);
            List<String> scripts = new ArrayList<>();
            WebView real = privacy.webView;
            // The page-finished hook is called below with the real view, yet the scripts are
            // caught on this replacement. This shows the client runs its script through the
            // activity's webView field at call time; if it used its view argument instead, the
            // list would stay empty.
            privacy.webView = new WebView(privacy) {
                @Override
                public void evaluateJavascript(String script, ValueCallback<String> callback) {
                    scripts.add(script);
                }
            };
            shadowOf(real).getWebViewClient().onPageFinished(real, url);
            // Two scripts run in this order: the company name first, then the app name, each
            // passed as a single-quoted JavaScript string.
            assertEquals(List.of("setCompany('示例科技有限公司')", "textModify('存储清理')"), scripts);
            privacy.findViewById(R.id.topbar_right_btn).performClick();
            assertTrue(privacy.isFinishing());
        }
    }

    @Test
    public void feedbackNeedsTextThenGoesToTheMailApp() {
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        feedback.findViewById(R.id.btn_submit).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof QMUITipDialog);
        assertNull(next(feedback));

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("清理后能显示释放了多少空间吗");
        feedback.findViewById(R.id.btn_submit).performClick();
        Intent mail = next(feedback);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("存储清理", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("清理后能显示释放了多少空间吗", mail.getStringExtra(Intent.EXTRA_TEXT));
        // The tip dialog is still up right after the hand-off to the mail app and is gone once
        // 1000 ms of main-looper time have passed, so it closes on a timer of at most that length.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idleFor(1000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aboutShowsNameVersionAndCompany() {
        AboutActivity about = launch(AboutActivity.class);
        assertEquals("存储清理", ((TextView) about.findViewById(R.id.tv_about_name)).getText().toString());
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
        assertEquals("示例科技有限公司", ((TextView) about.findViewById(R.id.tv_about_company)).getText().toString());
        about.findViewById(R.id.iv_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void playerPlaysTheGivenVideoLeavesFullScreenOnBackAndReleases() {
        VideoModel video = VideoModel.getVideos().get(0);
        // ShadowMediaPlayer only prepares data sources it has media info for. This registers the
        // raw resource with a 60,000 ms duration and no preparation delay, so playback can reach
        // STARTED during idle().
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.rawId), new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every player created from here on is recorded, and the first one is taken to be the
        // screen's own.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("title", video.name).putExtra("rawId", video.rawId);
        SimplePlayer simplePlayer = launch(SimplePlayer.class, intent);
        idle();
        assertEquals(video.name, title(simplePlayer));
        assertNotNull(findText(simplePlayer.videoPlayer, video.name));
        ShadowMediaPlayer media = players.get(0);
        assertEquals(DataSource.toDataSource(video.rawId), media.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, media.getState());

        NiceVideoPlayer player = simplePlayer.videoPlayer;
        findText(player.getRootView(), "全屏").performClick();
        assertTrue(player.isFullScreen());
        simplePlayer.onBackPressed();
        assertFalse(player.isFullScreen());
        assertFalse(simplePlayer.isFinishing());
        simplePlayer.onBackPressed();
        assertTrue(simplePlayer.isFinishing());
        // Destroying the activities must release the player, which moves its shadow to END.
        destroyActivities();
        assertEquals(ShadowMediaPlayer.State.END, media.getState());
    }
}
