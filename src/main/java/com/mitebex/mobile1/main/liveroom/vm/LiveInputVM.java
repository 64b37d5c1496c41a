/*
 * Loads the register money activities for the live input area and publishes either the data or an
 * error into registerActivities, making the request only when the anchor configuration option C is
 * on.
 */
package com.mitebex.mobile1.main.liveroom.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.RegisterMoneyActivities;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.config.anchor.AnchorConfig;

public class LiveInputVM extends BaseViewModel {
  private LiveHttpApi liveApi = new LiveHttpApi();
  public LiveDataWrap<RegisterMoneyActivities> registerActivities = new LiveDataWrap<>();

  public LiveInputVM(@NonNull Application application) {
    super(application);
  }

  public void loadRegisterActivities() {
    // With the option off nothing is requested and registerActivities keeps its previous value.
    if (!AnchorConfig.isAnchorOptionC()) return;
    liveApi.getRegisterMoneyActivities(new ScopeCallback<RegisterMoneyActivities>(this) {
      @Override
      public void onSuccess(RegisterMoneyActivities v) {
        if (v != null) {
          LiveDataResult<RegisterMoneyActivities> data = new LiveDataResult<>();
          data.setData(v);
          registerActivities.setValue(data);
        } else {
          // A null body becomes an error with code 0 and an empty message, so observers get a
          // result after every request.
          onFailed(0, "");
        }
      }

      @Override
      public void onFailed(int code, String errMsg) {
        LiveDataResult<RegisterMoneyActivities> data = new LiveDataResult<>();
        data.setError(code, errMsg);
        registerActivities.setValue(data);
      }
    });
  }
}
