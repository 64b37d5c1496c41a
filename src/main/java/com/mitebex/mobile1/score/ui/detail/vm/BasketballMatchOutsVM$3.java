package com.mitebex.mobile1.score.ui.detail.vm;

import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.im.entity.BasketballStatic;

/**
 * Sets only staticWrap and never builds statistics rows, so statisticsWrap is left unchanged on
 * either outcome.
 */
class BasketballMatchOutsVM$3 extends ScopeCallback<BasketballStatic>{
	BasketballMatchOutsVM vm;

	@Override
	public void onSuccess(BasketballStatic data) {
		vm.staticWrap.setData(data);
	}

	@Override
	public void onFailed(int code, String error) {
		vm.staticWrap.setError(code, error);
	}

	protected BasketballMatchOutsVM$3() {
		super(null);
	}
}
