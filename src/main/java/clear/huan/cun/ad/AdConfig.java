/*
 * Process-wide static ad settings: slot ids and the app id read by AdManager and AdSdkHelper, the
 * two switches that block ads, and the counters that decide how often ads show.
 */
package clear.huan.cun.ad;

public class AdConfig {

    public static String appId = "YOUR_APP_ID";

    /**
     * Read by AdSdkHelper when it builds the SDK config, so set it before AdSdkHelper.init runs.
     */
    private static String adAppId = "1";

    private static String splashSlotId = "";
    private static String fullScreenSlotId = "";    // 插屏
    private static String videoSlotId = "";         // 全屏视频
    private static String bannerSlotId = "";        // banner 广告

    /**
     * AdManager shows nothing unless adsEnabled is true and adsDisabled is false.
     */
    public static boolean adsEnabled = true;    // 广告开关
    public static boolean adsDisabled = false;  // 去广告标志

    public static int interstitialLimit = 3;
    /**
     * Static, so every caller of AdManager.showInterstitialAd shares it; an ad shows only on a
     * call that finds it at zero.
     */
    public static int interstitialCount = 0;

    public static int fullScreenLimit = 3;
    public static int fullScreenCount = 0;

    public static String getAdAppId() {
        return adAppId;
    }

    public static String getBannerSlotId() {
        return bannerSlotId;
    }

    public static String getFullScreenSlotId() { return fullScreenSlotId; }

    public static String getSplashSlotId() {
        return splashSlotId;
    }

    public static String getVideoSlotId() {
        return videoSlotId;
    }

    public static void setAdAppId(String id) {
        adAppId = id;
    }

    public static void setBannerSlotId(String slotId) {
        bannerSlotId = slotId;
    }

    public static void setFullScreenSlotId(String slotId) {
        fullScreenSlotId = slotId;
    }

    public static void setSplashSlotId(String slotId) {
        splashSlotId = slotId;
    }

    public static void setVideoSlotId(String slotId) {
        videoSlotId = slotId;
    }
}
