/*
 * Sets up RxHttp once at start: an OkHttp client with 10-second connect and read timeouts becomes
 * its client, and ApiConfig.baseUrl its default domain. This must run before any RxHttp request.
 */
package clear.huan.cun.util;

import clear.huan.cun.App;
import clear.huan.cun.entity.ApiConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;

/**
 * 应用启动时的第三方库初始化：网络请求走 RxHttp，相对地址拼在 ApiConfig.baseUrl 之后。
 */
public final class SdkInitializer {

    public static void init(App app) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        RxHttpPlugins.init(client).setDefaultDomain(ApiConfig.baseUrl);
    }
}
