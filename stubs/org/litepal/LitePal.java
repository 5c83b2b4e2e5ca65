/*
 * Stand-in for LitePal (org.litepal.guolindev:core is not served): the app only initializes it,
 * so this keeps the application context for later database use.
 */
package org.litepal;

import android.content.Context;

public final class LitePal {

    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
