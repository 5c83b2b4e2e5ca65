/*
 * Stand-in for QMUI's arch QMUISwipeBackActivityManager (com.qmuiteam:arch is not served). The
 * stand-in QMUIActivity has no swipe-back gesture, so there is no stack of screens to keep:
 * init only records the application it was set up for.
 */
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
