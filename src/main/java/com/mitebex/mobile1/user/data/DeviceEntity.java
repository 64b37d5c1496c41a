/*
 * Wraps a list of device attribute maps so that toString yields JSON of the form {"devices":[...]}
 * for the device report.
 */
package com.mitebex.mobile1.user.data;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * 设备信息上报的内容
 */
public class DeviceEntity {

    private List<HashMap<String, Object>> devices;

    public static DeviceEntity toEntity(List<HashMap<String, Object>> list) {
        DeviceEntity entity = new DeviceEntity();
        // Keeps the caller's list itself rather than a copy, so later changes to that list show up
        // in toString.
        entity.devices = list;
        return entity;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
