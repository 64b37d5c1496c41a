/*
 * Holds a LiveHttpApi and a public liveDetail wrapper for the mobile live chat view; apart from
 * its constructor it defines no methods, so liveDetail is set only from outside this class.
 */
package com.mitebex.mobile1.main.liveroom.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

public class MobileLiveChatVM extends BaseViewModel {
  private LiveHttpApi liveApi = new LiveHttpApi();
  public LiveDataWrap<LiveDetailEntityV4> liveDetail = new LiveDataWrap<>();

  public MobileLiveChatVM(@NonNull Application application) {
    super(application);
  }
}
