/*
 * Binds each team search result to a row showing the team logo, its name, its English name and a
 * win and loss record. The record's format depends on the sport id.
 */
package com.mitebex.mobile1.main.anchor.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.entity.Teams;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.main.R;

import java.util.List;

/*
 * 搜索战队列表适配器
 */

public class AnchorSearchTeamAdapter extends BaseQuickAdapter<Teams, BaseViewHolder> {
    public AnchorSearchTeamAdapter(@Nullable List<Teams> data) {
        super(R.layout.t_g, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Teams item, int position) {

        // A null entry leaves the row exactly as it was last bound.
        if (item == null) {
            return;
        }
        //加载战队Logo
        ImgLoadUtil.loadImageWithDefault(mContext, item.getTeamLogo(),
                (ImageView) helper.getView(R.id.logo));
        //战队名称
        helper.setText(R.id.cName, item.getTeamName());
        helper.setText(R.id.eName, item.getEnTeamName());
        //胜负
        if (item.getSportId() == 1) {
            helper.setText(R.id.wdl, item.getWin() + "胜" + item.getDraw() + "平" + item.getLost() + "负");
        } else {
            helper.setText(R.id.wdl, item.getWin() + "胜" + item.getLost() + "负");
        }
    }
}
