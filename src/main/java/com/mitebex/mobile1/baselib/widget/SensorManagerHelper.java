/*
 * Registers one listener for the default accelerometer, proximity and light sensors as soon as it
 * is constructed. Accelerometer events widen a running range of acceleration magnitudes and count
 * samples, while proximity and light events overwrite static fields shared by every instance.
 * collect turns the accumulated range into stillness and isEmulator, reset starts a fresh sampling
 * window, and release unregisters the listener. The sampling methods are synchronized on the
 * instance.
 */
package com.mitebex.mobile1.baselib.widget;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 设备传感器采样（异常设备检测用）：加速度判断是否静止，距离与光线取最近一次读数。
 * 没有加速度传感器，或加速度读数始终不变时视为模拟器。
 */
public class SensorManagerHelper implements SensorEventListener {

    /** 光线传感器最近一次读数 */
    public static class LightInfo {
        public float brightness;
    }

    /** 距离传感器最近一次读数 */
    public static float distance;
    /**
     * Null until the first light event arrives.
     */
    public static LightInfo lightInfo;

    /** collect 后：1 为静止不动 */
    public int stillness;
    /** collect 后：疑似模拟器 */
    public boolean isEmulator;

    private static final float STILL_THRESHOLD = 0.05f;

    private final SensorManager sensorManager;
    private int samples;
    /**
     * Start as opposite extremes, so the first sample sets both the minimum and the maximum.
     */
    private float minMagnitude = Float.MAX_VALUE;
    private float maxMagnitude = -Float.MAX_VALUE;

    public SensorManagerHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        register(Sensor.TYPE_ACCELEROMETER);
        register(Sensor.TYPE_PROXIMITY);
        register(Sensor.TYPE_LIGHT);
    }

    private void register(int type) {
        // With no sensor service nothing is registered, and collect then reports isEmulator as
        // true.
        if (sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(type);
        if (sensor != null) {
            // The same listener serves all three sensors, and onSensorChanged dispatches on the
            // sensor type.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // The length of the acceleration vector. Example: (0, 0, 9.81) gives 9.81.
                float magnitude = (float) Math.sqrt(x * x + y * y + z * z);
                minMagnitude = Math.min(minMagnitude, magnitude);
                maxMagnitude = Math.max(maxMagnitude, magnitude);
                samples++;
                break;
            case Sensor.TYPE_PROXIMITY:
                distance = event.values[0];
                break;
            case Sensor.TYPE_LIGHT:
                // A new object is assigned each time, so a reference read earlier keeps its value.
                LightInfo info = new LightInfo();
                info.brightness = event.values[0];
                lightInfo = info;
                break;
            default:
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** 根据已采到的加速度数据得出 stillness 和 isEmulator */
    public synchronized void collect() {
        boolean hasAccelerometer = sensorManager != null
                && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
        // Needs at least two samples with exactly the same magnitude; a single sample never counts
        // as constant.
        boolean constant = samples > 1 && maxMagnitude - minMagnitude == 0f;
        // Example: a minimum of 9.80 and a maximum of 9.83 give a range of 0.03, below 0.05, so
        // stillness is 1. With no samples it is 0.
        stillness = samples > 0 && maxMagnitude - minMagnitude < STILL_THRESHOLD ? 1 : 0;
        isEmulator = !hasAccelerometer || constant;
    }

    /** 清掉已采的加速度数据，重新开始 */
    public synchronized void reset() {
        // Clears only the accelerometer data; stillness, isEmulator and the static readings keep
        // their values until the next collect or event.
        samples = 0;
        minMagnitude = Float.MAX_VALUE;
        maxMagnitude = -Float.MAX_VALUE;
    }

    /** 停止采样 */
    public void release() {
        if (sensorManager != null) {
            // Unregisters this listener from every sensor it was registered for.
            sensorManager.unregisterListener(this);
        }
    }
}
