/*
 * Turns a weather code string into an icon drawable, a background drawable and a Chinese name.
 * kind() sorts the code into one of seven groups, and that group is the index into three parallel
 * arrays, so the constants and the array entries must stay in the same order.
 */
package clear.huan.cun.util;

import clear.huan.cun.R;

/**
 * 天气代码对应的图标、背景和名称。
 * 0 晴，1 多云，2 阴，3~12、19、21~25 雨，13~17、26~28、34 雪，18、20、29~33、35 雾霾沙尘。
 */
public final class WeatherUtils {

    private static final int SUNNY = 0, CLOUDY = 1, OVERCAST = 2, RAIN = 3, SNOW = 4, FOG = 5, UNKNOWN = 6;

    private static final int[] ICONS = {R.drawable.weather_sunny, R.drawable.weather_cloudy,
            R.drawable.weather_overcast, R.drawable.weather_rain, R.drawable.weather_snow,
            R.drawable.weather_fog, R.drawable.weather_unknown};
    /**
     * Overcast and unknown reuse the cloudy background.
     */
    private static final int[] BGS = {R.drawable.bg_sunny, R.drawable.bg_cloudy, R.drawable.bg_cloudy,
            R.drawable.bg_rain, R.drawable.bg_snow, R.drawable.bg_fog, R.drawable.bg_cloudy};
    private static final String[] NAMES = {"晴", "多云", "阴", "雨", "雪", "雾", "未知"};

    private static int kind(String weatherCode) {
        int code;
        try {
            // Integer.parseInt throws NumberFormatException for null as well as for non-numeric
            // text, so both give UNKNOWN.
            code = Integer.parseInt(weatherCode);
        } catch (NumberFormatException e) {
            return UNKNOWN;
        }
        if (code == 0) return SUNNY;
        if (code == 1) return CLOUDY;
        if (code == 2) return OVERCAST;
        if ((code >= 3 && code <= 12) || code == 19 || (code >= 21 && code <= 25)) return RAIN;
        if ((code >= 13 && code <= 17) || (code >= 26 && code <= 28) || code == 34) return SNOW;
        if (code == 18 || code == 20 || (code >= 29 && code <= 33) || code == 35) return FOG;
        // Codes outside 0 to 35, such as 99 or -1, also end up here.
        return UNKNOWN;
    }

    public static int getIcon(String weatherCode) {
        return ICONS[kind(weatherCode)];
    }

    public static int getBg(String weatherCode) {
        return BGS[kind(weatherCode)];
    }

    public static String getTitle(String weatherCode) {
        // null is turned into "" so the switch does not throw; it then falls to default and gives
        // "未知".
        switch (weatherCode == null ? "" : weatherCode) {
            case "3": return "阵雨";
            case "4": return "雷阵雨";
            case "7": return "小雨";
            case "8": return "中雨";
            case "9": return "大雨";
            case "10": return "暴雨";
            case "13": return "阵雪";
            case "14": return "小雪";
            case "15": return "中雪";
            case "16": return "大雪";
            case "18": return "雾";
            case "32": return "霾";
            default:
                // Codes without their own name get their group's name: "5" gives "雨" and "99"
                // gives "未知".
                return NAMES[kind(weatherCode)];
        }
    }
}
