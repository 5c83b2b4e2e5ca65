/*
 * Walks the app from its launch intent to the main screen as a user would, printing each screen's
 * visible texts. Each pass builds and sets up the activity named by the last started intent and
 * taps the agree button if a dialog is showing. It then drives the looper until that activity
 * finishes, starts another, or is MainActivity; the next started intent, or null, decides whether
 * the walk goes on. The last activity's window is then drawn into a bitmap and saved as a PNG.
 */
package clear.huan.cun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The start command (README): launches the manifest's launcher activity with App as the
 * application against the stand-in server, agrees to the first-start dialog, lets the launcher
 * finish, prints each screen reached with its texts and saves target/screenshot.png of the last.
 * Left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    /**
     * The class does not extend TestSupport, so it starts the shared server itself before the
     * application is created.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    private static void print(Activity activity) {
        // Texts come in layout order, as TestSupport.texts collects them.
        System.out.println("== " + activity.getClass().getSimpleName() + ": "
                + TestSupport.texts(activity.getWindow().getDecorView(), new ArrayList<>()));
    }

    @Test
    public void start() throws Exception {
        // A device with its shared storage mounted: 60 GB of 4 KB blocks, 23 GB free.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 15625000, 6000000, 6000000);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("clear.huan.cun");
        Activity activity = null;
        // Ends once a screen has started nothing by the time runUntil stops; for MainActivity that
        // check is made at once.
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            print(activity);
            // Only a dialog still showing is answered; one left over from an earlier screen and
            // already closed is skipped.
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
                System.out.println("   dialog: " + TestSupport.texts(dialog, new ArrayList<>()));
                System.out.println("   tap: 同意");
                TestSupport.findText(dialog, "同意").performClick();
            }
            // The lambda below needs a final copy because activity is reassigned on every pass.
            Activity current = activity;
            TestSupport.runUntil(() -> current.isFinishing() || shadowOf(current).peekNextStartedActivity() != null
                    || current instanceof MainActivity);
            intent = shadowOf(current).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes the draw produce real pixels; the size is that of the decor
        // view as laid out by setup.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }
}
