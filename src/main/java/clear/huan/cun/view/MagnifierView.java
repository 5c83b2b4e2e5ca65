/*
 * Shows a camera preview on its surface for the magnifier. The camera is passed in and never
 * opened or released here, so its owner handles that. setFrozen only changes how later surface
 * callbacks act, keeping the preview from being restarted while a frame is held.
 */
package clear.huan.cun.view;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * 放大镜的相机实时预览。Surface 就绪后设置预览并开始；冻结时不重新开始预览。
 */
public class MagnifierView extends SurfaceView implements SurfaceHolder.Callback {

    private final Camera camera;
    private boolean frozen;

    public MagnifierView(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    /**
     * Read only in the surface callbacks; setting it does not stop or start the preview by itself.
     */
    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            // MagnifierActivity counts its orientation from 90.
            camera.setDisplayOrientation(90);
            if (!frozen) {
                camera.startPreview();
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // When frozen, the held frame is left alone; with no surface there is nothing to attach.
        if (frozen || holder.getSurface() == null) {
            return;
        }
        try {
            camera.stopPreview();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
