/*
 * Shows current weather and an hourly forecast for one city, and lets the user pick another city.
 * initViews wires the buttons and a horizontal RecyclerView backed by data, restores the saved
 * province, city number and city, and calls requestWeather, which queries the weather API through
 * Retrofit. A response flows into parseWeather, which rebuilds data with the current entry first.
 * updateViews then fills the header from that entry. setLoaded locks the title and refresh
 * controls while a request runs, and a city picked in the picker passes through applyCity back
 * into requestWeather.
 */
package clear.huan.cun.activty;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clear.huan.cun.R;
import clear.huan.cun.ViewIds;
import clear.huan.cun.ad.AdHostBase;
import clear.huan.cun.adapter.WeatherAdapter;
import clear.huan.cun.api.WeatherApi;
import clear.huan.cun.entity.WeatherModel;
import clear.huan.cun.entity.XmWeatherModel;
import clear.huan.cun.util.CityUtils;
import clear.huan.cun.util.SpUtils;
import clear.huan.cun.util.WeatherUtils;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 天气查询
 */
public final class TianqiActivity extends AdHostBase {

    /**
     * These three fields start at Beijing, and initViews replaces them with stored values, using
     * these as the fallbacks. cityNum is the code sent in the weathercn: location key.
     */
    private String cityNum = "101010100";
    private String province = "北京";
    private String city = "北京";

    /**
     * 适配器中的天气数据
     */
    private LinkedList<WeatherModel> data;
    /**
     * 适配器
     */
    private WeatherAdapter adapter;
    /**
     * 保存所选城市
     */
    private SpUtils spUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tianqi;
    }

    @Override
    protected void initViews() {
        //关闭
        getViewById(ViewIds.iv_back).setOnClickListener(view -> finish());
        //选择城市
        getViewById(ViewIds.tv_main1_title).setOnClickListener(view -> showCityPicker());
        //刷新天气
        getViewById(ViewIds.ib_main1_refresh).setOnClickListener(view -> {
            // Both controls are disabled before the request, so no second refresh or city pick can
            // start until a callback calls setLoaded(true).
            setLoaded(false);
            requestWeather();
        });
        //初始化适配器进行布局
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        RecyclerView rv = (RecyclerView) getViewById(ViewIds.recycler_main1);
        rv.setLayoutManager(manager);
        data = new LinkedList<>();
        adapter = new WeatherAdapter(data);
        rv.setAdapter(adapter);
        //读取保存的城市信息
        spUtils = new SpUtils(activity, "weather_radar");
        province = spUtils.getValue("weather_province", province);
        cityNum = spUtils.getValue("weather_city_num", cityNum);
        city = spUtils.getValue("weather_city", city);
        //请求天气信息
        requestWeather();

        showFullScreenAd();
        showBannerAd((FrameLayout) getViewById(ViewIds.fl_banner));
    }

    /**
     * 请求天气数据
     */
    private void requestWeather() {
        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The base URL can be overridden by the weather.baseUrl system property. A new Retrofit
        // instance and API proxy are built on every call.
        retrofitBuilder.baseUrl(System.getProperty("weather.baseUrl", "https://weatherapi.market.xiaomi.com"));
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = retrofitBuilder.build();
        WeatherApi apiServer = retrofit.create(WeatherApi.class);
        // Example: the default cityNum 101010100 gives the key weathercn:101010100.
        String locationKey = "weathercn:" + cityNum;
        Call<XmWeatherModel> call = apiServer.queryWeather("0",
                "0",
                locationKey,
                "1",
                "YOUR_APP_KEY",
                "YOUR_SIGN",
                "false",
                "zh_cn");
        // enqueue runs the request off the main thread. Retrofit on Android delivers onResponse
        // and onFailure on the main thread, which the toasts and view updates below rely on.
        call.enqueue(new Callback<XmWeatherModel>() {
            @Override
            public void onResponse(Call<XmWeatherModel> call, Response<XmWeatherModel> response) {
                if (response.isSuccessful()) {
                    // A successful response with no body passes null, for which parseWeather only
                    // ends loading.
                    parseWeather(response.body());
                } else {
                    // An HTTP error status shows a toast and re-enables the controls, leaving the
                    // shown data as it was.
                    Toast.makeText(activity, "天气查询失败！", Toast.LENGTH_LONG).show();
                    setLoaded(true);
                }
            }

            @Override
            public void onFailure(Call<XmWeatherModel> call, Throwable t) {
                Toast.makeText(activity, "天气查询错误！", Toast.LENGTH_LONG).show();
                setLoaded(true);
            }
        });
    }

    /**
     * 解析天气数据
     */
    private void parseWeather(XmWeatherModel model) {
        // A null model ends loading with the list and views left as they were.
        if (model == null) {
            setLoaded(true);
            return;
        }
        // The list is cleared before it is refilled, so entries from an earlier response never
        // remain.
        data.clear();
        //解析概况天气
        WeatherModel currentModel = new WeatherModel();
        currentModel.setTemperature(model.getCurrent().getTemperature().getValue());
        currentModel.setIcon(WeatherUtils.getIcon(model.getCurrent().getWeather()));
        currentModel.setBg(WeatherUtils.getBg(model.getCurrent().getWeather()));
        currentModel.setTitle(WeatherUtils.getTitle(model.getCurrent().getWeather()));
        currentModel.setTime("NOW");
        // The current entry's low and high come from the first element of the daily forecast, each
        // with " ℃" appended.
        currentModel.setFrom(model.getForecastDaily().getTemperature().getValue().get(0).getFrom() + " ℃");
        currentModel.setTo(model.getForecastDaily().getTemperature().getValue().get(0).getTo() + " ℃");
        data.addFirst(currentModel);

        //开始时间
        int time = 0;
        // If pubTime fails to parse, the exception is logged and the hour labels start from 00.
        try {
            // The XXX pattern accepts an ISO offset such as +08:00. Reformatting with "H" gives
            // the publish hour, 0–23, in the device's default time zone. For example, 08:00+08:00
            // yields 8 on a device set to UTC+8.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.CHINA);
            Date date = sdf.parse(model.getForecastHourly().getTemperature().getPubTime());
            if (date == null) {
                return;
            }
            sdf.applyPattern("H");
            time = Integer.parseInt(sdf.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<String> temperatureList = model.getForecastHourly().getTemperature().getValue();
        ArrayList<String> weather = model.getForecastHourly().getWeather().getValue();
        // weather is read with the same index i, so it must have at least as many entries as
        // temperatureList.
        int size = temperatureList.size();
        for (int i = 0; i < size; i++) {
            WeatherModel hourModel = new WeatherModel();
            hourModel.setTemperature(temperatureList.get(i));
            hourModel.setIcon(WeatherUtils.getIcon(weather.get(i)));
            // Hour labels wrap past midnight. With time 22 and i = 3, hour is 25, becomes 1, and
            // is shown as "01:00".
            int hour = time + i;
            if (hour >= 24) {
                hour -= 24;
            }
            String timeStr = hour < 10 ? "0" + hour : hour + "";
            hourModel.setTime(timeStr + ":00");
            data.addLast(hourModel);
        }

        updateViews();
    }


    /**
     * 设置是否加载完成
     */
    private void setLoaded(boolean loaded) {
        // true shows the content and re-enables the title and refresh controls. The progress bar
        // is hidden 500 ms later, so it stays visible briefly after the data appears. false shows
        // the progress bar at once and disables both controls, but does not hide the content.
        if (loaded) {
            getViewById(ViewIds.cl_main1).setVisibility(View.VISIBLE);
            getViewById(ViewIds.tv_main1_title).setEnabled(true);
            getViewById(ViewIds.ib_main1_refresh).setEnabled(true);
            getViewById(ViewIds.progress_main1).postDelayed(new Runnable() {
                @Override
                public void run() {
                    getViewById(ViewIds.progress_main1).setVisibility(View.GONE);
                }
            }, 500L);
        } else {
            getViewById(ViewIds.progress_main1).setVisibility(View.VISIBLE);
            getViewById(ViewIds.tv_main1_title).setEnabled(false);
            getViewById(ViewIds.ib_main1_refresh).setEnabled(false);
        }
    }

    /**
     * 选择城市弹窗
     */
    private void showCityPicker() {
        AddressPicker picker = new AddressPicker(activity);
        picker.setAddressMode(1);
        picker.setOnAddressPickedListener(new OnAddressPickedListener() {
            @Override
            public void onAddressPicked(ProvinceEntity p, CityEntity c, CountyEntity d) {
                // A null province name is stored as empty, and a missing city becomes an empty
                // string. applyCity then looks up that string and rejects it unless CityUtils
                // knows it.
                String name = p.getName();
                if (name == null) {
                    name = "";
                }
                province = name;
                if (c != null) {
                    city = c.getName();
                } else {
                    city = "";
                }
                applyCity();
            }
        });
        picker.show();
    }

    /**
     * 应用选择的城市
     */
    private void applyCity() {
        // Only a city with a known number is saved and queried. Otherwise the province and city
        // fields go back to the stored names, which match cityNum.
        String pickedCityNum = CityUtils.getCityNum(city);
        // TextUtils.isEmpty treats both null and "" as unknown. On success all three values are
        // stored before the request starts, so initViews restores the new city on the next launch.
        if (!TextUtils.isEmpty(pickedCityNum)) {
            cityNum = pickedCityNum;
            spUtils.putValue("weather_province", province);
            spUtils.putValue("weather_city_num", cityNum);
            spUtils.putValue("weather_city",city);
            setLoaded(false);
            requestWeather();
        } else {
            province = spUtils.getValue("weather_province", "北京");
            city = spUtils.getValue("weather_city", "北京");
            Toast.makeText(activity, "暂不支持该城市", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 更新界面
     */
    private void updateViews() {
        ((TextView) getViewById(ViewIds.tv_main1_title)).setText(city);
        ((TextView) getViewById(ViewIds.tv_main1_1)).setText(data.getFirst().getTemperature());
        ((TextView) getViewById(ViewIds.tv_main1_2)).setText(data.getFirst().getTitle());
        ((TextView) getViewById(ViewIds.tv_main1_3)).setText(data.getFirst().getFrom());
        ((TextView) getViewById(ViewIds.tv_main1_4)).setText(data.getFirst().getTo());
        ((ImageView) getViewById(ViewIds.iv_main1_bg)).setImageResource(data.getFirst().getBg());
        // The header lines above read data.getFirst(), which parseWeather fills before calling
        // this method. The adapter is then told the whole list changed, and the list scrolls back
        // to the current entry.
        adapter.notifyDataSetChanged();
        ((RecyclerView) getViewById(ViewIds.recycler_main1)).scrollToPosition(0);
        setLoaded(true);
    }

    /**
     * 已查找过的视图缓存
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Each id is looked up with findViewById once, and the result is cached in viewCache, which is
     * created on first use. A null result is stored but reads as a miss, so that id is looked up
     * again on the next call.
     */
    public View getViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
