/*
 * Shared base for the screen tests. A static StubServer is started once per JVM and its addresses
 * are published as system properties. Before each test the static AdConfig state is set back to
 * fixed defaults and the ad SDK is initialised; after each test every activity opened through
 * launch is destroyed, newest first. The looper helpers split into idle, idleFor and the polling
 * waitFor and runUntil, while findText and texts search a view tree for visible text.
 */
package clear.huan.cun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import clear.huan.cun.ad.AdConfig;
import clear.huan.cun.ad.AdHostBase;
import clear.huan.cun.ad.AdSdkHelper;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * Base of the screen tests: one stand-in server for the whole run (its URLs in the system
 * properties the app reads), fresh ad settings per test, and every launched activity destroyed
 * afterwards so that none stays registered on EventBus.
 */
public abstract class TestSupport {

    /**
     * Static, so one server serves every test class in the JVM; null until startServer first runs.
     */
    private static StubServer server;
    /**
     * Every controller made by launch, in launch order, so destroyActivities can tear them all
     * down.
     */
    protected final List<ActivityController<?>> controllers = new ArrayList<>();

    /**
     * Starts the server once and points api.baseUrl and weather.baseUrl at it. Runs before the
     * class's first application is created, since App reads ApiConfig.baseUrl.
     */
    @BeforeClass
    public static synchronized void startServer() throws Exception {
        // Later classes find the server already running; synchronized keeps two callers from
        // starting two servers.
        if (server != null) return;
        // Port 0 takes any free port, read back with getPort.
        server = new StubServer(0, Paths.get("stubs/data"));
        System.setProperty("api.baseUrl", "http://127.0.0.1:" + server.getPort() + "/m/");
        System.setProperty("weather.baseUrl", "http://127.0.0.1:" + server.getPort() + "/");
        // Retrofit picks its platform by the VM's name; Robolectric's host is a plain JVM, so it is
        // told it runs on Android, where callbacks come on the main thread. OkHttp keeps the JVM's.
        Class.forName("okhttp3.internal.platform.Platform", true, TestSupport.class.getClassLoader());
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Initialising the class runs its platform check under the changed name; the finally
            // puts the real name back even if loading fails.
            Class.forName("retrofit2.Platform", true, TestSupport.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @Before
    public void resetAds() {
        // Ads on, counters at zero, limits of 3 and fixed slot ids, so a test that changes them
        // cannot leak into the next one.
        AdConfig.adsEnabled = true;
        AdConfig.adsDisabled = false;
        AdConfig.interstitialCount = 0;
        AdConfig.fullScreenCount = 0;
        AdConfig.interstitialLimit = 3;
        AdConfig.fullScreenLimit = 3;
        AdConfig.setSplashSlotId("887654321");
        AdConfig.setVideoSlotId("946123456");
        AdConfig.setFullScreenSlotId("946123457");
        AdConfig.setBannerSlotId("946123458");
        AdHostBase.currentAdClassName = null;
        // As the launcher does before any screen asks for an ad.
        AdSdkHelper.init(new TTAdSdk.InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
        // Runs anything the init posted to the main looper.
        idle();
    }

    @After
    public void destroyActivities() {
        // Newest first, so an activity is destroyed before the one that started it; a test may
        // destroy one itself, and those are skipped.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> c = controllers.get(i);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        idle();
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        // Recorded before setup, so an activity whose setup throws is still torn down.
        controllers.add(c);
        c.setup();
        return c.get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, null);
    }

    /** Launches the activity that the given one started last, as Android would. */
    protected Activity follow(Activity from) throws Exception {
        // Taking the intent also removes it from the shadow, so a second follow from the same
        // activity fails unless it started something again.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("nothing started from " + from);
        return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    protected static void idle() {
        // Runs every task due now without moving the clock; delayed tasks stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        // Moves the clock by millis and runs every task due by then; for example, idleFor(2900)
        // leaves a task due at 3000 ms pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for up to ten seconds of real time. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time because the awaited work runs on other threads; sleeping
        // lets that work progress, and idle delivers what it posts.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
            idle();
        }
    }

    /** Like waitFor, but the main looper's clock moves on too, so delayed tasks run. */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // Each pass moves the looper 100 ms per 10 ms of real time, so 20 seconds of real time
        // cover up to about 200 seconds of looper time.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
            idleFor(100);
        }
    }

    /** Taps tile i of the main screen's tool grid, laid out on a phone-sized screen. */
    protected static void tapTile(MainActivity main, int i) {
        RecyclerView list = main.findViewById(R.id.list);
        // Measured and laid out first, because a RecyclerView that was never laid out has no view
        // holders and findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    /** The visible view whose text is exactly the given one, or null. */
    public static TextView findText(View root, String text) {
        // Searches depth-first in child order and returns the first match. isShown skips hidden
        // views and views under hidden parents, and contentEquals compares the characters of any
        // CharSequence, such as a Spanned.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Every visible text under the view, in layout order. */
    public static List<String> texts(View root, List<String> into) {
        // A hidden view hides its whole subtree, so the walk stops there.
        if (!root.isShown()) return into;
        // QMUIQQFaceView is read separately because it is not a TextView.
        CharSequence text = root instanceof TextView ? ((TextView) root).getText()
                : root instanceof QMUIQQFaceView ? ((QMUIQQFaceView) root).getText() : null;
        // Empty and missing texts are left out, so indices count only non-empty texts.
        if (text != null && text.length() > 0) into.add(text.toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts(((ViewGroup) root).getChildAt(i), into);
        }
        return into;
    }
}
