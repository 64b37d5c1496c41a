/*
 * Opens the formation image share dialog on the Activity given to the constructor. It is a plain
 * object rather than a fragment.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.app.Activity;

import com.mitebex.mobile1.baselib.api.data.FootballBattleArrayShareData;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.detail.dialog.FootballBattleArrayImgShowDialog2;
import com.player.util.ToastUtils;

/**
 * 描述: 阵型图 分享 管理器 这个是一个普通对象而不是fragment
 */
public class FootballBattleArrayShareManager {
    private Activity activity;

    public FootballBattleArrayShareManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * A null shareData only shows a toast. Otherwise, each call builds and shows a new dialog.
     */
    public void showShareDialog(FootballBattleArrayShareData shareData) {
        if (shareData == null) {
            ToastUtils.show(AppUtils.getString(R.string.n_b));
            return;
        }

        new FootballBattleArrayImgShowDialog2(activity, shareData).show();

    }

}
