/*
 * Stand-in for RxHttp's RxHttpPlugins (com.github.liujingxing.rxhttp is not served): holds the
 * OkHttpClient that requests go through and the default domain that relative URLs are joined to,
 * the part RxHttp's @DefaultDomain annotation plays.
 */
package rxhttp;

import okhttp3.OkHttpClient;

public final class RxHttpPlugins {

    private static final RxHttpPlugins plugins = new RxHttpPlugins();
    private static OkHttpClient okHttpClient;
    private static String defaultDomain = "";

    public static RxHttpPlugins init(OkHttpClient client) {
        okHttpClient = client;
        return plugins;
    }

    public RxHttpPlugins setDefaultDomain(String domain) {
        defaultDomain = domain;
        return this;
    }

    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) okHttpClient = new OkHttpClient();
        return okHttpClient;
    }

    /** An absolute URL stays as it is; any other is taken relative to the default domain. */
    public static String resolve(String url) {
        return url.startsWith("http://") || url.startsWith("https://") ? url : defaultDomain + url;
    }
}
