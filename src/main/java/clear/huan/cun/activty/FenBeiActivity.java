/*
 * Measures sound level from the microphone. After RECORD_AUDIO is granted, a worker thread reads
 * 16-bit mono PCM at 8 kHz, turns each block into decibels with decibel() and posts the text to
 * tv_decibel on the UI thread. The volatile recording flag is the only state the threads share;
 * onDestroy clears it, and the worker then stops and releases the recorder itself.
 */
package clear.huan.cun.activty;

import android.Manifest;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import clear.huan.cun.R;
import clear.huan.cun.ViewIds;
import clear.huan.cun.ad.AdHostBase;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;
import java.util.Locale;

/**
 * 分贝仪：录音并显示当前声音的分贝值，页面打开期间持续刷新。
 */
public final class FenBeiActivity extends AdHostBase {

    /**
     * Blocks of SAMPLE_RATE / 10 = 800 samples hold 0.1 s of sound.
     */
    private static final int SAMPLE_RATE = 8000;

    /**
     * Set on the UI thread and read by the worker loop; volatile so the loop sees the change made
     * in onDestroy.
     */
    private volatile boolean recording;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fenbei;
    }

    @Override
    protected void initViews() {
        findViewById(ViewIds.iv_back).setOnClickListener(view -> finish());
        XXPermissions.with(activity).permission(Manifest.permission.RECORD_AUDIO).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // Recording starts only when the microphone permission is granted.
                if (all) {
                    startRecording();
                } else {
                    Toast.makeText(FenBeiActivity.this, "没有录音权限，无法测量分贝！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        showFullScreenAd();
        showBannerAd((FrameLayout) findViewById(ViewIds.fl_banner));
    }

    /**
     * Sound level of 16-bit samples: ten times the log of their mean square. A sine of amplitude A
     * gives 10·log10(A²/2), e.g. 57.0 dB for A = 1000; silence gives 0.
     */
    public static double decibel(short[] buffer, int length) {
        if (length <= 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < length; i++) {
            // A 16-bit product is at most 32768² = 1,073,741,824, which fits in an int, so the
            // square cannot overflow before it is added to the double sum.
            sum += buffer[i] * buffer[i];
        }
        double mean = sum / length;
        // A mean square below 1 is treated as silence, which keeps log10 away from zero and from
        // negative results.
        return mean < 1 ? 0 : 10 * Math.log10(mean);
    }

    private void startRecording() {
        // Never smaller than the platform minimum for this format.
        int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 10);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        // A recorder that failed to initialise is released at once and no thread starts, so the
        // display stays unchanged.
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            return;
        }
        recording = true;
        // Reads on its own thread; the recorder is stopped and released there once recording ends.
        new Thread(() -> {
            short[] buffer = new short[SAMPLE_RATE / 10];
            try {
                record.startRecording();
                while (recording) {
                    // read returns the number of samples read or a negative error code; only
                    // positive counts update the display.
                    int read = record.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        String text = String.format(Locale.CHINA, "%.1f dB", decibel(buffer, read));
                        runOnUiThread(() -> ((TextView) findViewById(ViewIds.tv_decibel)).setText(text));
                    }
                    Thread.sleep(100);
                }
            } catch (InterruptedException | IllegalStateException e) {
                e.printStackTrace();
            } finally {
                // stop runs only if recording actually began, for example not when startRecording
                // threw; release always runs.
                if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    record.stop();
                }
                record.release();
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        recording = false;
        super.onDestroy();
    }
}
