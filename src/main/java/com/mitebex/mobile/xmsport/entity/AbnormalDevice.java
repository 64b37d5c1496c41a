/*
 * A write-only report body: MainHttpApi.abnormalDeviceReport turns it into JSON with Gson, which
 * reads the private fields directly and uses their names as keys. Unset ints and floats go out as
 * 0, and with Gson's default settings null strings are left out.
 */
package com.mitebex.mobile.xmsport.entity;

/**
 * 可疑设备上报数据
 */
public class AbnormalDevice {
    private int emulator;
    private String network;
    private String model;
    private String osVersion;
    private String agent;
    private String sensorType;
    private int stillness;
    private float distanceSensor;
    private float lightSensor;

    /**
     * The setters return void, so a report is filled by separate calls, not a chain.
     */
    public void setEmulator(int emulator) {
        this.emulator = emulator;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setSensorType(String sensorType) {
        this.sensorType = sensorType;
    }

    public void setStillness(int stillness) {
        this.stillness = stillness;
    }

    public void setDistanceSensor(float distanceSensor) {
        this.distanceSensor = distanceSensor;
    }

    public void setLightSensor(float lightSensor) {
        this.lightSensor = lightSensor;
    }
}
