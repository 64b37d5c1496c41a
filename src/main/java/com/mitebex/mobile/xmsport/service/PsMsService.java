package com.mitebex.mobile.xmsport.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 推送消息后台服务：消息的接收由 InitDataManager 初始化的客户端完成，本服务让应用进程在后台保持运行
 */
public class PsMsService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
