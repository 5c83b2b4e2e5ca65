/*
 * Singleton that requests ads from the SDK and shows them on the activity last passed to
 * withActivity, reporting the end of each flow through the default EventBus. loadFullScreenVideo
 * posts DialogCloseEvent when it declines, fails or its ad closes. showInterstitialAd and the
 * video preload post AdCloseEvent, which AdHostBase and AdFragment turn into their hooks. Both
 * flows obey AdConfig's switches and use its static counters to skip most calls. A full-screen
 * video ad can be held in fullScreenAd, so the next interstitial shows without waiting for a load.
 */
package clear.huan.cun.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import clear.huan.cun.App;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AdManager {

    private static AdManager instance;
    /**
     * Read when the SDK callbacks fire, not when the request is made, so a later withActivity call
     * changes where a pending ad appears.
     */
    private Activity activity;
    private TTAdNative adNative;
    /**
     * Ad preloaded by preloadFullScreenVideo(false); null means nothing is cached and the next
     * interstitial must load an ad first.
     */
    private TTFullScreenVideoAd fullScreenAd;

    private AdManager() {
        // AdSdkHelper.getAdManager throws until AdSdkHelper.init has run, so the first getInstance
        // call must come after that init.
        adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
    }

    private void postAdClose() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void postDialogClose() {
        EventBus.getDefault().post(new DialogCloseEvent());
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        // Tries again to create the SDK handle whenever the stored one is null.
        if (instance.adNative == null)
            instance.adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
        return instance;
    }

    private void showCachedFullScreenAd() {
        // With nothing cached, an ad is loaded and shown at once, and the preload callback then
        // handles the close.
        if (fullScreenAd == null) {
            preloadFullScreenVideo(true);
        } else {
            //设置全屏视频广告交互监听回调
            fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.d("广告TAG", "Callback --> FullVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d("广告TAG", "Callback --> FullVideoAd close");
                    // The cache is emptied before the next preload, so a failed preload leaves it
                    // null instead of holding this ad that was already shown.
                    fullScreenAd = null;
                    postAdClose();
                    preloadFullScreenVideo(false);
                }

                @Override
                public void onVideoComplete() {
                    Log.d("广告TAG", "Callback --> FullVideoAd complete");
                }

                @Override
                public void onSkippedVideo() {
                    Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                }
            });

            fullScreenAd.showFullScreenVideoAd(activity);
        }
    }

    public void loadFullScreenVideo() {
        // With no SDK handle or with ads switched off, the dialog-close event is still posted, so
        // the waiting host's hook still runs.
        if (adNative == null || !AdConfig.adsEnabled || AdConfig.adsDisabled) {
            postDialogClose();
            return;
        }
        // 插屏
        if (AdConfig.fullScreenCount == 0) {
            // Only a call that finds the counter at zero goes on to load an ad.
            AdConfig.fullScreenCount++;
        } else {
            AdConfig.fullScreenCount++;
            // With fullScreenLimit 3 the counter runs 0→1 (shows), then 1→2, 2→3, and 3→4, which
            // resets it to 0 (all three declined), so one call in four shows an ad.
            if (AdConfig.fullScreenCount == AdConfig.fullScreenLimit + 1)
                AdConfig.fullScreenCount = 0;
            postDialogClose();
            return;
        }
        // Requests the full-screen slot id, whereas preloadFullScreenVideo uses the video slot id.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullScreenSlotId())  //广告位id
                .setDownloadType(0)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();
        //请求广告
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The close event still follows, so the waiting host goes on.
                Log.i("广告TAG", "插屏广告，" + code + " : " + message);
                postDialogClose();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Closing this ad posts the dialog-close event to the host that asked.
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override   public void onAdShow() {}
                    @Override   public void onAdVideoBarClick() {}
                    @Override   public void onAdClose() { postDialogClose(); }
                    @Override   public void onVideoComplete() {}
                    @Override   public void onSkippedVideo() {}
                });
                // Shown at once instead of cached, using the activity held when the load finishes.
                ad.showFullScreenVideoAd(activity);
            }

            @Override   public void onFullScreenVideoCached() {}    //视频素材缓存成功
            @Override   public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {}
        });
    }

    //预加载全屏视频广告，showAd 为 true 时加载后直接显示
    public void preloadFullScreenVideo(final boolean showAd) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getVideoSlotId())
                .setDownloadType(0)
                .build();
        //请求广告
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                // Only a request that meant to show posts AdCloseEvent on failure; a background
                // preload fails silently and leaves fullScreenAd unchanged.
                if (showAd)
                    postAdClose();
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，该ad已经可以播放
            @Override
            public void onFullScreenVideoCached() {}

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {}

            //视频广告素材加载到，如title,视频url等，ad对象可以关联倒TTFullScreenAdInteractionListener中做视频的交互
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // A background load only fills the cache, and a later showInterstitialAd picks it
                // up.
                if (!showAd)
                    fullScreenAd = ad;
                else {
                    //设置全屏视频广告交互监听回调
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d("广告TAG", "Callback --> FullVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d("广告TAG", "Callback --> FullVideoAd close");
                            // Same close handling as the cached path, except there is no cache
                            // entry to clear.
                            postAdClose();
                            preloadFullScreenVideo(false);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("广告TAG", "Callback --> FullVideoAd complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                        }
                    });
                    ad.showFullScreenVideoAd(activity);
                }
            }
        });
    }

    /**
     * Returns this so calls can be chained, as AdFragment does with loadFullScreenVideo.
     */
    public AdManager withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    // 底部 banner 广告
    public void showBannerAd(final ViewGroup container) {
        // Banners need no close event, so when ads are off this returns without posting anything.
        if (!AdConfig.adsEnabled || AdConfig.adsDisabled)
            return;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerSlotId())
                .setSupportDeepLink(true)
                .setDownloadType(0)
                .setAdCount(3)
                .setExpressViewAcceptedSize(600, 90)
                .build();
        //请求广告，对请求回来的广告做处理
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad in the list is used, although up to three are requested.
                if (ads.get(0) == null)
                    return;
                TTNativeExpressAd ad = ads.get(0);
                ad.setSlideIntervalTime(15000);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {}

                    @Override
                    public void onAdShow(View view, int type) {}

                    @Override
                    public void onRenderFail(View view, String msg, int code) {}

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        //返回view的宽高 单位 dp
                        if (container != null) {
                            // The container is filled only once rendering succeeds, and the new
                            // banner replaces whatever it held.
                            container.removeAllViews();
                            container.addView(view);
                        }
                    }
                });
                DislikeInfo dislikeInfo = ad.getDislikeInfo();
                // The custom dislike dialog is attached only when the ad offers at least one
                // filter word; picking any word clears the banner container.
                if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                    DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
                    dislikeDialog.setFilterListener(new DislikeDialog.OnFilterSelectedListener() {
                        @Override
                        public void onFilterSelected(FilterWord filterWord) {
                            container.removeAllViews();
                        }
                    });
                    dislikeDialog.setDialogListener(new DislikeDialog.DialogListener() {});
                    ad.setDislikeDialog(dislikeDialog);
                }
                // Rendering starts only after the listener and the dialog are set, so the success
                // callback can place the view.
                ad.render();
            }
        });
    }

    // interstitial
    public void showInterstitialAd() {
        // When ads cannot show, AdCloseEvent is posted at once so the host's onAdClosed still
        // runs.
        if (adNative == null || !AdConfig.adsEnabled || AdConfig.adsDisabled) {
            postAdClose();
            return;
        }
        // Same throttle as loadFullScreenVideo but on interstitialCount: with interstitialLimit 3,
        // only the calls that find it at zero show an ad, one call in four.
        if (AdConfig.interstitialCount == 0) {
            AdConfig.interstitialCount++;
        } else {
            AdConfig.interstitialCount++;
            if (AdConfig.interstitialCount == AdConfig.interstitialLimit + 1)
                AdConfig.interstitialCount = 0;
            postAdClose();
            return;
        }
        //有广告时直接显示
        showCachedFullScreenAd();
    }
}
