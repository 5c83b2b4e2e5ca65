/*
 * Fragment version of AdHostBase: it listens on the default EventBus from onCreate to onDestroy
 * and turns ad-close events into the onAdClosed and onDialogAdClosed hooks that subclasses
 * override. A full-screen request sets a per-instance flag, so only the fragments that asked react
 * to DialogCloseEvent.
 */
package clear.huan.cun.ad;

import android.os.Bundle;

import clear.huan.cun.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {

    private boolean pendingDialogClose = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void onAdClosed() {}

    protected void onDialogAdClosed() {}

    protected void showFullScreenAd() {
        // As in AdHostBase: with ads removed the flow goes on at once, else it waits for the event.
        if (AdConfig.adsDisabled) {
            onDialogAdClosed();
            return;
        }
        pendingDialogClose = true;
        AdManager.getInstance().withActivity(getActivity()).loadFullScreenVideo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // currentAdClassName is the static name set by AdHostBase.showVideoAd; clearing it stops a
        // later close event from running the hook again.
        if (this.getClass().getName().equals(AdHostBase.currentAdClassName)) {
            AdHostBase.currentAdClassName = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(DialogCloseEvent event) {
        // The flag is cleared first, so the hook runs once per request even if several events
        // arrive.
        if (pendingDialogClose) {
            pendingDialogClose = false;
            onDialogAdClosed();
        }
    }
}
