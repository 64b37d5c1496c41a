package com.mitebex.mobile1.information.ui.personal.view.community;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.community.view.CommunityNewActivity;
import com.player.util.ToastUtils;

class CommunityZoneFragment$2 extends LifecycleCallback<Boolean> {
    CommunityZoneFragment fragment;

    @Override
    public void onSuccess(Boolean status) {
        // False opens CommunityNewActivity and true only shows a message. The fragment field must
        // be assigned before this runs, since its context is used.
        if (!status) {
            CommunityNewActivity.start(fragment.getContext());
        } else {
            ToastUtils.show(AppUtils.getString(R.string.r_q));
        }
    }

    @Override
    public void onFailed(int errCode, String msg) {

    }

    protected CommunityZoneFragment$2() {
        super(null);
    }
}
