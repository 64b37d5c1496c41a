/*
 * Binds a flat list of LeagueCupStat records to a multi-type list, where each record's item type
 * picks one of four layouts: group title, header, standings row or footer. convert fills only
 * group titles, with a name and logo, and standings rows. Header and footer layouts are shown as
 * inflated. The two team names passed to the constructor are compared with each row's team name to
 * color those rows differently.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.api.entity.LeagueCupStat;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.score.R;

import java.util.List;

/**
 * 足球分析
 * 联赛杯杯赛积分排名
 */
public class AnaFBCpaAdapter extends BaseMultiItemQuickAdapter<LeagueCupStat,BaseViewHolder> {
    //判断是否是本队获得焦点显示
    String firstTeamName ="";
    String secondTeamName = "";
    public AnaFBCpaAdapter(List<LeagueCupStat> data,String firstTeamName,String secondTeamName) {
        super(data);
        // Type ids 0 to 3 map to these layouts, and a record whose getItemType returns another
        // value has no layout registered here.
        addItemType(0,R.layout.item_ana_cup_group);//组
        addItemType(1, R.layout.item_ana_cup_header);//表头
        addItemType(2, R.layout.item_ana_cup_row);//内容
        addItemType(3, R.layout.item_ana_cup_footer);//底部
        this.firstTeamName = firstTeamName;
        this.secondTeamName = secondTeamName;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, LeagueCupStat item, int i) {
        // Types 1 and 3 reach neither branch, so their views get no binding.
        if(item.getItemType() == 0){
            // For a group entry, the team name and team logo fields supply the group title and its
            // image.
            baseViewHolder.setText(R.id.groupName,item.getTeamName());
            ImgLoadUtil.loadImageWithoutPlaceholder(mContext, item.getTeamLogo(), (ImageView) baseViewHolder.getView(R.id.groupLogo));
        }else if(item.getItemType() == 2){
            // Background alternates by rank parity, not by list position. For example ranks 1, 2
            // and 3 get the first, second and first colors.
            int bg = item.getRank()%2!=0?
                    SkinCompatResources.getColor(AppUtils.getContext(),
                            R.color.skin_ffffff_0affffff):
                    SkinCompatResources.getColor(AppUtils.getContext(),
                            R.color.skin_F6F7F9_05ffffff);
            // A row whose team name exactly equals either constructor name gets a fixed highlight
            // color on every cell; other rows use the skin text color.
            int textColor =  item.getTeamName().equals(firstTeamName)
                    ||item.getTeamName().equals(secondTeamName)?
                    0xfff26161:
                    SkinCompatResources.getColor(AppUtils.getContext(),
                    R.color.skin_505B71_CCFFFFFF);
            LinearLayout linearLayout = baseViewHolder.getView(R.id.container);
            linearLayout.setBackgroundColor(bg);
            // Cells are filled by child index, so the row layout must hold rank, team, played,
            // win/draw/lose, goals/lost goals and score in that order. Children past index 5 only
            // get the text color.
            for (int j = 0; j < linearLayout.getChildCount(); j++) {
                TextView t = (TextView) linearLayout.getChildAt(j);
                t.setTextColor(textColor);
                if(j == 0)
                    t.setText(""+item.getRank());
                else if(j == 1)
                    t.setText(""+item.getTeamName());
                else if(j == 2)
                    t.setText(""+item.getTotalNum());
                else if(j == 3)
                    t.setText(item.getWinNum()+"/"+item.getDrawNum()+"/"+item.getLoseNum());
                else if(j == 4)
                    t.setText(item.getGoals()+"/"+item.getLoseGoals());
                else if(j == 5)
                    t.setText(""+item.getScore());

            }
        }
    }
}
