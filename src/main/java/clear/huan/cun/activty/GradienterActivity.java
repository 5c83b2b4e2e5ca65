/*
 * Shows a bubble level from accelerometer readings. tilt() turns each reading into two angles,
 * which are written as text and used to shift the bubble inside its frame. The listener lives from
 * onResume to onPause, and initViews shows 0° before the first reading arrives.
 */
package clear.huan.cun.activty;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import clear.huan.cun.R;
import clear.huan.cun.ViewIds;
import clear.huan.cun.ad.AdHostBase;

import java.util.Locale;

/**
 * 水平仪：由加速度计算出两轴倾角，气泡随之移动，放平时居中。
 */
public final class GradienterActivity extends AdHostBase implements SensorEventListener {

    private SensorManager sensorManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gradienter;
    }

    @Override
    protected void initViews() {
        findViewById(ViewIds.iv_back).setOnClickListener(view -> finish());
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        showAngles(0, 0);
        showFullScreenAd();
        showBannerAd((FrameLayout) findViewById(ViewIds.fl_banner));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no accelerometer there are no callbacks, and the angles stay at 0.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    /**
     * Tilt in degrees about the two axes: x from the side-to-side pull, y from the top-to-bottom
     * pull, each against gravity along the screen's normal. Flat on a table gives 0 and 0.
     */
    public static float[] tilt(float ax, float ay, float az) {
        // atan2 keeps the sign of the tilt and still works when az is zero: ax equal to az gives
        // 45°, and a phone lying face down can give angles beyond ±90°.
        return new float[]{(float) Math.toDegrees(Math.atan2(ax, az)), (float) Math.toDegrees(Math.atan2(ay, az))};
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] angles = tilt(event.values[0], event.values[1], event.values[2]);
        showAngles(angles[0], angles[1]);
    }

    private void showAngles(float x, float y) {
        ((TextView) findViewById(ViewIds.tv_level_x)).setText(String.format(Locale.CHINA, "X轴倾角：%.1f°", x));
        ((TextView) findViewById(ViewIds.tv_level_y)).setText(String.format(Locale.CHINA, "Y轴倾角：%.1f°", y));
        // The bubble rises to the high side, up to the frame's edge at 90°: the accelerometer reads the
        // raised edge as positive, so it moves with x, and against y (the view's y grows downward).
        float range = findViewById(ViewIds.fl_level).getWidth() / 2f - findViewById(ViewIds.iv_bubble).getWidth() / 2f;
        // Clamped to [-1, 1], so 45° moves the bubble half the range and anything past 90° stops
        // at the edge.
        findViewById(ViewIds.iv_bubble).setTranslationX(Math.max(-1f, Math.min(1f, x / 90f)) * range);
        findViewById(ViewIds.iv_bubble).setTranslationY(-Math.max(-1f, Math.min(1f, y / 90f)) * range);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
