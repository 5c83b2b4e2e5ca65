/*
 * Robolectric tests drive the decibel meter, spirit level, pinyin converter and compass through
 * their real views, and check two static helpers against hand-computed numbers. Sensor input works
 * by registering shadow sensors on the application's SensorManager before launch, then pushing
 * events to whatever listeners the activity registered; the views are already updated when each
 * push returns. The microphone is a static ShadowAudioRecord source, which the @After hook removes
 * so it cannot leak into the next test.
 */
package clear.huan.cun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.EditText;
import android.widget.TextView;

import clear.huan.cun.activty.CompassActivity;
import clear.huan.cun.activty.FenBeiActivity;
import clear.huan.cun.activty.GradienterActivity;
import clear.huan.cun.activty.HanToPinyinActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest extends TestSupport {

    @After
    public void noSource() {
        ShadowAudioRecord.clearSource();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Must run before the activity is launched, so the SensorManager already knows the sensor when
     * the activity registers its listener.
     */
    private static Sensor sensor(int type) {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(manager).addSensor(sensor);
        return sensor;
    }

    private static void send(Sensor sensor, float... values) {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build(), sensor);
    }

    @Test
    public void decibelMeterShowsTheLevelOfARecordedTone() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // 8 kHz 采样的 1 kHz 正弦波，振幅 1000：10·log10(1000²/2) ≈ 57.0 dB
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // The phase comes from i, not offset + i, so each read starts a cycle at zero. For
                // reads whose size is a multiple of 8, one 8-sample cycle rounds to 0, ±707 and
                // ±1000, with a mean square of 499,924.5. 10·log10 of that is 56.99, which is
                // shown as 57.0.
                for (int i = 0; i < size; i++) data[offset + i] = (short) Math.round(1000 * Math.sin(2 * Math.PI * i / 8));
                return size;
            }
        });
        FenBeiActivity fenBei = launch(FenBeiActivity.class);
        // The reading comes from the recording work some time after launch, so the label is polled
        // rather than checked once.
        waitFor(() -> "57.0 dB".equals(text(fenBei, ViewIds.tv_decibel)));
    }

    @Test
    public void decibelMeterWithoutMicrophoneToasts() {
        FenBeiActivity fenBei = launch(FenBeiActivity.class);
        // RECORD_AUDIO was not granted here, so the launch left a permission request, and that
        // request is answered with a denial under its own request code.
        ShadowActivity.PermissionsRequest request = shadowOf(fenBei).getLastRequestedPermission();
        fenBei.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有录音权限，无法测量分贝！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void decibelRule() {
        assertEquals(0, FenBeiActivity.decibel(new short[8], 8), 0);
        // A count of 0 must give exactly 0, not NaN.
        assertEquals(0, FenBeiActivity.decibel(new short[8], 0), 0);
        short[] full = {32767, -32767, 32767, -32767};
        // A mean square of 32767² gives 20·log10(32767) ≈ 90.31. Together with the 57.0 dB case,
        // this fits a level of 10·log10 of the mean square with no offset.
        assertEquals(90.3, FenBeiActivity.decibel(full, 4), 0.05);
    }

    @Test
    public void spiritLevelShowsTiltAndMovesTheBubble() {
        Sensor accelerometer = sensor(Sensor.TYPE_ACCELEROMETER);
        GradienterActivity level = launch(GradienterActivity.class);
        send(accelerometer, 0f, 0f, 9.81f);
        assertEquals("X轴倾角：0.0°", text(level, ViewIds.tv_level_x));
        assertEquals("Y轴倾角：0.0°", text(level, ViewIds.tv_level_y));
        assertEquals(0f, level.findViewById(ViewIds.iv_bubble).getTranslationX(), 0f);
        // Equal x and z give 45°, and y = −z gives −45°, which matches atan(x / z) and atan(y / z)
        // in degrees.
        send(accelerometer, 9.81f, -9.81f, 9.81f);
        assertEquals("X轴倾角：45.0°", text(level, ViewIds.tv_level_x));
        assertEquals("Y轴倾角：-45.0°", text(level, ViewIds.tv_level_y));
        assertTrue(level.findViewById(ViewIds.iv_bubble).getTranslationX() > 0); // right edge raised: bubble right
        assertTrue(level.findViewById(ViewIds.iv_bubble).getTranslationY() > 0); // bottom edge raised: bubble down
    }

    @Test
    public void pinyinIsShownAndCopiedAndEmptyInputToasts() {
        HanToPinyinActivity pinyin = launch(HanToPinyinActivity.class);
        pinyin.findViewById(ViewIds.btn_convert).performClick();
        assertEquals("请输入要转换的汉字", ShadowToast.getTextOfLatestToast());
        ((EditText) pinyin.findViewById(ViewIds.et_hanzi)).setText("汉字ok");
        pinyin.findViewById(ViewIds.btn_convert).performClick();
        // Each Han character becomes one toned syllable and the Latin run "ok" stays one word, all
        // separated by single spaces.
        assertEquals("hàn zì ok", text(pinyin, ViewIds.tv_pinyin));
        pinyin.findViewById(ViewIds.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) pinyin.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hàn zì ok", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void compassShowsHeadingAndTurnsTheDial() {
        Sensor accelerometer = sensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = sensor(Sensor.TYPE_MAGNETIC_FIELD);
        CompassActivity compass = launch(CompassActivity.class);
        send(accelerometer, 0f, 0f, 9.81f);
        // With the device flat, a field along −x puts magnetic north to its left, so the top of
        // the device faces east at 90°, and the dial turns the opposite way, to −90°.
        send(magnetic, -30f, 0f, -40f);
        assertEquals("90° 东", text(compass, ViewIds.tv_compass));
        assertEquals(-90f, compass.findViewById(ViewIds.iv_compass).getRotation(), 0.01f);
        send(magnetic, 0f, 30f, -40f);
        assertEquals("0° 北", text(compass, ViewIds.tv_compass));
    }

    @Test
    public void directionNames() {
        // Sectors are 45° wide and centred on each direction: 22.4 is still north, 22.5 already
        // counts as northeast, 337.5 wraps back to north, and −90 counts as 270.
        String[][] cases = {{"0", "北"}, {"22.4", "北"}, {"22.5", "东北"}, {"135", "东南"}, {"180", "南"},
                {"225", "西南"}, {"270", "西"}, {"-90", "西"}, {"315", "西北"}, {"337.5", "北"}, {"359.9", "北"}};
        for (String[] c : cases) assertEquals(c[0], c[1], CompassActivity.directionName(Float.parseFloat(c[0])));
    }
}
