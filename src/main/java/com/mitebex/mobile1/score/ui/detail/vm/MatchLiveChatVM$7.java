package com.mitebex.mobile1.score.ui.detail.vm;

import com.mitebex.mobile1.baselib.data.match.BarrageList;
import com.mitebex.mobile1.baselib.data.match.LivePackData;
import com.mitebex.mobile1.common.callback.ScopeCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * props always receives a list, never null: an empty list is posted on failure, for a null body or
 * for null props. propsLoaded is true only for a non-null body.
 */
class MatchLiveChatVM$7 extends ScopeCallback<BarrageList> {
    MatchLiveChatVM viewModel;

    @Override
    public void onSuccess(BarrageList propBean) {
        if (null != propBean) {
            viewModel.propsLoaded = true;
            List<LivePackData> packs = propBean.getProps();
            if (null != packs) {
                viewModel.props.setValue(packs);
            } else {
                viewModel.props.setValue(new ArrayList<>());
            }
        } else {
            viewModel.props.setValue(new ArrayList<>());
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        viewModel.propsLoaded = false;
        viewModel.props.setValue(new ArrayList<>());
    }

    protected MatchLiveChatVM$7() {
        super(null);
    }
}
