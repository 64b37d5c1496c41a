/*
 * Periodically sends a device-profile report and counts successful reports in a stored counter
 * with a cap. init loads the counter under a key derived from TimeUtils.getCurrentDate(). If the
 * counter is below REPORT_MAX_COUNT, init creates the sensor helper and starts an RxJava interval
 * on the io scheduler. Each tick builds an AbnormalDevice from the sensor helper, network state,
 * build fields and channel code, then posts it. Each success raises the counter and stores it. The
 * interval is disposed once the cap is reached or closeTimer is called.
 */
package com.mitebex.mobile.xmsport.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import capture.utils.SchedulersUtils;

import com.mitebex.mobile.xmsport.entity.AbnormalDevice;
import com.mitebex.mobile.xmsport.httpapi.MainHttpApi;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DebugUtils;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.baselib.widget.SensorManagerHelper;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.utils.JsonUtil;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.skin.ServiceSettingManager;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 异常设备上报
 */
public class AbnormalDeviceUtil {

    private static String LOG_TAG = "Abnormal";

    private static AbnormalDeviceUtil instance;

    /**
     * Cap on successful reports per key. The ticking timer closes itself on the first tick that
     * finds the counter at or above this value.
     */
    private static int REPORT_MAX_COUNT = 500;

    /**
     * Counter of successful reports under saveKey. It is loaded in init and raised in the network
     * success callback, not on the timer thread.
     */
    public int reportSuccess = 0;

    private String saveKey;

    private Disposable disposable;

    private MainHttpApi mainHttpApi;

    private SensorManagerHelper sensorManagerHelper;

    private AbnormalDeviceUtil() {
        mainHttpApi = new MainHttpApi();
    }

    /**
     * Synchronized lazy creation gives every caller the same instance and the same counter.
     */
    public static synchronized AbnormalDeviceUtil getInstance() {
        if (instance == null) {
            instance = new AbnormalDeviceUtil();
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init() {
        // The key is the value of TimeUtils.getCurrentDate() plus a fixed suffix, so each distinct
        // date value keeps its own counter.
        saveKey = getKey();
        Logan.log(LOG_TAG, "saveKey=" + saveKey);
        reportSuccess = SpUtil.getInt(saveKey, 0);
        Logan.log(LOG_TAG, "reportSuccess=" + reportSuccess);
        // Returning here skips creating sensorManagerHelper and starting the timer.
        // buildAbnormalDevice needs the helper, so reports can only be built after an init that
        // got past this check.
        if (reportSuccess >= REPORT_MAX_COUNT) {
            return;
        }
        sensorManagerHelper = new SensorManagerHelper(AppContext.getAppContext());
        startReport();
    }

    private String getKey() {
        return TimeUtils.getCurrentDate() + "reportSuccess";
    }

    /**
     * 开启定时任务
     */
    private void startReport() {
        //延迟2秒后每10秒执行一次上报，上报成功次数达到上限后取消
        disposable = Observable
                .interval(2, 10, TimeUnit.SECONDS)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(SchedulersUtils.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (reportSuccess >= REPORT_MAX_COUNT) {
                            closeTimer();
                        } else {
                            Logan.log(LOG_TAG, "执行上报逻辑，reportSuccess：" + reportSuccess);
                            try {
                                reportDeviceInfo();
                            } catch (Exception e) {
                                Logan.log(LOG_TAG, "上报出错：" + Log.getStackTraceString(e));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logan.log(LOG_TAG, "执行出错：" + Log.getStackTraceString(throwable));
                    }
                });
    }

    /**
     * 绑定可疑设备数据
     */
    public AbnormalDevice buildAbnormalDevice() {
        // collect() is called before any helper fields are read, so each device snapshot reflects
        // that call.
        sensorManagerHelper.collect();
        AbnormalDevice device = new AbnormalDevice();
        // The emulator flag is 1 when DebugUtils.forceDebug is set or the helper reports an
        // emulator, otherwise 0.
        device.setEmulator((DebugUtils.forceDebug || sensorManagerHelper.isEmulator ? 1 : 0));
        device.setNetwork(getNetworkType());
        device.setModel(android.os.Build.MODEL);
        device.setOsVersion(android.os.Build.VERSION.RELEASE);
        device.setAgent(AppUtils.getChannelCode());
        device.setSensorType(getSensorType());
        device.setStillness(sensorManagerHelper.stillness);
        device.setDistanceSensor(SensorManagerHelper.distance);
        // If lightInfo is null, the light value is left unset on the device object.
        if (SensorManagerHelper.lightInfo != null) {
            device.setLightSensor(SensorManagerHelper.lightInfo.brightness);
        }

        return device;
    }

    /**
     * 获取当前的网络状态
     *
     * @return 网络类型
     */
    public static String getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checks run in order: no manager or no active network gives NO_NETWORK, a network that is
        // not connected gives NETWORK_CLOSED, and then ethernet, wifi and mobile are matched by
        // type.
        if (manager == null) {
            return "NO_NETWORK";
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return "NO_NETWORK";
        }
        if (!networkInfo.isConnected()) {
            return "NETWORK_CLOSED";
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return "ETHERNET";
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }

        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Mobile subtypes are grouped into 2G, 3G, 4G or 5G. An unlisted subtype gives
            // NETWORK_MOBILE.
            switch (networkInfo.getSubtype()) {
                //2G
                case 1://  NETWORK_TYPE_GPRS
                case 2://NETWORK_TYPE_EDGE
                case 4://NETWORK_TYPE_CDMA
                case 7://NETWORK_TYPE_1xRTT
                case 11://NETWORK_TYPE_IDEN
                    return "2G";
                //3G
                case 3://NETWORK_TYPE_UMTS
                case 5://NETWORK_TYPE_EVDO_0
                case 6://NETWORK_TYPE_EVDO_A
                case 8://NETWORK_TYPE_HSDPA
                case 9://NETWORK_TYPE_HSUPA
                case 10://NETWORK_TYPE_HSPA
                case 12://NETWORK_TYPE_EVDO_B
                case 14://NETWORK_TYPE_EHRPD
                case 15://NETWORK_TYPE_HSPAP
                    return "3G";
                //4G
                case 13://NETWORK_TYPE_LTE
                    return "4G";
                //5G
                case 20://NETWORK_TYPE_NR
                    return "5G";
                default:
                    return "NETWORK_MOBILE";
            }
        }
        // Any connected type other than ethernet, wifi or mobile ends here.
        return "NETWORK_UNKNOWN";
    }

    /**
     * 获取设备支持的传感器
     */
    public static String getSensorType() {
        SensorManager sensorManager = (SensorManager) AppContext.getAppContext().getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> list = sensorManager.getSensorList(Sensor.TYPE_ALL);
        if (list != null && list.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (Sensor sensor : list) {
                int type = sensor.getType();
                // Only seven sensor types get a label, and each sensor of a listed type adds its
                // label again. A device with two accelerometers therefore lists that label twice,
                // and all other types are skipped.
                switch (type) {
                    case Sensor.TYPE_ACCELEROMETER://加速传感器
                        builder.append("加速传感器");
                        builder.append(",");
                        break;
                    case Sensor.TYPE_AMBIENT_TEMPERATURE://温度传感器
                        builder.append("温度传感器");
                        builder.append(",");
                        break;
                    case Sensor.TYPE_GRAVITY://重力传感器
                        builder.append("重力传感器");
                        builder.append(",");
                        break;
                    case Sensor.TYPE_GYROSCOPE://陀螺仪传感器
                        builder.append("陀螺仪传感器");
                        builder.append(",");
                        break;
                    case Sensor.TYPE_LIGHT://光线传感器
                        builder.append("光线传感器");
                        builder.append(",");
                        break;
                    case Sensor.TYPE_PRESSURE://压力传感器
                        builder.append("压力传感器");
                        builder.append(",");
                        break;
                    case Sensor.TYPE_PROXIMITY://距离传感器
                        builder.append("距离传感器");
                        builder.append(",");
                        break;
                    default:
                        break;
                }
            }
            String str = builder.toString();
            // This drops the trailing separator. For example, an accelerometer plus a light sensor
            // gives "加速传感器,光线传感器"; if no listed type is found, the result is an empty string.
            if (str.endsWith(",")) {
                str = str.substring(0, str.length() - 1);
            }
            return str;
        }
        return "";
    }

    /**
     * 上报接口
     */
    public void reportDeviceInfo() {
        // When ServiceSettingManager disables reporting, nothing is built or sent and the counter
        // stays unchanged.
        if(!ServiceSettingManager.getInstance().isReportEnabled()){
            return;
        }
        AbnormalDevice abnormalDevice = buildAbnormalDevice();
        if (sensorManagerHelper != null) {
            // The helper is reset right after its values are copied, so the next tick starts from
            // a fresh state.
            sensorManagerHelper.reset();
        }
        if (DebugUtils.isDevOrTest()) {
            Logan.log(LOG_TAG, JsonUtil.toJson(abnormalDevice));
        }
        mainHttpApi.abnormalDeviceReport(abnormalDevice, new ApiCallback<String>() {
            @Override
            public void onFailed(int errCode, String errMsg) {
                Logan.log(LOG_TAG, "上报失败：errCode=" + errCode + ", errMsg=" + errMsg);
            }

            @Override
            public void onSuccess(String status) {
                Logan.log(LOG_TAG, "上报成功：" + status + ", reportSuccess=" + reportSuccess);
                // The counter is raised and stored only on success, so failed posts don't count
                // toward the cap.
                reportSuccess++;
                SpUtil.putInt(saveKey, reportSuccess);
            }
        });
    }

    /**
     * 销毁
     */
    public void closeTimer() {
        // Disposing stops further ticks, and releasing the helper ends its sensor use. The
        // singleton and its counter remain, so a later init would create a new helper and
        // interval.
        if (disposable != null) {
            disposable.dispose();
        }
        if (sensorManagerHelper != null) {
            sensorManagerHelper.release();
        }
    }

    public SensorManagerHelper getSensorManagerHelper() {
        return sensorManagerHelper;
    }

}
