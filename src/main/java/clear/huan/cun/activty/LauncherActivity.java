/*
 * Runs the app's launch screen: it posts a form request for remote ad settings and stores the slot
 * ids, limits and an ads-off switch in the static AdConfig. After a one-second delay it either
 * opens MainActivity directly or initialises the ad SDK and loads a splash ad into the full-screen
 * container. The config request is retried twice on error, and then the flow moves on with
 * whatever AdConfig already holds. Each SDK and ad callback that ends the splash calls goToMain.
 */
package clear.huan.cun.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import clear.huan.cun.MainActivity;
import clear.huan.cun.R;
import clear.huan.cun.ad.AdConfig;
import clear.huan.cun.ad.AdSdkHelper;
import clear.huan.cun.base.BaseActivity;
import clear.huan.cun.entity.AdConfigModel;
import clear.huan.cun.entity.ApiConfig;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;

/**
 * Splash screen. It fetches the ad config, waits one second, then either shows a splash ad or goes
 * straight to MainActivity. Every path ends in goToMain, unless the user has left first.
 */
public class LauncherActivity extends BaseActivity {

    /**
     * Bound by LauncherActivity_ViewBinding; holds the splash ad view and is emptied in onDestroy.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    private TTAdNative adNative;

    /**
     * Counts config requests, starting at 1 for the first; fetchAdConfig's onError uses it to cap
     * retries.
     */
    private int retryCount = 1;

    /**
     * Exit of the launch flow; finish() here is the overridden version, so the switch has no
     * animation.
     */
    private void goToMain() {
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    /**
     * Uses the ad app id and the build's channel string; called only after initAdSdk's ads-off
     * check, so with ads off no analytics init happens here.
     */
    private void initUmeng() {
        UMConfigure.init(this, AdConfig.appId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");//初始化友盟基础库
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO); //页面统计采用自动模式
    }

    /**
     * 初始化穿山甲
     */
    private void initAdSdk() {
        // Ads end up off through the remote config, an empty splash slot id in scheduleSplash, or
        // an earlier SDK init failure; any of these skips to the main screen.
        if (AdConfig.adsDisabled) {
            goToMain();
            return;
        }
        initUmeng();
        Log.i("广告TAG", "开始初始化");
        // If the SDK is already initialised in this process, the init callback is skipped and the
        // ad is requested at once.
        if (TTAdSdk.isInitSuccess()) {
            Log.i("广告TAG", "初始化成功1");
            loadSplashAd();
        } else {
            AdSdkHelper.init(new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    loadSplashAd();
                }

                @Override
                public void fail(int code, String msg) {
                    Log.i("广告TAG", "初始化失败");
                    // Recording the failure in the shared flag means any later pass through
                    // initAdSdk in this process goes straight to the main screen.
                    AdConfig.adsDisabled = true;
                    goToMain();
                }
            });
        }
    }

    private void loadSplashAd() {
        adNative = AdSdkHelper.getAdManager().createAdNative(this);
        // Requests a 1080 by 1920 creative for the configured slot; the 3000 passed with the
        // listener is the load timeout in milliseconds, after which onTimeout sends the user on.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashSlotId())
                .setImageAcceptedSize(1080, 1920)
                .build();
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // String.valueOf keeps the log call working when the message is null.
                Log.d("广告TAG", String.valueOf(message));
                goToMain();
            }

            @Override
            public void onTimeout() {
                goToMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The ad is attached only while the activity is alive and the container is bound;
                // otherwise the user goes straight on.
                if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);

                    //设置不可点击
                    if (AdConfig.adsDisabled) {
                        // Reached only if the shared flag was set after initAdSdk checked it; the
                        // ad still shows, but neither the container nor the ad view takes clicks.
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);

                        view.setClickable(false);
                        view.setEnabled(false);
                    }

                } else {
                    goToMain();
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        // Skip and the end of the countdown both leave the splash; clicks and
                        // impressions are only logged.
                        goToMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        goToMain();
                    }
                });
                // Download-type creatives get a listener that only records in active whether
                // progress was reported; it does not change the flow.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean active = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!active) {
                                active = true;
                            }

                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        }, 3000);
    }

    /**
     * Posts the package key to the config endpoint; RxLife.toMain delivers results on the main
     * thread, bound to this activity's lifecycle.
     */
    private void fetchAdConfig() {
        RxHttp.postForm(ApiConfig.queryConfigByKey)
                .add("key", "clear.huan.cun")
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel t) {
                        // On a success code with a map, the slot ids come from the entries keyed
                        // huawei, vivo, xiaomi and oppo, and the ad app id from appName; a missing
                        // key passes null to its setter.
                        if(t.getCode() == AdConfigModel.SUCCESSCODE){
                            Map<String,String> map = t.getObj();
                            if(map != null){
                                AdConfig.setAdAppId(map.get("appName"));
                                AdConfig.setSplashSlotId(map.get("huawei"));
                                AdConfig.setVideoSlotId(map.get("vivo"));
                                AdConfig.setFullScreenSlotId(map.get("xiaomi"));
                                AdConfig.setBannerSlotId(map.get("oppo"));

                                String channel = getString(R.string.channel);
                                // For the huawei and vivo channels, a closeAd other than -1
                                // decides directly, with 1 meaning off; otherwise ads are off only
                                // when the entry keyed by this channel equals "1.1" ignoring case.
                                if(t.getCloseAd() != -1 && ("huawei".equals(channel) || "vivo".equals(channel))){
                                    AdConfig.adsDisabled = t.getCloseAd()==1;
                                }else{
                                    AdConfig.adsDisabled = "1.1".equalsIgnoreCase(map.get(channel));
                                }
                                // A blank or non-numeric cap leaves the current limit unchanged:
                                // "3" sets the interstitial limit to 3, while "x" is logged and
                                // ignored.
                                String interstitialLimit = map.get("meizu");
                                if(!TextUtils.isEmpty(interstitialLimit)){
                                    try{
                                        AdConfig.interstitialLimit = Integer.parseInt(interstitialLimit);
                                    }catch(NumberFormatException e){
                                        e.printStackTrace();
                                    }
                                }
                                String fullScreenLimit = map.get("baidu");
                                if(!TextUtils.isEmpty(fullScreenLimit)){
                                    try{
                                        AdConfig.fullScreenLimit = Integer.parseInt(fullScreenLimit);
                                    }catch(NumberFormatException e){
                                        e.printStackTrace();
                                    }
                                }
                            }else{
                                // With no map or a non-success code, only closeAd is used, and the
                                // slot ids keep their earlier values.
                                AdConfig.adsDisabled = t.getCloseAd() == 1;
                            }
                        }else{
                            AdConfig.adsDisabled = t.getCloseAd() == 1;
                        }

                        // Any response, whatever its content, moves the flow on.
                        scheduleSplash();
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {
                        // The first error raises retryCount to 2 and refetches, and the second
                        // raises it to 3 and refetches; the third sees 3 > 2 and moves on, so
                        // three requests in all.
                        if(retryCount > 2){
                            scheduleSplash();
                        }else{
                            retryCount ++;
                            fetchAdConfig();
                        }
                    }
                });

    }

    /**
     * With no splash slot id there is nothing to load, so ads are turned off and initAdSdk goes
     * straight to MainActivity.
     */
    private void scheduleSplash(){
        if(TextUtils.isEmpty(AdConfig.getSplashSlotId())){
            AdConfig.adsDisabled = true;
        }
        // Skipped once the user has left the splash screen.
        new Handler().postDelayed(() -> { if (!isFinishing()) initAdSdk(); }, 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        // A relaunch into an existing task carries FLAG_ACTIVITY_BROUGHT_TO_FRONT; finishing here
        // keeps the launch flow from running a second time.
        int flag = getIntent().getFlags();
        if((flag&Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
            finish();
            return;
        }
        // Resets the shared interstitial and full-screen counters so each launch counts against
        // the limits from zero.
        AdConfig.interstitialCount = 0;
        AdConfig.fullScreenCount = 0;
        fetchAdConfig();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content view is set, so both window settings
        // come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Drops the container's reference to the SDK's splash view as the screen is destroyed.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }

}
