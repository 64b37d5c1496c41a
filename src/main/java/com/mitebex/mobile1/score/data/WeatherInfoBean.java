/*
 * Serializable holder for one weather report that maps each JSON key to the field of the same
 * name. Every reading except type is kept as the string received, with no parsing or checking.
 */
package com.mitebex.mobile1.score.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 天气预报
 */
public class WeatherInfoBean implements Serializable {
    @SerializedName("humidity")
    public String humidity;
    @SerializedName("pressure")
    public String pressure;
    @SerializedName("sky")
    public String sky;
    @SerializedName("temperature")
    public String temperature;
    /**
     * type is the only numeric field, and it stays 0 when the key is missing.
     */
    @SerializedName("type")
    public int type;
    @SerializedName("wind")
    public String wind;
    @SerializedName("windSpeed")
    public String windSpeed;

    /**
     * Getters return fields as stored, so a missing key yields null rather than a placeholder
     * string.
     */
    public String getHumidity() {
        return humidity;
    }

    public String getPressure() {
        return pressure;
    }

    public String getSky() {
        return sky;
    }

    public String getTemperature() {
        return temperature;
    }

    public int getType() {
        return type;
    }

    public String getWind() {
        return wind;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public void setSky(String sky) {
        this.sky = sky;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;

    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }
}
