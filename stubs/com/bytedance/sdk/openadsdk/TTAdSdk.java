/*
 * Ad SDK stand-in (the ad service cannot be had here): init always succeeds; every callback is
 * posted on the main looper, never run inside the call that asked for it.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static TTAdManager adManager;
    private static boolean initSuccess;

    /**
     * The context and config are ignored here, whereas the SDK initialises with the app id from
     * the config.
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        adManager = new TTAdManager();
        post(() -> {
            initSuccess = true;
            callback.success();
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
