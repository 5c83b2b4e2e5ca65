/*
 * Checks how the launcher turns a config answer into AdConfig settings. Each test serves one fixed
 * status and body from an embedded HttpServer and points RxHttp's default domain at it. It then
 * launches LauncherActivity and drives the main looper until MainActivity is started. Finally it
 * reads the static AdConfig fields the launcher left behind; TestSupport sets those fields back to
 * defaults before each test.
 */
package clear.huan.cun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import clear.huan.cun.activty.LauncherActivity;
import clear.huan.cun.ad.AdConfig;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rxhttp.RxHttpPlugins;

/** The launcher's config rules, each against a server answering the given config. */
@RunWith(RobolectricTestRunner.class)
public class LauncherConfigTest extends TestSupport {

    private HttpServer server;
    /**
     * Counts every request the server answers, so retry counts can be asserted; it belongs to the
     * test instance, so each test starts at zero.
     */
    private final AtomicInteger requests = new AtomicInteger();

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    /** Runs the launcher against a server answering status and body, until it opens main. */
    private void launchWith(int status, String body) throws Exception {
        // Port 0 lets the system pick a free port, read back later through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The "/" context matches every path, so any path under /m/ the launcher asks for gets the
        // same answer.
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Re-pointing RxHttp here overrides the base URL set up by TestSupport, so the launcher's
        // requests reach this server and not the shared one.
        RxHttpPlugins.init(RxHttpPlugins.getOkHttpClient()).setDefaultDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/m/");
        LauncherActivity launcher = launch(LauncherActivity.class);
        // runUntil also advances the looper clock, so delayed retries and timers run; it gives up
        // after 20 seconds of real time.
        runUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    private static String config(int closeAd, String obj) {
        // For example config(1, "{}") gives {"code":200,"closeAd":1,"obj":{}}.
        return "{\"code\":200,\"closeAd\":" + closeAd + ",\"obj\":" + obj + "}";
    }

    @Test
    public void closeAdDecidesForThisChannel() throws Exception {
        launchWith(200, config(1, "{\"huawei\":\"1001\",\"vivo\":\"1002\",\"xiaomi\":\"1003\",\"oppo\":\"1004\",\"appName\":\"77\"}"));
        assertTrue(AdConfig.adsDisabled);
        assertEquals("1001", AdConfig.getSplashSlotId());
        assertEquals("1002", AdConfig.getVideoSlotId());
        assertEquals("1003", AdConfig.getFullScreenSlotId());
        assertEquals("1004", AdConfig.getBannerSlotId());
        assertEquals("77", AdConfig.getAdAppId());
    }

    @Test
    public void withoutCloseAdTheChannelEntryDecides() throws Exception {
        // With closeAd -1 the channel entry decides: "1.1" turns ads off, while "1001" leaves them
        // on.
        launchWith(200, config(-1, "{\"huawei\":\"1.1\"}"));
        assertTrue(AdConfig.adsDisabled);
        tearDownAndReset();
        launchWith(200, config(-1, "{\"huawei\":\"1001\"}"));
        assertFalse(AdConfig.adsDisabled);
    }

    /**
     * Needed between two launches in one test: it stops the first server, destroys its launcher
     * and restores the default ad settings, so the second launch starts clean.
     */
    private void tearDownAndReset() {
        stopServer();
        destroyActivities();
        resetAds();
    }

    @Test
    public void nonNumericLimitIsKeptAndNumericOneApplied() throws Exception {
        launchWith(200, config(-1, "{\"huawei\":\"1001\",\"meizu\":\"abc\",\"baidu\":\"7\"}"));
        // "abc" under meizu cannot be read as a number, so interstitialLimit keeps the 3 from
        // resetAds, while "7" under baidu sets fullScreenLimit.
        assertEquals(3, AdConfig.interstitialLimit);
        assertEquals(7, AdConfig.fullScreenLimit);
    }

    @Test
    public void otherCodeKeepsSlotsAndReadsOnlyCloseAd() throws Exception {
        // A code other than 200 leaves the default splash slot in place; only closeAd is read, and
        // 0 keeps ads on.
        launchWith(200, "{\"code\":0,\"closeAd\":0,\"obj\":{\"huawei\":\"1001\"}}");
        assertEquals("887654321", AdConfig.getSplashSlotId());
        assertFalse(AdConfig.adsDisabled);
    }

    @Test
    public void noSplashSlotTurnsAdsOff() throws Exception {
        // The splash slot is emptied and the answer sets only the video slot, so ads end up off
        // although closeAd is 0.
        AdConfig.setSplashSlotId("");
        launchWith(200, config(0, "{\"vivo\":\"1002\"}"));
        assertTrue(AdConfig.adsDisabled);
    }

    @Test
    public void serverErrorIsTriedThreeTimesThenMainOpens() throws Exception {
        // A 500 answer is asked for three times and then given up; MainActivity still opens and
        // the default slots stay.
        launchWith(500, "");
        assertEquals(3, requests.get());
        assertEquals("887654321", AdConfig.getSplashSlotId());
    }
}
