package com.mitebex.mobile1.common.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.data.bean.FootballPlayerInfoDetail;

/**
 * 足球球员详情弹窗（分析页伤停名单里点球员）：与阵容里的球员弹窗相同的内容和外观。
 */
public class FootballPersonInfoDetailDialog extends FootballBattleArrayDialog {

    public FootballPersonInfoDetailDialog(@NonNull Context context, FootballPlayerInfoDetail detail) {
        super(context, detail);
    }
}
