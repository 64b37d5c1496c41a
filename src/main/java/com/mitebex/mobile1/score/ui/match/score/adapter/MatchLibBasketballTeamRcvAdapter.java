/*
 * Binds ranked basketball leader rows, where each item is a team (type 1) or a player (type 2).
 * The constructor picks the three-stat layout when column is 3 and the single-value layout
 * otherwise. convert branches on the same column value to fill that layout, then on type to set
 * logos, the team-info block and the tap target. Team taps go to team detail by integer id; player
 * taps open the player detail activity.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.api.data.MatchLibBest;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;

import java.util.List;

public class MatchLibBasketballTeamRcvAdapter extends BaseQuickAdapter<MatchLibBest, BaseViewHolder> {

    /**
     * 1 marks team rows and 2 marks player rows; any other value binds the text only, with no logo
     * and no click.
     */
    private int type;

    private Context context;

    /**
     * Read in convert to decide which set of views to fill.
     */
    private int column;

    public MatchLibBasketballTeamRcvAdapter(Context context, @Nullable List<MatchLibBest> data, int type, int column) {
        // The layout is fixed here. A later setColumn only changes which branch convert takes, so
        // the value should keep matching the layout chosen at construction.
        super(column == 3 ? R.layout.q_jr : R.layout.q_jd, data);
        this.type = type;
        this.column = column;
        this.context = context;
    }

    /**
     * Only stores the value; rows are not rebound until the adapter is notified separately.
     */
    public void setColumn(int column) {
        this.column = column;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibBest item, int pos) {
        if (column == 3) {
            // The rank shown is one-based, derived from the bound position.
            helper.setText(R.id.tv_item_team_num, String.valueOf(pos + 1));
            helper.setText(R.id.tv_item_name, item.getName());
            helper.setText(R.id.tv_chushou, item.getTotal());
            helper.setText(R.id.tv_mingzhong, item.getExtraTotal());
            // Both start at zero, so a value that fails to parse, including null, counts as zero.
            float chushouFloat = 0L;
            float mingzhongFloat = 0L;
            try {
                //出手
                chushouFloat = Float.parseFloat(item.getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                //命中
                mingzhongFloat = Float.parseFloat(item.getExtraTotal());

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The hit rate is shown only when the shot count parses to a positive number; both "0"
            // and unparsable text show "-".
            if (chushouFloat > 0) {
                helper.setText(R.id.tv_mingzhonglv, item.getThirdTotal());
            } else {
                helper.setText(R.id.tv_mingzhonglv, "-");
            }

            // Team row: hides the team-info block. A tap opens team detail with sportId 2; a team
            // without an integer id opens nothing.
            if (type == 1) {
                ImgLoadUtil.loadImage(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_item_icon02));
                helper.setGone(R.id.llTeamInfoLayout, false);
                helper.getView(R.id.fl_body).setOnClickListener(view -> {
                    int teamId;
                    try {
                        teamId = Integer.parseInt(item.getTeamOrPlayerId());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    ARouter.getInstance()
                            .build("/SCORE/MatchLibDetailTeamActivity")
                            .withSerializable("sportId", 2)
                            .withSerializable("teamId", teamId)
                            .navigation(mContext);
                });
            } else if (type == 2) {
                // Player rows show the team's logo and name in the info block, plus the player's
                // own logo.
                ImgLoadUtil.loadImage(context, item.getTeamLogo(), (ImageView) helper.getView(R.id.iv_item_icon01));
                helper.setText(R.id.tv_item_name02, item.getTeamName());
                helper.setGone(R.id.llTeamInfoLayout, true);
                ImgLoadUtil.loadImage(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_item_icon02));
                // Player taps are bound to the whole item view, while team taps are bound only to
                // fl_body.
                helper.itemView.setOnClickListener(view -> {
                    BasketBallPlayerDetailActivity.start(mContext, item.getTeamOrPlayerId(), true);
                });
            }
        } else {
            // Single-value layout: rank, name and one total. The team and player handling below
            // repeats the three-column branch.
            helper.setText(R.id.tv_item_team_num, String.valueOf(pos + 1));
            helper.setText(R.id.tv_item_name, item.getName());
            helper.setText(R.id.tv_item_data, item.getTotal());

            if (type == 1) {
                ImgLoadUtil.loadImage(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_item_icon02));
                helper.setGone(R.id.llTeamInfoLayout, false);
                helper.getView(R.id.fl_body).setOnClickListener(view -> {
                    int teamId;
                    try {
                        teamId = Integer.parseInt(item.getTeamOrPlayerId());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    ARouter.getInstance()
                            .build("/SCORE/MatchLibDetailTeamActivity")
                            .withSerializable("sportId", 2)
                            .withSerializable("teamId", teamId)
                            .navigation(mContext);
                });
            } else if (type == 2) {
                ImgLoadUtil.loadImage(context, item.getTeamLogo(), (ImageView) helper.getView(R.id.iv_item_icon01));
                helper.setText(R.id.tv_item_name02, item.getTeamName());
                helper.setGone(R.id.llTeamInfoLayout, true);
                ImgLoadUtil.loadImage(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_item_icon02));
                helper.itemView.setOnClickListener(view -> {
                    BasketBallPlayerDetailActivity.start(mContext, item.getTeamOrPlayerId(), true);
                });
            }
        }
    }
}
