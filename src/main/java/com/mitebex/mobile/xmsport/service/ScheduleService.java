/*
 * Job entry point that starts the push-message service PsMsService whenever the scheduler runs it,
 * then reports the job as done.
 */
package com.mitebex.mobile.xmsport.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.mitebex.mobile1.common.service.BaseService;

/**
 * 通过作业调度启动消息推送服务（PsMsService）
 */
@RequiresApi(api = 21)
public class ScheduleService extends JobService {

    private static final String TAG = ScheduleService.class.getSimpleName();

    public ScheduleService() {
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        //启动消息推送Service
        BaseService.startService(getApplicationContext(), PsMsService.class);
        Log.d(TAG, "ScheduleService启动了PushMessageService");

        //任务完成，无需重新调度
        jobFinished(params, /*needsReschedule*/false);

        // Returning false tells the scheduler no work is still running for this job.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False means an interrupted job is not rescheduled.
        return false;
    }
}
