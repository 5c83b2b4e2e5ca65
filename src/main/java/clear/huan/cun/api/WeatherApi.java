/*
 * Declares the weather request for Retrofit: a GET to wtr-v3/weather/all relative to the client's
 * base URL, with every argument sent as a query parameter of the same name. It returns an
 * unexecuted Call whose body is read as XmWeatherModel, and the caller runs it either
 * synchronously or with enqueue.
 */
package clear.huan.cun.api;

import clear.huan.cun.entity.XmWeatherModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 天气服务接口
 */
public interface WeatherApi {

    @GET("wtr-v3/weather/all")
    Call<XmWeatherModel> queryWeather(@Query("latitude") String latitude,
                                      @Query("longitude") String longitude,
                                      @Query("locationKey") String locationKey,
                                      @Query("days") String days,
                                      @Query("appKey") String appKey,
                                      @Query("sign") String sign,
                                      @Query("isGlobal") String isGlobal,
                                      @Query("locale") String locale);
}
