/*
 * Read-only record of three strings, city, weather and temperature; temperature is text, not a
 * number.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;

public class Weather implements Serializable {

    String city;
    String weather;
    String temperature;

    public String getCity() {
        return city;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }
}
