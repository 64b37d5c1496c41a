/*
 * Decides whether the app runs on an emulator by scoring four build-property checks (fingerprint,
 * model, hardware, manufacturer) and one check for a missing light sensor. Each check adds at most
 * one label to hits, so the score runs from 0 to 5. The labels go to the optional callback, and
 * the method returns true only when at least two checks hit.
 */
package com.mitebex.mobile1.common.utils.device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟器判断：看系统构建信息里的模拟器特征和是否缺少常见传感器，命中两项及以上判为模拟器。
 */
public class EmulatorCheckUtil {

    public interface EmulatorCheckCallback {
        void findEmulator(String emulatorInfo);
    }

    public static boolean isEmulator(Context context, EmulatorCheckCallback callback) {
        List<String> hits = new ArrayList<>();
        // String.valueOf turns a null build field into "null", so toLowerCase cannot throw.
        String fingerprint = String.valueOf(Build.FINGERPRINT).toLowerCase();
        if (fingerprint.startsWith("generic") || fingerprint.contains("vbox") || fingerprint.contains("test-keys")) {
            hits.add("fingerprint=" + Build.FINGERPRINT);
        }
        String model = String.valueOf(Build.MODEL).toLowerCase();
        if (model.contains("emulator") || model.contains("android sdk built for") || model.contains("google_sdk")) {
            hits.add("model=" + Build.MODEL);
        }
        String hardware = String.valueOf(Build.HARDWARE).toLowerCase();
        if (hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox")) {
            hits.add("hardware=" + Build.HARDWARE);
        }
        // Unlike the other checks, this match is case-sensitive.
        if (String.valueOf(Build.MANUFACTURER).contains("Genymotion")) {
            hits.add("manufacturer=" + Build.MANUFACTURER);
        }
        // A null context or a missing sensor service counts as a missing light sensor, so with a
        // null context any single build hit already reaches two.
        SensorManager sensorManager = context == null ? null
                : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null || sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) == null) {
            hits.add("noLightSensor");
        }
        // The callback receives the list whatever the verdict, even when it is empty ("[]").
        if (callback != null) {
            callback.findEmulator(hits.toString());
        }
        // Example: hardware "ranchu" with no light sensor gives two hits and returns true; a
        // "test-keys" fingerprint alone gives one hit and returns false.
        return hits.size() >= 2;
    }
}
