package com.mitebex.mobile1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.base.BaseViewModel;

/**
 * 比赛详情“指数”页的 ViewModel；聊天页的 MatchLiveChatVM 也各持有一个。
 */
public class IndexVM extends BaseViewModel {

    public IndexVM(@NonNull Application application) {
        super(application);
    }
}
