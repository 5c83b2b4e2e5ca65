/*
 * Stand-in for RxHttp's RxHttpFormParam (com.github.liujingxing.rxhttp is not served): a form POST
 * sent through OkHttp on the IO scheduler, its JSON body read by Gson.
 */
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;

public class RxHttpFormParam {

    private final String url;
    private final FormBody.Builder form = new FormBody.Builder();

    RxHttpFormParam(String url) {
        this.url = url;
    }

    public RxHttpFormParam add(String key, Object value) {
        form.add(key, String.valueOf(value));
        return this;
    }

    /** Emits the body parsed as type; an HTTP error or unreachable server ends in onError. */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(RxHttpPlugins.resolve(url)).post(form.build()).build();
            try (Response response = RxHttpPlugins.getOkHttpClient().newCall(request).execute()) {
                // A non-2xx reply fails with a plain IOException here; the real RxHttp raises
                // HttpStatusCodeException.
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + url);
                return new Gson().fromJson(response.body().charStream(), type);
            }
        }).subscribeOn(Schedulers.io());
    }
}
