/*
 * Base activity that sends ad requests to the AdManager singleton and calls subclass hooks when
 * the matching close event arrives on the default EventBus, which it joins in onCreate and leaves
 * in onDestroy. The per-instance adShowing flag tracks full-screen requests, which are answered
 * through DialogCloseEvent. The static currentAdClassName tracks video requests, which are
 * answered through AdCloseEvent. With ads removed, the full-screen and video requests run their
 * hook at once.
 */
package clear.huan.cun.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import clear.huan.cun.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdHostBase extends BaseActivity {

    protected boolean adShowing = false;
    /**
     * Static, so AdFragment shares it; a close event reaches whichever registered host has exactly
     * this class name.
     */
    public static String currentAdClassName;

    protected void showFullScreenAd() {
        if (AdConfig.adsDisabled) {
            onDialogAdClosed();
            return;
        } else {
            // Set before the request because AdManager may post DialogCloseEvent straight away
            // when it declines.
            adShowing = true;
        }
        AdManager manager = AdManager.getInstance();
        manager.withActivity(this);
        manager.loadFullScreenVideo();
    }

    protected void showBannerAd(ViewGroup adContainer) {
        if (AdConfig.adsDisabled)
            return;
        AdManager manager = AdManager.getInstance();
        manager.withActivity(this);
        manager.showBannerAd(adContainer);
    }

    protected void showVideoAd() {
        if (AdConfig.adsDisabled) {
            onAdClosed();
            return;
        }
        currentAdClassName = this.getClass().getName();
        AdManager manager = AdManager.getInstance();
        manager.withActivity(this);
        manager.showInterstitialAd();
    }

    protected void onAdClosed() {}

    protected void onDialogAdClosed() {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (this.getClass().getName().equals(currentAdClassName)) {
            currentAdClassName = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(DialogCloseEvent event) {
        if (adShowing) {
            adShowing = false;
            onDialogAdClosed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
