/*
 * Exercises the camera magnifier screen under Robolectric's camera shadows. Each test sets up one
 * back camera with a zoom range of 0 to 30, then grants or refuses the camera permission and
 * launches MagnifierActivity. Tests reach the activity's Camera through its private camera field
 * and drive the zoom, flash, freeze and rotate buttons, checking the camera shadow and the views.
 * Clicks act at once, the flash result is polled with waitFor, and rotation holds depend on real
 * time passing between touch events.
 */
package clear.huan.cun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import clear.huan.cun.activty.MagnifierActivity;
import clear.huan.cun.view.MagnifierView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MagnifierActivityTest extends TestSupport {

    private MagnifierActivity magnifier;
    /**
     * Must be read again after anything that reopens the camera, as resume does; otherwise
     * assertions look at the released instance.
     */
    private Camera camera;

    @Before
    public void backCameraWithZoom() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        Camera probe = Camera.open(0);
        probe.getParameters().set("max-zoom", "30");
        probe.release();
    }

    private void openGranted() {
        // Granted before launch; without it the activity asks for the permission instead, as the
        // refusal test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        magnifier = launch(MagnifierActivity.class);
        camera = ReflectionHelpers.getField(magnifier, "camera");
    }

    private View button(int id) {
        return magnifier.findViewById(id);
    }

    private static int level(View v) {
        return ((ImageView) v).getDrawable().getLevel();
    }

    private MagnifierView preview() {
        // The preview surface is the first child of the magnifier_preview frame; the frame stays
        // empty when the permission is refused.
        return (MagnifierView) ((FrameLayout) button(R.id.magnifier_preview)).getChildAt(0);
    }

    private void touch(View v, int action) {
        // Sends a single event at (5, 5) with no meta state; down and up go separately so the test
        // controls the time between them.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, 5, 0));
    }

    @Test
    public void grantedCameraShowsLivePreview() {
        openGranted();
        MagnifierView view = preview();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        // Robolectric never creates the surface by itself, so every registered callback is told by
        // hand; only then is the preview running and bound to this holder.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(holder, shadowOf(camera).getPreviewDisplay());
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
    }

    @Test
    public void pauseFreesTheCameraAndResumeReopensItAsItWas() {
        openGranted();
        button(R.id.magnifier_zoom_in).performClick();
        // controllers.get(0) is the magnifier's own controller, since it is the only activity
        // launched.
        controllers.get(0).pause();
        assertTrue(shadowOf(camera).isReleased());
        controllers.get(0).resume();
        camera = ReflectionHelpers.getField(magnifier, "camera");
        // The zoom set before pausing, 3, is set again on the reopened camera.
        assertEquals(3, camera.getParameters().getZoom());
    }

    @Test
    public void zoomMovesByATenthAndClamps() {
        openGranted();
        button(R.id.magnifier_zoom_in).performClick();
        assertEquals(3, camera.getParameters().getZoom());
        // Twelve more steps would reach 3 + 36 = 39, but zoom stops at the max-zoom of 30; twelve
        // steps down from 30 stop at 0 and never go negative.
        for (int i = 0; i < 12; i++) button(R.id.magnifier_zoom_in).performClick();
        assertEquals(30, camera.getParameters().getZoom());
        for (int i = 0; i < 12; i++) button(R.id.magnifier_zoom_out).performClick();
        assertEquals(0, camera.getParameters().getZoom());
    }

    @Test
    public void flashTogglesTorchAndButtonLevel() throws Exception {
        openGranted();
        View flash = button(R.id.magnifier_flash);
        // Drawable level 2 goes with the flash off and level 1 with the torch on, matching the
        // flash modes checked below.
        assertEquals(2, level(flash));
        flash.performClick();
        // The level changes after the click returns, so the test polls for it.
        waitFor(() -> level(flash) == 1);
        assertEquals("torch", camera.getParameters().getFlashMode());
        flash.performClick();
        waitFor(() -> level(flash) == 2);
        assertEquals("off", camera.getParameters().getFlashMode());
    }

    @Test
    public void freezeStopsPreviewAndBlocksTheOtherControls() throws Exception {
        openGranted();
        // Started by hand because no surface callback ran in this test, so the freeze has a
        // running preview to stop.
        camera.startPreview();
        View freeze = button(R.id.magnifier_freeze);
        freeze.performClick();
        assertFalse(shadowOf(camera).isPreviewing());
        assertEquals(R.mipmap.ic_magnifier3_1, shadowOf(freeze.getBackground()).getCreatedFromResId());

        button(R.id.magnifier_zoom_in).performClick();
        button(R.id.magnifier_flash).performClick();
        touch(button(R.id.magnifier_rotate_right), MotionEvent.ACTION_DOWN);
        touch(button(R.id.magnifier_rotate_right), MotionEvent.ACTION_UP);
        // Waits in real time past any hold delay, then runs pending tasks, so a late rotate action
        // would show up before the checks.
        Thread.sleep(100);
        idle();
        assertEquals(0, camera.getParameters().getZoom());
        assertEquals(2, level(button(R.id.magnifier_flash)));
        // No surface callback ran here, so an orientation of 0 shows that the blocked rotate tap
        // set nothing.
        assertEquals(0, shadowOf(camera).getDisplayOrientation());

        freeze.performClick();
        assertTrue(shadowOf(camera).isPreviewing());
        // A second tap restarts the preview and restores the normal icon.
        assertEquals(R.mipmap.ic_magnifier3, shadowOf(freeze.getBackground()).getCreatedFromResId());
    }

    @Test
    public void tapsTurnTheDisplayAndHoldsTurnTheView() throws Exception {
        openGranted();
        View right = button(R.id.magnifier_rotate_right), left = button(R.id.magnifier_rotate_left);
        touch(right, MotionEvent.ACTION_DOWN);
        touch(right, MotionEvent.ACTION_UP);
        // Each tap turns the display by 90 degrees: one right tap gives 180, and two left taps
        // bring it back to 0.
        assertEquals(180, shadowOf(camera).getDisplayOrientation());
        touch(left, MotionEvent.ACTION_DOWN);
        touch(left, MotionEvent.ACTION_UP);
        touch(left, MotionEvent.ACTION_DOWN);
        touch(left, MotionEvent.ACTION_UP);
        assertEquals(0, shadowOf(camera).getDisplayOrientation());

        touch(right, MotionEvent.ACTION_DOWN);
        // Sleeping 600 ms of real time between down and the moves makes the press a hold. The two
        // moves then turn the preview view by 10 degrees in all, and the release leaves the
        // display orientation at 0.
        Thread.sleep(600);
        touch(right, MotionEvent.ACTION_MOVE);
        touch(right, MotionEvent.ACTION_MOVE);
        assertEquals(10f, preview().getRotation(), 0f);
        touch(right, MotionEvent.ACTION_UP);
        assertEquals(0, shadowOf(camera).getDisplayOrientation());
    }

    @Test
    public void refusedPermissionToastsAndBackCloses() {
        magnifier = launch(MagnifierActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(magnifier).getLastRequestedPermission();
        // Answers the recorded permission request with a denial.
        magnifier.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有权限，无法操作放大镜！", ShadowToast.getTextOfLatestToast());
        // No preview view is added after a refusal.
        assertEquals(0, ((FrameLayout) button(R.id.magnifier_preview)).getChildCount());
        button(R.id.magnifier_back).performClick();
        assertTrue(magnifier.isFinishing());
    }
}
