/*
 * Mirrors the parts of the weather service reply that get read: current conditions, daily
 * temperature ranges, and hourly temperatures and weather. The classes have private fields and
 * getters only, so JSON deserialization fills them by reflection, and any field missing from the
 * reply stays null.
 */
package clear.huan.cun.entity;

import java.util.ArrayList;

/**
 * 天气服务返回的数据，只含解析用到的字段。
 */
public class XmWeatherModel {
    private CurrentModel current;
    private ForecastDailyModel forecastDaily;
    private ForecastHourlyModel forecastHourly;

    public CurrentModel getCurrent() {
        return current;
    }

    public ForecastDailyModel getForecastDaily() {
        return forecastDaily;
    }

    public ForecastHourlyModel getForecastHourly() {
        return forecastHourly;
    }

    public static class CurrentModel {
        private TemperatureModel temperature;
        private String weather;

        public TemperatureModel getTemperature() {
            return temperature;
        }

        public String getWeather() {
            return weather;
        }

        /**
         * The three TemperatureModel classes share a name but not a shape: a single value here,
         * from/to pairs for days and plain strings for hours. Refer to each through its outer
         * class.
         */
        public static class TemperatureModel {
            private String value;

            public String getValue() {
                return value;
            }
        }
    }

    public static class ForecastDailyModel {
        private TemperatureModel temperature;

        public TemperatureModel getTemperature() {
            return temperature;
        }

        public static class TemperatureModel {
            private ArrayList<ValueModel> value;

            public ArrayList<ValueModel> getValue() {
                return value;
            }

            /**
             * One day's range, kept as two strings from the reply; nothing here orders or parses
             * them.
             */
            public static class ValueModel {
                private String from;
                private String to;

                public String getFrom() {
                    return from;
                }

                public String getTo() {
                    return to;
                }
            }
        }
    }

    public static class ForecastHourlyModel {
        private TemperatureModel temperature;
        private WeatherModel weather;

        public TemperatureModel getTemperature() {
            return temperature;
        }

        public WeatherModel getWeather() {
            return weather;
        }

        public static class TemperatureModel {
            private String pubTime;
            private ArrayList<String> value;

            public String getPubTime() {
                return pubTime;
            }

            public ArrayList<String> getValue() {
                return value;
            }
        }

        /**
         * Inside XmWeatherModel the name WeatherModel resolves to this nested class and not to
         * clear.huan.cun.entity.WeatherModel, so code here that needs the entity must use its full
         * name.
         */
        public static class WeatherModel {
            private ArrayList<String> value;

            public ArrayList<String> getValue() {
                return value;
            }
        }
    }
}
