/*
 * Loads the detail of a live stream by its stream name and publishes either the detail or an error
 * through liveDetailResult, letting only one request run at a time.
 */
package com.mitebex.mobile1.main.liveroom.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.manager.LoginManager;

public class MobileLiveVM extends BaseViewModel {
  private LiveHttpApi liveApi = new LiveHttpApi();
  public LiveDataWrap<LiveDetailEntityV4> liveDetailResult = new LiveDataWrap<>();
  private boolean loading;

  public MobileLiveVM(@NonNull Application application) {
    super(application);
  }

  public void loadLiveDetail(String httpPullRtmpStreamName) {
    // Calls made while a request is in flight are dropped; both callbacks clear the flag before
    // posting.
    if (loading) return;
    loading = true;
    UserInfo userInfo = LoginManager.getUserInfo();
    // A logged-out user sends a null user id.
    Long userId = userInfo != null ? userInfo.getUid() : null;
    liveApi.prepareLiveDetail();
    onScopeStart(liveApi.getLiveDetail(httpPullRtmpStreamName, userId, "", new ScopeCallback<LiveDetailEntityV4>(MobileLiveVM.this) {
      @Override
      public void onSuccess(LiveDetailEntityV4 v4) {
        loading = false;
        if (v4 != null) {
          liveDetailResult.setData(v4);
        } else {
          // A null body is reported as error -1, and its empty message is replaced by the default
          // network text.
          onFailed(-1, "");
        }
      }

      @Override
      public void onFailed(int code, String errMsg) {
        loading = false;
        liveDetailResult.setError(code, TextUtils.isEmpty(errMsg) ? "网络异常，请稍后再试" : errMsg);
      }
    }));
  }
}
