/*
 * Weather response nested twice, first data and then weather, so a reader goes through
 * getData().getWeather() and must null-check both levels.
 */
package com.nornevo.jinshang.bean;

public class IndexWeatherBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private WeatherBean weather;

        public WeatherBean getWeather() {
            return weather;
        }

        /**
         * Condition type, condition text and two temperatures, all kept as the strings sent, with
         * no parsing.
         */
        public static class WeatherBean {
            private String weather_type;
            private String weather;
            private String temp1;
            private String temp2;

            public String getWeather_type() {
                return weather_type;
            }

            public String getWeather() {
                return weather;
            }

            public String getTemp1() {
                return temp1;
            }

            public String getTemp2() {
                return temp2;
            }
        }
    }
}
