/*
 * Backs an offline live-room screen with LiveData for an anchor appointment and the next notice
 * match. loadNextNoticeMatch requests the next match for a room and publishes it, or a uniform
 * error. AppointmentListCallback takes an appointment list, picks one with
 * findAvailableAppointment and publishes it. In both paths, a null or empty result is reported
 * through onFailed, so observers see the same error as a failed request.
 */
package com.mitebex.mobile1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorAppointment;
import com.mitebex.mobile1.baselib.data.live.data.entity.NextNoticeMatch;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

import java.util.List;

public class  LiveOfflineVM extends BaseViewModel {
    private LiveHttpApi httpApi = new LiveHttpApi();

    public LiveDataWrap<Integer> countLiveData = new LiveDataWrap<>();
    public LiveDataWrap<AnchorAppointment> anchorAppointmentLiveData = new LiveDataWrap<>();
    public LiveDataWrap<NextNoticeMatch> nextNoticeMatchLiveData = new LiveDataWrap<>();

    public LiveOfflineVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns the first non-null appointment whose status is "1" and whose statusCode is none of
     * "40" to "43". It returns null for a null or empty list, or when nothing matches. Example:
     * for [null, status "1" code "41", status "1" code "10"] it returns the third entry.
     */
    final AnchorAppointment findAvailableAppointment(List<AnchorAppointment> appointments){
        if (appointments == null || appointments.isEmpty()) {
            return null;
        }

        for (AnchorAppointment appointment : appointments) {
            if (appointment != null) {
                String status = appointment.getStatus();

                if ("1".equals(status)) {
                    String statusCode = appointment.getStatusCode();
                    if (!"40".equals(statusCode)
                            && !"41".equals(statusCode)
                            && !"42".equals(statusCode)
                            && !"43".equals(statusCode)) {
                        return appointment;
                    }
                }
            }
        }
        return null;
    }

    public void loadNextNoticeMatch(String currentLiveRoomId) {
        httpApi.getNextNoticeMatch(currentLiveRoomId, new ScopeCallback<NextNoticeMatch>(this) {
            @Override
            public void onFailed(int code, String msg) {
                // The server's code and message are dropped: every failure is published as code -1
                // with an empty message.
                nextNoticeMatchLiveData.setError(-1,"");
            }

            @Override
            public void onSuccess(NextNoticeMatch nextNoticeMatch) {
                if(nextNoticeMatch != null){
                    nextNoticeMatchLiveData.setData(nextNoticeMatch);
                }else{
                    // A null body is treated as a failure; the "no data" text is ignored, because
                    // onFailed always publishes -1 with an empty message.
                    onFailed(-1, "没数据");
                }
            }
        });
    }

    /**
     * Built with a null scope; its viewModel field must be assigned before either callback runs,
     * because both methods dereference it.
     */
    static class AppointmentListCallback extends ScopeCallback<List<AnchorAppointment>> {
        LiveOfflineVM viewModel;

        protected AppointmentListCallback() {
            super(null);
        }

        @Override
        public void onFailed(int code, String msg) {
            viewModel.anchorAppointmentLiveData.setError(-1, "");
        }

        @Override
        public void onSuccess(List<AnchorAppointment> anchorAppointments) {
            final AnchorAppointment target = viewModel.findAvailableAppointment(anchorAppointments);
            if(target != null){
                viewModel.anchorAppointmentLiveData.setData(target);
            }else{
                // No matching appointment is reported the same way as a failed request, as code -1
                // with an empty message.
                onFailed(-1, "没数据");
            }
        }
    }
}
