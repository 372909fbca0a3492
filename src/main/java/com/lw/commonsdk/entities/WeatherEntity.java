package com.lw.commonsdk.entities;

/**
 * Current weather and forecast for a location.
 */
public class WeatherEntity {

    /**
     * One day of the forecast: weather code and temperatures in degrees Celsius.
     */
    public static class ForecastBean {
        private int code;
        private int temp_high;
        private int temp_low;
        private int temperature;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getTemp_high() {
            return temp_high;
        }

        public void setTemp_high(int temp_high) {
            this.temp_high = temp_high;
        }

        public int getTemp_low() {
            return temp_low;
        }

        public void setTemp_low(int temp_low) {
            this.temp_low = temp_low;
        }

        public void setTemperature(int temperature) {
            this.temperature = temperature;
        }
    }
}
