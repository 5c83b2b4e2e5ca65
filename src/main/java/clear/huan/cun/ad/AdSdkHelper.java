/*
 * Starts the ad SDK once with a config built from AdConfig and hands out its manager, which
 * AdManager needs to create its SDK handle.
 */
package clear.huan.cun.ad;

import clear.huan.cun.App;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdSdkHelper {

    private static boolean initialized;

    private static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId(AdConfig.getAdAppId())
                .directDownloadNetworkType(4, 1)
                .useTextureView(true)
                .allowShowNotify(true)
                .debug(false)
                .supportMultiProcess(false)
                .needClearTaskReset()
                .build();
    }

    private static void initSdk(TTAdSdk.InitCallback callback) {
        if (!initialized) {
            TTAdSdk.init(App.getContext(), buildConfig(), callback);
            // Set as soon as TTAdSdk.init returns, whatever the callback reports, so any later
            // init call does nothing.
            initialized = true;
        }
    }

    public static TTAdManager getAdManager() {
        if (!initialized) {
            // Stops callers from reaching the SDK before init has been requested.
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.InitCallback callback) {
        initSdk(callback);
    }
}
