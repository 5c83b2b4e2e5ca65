/*
 * Shows a live camera preview as a magnifier with zoom, torch, freeze and two kinds of rotation,
 * plus full-screen and banner ads. Once the camera permission is granted, openCamera attaches a
 * MagnifierView and reads the camera's parameters. That single Camera.Parameters object is then
 * changed by zoom, flash and rotation and pushed back with setParameters. The camera is released
 * in onPause and onDestroy and reopened in onResume, so camera calls check for null first. Views
 * are looked up once and cached by id.
 */
package clear.huan.cun.activty;

import android.Manifest;
import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import clear.huan.cun.R;
import clear.huan.cun.ViewIds;
import clear.huan.cun.ad.AdHostBase;
import clear.huan.cun.view.MagnifierView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public final class MagnifierActivity extends AdHostBase implements View.OnTouchListener {

    /**
     * Null before the permission is granted, after a pause release, or when opening fails.
     */
    private Camera camera;

    private MagnifierView magnifierView;

    /**
     * Shared by zoom, flash and rotation; it survives a pause so onResume can reapply it.
     */
    private Camera.Parameters cameraParameters;

    /**
     * True while the preview is stopped; zoom, flash and rotation are ignored then.
     */
    private boolean frozen;

    private int maxZoom;

    private int zoomLevel;

    /**
     * Time of the last ACTION_DOWN on a rotate button, used to tell a tap from a hold.
     */
    private long touchDownTime;

    /**
     * Display orientation in degrees, only ever 0, 90, 180 or 270.
     */
    private int orientation = 90;

    private float rotation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_magnifier;
    }

    /**
     * On the flash button, image level 2 marks the flash as off and level 1 as on. toggleFlash
     * reads this level and flips it.
     */
    @Override
    protected void initViews() {
        ((QMUIAlphaImageButton)findCachedView(ViewIds.magnifier_flash)).setImageLevel(2);
        // Touches rather than clicks let a short tap and a held press on the rotate buttons act
        // differently; see onTouch.
        findCachedView(ViewIds.magnifier_rotate_right).setOnTouchListener(this);
        findCachedView(ViewIds.magnifier_rotate_left).setOnTouchListener(this);
        // 授权摄像头权限
        requestCameraPermission();
        showFullScreenAd();
        showBannerAd((FrameLayout)findCachedView(ViewIds.magnifier_banner));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (camera != null) camera.release();
        camera = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Released in the background so other apps can open the camera; onResume reopens it.
        if (camera != null) camera.release();
        camera = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a camera that was opened before the pause comes back, with its zoom, flash, rotation
        // and freeze.
        if (magnifierView == null || camera != null) return;
        // openCamera replaces cameraParameters with the camera's fresh ones, so the earlier object
        // is saved first and reapplied afterwards.
        Camera.Parameters saved = cameraParameters;
        openCamera();
        if (camera == null) return;
        cameraParameters = saved;
        camera.setParameters(saved);
        magnifierView.setFrozen(frozen);
        magnifierView.setRotation(rotation);
    }

    /**
     * 切换闪光灯
     * **/
    private void toggleFlash(){
        // Runs the parameter change and autofocus off the UI thread; only the button image update
        // is posted back.
        if (camera == null || frozen) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The button's image level is the only record of torch state: level 1 means on, so
                // the torch is turned off; any other level turns it on.
                boolean on = ((QMUIAlphaImageButton) findCachedView(ViewIds.magnifier_flash)).getDrawable().getLevel() == 1;
                Camera.Parameters parameters = cameraParameters;
                if (on) {
                    if (parameters != null){
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    }

                    // Copying camera to a local keeps the null check and the call on the same
                    // object even if onPause clears the field meanwhile.
                    Camera current = camera;
                    if (current != null)
                        current.setParameters(cameraParameters);
                } else {
                    if (parameters != null){
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    }
                    Camera current = camera;
                    if (current != null)
                        current.setParameters(cameraParameters);
                }

                Camera focusCamera = camera;
                if (focusCamera != null)
                    focusCamera.autoFocus(null);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (on) {
                            ((QMUIAlphaImageButton)findCachedView(ViewIds.magnifier_flash)).setImageLevel(2);
                        } else {
                            ((QMUIAlphaImageButton)findCachedView(ViewIds.magnifier_flash)).setImageLevel(1);
                        }

                    }
                });
            }
        }).start();
    }

    /**
     * 授权摄像头权限
     * **/
    private void requestCameraPermission(){
        // Opens the camera only when every requested permission is granted; a partial grant shows
        // a toast, and a denial does nothing.
        XXPermissions.with(activity).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissionList, boolean isAllGranted) {
                if (isAllGranted) {
                    openCamera();
                } else {
                    Toast.makeText(MagnifierActivity.this, "没有权限，无法操作放大镜！", Toast.LENGTH_SHORT) .show();
                }
            }

            @Override
            public void onDenied(List<String> permissionList, boolean isAllDenied) {
            }
        });
    }

    /**
     * 打开摄像头
     * **/
    private void openCamera(){
        if ((camera = tryOpenCamera()) == null) return;
        // The new preview replaces any earlier one in the container, so reopening after a pause
        // does not stack previews.
        magnifierView = new MagnifierView(this, camera);
        ((FrameLayout)findCachedView(ViewIds.magnifier_preview)).removeAllViews();
        ((FrameLayout)findCachedView(ViewIds.magnifier_preview)).addView(magnifierView);
        cameraParameters = camera.getParameters();
        maxZoom = cameraParameters.getMaxZoom();
    }


    /**
     * Caches findViewById results by id; a null result is stored too, but get returns null for it,
     * so that id is looked up again each time.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    public final void onImgBtnClick(View v) {
        if (v == findCachedView(ViewIds.magnifier_back)) {
            finish();
        } else if (v == findCachedView(ViewIds.magnifier_flash)) {
            toggleFlash();
        } else if (v == findCachedView(ViewIds.magnifier_zoom_out)) {
            // The zoom buttons act only while there is room to move; adjustZoom clamps the step
            // itself.
            if (zoomLevel > 0) {
                adjustZoom(false);
            }
        } else if (v == findCachedView(ViewIds.magnifier_freeze)) {
            // Freezing stops the preview so the last frame stays on screen, and unfreezing
            // restarts it; the icon and the view's flag follow the new state.
            if (frozen) {
                //unfreeze
                if(camera!=null) camera.startPreview();
                findCachedView(ViewIds.magnifier_freeze).setBackgroundResource(R.mipmap.ic_magnifier3);
            } else {
                //freeze
                if(camera!=null) camera.stopPreview();
                findCachedView(ViewIds.magnifier_freeze).setBackgroundResource(R.mipmap.ic_magnifier3_1);
            }
            frozen = !frozen;
            if (magnifierView != null) {
                magnifierView.setFrozen(frozen);
            }
        } else if (v == findCachedView(ViewIds.magnifier_zoom_in)) {
            if (zoomLevel < maxZoom) {
                adjustZoom(true);
            }
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View v, MotionEvent event) {
        if (camera == null) {
            return true;
        } else {
            // Any view other than the right button counts as the left one.
            boolean clockwise = v == findCachedView(ViewIds.magnifier_rotate_right);
            Calendar now;
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setPressed(true);
                    now = Calendar.getInstance();
                    touchDownTime = now.getTimeInMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    v.setPressed(false);
                    now = Calendar.getInstance();
                    long millis = now.getTimeInMillis();
                    // A release within 500 ms of touch-down is a tap and turns the camera display
                    // 90 degrees; a longer press rotates nothing on release.
                    if (millis - touchDownTime < 500L) {
                        rotateOrientation(clockwise);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    now = Calendar.getInstance();
                    // After 500 ms held, each move event turns the preview view 5 degrees.
                    if (now.getTimeInMillis() - touchDownTime > 500L) {
                        rotateView(clockwise);
                    }
            }
            return true;
        }
    }

    private void rotateOrientation(boolean increase) {
        if (camera == null || frozen)
            return;
        if (increase) {
            // Going clockwise runs 90, 180, 270, 0, and the other way runs back.
            orientation += 90;
            if (orientation > 270) {
                orientation = 0;
            }
        } else {
            orientation -= 90;
            if (orientation < 0) {
                orientation = 270;
            }
        }
        if(camera!=null) camera.setDisplayOrientation(orientation);
        if (cameraParameters != null){
            cameraParameters.setRotation(orientation);
        }
        if(camera!=null) camera.setParameters(cameraParameters);

    }


    private void rotateView(boolean increase) {
        if (camera == null || frozen)
            return;
        if (increase) {
            // The wrap is checked after the step: 355 becomes 360, then 365 resets to 0; going
            // down, 0 minus 5 becomes 360.
            rotation += 5;
            if (rotation > 360) {
                rotation = 0;
            }
        } else {
            rotation -= 5;
            if (rotation < 0) {
                rotation = 360;
            }
        }
        if(magnifierView!=null) magnifierView.setRotation(rotation);
    }

    private Camera tryOpenCamera() {
        Camera opened;
        try {
            opened = Camera.open();
        } catch (Exception e) {
            e.printStackTrace();
            opened = null;
        }
        return opened;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // When focus is regained, the live camera refocuses. If that throws, the camera is reopened
        // and focus is tried once more. A frozen preview is left as it is.
        if(hasFocus && !frozen) {
            try {
                if(camera!=null) camera.autoFocus(null);
            } catch (Exception e) {
                e.printStackTrace();
                //重新打开摄像头后再对焦
                try {
                    if(camera!=null) camera.release();
                    camera = null;
                    openCamera();
                    if(camera!=null) camera.autoFocus(null);
                } catch (Exception ex){
                    ex.printStackTrace();
                }

            }
        }
    }

    private void adjustZoom(boolean zoomIn) {
        if (camera == null || frozen)
            return;
        if (zoomIn) {
            // Each step is maxZoom / 10 in integer division, clamped at both ends; for maxZoom 99
            // the step is 9, so zoom goes 0, 9, … 90, then 99.
            zoomLevel += (maxZoom / 10);
            if (zoomLevel > maxZoom) {
                zoomLevel = maxZoom;
            }
        } else {
            zoomLevel -= (maxZoom / 10);
            if (zoomLevel < 0) {
                zoomLevel = 0;
            }
        }
        if (cameraParameters != null){
            cameraParameters.setZoom(zoomLevel);
        }
        if(camera!=null) camera.setParameters(cameraParameters);
        // Refocuses for the new zoom.
        if(camera!=null) camera.autoFocus(null);
    }

    private HashMap<Integer, View> viewCache;
}
