/*
 * Binds a basketball standings list with three row types: 1 a group title, 2 a header of rank,
 * team and stat fields via setHeaderData, and 3 a team row via setItemData. Team rows show an
 * optional rank colour bar, choose a background by bgColor, load the logo, and open the team
 * detail screen when the name is tapped. Exceptions from team rows are caught in convert, so one
 * bad item leaves its row partly bound.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.api.data.IntegralBasketballUseData;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.score.R;
import com.scorenet.sncomponent.chartlib.view.utils.NumberFormatUtil;

import java.util.List;

public class IntegralBasketAdapter extends BaseMultiItemQuickAdapter<IntegralBasketballUseData.IntegralBean, BaseViewHolder> {

    /**
     * Context passed in for ImgLoadUtil; the other calls use the adapter's mContext.
     */
    private Context context;

    public IntegralBasketAdapter(List<IntegralBasketballUseData.IntegralBean> data, Context context) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.q_yx);
        addItemType(2, R.layout.q_o7);
        addItemType(3, R.layout.q_om);
    }

    /**
     * Header rows take the win rate as the prepared string, while team rows format the numeric
     * rate.
     */
    private void setHeaderData(BaseViewHolder baseViewHolder, IntegralBasketballUseData.IntegralBean item) {

        baseViewHolder.setText(R.id.tv_integral_rank, item.getRank()).setText(R.id.tv_integral_math, item.getMath());
        baseViewHolder.setText(R.id.tv_integral_team, item.getTeamName())
                .setText(R.id.tv_integral_win, item.getWRateString())
                .setText(R.id.tv_integral_win_sl, item.getGameBehind())
                .setText(R.id.tv_integral_win_sc, item.getRecentTen())
                .setText(R.id.tv_integral_jk, item.getWinType());
    }

    private void setItemData(final BaseViewHolder baseViewHolder, final IntegralBasketballUseData.IntegralBean item) {
        TextView tv_integral_rank = (TextView) baseViewHolder.getView(R.id.tv_integral_rank);
        // The bar appears only for tabType 1 with a non-empty rankColor. If the colour fails to
        // parse, the bar stays visible with whatever background it had.
        if (!TextUtils.isEmpty(item.getRankColor()) && item.getTabType() == 1) {
            baseViewHolder.setVisible(R.id.vColor, true);
            try {
                baseViewHolder.getView(R.id.vColor).setBackgroundColor(Color.parseColor(item.getRankColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            baseViewHolder.setVisible(R.id.vColor, false);
        }
        // bgColor only chooses between two skin colours; its own value is never parsed here.
        if(TextUtils.isEmpty(item.getBgColor())){
            baseViewHolder.getView(R.id.rl_basket_item_layout).setBackgroundColor(SkinCompatResources.getColor(mContext,R.color.skin_ffffff_05ffffff));
        }else {
            baseViewHolder.getView(R.id.rl_basket_item_layout).setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_f6f7f9_14ffffff));
        }
        tv_integral_rank.setText(item.getRank());
        // The recent-ten text colour depends on whether game-behind is "-". A null game-behind
        // throws here, and convert's catch leaves the rest of the row unbound.
        baseViewHolder.setTextColor(R.id.tv_integral_win_sc, Color.parseColor(item.getGameBehind().equals("-") ? "#cbcbcb" : "#666666"));
        // The logo goes into iv_team_name_length, and only when the layout has that view.
        if (baseViewHolder.getView(R.id.iv_team_name_length) != null) {
            ImgLoadUtil.loadImage(context, item.getTeamLogo(), (ImageView) baseViewHolder.getView(R.id.iv_team_name_length));
        }

        baseViewHolder.setText(R.id.tv_integral_win, NumberFormatUtil.format(item.getWRate()));
        baseViewHolder.setTextColor(R.id.tv_integral_team,SkinCompatResources.getColor(mContext,R.color.color_2c2a29_e6ffffff));
        baseViewHolder.setText(R.id.tv_integral_team,item.getTeamName()).setText(R.id.tv_integral_math, item.getMath())
                .setText(R.id.tv_integral_win_sl, item.getGameBehind())
                .setText(R.id.tv_integral_win_sc, item.getRecentTen())
                .setText(R.id.tv_integral_jk, item.getWinType());

        // teamId is parsed when the name is tapped; a team without a numeric id opens nothing.
        // sportId is 2 here and 1 in the football sub-list.
        baseViewHolder.getView(R.id.tv_integral_team).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int teamId;
                try {
                    teamId = Integer.parseInt(item.getTeamId());
                } catch (NumberFormatException e) {
                    return;
                }
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                        .withInt("sportId", 2)
                        .withInt("teamId", teamId)
                        .navigation(mContext);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IntegralBasketballUseData.IntegralBean item, int position) {

        if (item.getItemType() == 1) {
            baseViewHolder.setText(R.id.tv_group, item.getTitle());
        } else if (item.getItemType() == 2) {
            setHeaderData(baseViewHolder, item);
        } else {
            // Title and header rows are not wrapped; only team-row binding is guarded.
            try {
                setItemData(baseViewHolder, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
