/*
 * Turns accelerometer and magnetic-field readings into a compass heading, shown as degrees plus
 * one of eight direction names, and rotates the dial image against it. Listeners are registered in
 * onResume and removed in onPause, so readings arrive only while the screen is visible.
 * onSensorChanged keeps the latest vector from each sensor and needs both before it computes
 * anything.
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
 * 指南针：由加速度计和磁场传感器算出朝向角度与方位名称，表盘随之转动。
 */
public final class CompassActivity extends AdHostBase implements SensorEventListener {

    /**
     * Ordered clockwise from north in 45° steps, so index i names heading 45·i.
     */
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private SensorManager sensorManager;
    private float[] gravity;
    private float[] geomagnetic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compass;
    }

    @Override
    protected void initViews() {
        findViewById(ViewIds.iv_back).setOnClickListener(view -> finish());
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        showFullScreenAd();
        showBannerAd((FrameLayout) findViewById(ViewIds.fl_banner));
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD}) {
            Sensor sensor = sensorManager.getDefaultSensor(type);
            // A device lacking either sensor never gets both vectors, so no heading is ever shown.
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    /**
     * Name of the heading in eight sectors of 45°, each centred on its direction: 北 covers
     * 337.5° up to 22.5°, 东 67.5° up to 112.5°.
     */
    public static String directionName(float degrees) {
        // Folds any angle into [0, 360): -10 gives 350 and 370 gives 10.
        float normalized = ((degrees % 360) + 360) % 360;
        // Shifting by half a sector centres each name: 350 gives 372.5 / 45 = 8, and % 8 turns
        // that back into 北.
        return DIRECTIONS[(int) ((normalized + 22.5f) / 45f) % 8];
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Copied so the stored reading keeps its values when the framework reuses the event's
            // array.
            gravity = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values.clone();
        }
        float[] rotation = new float[9];
        if (gravity == null || geomagnetic == null
                || !SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return;
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(rotation, orientation);
        // Azimuth comes back in radians between -π and π, so -90° becomes 270°.
        float heading = (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
        ((TextView) findViewById(ViewIds.tv_compass)).setText(
                String.format(Locale.CHINA, "%.0f° %s", heading, directionName(heading)));
        // Turning the dial by the negative heading keeps its north mark pointing north as the
        // phone turns.
        findViewById(ViewIds.iv_compass).setRotation(-heading);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
