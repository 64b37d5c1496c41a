/*
 * Renders standings rows from FootBallRankBean.ListDTO.StatDTO: rank, team name, matches played,
 * wins/draws/losses, goals for/against, goal difference, points and logo. convert styles the rank
 * flag and the striped background by position, then hands text, logo and the long-press handler to
 * setItemData. Long-pressing the name opens a BubblePopup with the full name. Tapping the row
 * routes through ARouter to the team detail page with sportId 1 and the row's team id.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.api.data.FootBallRankBean;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.score.widget.BubblePopup;

import java.util.List;

public class FootballRankAdapter extends BaseQuickAdapter<FootBallRankBean.ListDTO.StatDTO, BaseViewHolder> {

    /**
     * The name-length marker is optional in the layout and is touched only when it exists.
     * getTeamName must be non-null because its length is read.
     */
    private void setItemData(BaseViewHolder baseViewHolder, FootBallRankBean.ListDTO.StatDTO bodyDTO) {
        if (baseViewHolder.getView(R.id.iv_team_name_length) != null) {
            baseViewHolder.setVisible(R.id.iv_team_name_length, bodyDTO.getTeamName().length() > 7);
            if (bodyDTO.getTeamName().length() > 7) {
                // Names over 7 characters show the marker; its drawable depends only on whether
                // bgColor is empty.
                baseViewHolder.setBackgroundRes(R.id.iv_team_name_length, TextUtils.isEmpty(bodyDTO.getBgColor()) ? R.drawable.e_a4 : R.drawable.e_zb);
            }
        }
        baseViewHolder.setText(R.id.tv_integral_team_name, bodyDTO.getTeamName());
		baseViewHolder.getView(R.id.tv_integral_team_name).setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				showTeamNameDialog(v,bodyDTO.getTeamName());
				return true;
			}
		});
        baseViewHolder.setText(R.id.tv_integral_match_num, bodyDTO.getTotalNum()+"");
        baseViewHolder.setText(R.id.tv_integral_win, bodyDTO.getWinNum() + "/" + bodyDTO.getDrawNum()+"/"+bodyDTO.getLoseNum());
        baseViewHolder.setText(R.id.tv_integral_had_lose, bodyDTO.getGoals() + "/" + bodyDTO.getLoseGoals());
        baseViewHolder.setText(R.id.tv_win_num, bodyDTO.getGoalDiffTotal()+"");
        baseViewHolder.setText(R.id.tv_integral_integral, bodyDTO.getScore()+"");
        ImageView iv_team_logo = baseViewHolder.getView(R.id.iv_team_logo);
        // A null logo clears any earlier Glide request on the recycled view, so the previous
        // team's image does not stay.
        if (bodyDTO.getTeamLogo() != null) {
            ((RequestBuilder) Glide.with(mContext).load(bodyDTO.getTeamLogo()).placeholder(R.drawable.e_cr)).into(iv_team_logo);
        } else {
            Glide.with(mContext).clear(iv_team_logo);
        }
    }

    /**
     * Builds a new popup on each long press and anchors it below the pressed name view.
     */
    private void showTeamNameDialog(View v, String teamName) {
        BubblePopup bubblePopup=new BubblePopup(mContext);
        bubblePopup.setTeamName(teamName);
        bubblePopup.showBelow(v);
    }

    public FootballRankAdapter(@Nullable List<FootBallRankBean.ListDTO.StatDTO> data) {
        super(R.layout.q_qb, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FootBallRankBean.ListDTO.StatDTO bodyDTO, int i) {
        // Any exception aborts the rest of this row's binding and is only printed.
        try {
            View nTopLine = baseViewHolder.getView(R.id.rank_flag);
            View nTopView = baseViewHolder.getView(R.id.rl_foot_item_layout);
            // The first time a flag view is bound, its layout background is stored in a tag. Later
            // binds to rows 0–2 can then restore it after a recycled view was painted blue.
            if (nTopLine.getTag(R.id.rank_flag) == null) {
                nTopLine.setTag(R.id.rank_flag, new Object[]{nTopLine.getBackground()});
            }

            // Rows 0 to 5 show the rank flag. Rows 3 to 5 are recoloured blue; rows 0 to 2 get
            // the layout's own flag background back.
            if (i < 6) {
                nTopLine.setVisibility(View.VISIBLE);
            } else {
                nTopLine.setVisibility(View.INVISIBLE);
            }
            if (i < 6 && i >= 3) {
                nTopLine.setBackgroundColor(Color.parseColor("#679dff"));
            } else if (i < 3) {
                nTopLine.setBackground((Drawable) ((Object[]) nTopLine.getTag(R.id.rank_flag))[0]);
            }

            // Rows alternate skin colours: odd positions take the f6f7f9 variant, even positions
            // the white one.
            if (i % 2 != 0){
                nTopView.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_f6f7f9_14ffffff));
            } else {
                nTopView.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_ffffff_05ffffff));
            }

            TextView tvIntegralRank = baseViewHolder.getView(R.id.tv_integral_rank);
            tvIntegralRank.setTextColor(ContextCompat.getColor(mContext, R.color.color_959db0));
            tvIntegralRank.setText(bodyDTO.getRank() + "");
            this.setItemData(baseViewHolder, bodyDTO);
            // The listener is replaced on every bind so it carries the current row's team id.
            nTopView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                            .withSerializable("sportId", 1)
                            .withSerializable("teamId", bodyDTO.getTeamId())
                            .navigation(mContext);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
