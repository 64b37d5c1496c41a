/*
 * Binds ranking rows for a match library list: each row shows rank, logo, name and up to three
 * statistic columns, and the adapter's type picks the extra content and the tap target. With type
 * 1 a tap parses the row's id and routes to the team detail screen. With type 2 the row also shows
 * the team's logo and name, and a tap opens the basketball player detail screen. The column count
 * from setColumn is read on every bind, so it only affects rows bound after it changes.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.api.data.MatchLibBest;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;

import java.util.List;

public class MatchLibTeamRcvAdapter extends BaseQuickAdapter<MatchLibBest, BaseViewHolder> {

    /**
     * Fixed at construction. Only 1 and 2 change the binding; any other value leaves the second
     * icon, team info block and click handling untouched.
     */
    private int type;

    private Context context;

    public void setColumn(int column) {
        this.column = column;
    }

    /**
     * Values of 0 or below hide all three columns and 3 or above show all three; for example 2
     * shows total and extra total and hides the third. setColumn triggers no refresh, so callers
     * must rebind existing rows themselves.
     */
    private int column = 1;     //需要显示的column个数

    public MatchLibTeamRcvAdapter(Context context, @Nullable List<MatchLibBest> data, int type) {
        super(R.layout.item_match_lib_team, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibBest item, int pos) {
        helper.setText(R.id.tv_item_team_num, item.getRank());
        ImgLoadUtil.loadImage(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_item_team_icon));
        helper.setText(R.id.tv_item_name, item.getName());

        // The tv_data container must hold at least three children, because children 0 to 2 are
        // fetched by index on every bind.
        LinearLayout llColumns = helper.getView(R.id.tv_data);
        if (column >= 1) {
            llColumns.getChildAt(0).setVisibility(View.VISIBLE);
            ((TextView) llColumns.getChildAt(0)).setText(item.getTotal());
        } else {
            llColumns.getChildAt(0).setVisibility(View.GONE);
        }
        if (column >= 2) {
            llColumns.getChildAt(1).setVisibility(View.VISIBLE);
            ((TextView) llColumns.getChildAt(1)).setText(item.getExtraTotal());
        } else {
            llColumns.getChildAt(1).setVisibility(View.GONE);
        }
        if (column >= 3) {
            llColumns.getChildAt(2).setVisibility(View.VISIBLE);
            ((TextView) llColumns.getChildAt(2)).setText(item.getThirdTotal());
        } else {
            llColumns.getChildAt(2).setVisibility(View.GONE);
        }
        if (type == 1) {
            ImgLoadUtil.loadImage(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_item_icon02));
            // Type 1 and type 2 pass opposite flags for llTeamInfoLayout, so the two types show
            // that block differently.
            helper.setGone(R.id.llTeamInfoLayout, false);
            //整个Item的点击事件
            helper.getView(R.id.fl_body).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A team without a numeric id opens nothing.
                    int teamId;
                    try {
                        teamId = Integer.parseInt(item.getTeamOrPlayerId());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // The route hard-codes sportId 1, passes the parsed integer as teamId, and
                    // navigates with the adapter's own mContext rather than the constructor's
                    // context.
                    ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                            .withInt("sportId", 1)
                            .withInt("teamId", teamId)
                            .navigation(mContext);
                }
            });
        } else if (type == 2) {
            ImgLoadUtil.loadImage(context, item.getTeamLogo(), (ImageView) helper.getView(R.id.iv_item_icon01));
            helper.setText(R.id.tv_item_name02, item.getTeamName());
            helper.setGone(R.id.llTeamInfoLayout, true);
            ImgLoadUtil.loadImage(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_item_icon02));
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 2 passes the raw id to the player screen as a string with no parsing,
                    // together with a fixed false flag.
                    BasketBallPlayerDetailActivity.start(mContext, String.valueOf(item.getTeamOrPlayerId()), false);
                }
            });
        }
    }
}
