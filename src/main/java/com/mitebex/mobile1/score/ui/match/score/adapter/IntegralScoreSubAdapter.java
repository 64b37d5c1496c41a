/*
 * Binds one team per row of the football points table: rank, logo, name, played count, W/D/L,
 * goals and points. When floatTabType is 1 and the team's promotion has a colour, the row gets a
 * rank flag in that colour and a tint chosen by promotion id group. The label from the shared map
 * then draws a badge and a top divider on the first team of each promotion run. Any other case, or
 * a colour that fails to parse, resets the row to the plain style, which recycled views need.
 * Tapping a row opens team detail; long-pressing the name shows it in a bubble.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.collection.ArrayMap;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.api.data.Promotion;
import com.mitebex.mobile1.baselib.api.data.ScoreDataBean;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.score.widget.BubblePopup;

import java.util.List;

class IntegralScoreSubAdapter extends BaseQuickAdapter<ScoreDataBean, BaseViewHolder> {

    /**
     * Legend entries that getRankFlagColor searches for colours.
     */
    private List<Promotion> promotions;

    /**
     * Copied from the parent adapter at construction; a value of 1 enables promotion decoration.
     */
    private int floatTabType;

    /**
     * The map comes from IntegralScoreAdapter and holds a label per team id, empty for teams that
     * continue a run.
     */
    public IntegralScoreSubAdapter(@Nullable List<ScoreDataBean> data, ArrayMap<String, String> map, List<Promotion> promotions, int floatTabType) {
        super(R.layout.q_qb, data);
        this.promotions = promotions;
        this.map = map;
        this.floatTabType = floatTabType;
    }

    /**
     * Package-visible and set only in the constructor.
     */
    ArrayMap<String, String> map;

    /**
     * A new popup is made on each long press and shown below the pressed view.
     */
    private void showTeamNameDialog(View view, String teamName) {
        BubblePopup bubblePopup = new BubblePopup(mContext);
        bubblePopup.setTeamName(teamName);
        bubblePopup.showBelow(view);
    }

    /**
     * A linear search that returns the colour of the first promotion with a matching id, or ""
     * when none matches.
     */
    public String getRankFlagColor(int promotionId) {
        String promotionColour = "";
        for (int i = 0; i < promotions.size(); i++) {
            if (promotions.get(i).getPromotionId() == promotionId) {
                promotionColour = promotions.get(i).getPromotionColour();
                return promotionColour;
            }
        }
        return promotionColour;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ScoreDataBean item, int position) {
        if (item != null) {
            // Rebound on each bind so a recycled row opens its current item's team.
            baseViewHolder.itemView.setOnClickListener(
                    v -> ARouter.getInstance()
                            .build("/SCORE/MatchLibDetailTeamActivity")
                            .withInt("sportId", 1)
                            .withInt("teamId", item.teamId)
                            .navigation(mContext));

            View flagView = baseViewHolder.itemView.findViewById(R.id.rank_flag);
            View topLine = baseViewHolder.itemView.findViewById(R.id.top_line);
            View bottomLine = baseViewHolder.itemView.findViewById(R.id.bottom_line);
            TextView tx_label = baseViewHolder.itemView.findViewById(R.id.tx_label);

            String promotionColour = getRankFlagColor(item.getPromotionId());
            // Decoration needs both a known colour and floatTabType 1; otherwise the else branch
            // below resets the row.
            if (!promotionColour.isEmpty() && floatTabType == 1) {
                try {
                    baseViewHolder.setVisible(R.id.rank_flag, true);
                    flagView.setBackgroundColor(Color.parseColor(promotionColour));

                    int promotionId = item.getPromotionId();
                    String first = String.valueOf(item.getTeamId());
                    // Non-empty only for the first team of a promotion run, so the badge and top
                    // line show once per group. E.g. for two consecutive teams with the same
                    // promotion, the first gets the label and the second gets "".
                    String integral = map.get(first);
                    // The id groups choose the tint, badge drawable and top-line colour. Each
                    // branch sets the background, bottom line, label and top-line visibility, so
                    // nothing carries over from a recycled row.
                    if (promotionId == 2 || promotionId == 3 || promotionId == 22 ||
                            promotionId == 39 || promotionId == 46 || promotionId == 45) {
                        baseViewHolder.itemView.setBackgroundColor(Color.parseColor("#0F2F84FF"));
                        bottomLine.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_ffffff_14FFFFFF));
                        tx_label.setBackground(TextUtils.isEmpty(integral) ? null : ContextCompat.getDrawable(mContext, R.drawable.e_jv));
                        tx_label.setText(integral);

                        topLine.setBackgroundColor(Color.parseColor("#85C5FF"));
                        topLine.setVisibility(TextUtils.isEmpty(integral) ? View.GONE : View.VISIBLE);

                    } else if (promotionId == 1 || promotionId == 44) {
                        baseViewHolder.itemView.setBackgroundColor(Color.parseColor("#1E2F84FF"));
                        bottomLine.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_ffffff_14FFFFFF));
                        tx_label.setBackground(TextUtils.isEmpty(integral) ? null : ContextCompat.getDrawable(mContext, R.drawable.e_jp));
                        tx_label.setText(integral);

                        topLine.setBackgroundColor(Color.parseColor("#77ABFF"));
                        topLine.setVisibility(TextUtils.isEmpty(integral) ? View.GONE : View.VISIBLE);

                    } else if (promotionId == 7 || promotionId == 8 || promotionId == 24) {
                        baseViewHolder.itemView.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_E9EDFA_14FFFFFF));
                        bottomLine.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_ffffff_14FFFFFF));
                        tx_label.setBackground(TextUtils.isEmpty(integral) ? null : ContextCompat.getDrawable(mContext, R.drawable.e_jq));
                        tx_label.setText(integral);

                        topLine.setBackgroundColor(Color.parseColor("#B6BFCE"));
                        topLine.setVisibility(TextUtils.isEmpty(integral) ? View.GONE : View.VISIBLE);

                    } else {
                        baseViewHolder.itemView.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_fcfbfa_14ffffff));
                        bottomLine.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.color_skin_match_line_top));
                        tx_label.setBackground(null);
                        tx_label.setText("");

                        topLine.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    baseViewHolder.setVisible(R.id.rank_flag, false);
                    baseViewHolder.itemView.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_fcfbfa_14ffffff));
                    bottomLine.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.color_skin_match_line_top));
                    tx_label.setText("");
                    tx_label.setBackground(null);

                    topLine.setVisibility(View.GONE);
                }
            } else {
                baseViewHolder.setVisible(R.id.rank_flag, false);
                baseViewHolder.itemView.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_fcfbfa_14ffffff));
                bottomLine.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.color_skin_match_line_top));
                tx_label.setText("");
                tx_label.setBackground(null);

                topLine.setVisibility(View.GONE);
            }

            // The bottom divider is hidden on the last row, judged by layout position.
            bottomLine.setVisibility(baseViewHolder.getLayoutPosition() == getDefItemCount() - 1 ? View.GONE : View.VISIBLE);
            baseViewHolder.setText(R.id.tv_integral_rank, item.rank + "");

            ImageView iv_team_logo = baseViewHolder.getView(R.id.iv_team_logo);

            // No Glide request is made for a missing logo; the placeholder is set directly.
            if (item.teamLogo == null || item.teamLogo.isEmpty()) {
                iv_team_logo.setImageResource(R.drawable.e_cr);
            } else {
                Glide.with(mContext).load(item.teamLogo)
                        .placeholder(R.drawable.e_cr)
                        .into(iv_team_logo);
            }
            baseViewHolder.setText(R.id.tv_integral_team_name, item.getTeamName());
            baseViewHolder.getView(R.id.tv_integral_team_name).setOnLongClickListener(new View.OnLongClickListener() {
                // Returning true consumes the long press.
                @Override
                public boolean onLongClick(View view) {
                    showTeamNameDialog(view, item.getTeamName());
                    return true;
                }
            });
            baseViewHolder.setText(R.id.tv_integral_match_num, item.getTotalNum() + "");
            // E.g. 5 wins, 2 draws and 1 loss show as "5/2/1"; goals for and against show as
            // "14:6".
            baseViewHolder.setText(R.id.tv_integral_win, item.getWinNum() + "/" + item.getDrawNum() + "/" + item.getLoseNum());
            baseViewHolder.setText(R.id.tv_integral_had_lose, item.getGoals() + ":" + item.getLoseGoals());
            baseViewHolder.setText(R.id.tv_win_num, item.getGoalDifferential() + "");
            baseViewHolder.setText(R.id.tv_integral_integral, item.getScore() + "");
        }
    }
}
