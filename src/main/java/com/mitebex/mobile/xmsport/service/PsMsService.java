/*
 * Started service that, when created, registers the push receivers and sends match pushes to
 * ImPsParser.parsePushMessage; onStartCommand does nothing but ask to be restarted.
 */
package com.mitebex.mobile.xmsport.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.mitebex.mobile1.common.im.ImPsParser;
import com.mitebex.mobile1.common.im.iminterface.PushUtils;

/**
 * 推送消息后台服务：在 InitDataManager 初始化的推送客户端（PushUtils.init3）上开始收推送，比赛推送交给 ImPsParser 解析分发；
 * 本服务让应用进程在后台保持运行
 */
public class PsMsService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        // init3 已在闪屏（或 Application）里定好推送类型，register* 按该类型选接收器
        PushUtils.getInstance().registerReceiveListeners();
        PushUtils.getInstance().registerMatchListener(ImPsParser::parsePushMessage);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if it is killed, and onCreate then
        // registers the listeners again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
