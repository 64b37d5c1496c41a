/*
 * Drives the mobile live info panel: loadHotNum fetches the anchor heat figures and getLiveNotice
 * the room notice, each posting a LiveDataResult to its own field. startTimer repeats loadHotNum
 * every 15 seconds on a Handler and stopTimer cancels it, with a non-null timerTask marking the
 * polling as running.
 */
package com.mitebex.mobile1.main.liveroom.vm;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.baselib.data.live.NoticeBean;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorHotNum;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.scorenet.sncomponent.loglib.Logan;

public class MobileLiveInfoVM extends BaseViewModel {
  private LiveHttpApi liveApi = new LiveHttpApi();
  private Runnable timerTask;
  /**
   * Created with the no-argument constructor, so it posts to the looper of the thread that builds
   * this view model.
   */
  private Handler handler = new Handler();
  public MutableLiveData<LiveDataResult<NoticeBean>> noticeResult = new MutableLiveData<>();
  public MutableLiveData<LiveDataResult<AnchorHotNum>> hotNumResult = new MutableLiveData<>();

  public MobileLiveInfoVM(@NonNull Application application) {
    super(application);
  }

  public void loadHotNum(String streamName) {
    liveApi.requestAnchorHotNum(streamName, new ScopeCallback<AnchorHotNum>(this) {
      @Override
      public void onSuccess(AnchorHotNum anchorHotInfo) {
        if (anchorHotInfo != null) {
          LiveDataResult<AnchorHotNum> result = new LiveDataResult<>();
          result.setData(anchorHotInfo);
          hotNumResult.setValue(result);
          Logan.log("0x直播热度", "hot=" + anchorHotInfo.getAnchorHot() + "/qz=" + anchorHotInfo.getAnchorQz());
        } else {
          onFailed(-1, "");
        }
      }

      @Override
      public void onFailed(int code, String errMsg) {
        // Failures are only logged; hotNumResult is not touched, so observers keep the last heat
        // value.
        Logan.log("0x直播热度", "失败/errMsg=" + DefaultV.orEmpty(errMsg));
      }
    });
  }

  public void getLiveNotice() {
    liveApi.requestLiveNotice(new ScopeCallback<NoticeBean>(this) {
      @Override
      public void onFailed(int code, String errMsg) {
        LiveDataResult<NoticeBean> result = new LiveDataResult<>();
        result.setError(code, errMsg);
        noticeResult.setValue(result);
      }

      @Override
      public void onSuccess(NoticeBean v) {
        if (v != null && !TextUtils.isEmpty(v.getValue())) {
          LiveDataResult<NoticeBean> result = new LiveDataResult<>();
          result.setData(v);
          noticeResult.setValue(result);
        } else {
          onFailed(-1, "");
        }
      }
    });
  }

  public void startTimer(String liveId) {
    // A second call while polling runs is ignored, even with a different liveId, because the
    // runnable keeps the id it was created with.
    if (timerTask == null) {
      timerTask = new Runnable() {
        @Override
        public void run() {
          loadHotNum(liveId);
          // The next run is scheduled as soon as a request is sent, not after it answers, so
          // requests start every 15000 ms whatever their latency.
          handler.postDelayed(this, 15000L);
        }
      };
      handler.post(timerTask);
    }
  }

  public void stopTimer() {
    if (timerTask != null) {
      handler.removeCallbacks(timerTask);
      // Clearing the field lets a later startTimer begin polling again.
      timerTask = null;
    }
  }
}
