package clear.huan.cun.ad;

/**
 * Static settings shared by the whole process. The counters persist across screens until the
 * process ends.
 */
public class AdConfig {

    public static String appId = "YOUR_APP_ID";

    private static String sdkFlag = "1";

    private static String fullScreenSlotId = "";
    private static String videoSlotId = "";         // 插屏
    private static String bannerSlotId = "";        // 全屏视频
    private static String nativeSlotId = "";        // banner 广告

    public static boolean adsEnabled = true;    // 广告开关
    /**
     * Independent of adsEnabled. AdManager skips ads if adsEnabled is false or adsDisabled is
     * true.
     */
    public static boolean adsDisabled = false;  // 去广告标志

    /**
     * With limit 3 the count runs 1, 2, 3, 4 and then wraps to 0. One request in four shows an ad.
     */
    public static int interstitialLimit = 3;
    public static int interstitialCount = 0;

    public static int fullScreenLimit = 3;
    public static int fullScreenCount = 0;

    public static String getSdkFlag() {
        return sdkFlag;
    }

    public static String getNativeSlotId() {
        return nativeSlotId;
    }

    /**
     * getFullScreenSlotId and setFullScreenSlotId both use videoSlotId. The video pair both use
     * fullScreenSlotId.
     */
    public static String getFullScreenSlotId() { return videoSlotId; }

    public static String getVideoSlotId() {
        return fullScreenSlotId;
    }

    public static String getBannerSlotId() {
        return bannerSlotId;
    }

    public static void setSdkFlag(String flag) {
        sdkFlag = flag;
    }

    public static void setNativeSlotId(String slotId) {
        nativeSlotId = slotId;
    }

    public static void setFullScreenSlotId(String slotId) {
        videoSlotId = slotId;
    }

    public static void setVideoSlotId(String slotId) {
        fullScreenSlotId = slotId;
    }

    public static void setBannerSlotId(String slotId) {
        bannerSlotId = slotId;
    }
}
