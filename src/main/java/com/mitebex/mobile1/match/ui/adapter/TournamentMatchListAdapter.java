/*
 * Binds a tournament schedule with two row types: type 1 rows are date headers with a stage name,
 * and every other row is a match card. convert picks the binder by the holder's view type. A match
 * card derives score visibility, score colors, the follow icon and a live indicator from status
 * codes and from the match time compared with the current clock. The follow icon is registered as
 * a child click view, so taps on it reach the adapter's child click listener.
 */
package com.mitebex.mobile1.match.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapternew.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.MatchStatus;
import com.mitebex.mobile1.match.model.TournamentMatchListBean;

import java.util.ArrayList;

public class TournamentMatchListAdapter extends BaseMultiItemQuickAdapter<TournamentMatchListBean, BaseViewHolder> {
    /**
     * Kept from the constructor and used for image loading and skin color lookups in
     * bindMatchItem.
     */
    private Context context;

    public TournamentMatchListAdapter(Context context) {
        super(new ArrayList());
        this.context = context;
        this.addItemType(1, R.layout.a_3);
        this.addItemType(0, R.layout.a_0);
        this.addChildClickViewIds(R.id.iv_collect);
    }

    private void bindMatchItem(BaseViewHolder helper, TournamentMatchListBean it) {
        long timestamp = TimeUtils.toTimestamp(it.matchTime);
        String timeStr = TimeUtil.formatTime(timestamp, "HH:mm");
        helper.setText(R.id.tv_time, timeStr);
        helper.setText(R.id.tv_b, "BO" + it.bo);
        helper.setText(R.id.tv_home_name, it.homeTeamName);
        helper.setText(R.id.tv_away_name, it.awayTeamName);
        ImgLoadUtil.loadImageWithOiPlaceholder(this.context, it.homeTeamLogo, (ImageView)helper.getView(R.id.iv_home_logo));
        ImgLoadUtil.loadImageWithOiPlaceholder(this.context, it.awayTeamLogo, (ImageView)helper.getView(R.id.iv_away_logo));
        helper.setText(R.id.tv_home_score, it.homeTeamScore);
        helper.setText(R.id.tv_away_score, it.awayTeamScore);
        // Both scores start hidden, in the normal color, on every bind, so reused cards never keep
        // a previous match's state. The later steps only reveal or recolor them.
        helper.setGone(R.id.tv_home_score, true);
        helper.setGone(R.id.tv_away_score, true);
        helper.setTextColor(R.id.tv_home_score, AppUtils.getColor(R.color.txt_normal));
        helper.setTextColor(R.id.tv_away_score, AppUtils.getColor(R.color.txt_normal));
        // The follow icon shows only for matches that have not started, and only while the start
        // is more than 300000 ms away. A match starting in 4 minutes gives timeDiff 240000 and
        // hides the icon. A past start time gives a negative value and hides it too.
        helper.setGone(R.id.iv_collect, it.status != MatchStatus.UN_START.code);
        helper.setImageResource(R.id.iv_collect, it.hasFollow == 1 ? R.drawable.e_4q : R.drawable.e_4p);
        long timeDiff = timestamp - System.currentTimeMillis();
        if (timeDiff <= 300000L) {
            helper.setGone(R.id.iv_collect, true);
        }

        // Scores become visible only for matching, finished or cancelled matches. The higher
        // parsed score gets the win color and the other gets the skin color, while equal scores
        // keep the normal color set above. For any other status the scores stay hidden but take
        // the skin color.
        if (it.status != MatchStatus.MATCHING.code && it.status != MatchStatus.FINISH.code && it.status != MatchStatus.CANCEL.code) {
            helper.setTextColor(R.id.tv_away_score, SkinCompatResources.getColor(this.context, R.color.skin_20242D_e5FFFFFF));
            helper.setTextColor(R.id.tv_home_score, SkinCompatResources.getColor(this.context, R.color.skin_20242D_e5FFFFFF));
        } else {
            helper.setGone(R.id.tv_home_score, false);
            helper.setGone(R.id.tv_away_score, false);
            if (StringParser.toInt(it.homeTeamScore) > StringParser.toInt(it.awayTeamScore)) {
                helper.setTextColor(R.id.tv_home_score, AppUtils.getColor(R.color.txt_match_win));
                helper.setTextColor(R.id.tv_away_score, SkinCompatResources.getColor(this.context, R.color.skin_20242D_e5FFFFFF));
            } else if (StringParser.toInt(it.homeTeamScore) < StringParser.toInt(it.awayTeamScore)) {
                helper.setTextColor(R.id.tv_away_score, AppUtils.getColor(R.color.txt_match_win));
                helper.setTextColor(R.id.tv_home_score, SkinCompatResources.getColor(this.context, R.color.skin_20242D_e5FFFFFF));
            }
        }

        // The indicator stays hidden unless the match is in progress. When it is, hasLive equal to
        // 1 takes precedence over lmtMode equal to 1, so only one of the two icons is shown.
        helper.setGone(R.id.tv_anim, true);
        if (it.status == MatchStatus.MATCHING.code) {
            if (it.hasLive == 1) {
                helper.setGone(R.id.tv_anim, false);
                helper.setImageResource(R.id.tv_anim, R.mipmap.u_x);
            } else if (it.lmtMode == 1) {
                helper.setGone(R.id.tv_anim, false);
                helper.setImageResource(R.id.tv_anim, R.mipmap.c_o);
            }
        }
    }

    private void bindDateItem(BaseViewHolder helper, TournamentMatchListBean it) {
        // The header text is the match date as month-day, a space, then the full weekday name from
        // the "EEEE" pattern.
        String dtDate = TimeUtil.formatTime(TimeUtils.toTimestamp(it.matchTime), "MM-dd");
        String dtDateTime = TimeUtil.formatTime(TimeUtils.toTimestamp(it.matchTime), "EEEE");
        helper.setText(R.id.tv_date, dtDate + " " + dtDateTime);
        helper.setText(R.id.tv_stageName, it.stageName);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TournamentMatchListBean tournamentMatchListBean) {
        TournamentMatchListBean it = tournamentMatchListBean;
        // A null item returns before either binder runs, so the reused row keeps its previous
        // content.
        if (it == null) {
            return;
        }
        if (baseViewHolder.getItemViewType()  == 1) {
            this.bindDateItem(baseViewHolder, it);
        } else {
            this.bindMatchItem(baseViewHolder, it);
        }
    }
}
