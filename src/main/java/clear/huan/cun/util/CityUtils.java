/*
 * Maps a fixed set of city names to the weather service's city numbers. The map is filled once
 * when the class loads and never changed afterwards.
 */
package clear.huan.cun.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 城市名到天气服务城市编号的对照表。
 */
public final class CityUtils {

    private static final Map<String, String> CITY_NUMS = new HashMap<>();

    static {
        CITY_NUMS.put("北京", "101010100");
        CITY_NUMS.put("上海", "101020100");
        CITY_NUMS.put("天津", "101030100");
        CITY_NUMS.put("重庆", "101040100");
        CITY_NUMS.put("广州", "101280101");
        CITY_NUMS.put("深圳", "101280601");
        CITY_NUMS.put("杭州", "101210101");
        CITY_NUMS.put("温州", "101210701");
        CITY_NUMS.put("南京", "101190101");
        CITY_NUMS.put("武汉", "101200101");
        CITY_NUMS.put("成都", "101270101");
        CITY_NUMS.put("西安", "101110101");
    }

    /**
     * Returns "" for a city that is not in the table.
     */
    public static String getCityNum(String cityName) {
        // Lookup is by exact key, so "北京市" or a null name gives "", just like any unknown city.
        String num = cityName == null ? null : CITY_NUMS.get(cityName);
        return num == null ? "" : num;
    }
}
