/*
 * Ad SDK stand-in (the ad service cannot be had here): a splash ad; once its listener is set it reports
 * show, then time-over three seconds later.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final View view;

    TTSplashAd(View view) {
        this.view = view;
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        return 2; // opens a page in the browser, never a download
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        // Show is reported on setting the listener here; the real SDK reports it when the view
        // appears.
        TTAdSdk.post(() -> listener.onAdShow(view, getInteractionType()));
        new Handler(Looper.getMainLooper()).postDelayed(listener::onAdTimeOver, 3000);
    }

    /** Download ads only; the placeholder is none. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
