/*
 * Binds the sections of a rank page from one list of MatchLibRankDataModel items keyed by item
 * type: types 1 and 2 are header rows of TextOrderView columns, type 3 is a team rank row, and
 * type 4 is a footer note. Types 3 and 4 are filled in the switch, and the headers are built after
 * it. The footer text comes from rankingName through getRankingName, so setRankingName should be
 * called before the list binds. Sort state comes from each header item and from source, and clicks
 * are reported through funClick.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.api.data.MatchLibRankDataModel;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.detail.widget.TextOrderView;
import com.mitebex.mobile1.score.ui.match.score.activity.MatchLibDetailRankActivity;

import java.util.List;

import kotlin.jvm.functions.Function2;

public class MatchLibRankAdapter extends BaseMultiItemQuickAdapter<MatchLibRankDataModel, BaseViewHolder> {

    private String rankingName = "";

    /**
     * A value of 1 puts every type 1 header in a non-sortable state with no listener.
     */
    int source;

    /**
     * Stays null when the two-argument constructor is used, in which case sortable headers get a
     * null listener.
     */
    Function2<Integer, Integer, Integer> funClick;

    public MatchLibRankAdapter(@Nullable List<MatchLibRankDataModel> data, int source) {
        super(data);
        addItemType(1, R.layout.q_v7);
        addItemType(2, R.layout.q_vm);
        addItemType(3, R.layout.q_vz);
        addItemType(4, R.layout.q_vt);
        this.source = source;
    }

    public MatchLibRankAdapter(@Nullable List<MatchLibRankDataModel> data, int source, Function2<Integer, Integer, Integer> funClick) {
        super(data);
        addItemType(1, R.layout.q_v7);
        addItemType(2, R.layout.q_vm);
        addItemType(3, R.layout.q_vz);
        addItemType(4, R.layout.q_vt);
        this.source = source;
        this.funClick = funClick;
    }

    public String getRankingName() {
        // Names that already contain "排名" are returned as they are; others get "的排名" appended. For
        // example, "英超" becomes "英超的排名", and an empty name gives just "的排名".
        if (!TextUtils.isEmpty(rankingName) && rankingName.contains("排名")) {
            return rankingName;
        }
        return rankingName + "的排名";
    }

    public void setRankingName(String rankingName) {
        this.rankingName = rankingName;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibRankDataModel item, int position) {

        switch (item.getItemType()) {
            case 3:
                ImgLoadUtil.loadImageWithoutPlaceholder(mContext, item.getLogo(), (ImageView) helper.itemView.findViewById(R.id.iv_logo));
                ((TextView) helper.itemView.findViewById(R.id.tv_name)).setText(item.getName());
                ((TextView) helper.itemView.findViewById(R.id.tv_index)).setText(item.getIndex() + "");
                ((TextView) helper.itemView.findViewById(R.id.tv_value1)).setText(item.getValue1());
                ((TextView) helper.itemView.findViewById(R.id.tv_value2)).setText(item.getValue2());
                ((TextView) helper.itemView.findViewById(R.id.tv_value3)).setText(item.getValue3());
                // The model may supply a color resource id; otherwise a fixed gray is used, which
                // also resets the color of a recycled row.
                if (item.getValue3Color() != null) {
                    ((TextView) helper.itemView.findViewById(R.id.tv_value3)).setTextColor(mContext.getResources().getColor(item.getValue3Color()));
                } else {
                    ((TextView) helper.itemView.findViewById(R.id.tv_value3)).setTextColor(mContext.getResources().getColor(R.color.color_666666));
                }

                ((LinearLayout) helper.itemView.findViewById(R.id.tv_value3).getParent()).setBackgroundColor(SkinCompatResources.getColor(mContext, position % 2 == 1 ? R.color.skin_ffffff_0affffff : R.color.skin_fcfbfa_14ffffff));
                // Team rows open detail with the item's own sport id, unlike the match-data
                // adapters, which hard-code it.
                helper.getView(R.id.ll_body).setOnClickListener(view -> {
                    ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withSerializable("sportId", item.getSportId()).withSerializable("teamId", item.getTeamId()).navigation(mContext);
                });
                break;
            case 4:
                // Page 1 shows the currency note with no link. Other pages build a two-color HTML
                // sentence and show the detail link.
                if (item.getPageIndex() == 1) {
                    ((TextView) helper.itemView.findViewById(R.id.tv_remark)).setText("身价单位为欧元，M=百万欧元、B=十亿欧元");
                    ((TextView) helper.itemView.findViewById(R.id.tv_detail)).setVisibility(View.INVISIBLE);
                } else {
                    String tvRemark = "#为球队在" + getRankingName() + "，点击查看";
                    String tvDetail = "完整排名";
                    String sb = "<font color=\"" + "#959db0" + "\">" + tvRemark + "</font>" + "<font color=\"" + "#3A80BA" + "\">" + tvDetail + "</font>";
                    ((TextView) helper.itemView.findViewById(R.id.tv_remark)).setText(Html.fromHtml(sb));
                    ((TextView) helper.itemView.findViewById(R.id.tv_detail)).setVisibility(View.VISIBLE);
                    ((TextView) helper.itemView.findViewById(R.id.tv_detail)).setOnClickListener(view -> {
                        // An isCountry value of 1 opens the country ranking; any other value opens
                        // the club ranking.
                        int type = item.getIsCountry() == 1 ? MatchLibDetailRankActivity.RankType.COUNTRY : MatchLibDetailRankActivity.RankType.CLUB;
                        ARouter.getInstance().build("/SCORE/MatchLibDetailRankActivity").withInt("type", type).navigation(mContext);
                    });
                }
                break;
        }

        // Stays null for types 3 and 4, which the guard below skips.
        String[] titles = null;
        if (item.getItemType() == 2) {
            titles = new String[]{"积分", "上期积分", "排名变动"};
        }

        if (item.getItemType() == 1) {
            titles = new String[]{"球员数", "总身价", "平均身价"};
        }
        if (item.getItemType() == 1 || item.getItemType() == 2) {
            LinearLayout ll_container = (LinearLayout) helper.getView(R.id.ll_contains);
            // Clears the cells left from a recycled row before adding new ones.
            ll_container.removeAllViews();
            // Each column gets 83/375 of the screen width, e.g. 239 px on a 1080 px screen after
            // integer division.
            int averageWidth = DisplayUtil.getScreenWidth(mContext) * 83 / 375;
            for (int i = 0; i < titles.length; i++) {
                TextOrderView textOrderView = new TextOrderView(mContext);
                textOrderView.setItemWidth(averageWidth);
                textOrderView.setIndex(i);
                textOrderView.setText(titles[i]);
                // Type 2 headers, and all headers when source is 1, are fixed at state 0 with no
                // click. Otherwise the column matching statausIndex gets statausValue, the other
                // columns get 1, and every column reports clicks through funClick.
                if (source == 1 || item.getItemType() == 2) {
                    textOrderView.setStatue(0);
                } else {
                    if (item.getStatausIndex() == i) {
                        textOrderView.setStatue(item.getStatausValue());
                    } else {
                        textOrderView.setStatue(1);
                    }
                    textOrderView.setOnOrderChangeListener(funClick);
                }
                textOrderView.refreshView();

                ll_container.addView(textOrderView);
            }
        }

    }
}
