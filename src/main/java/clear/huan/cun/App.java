/*
 * Application subclass for process-wide startup. It installs MultiDex, publishes itself through a
 * static accessor, sets up the permission, database, swipe-back and SDK helpers, and
 * pre-initialises UMConfigure with the app id and channel.
 */
package clear.huan.cun;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import clear.huan.cun.ad.AdConfig;
import clear.huan.cun.util.SdkInitializer;

import com.umeng.commonsdk.UMConfigure;

import androidx.multidex.MultiDex;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;

import org.litepal.LitePal;

public class App extends Application {

    /**
     * Set in onCreate, so getContext returns null until the application has been created.
     */
    private static App instance;

    public static App getContext() {
        return instance;
    }

    /**
     * 复制给定字符串到剪贴板。
     */
    public void copyToClipboard(String text) {
        ClipboardManager clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("clear.huan.cun", text));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed in attachBaseContext, ahead of onCreate, so classes from secondary
        // dex files can load before startup code uses them.
        MultiDex.install(this);
    }

    /**
     * Returns a sibling folder named databases beside the external cache directory.
     */
    public String getDatabaseDir() {
        return getExternalCacheDir().getParent() + "/databases";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        XXPermissions.setScopedStorage(true);

        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        SdkInitializer.init(this);

        // 初始化友盟
        UMConfigure.preInit(this, AdConfig.appId, getString(R.string.channel));
    }
}
