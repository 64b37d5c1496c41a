/*
 * Lists lucky packages in layout k_f, showing a shortened nickname, the amount in 球钻 and a
 * countdown formatted by LuckyPkgVM.formatCountdown.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.entity.LuckyPkg;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.utils.SubStringUtil;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.vm.LuckyPkgVM;

import java.util.List;

public class LuckyPkgListAdapter extends BaseQuickAdapter<LuckyPkg, BaseViewHolder> {
    public LuckyPkgListAdapter(@Nullable List<LuckyPkg> data) {
        super(R.layout.k_f, data);
    }

    /**
     * 截取昵称显示
     */
    private String truncateNickname(String nickname) {
        // A null or empty name gives "". A name longer than four characters is cut by
        // SubStringUtil.subString with limit 4 and gets "..." appended; shorter names pass through
        // unchanged.
        if (TextUtils.isEmpty(nickname)) {
            return "";
        }
        if (nickname.length() > 4) {
            return SubStringUtil.subString(nickname, 4) + "...";
        }
        return nickname;
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyPkg item, int position) {
        // The amount is divided by 100 and cast to long, which drops the fraction: "1999" gives
        // 19.99, shown as "19球钻".
        helper.setText(R.id.item_lucky_item_name, truncateNickname(item.getNickname()))
                .setText(R.id.item_lucky_item_money, (long) (StringParser.toInt(item.getAmount()) / 100.0) + "球钻")
                .setText(R.id.item_lucky_item_time, LuckyPkgVM.formatCountdown(item.getDuration()));
    }
}
