/*
 * Stand-in for LitePal (org.litepal.guolindev:core is not served): the app only initializes it
 * and keeps no tables, so this holds the application context that database calls would use.
 */
package org.litepal;

import android.content.Context;

public final class LitePal {

    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
