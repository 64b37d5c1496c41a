package com.mitebex.mobile1.score.ui.detail.vm;

import com.mitebex.mobile1.baselib.data.match.ChatTxtColor;
import com.mitebex.mobile1.common.callback.ScopeCallback;

import java.util.List;

/**
 * Any non-null response marks colours as loaded, even an empty one. txtColor is posted only when
 * the colour list has entries, so the last value stays otherwise.
 */
class MatchLiveChatVM$6 extends ScopeCallback<ChatTxtColor> {
    MatchLiveChatVM viewModel;

    @Override
    public void onSuccess(ChatTxtColor chatTxtColor) {

        if (null != chatTxtColor) {
            List<ChatTxtColor.ColorList> colorList = chatTxtColor.getList();

            viewModel.txtColorLoaded = true;
            if (null != colorList && !colorList.isEmpty()) {
                viewModel.txtColor.setValue(chatTxtColor);
            }

        }

    }

    @Override
    public void onFailed(int code, String msg) {
        viewModel.txtColorLoaded = false;
    }

    protected MatchLiveChatVM$6() {
        super(null);
    }
}
