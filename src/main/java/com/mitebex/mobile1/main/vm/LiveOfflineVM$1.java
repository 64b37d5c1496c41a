package com.mitebex.mobile1.main.vm;

import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorAppointment;
import com.mitebex.mobile1.common.callback.ScopeCallback;

import java.util.List;

/**
 * viewModel must be assigned before either callback runs; both dereference it.
 */
class LiveOfflineVM$1 extends ScopeCallback<List<AnchorAppointment>> {
  LiveOfflineVM viewModel;

  protected LiveOfflineVM$1() {
    super(null);
  }

  @Override
  public void onFailed(int i, String s) {
    viewModel.anchorAppointmentLiveData.setError(-1, "");
  }

  @Override
  public void onSuccess(List<AnchorAppointment> anchorAppointments) {
    final AnchorAppointment target = viewModel.findAvailableAppointment(anchorAppointments);
    if(target != null){
      viewModel.anchorAppointmentLiveData.setData(target);
    }else{
      // Goes through onFailed, which posts -1 with an empty message, not this text.
      onFailed(-1, "没数据");
    }
  }
}
