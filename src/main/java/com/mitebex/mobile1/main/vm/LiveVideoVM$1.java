package com.mitebex.mobile1.main.vm;

import com.mitebex.mobile1.baselib.data.live.data.entity.LiveDetailEntityV3;
import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * Passes null as the scope owner; both callbacks discard their arguments.
 */
class LiveVideoVM$1 extends ScopeCallback<LiveDetailEntityV3> {
  protected LiveVideoVM$1() {
    super(null);
  }

  @Override
  public void onFailed(int i, String s) {
  }

  @Override
  public void onSuccess(LiveDetailEntityV3 liveDetailEntityV3) {
  }
}
