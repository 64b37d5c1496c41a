/*
 * Renders the row for a football match that is about to start or in play, on top of the shared
 * base binding. After the common steps it writes both scores, the VS-or-dash separator, the
 * half-time score and corner summary, and each team's status nodes. Scores are read from their
 * TextViews before being replaced, so the old displayed value drives the score-push animation.
 * Animations left on recycled team-name views are cancelled when the row now shows another match.
 */
package com.mitebex.mobile1.score.ui.match.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.ScoreListAnimationBean;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.mitebex.mobile1.widget.FootMatchStatusView;

/**
 * 足球
 * 即开赛，进行中状态
 */
public class ScoreFootHotItemView extends ScoreFootHostStartView {
    public ScoreFootHotItemView(Context context) {
        super(context);
    }


    public ScoreFootHotItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreFootHotItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void bindHalfScoreAndCorner(TextView tvHalfAndCorner, MatchScheduleListItemBean footMatch) {
        TextView tvScoreAndCorner = tvHalfAndCorner;
        MatchScheduleTodayStatsResponseItemBean footMatchTechStatics = footMatch.penalty;
        int tempMatchStatus = footMatch.statusCode;
        int mphState = footMatch.status;
        // Half score and corners show only when statusCode is 1, 2 or at least 20 and status is at
        // least 1, with statusCode 41 always excluded. Corners come from the penalty stats bean
        // when present, else from the match bean. For example statusCode 2, status 2, half 1-0 and
        // corners 3-2 give "半1-0 角3-2"; any other case clears the text.
        boolean isShowHalfScore = (tempMatchStatus == 2 || tempMatchStatus == 1 || tempMatchStatus >= 20) && mphState >= 1;
        if (tempMatchStatus == 41) {
            isShowHalfScore = false;
        }
        int hCorner = 0;
        int gCorner = 0;
        if (footMatchTechStatics != null) {
            hCorner = footMatchTechStatics.getHostCorner();
            gCorner = footMatchTechStatics.getGuestCorner();
        } else {
            hCorner = footMatch.hostCorner;
            gCorner = footMatch.guestCorner;
        }
        if (isShowHalfScore) {
            tvScoreAndCorner.setText("半" + footMatch.hostHalfScore + "-" + footMatch.guestHalfScore + " 角" + hCorner + "-" + gCorner);
        } else {
            tvScoreAndCorner.setText("");
        }


    }

    private void setTeamScore(MatchScheduleListItemBean bean) {
        TextView leftTv = ((TextView) findViewById(R.id.hisfrMatchScoreLeftTv));
        TextView rightTv = ((TextView) findViewById(R.id.hisfrMatchScoreRightTv));
        TextView tvVs = findViewById(R.id.tx_vs);
        final int leagueState = bean.status;
        // Status 1 or 4 leaves both scores blank; any other status shows the score, with zero or
        // negative values shown as "0". Both sides depend on the same status, so they are blank
        // together, which picks "VS" unselected or a selected dash.
        String hostScoreValue = leagueState == 1 || leagueState == 4 ? "" : bean.hostTeamScore > 0 ? String.valueOf(bean.hostTeamScore) : "0";
        String gstScoreValue = leagueState == 1 || leagueState == 4 ? "" : bean.guestTeamScore > 0 ? String.valueOf(bean.guestTeamScore) : "0";
        if (TextUtils.isEmpty(hostScoreValue) && TextUtils.isEmpty(gstScoreValue)) {
            tvVs.setText("VS");
            tvVs.setSelected(false);
        }else {
            tvVs.setText("-");
            tvVs.setSelected(true);
        }
        TextView hisfrMatchTeamLeftTv = findViewById(R.id.hisfrMatchTeamLeftTv);
        Object tagLeft = hisfrMatchTeamLeftTv.getTag();
        TextView hisfrMatchTeamRightTv = findViewById(R.id.hisfrMatchTeamRightTv);
        Object tagRight = hisfrMatchTeamRightTv.getTag();
        //防止数据错位,之前正在执行动画,后又滑到了其他item
        if(tagLeft instanceof ScoreListAnimationBean){
            // Team-name views carry a ScoreListAnimationBean tag while animating; a tag whose
            // matchId differs from this bean's means the view was recycled, so that animation is
            // cancelled.
            if(bean.matchId != ((ScoreListAnimationBean) tagLeft).matchId){
                ((ScoreListAnimationBean) tagLeft).animatorSet.cancel();
            }
        }
        if(tagRight instanceof ScoreListAnimationBean){
            if(bean.matchId != ((ScoreListAnimationBean) tagRight).matchId){
                ((ScoreListAnimationBean) tagRight).animatorSet.cancel();
            }
        }

        // Must run before the setText calls below, while the views still hold the previously bound
        // score; blank text parses as 0. For example, with "1" showing and hostTeamScore 2 on a
        // pushed update at status 2, the home name animates.
        if (bean.isScorePush && 2 == bean.getStatus()) {
            int hostScore = StringParser.toInt(leftTv.getText().toString(), 0);
            if(bean.hostTeamScore>hostScore){
                MatchAdapterHelper.startScoreAnimation(hisfrMatchTeamLeftTv, bean, 4);
            }
            int gstScore = StringParser.toInt(rightTv.getText().toString(), 0);
            if(bean.guestTeamScore>gstScore){
                MatchAdapterHelper.startScoreAnimation(hisfrMatchTeamRightTv, bean, 4);
            }
        }
        leftTv.setText(hostScoreValue);
        rightTv.setText(gstScoreValue);
        // Status 2 or 3 colours both scores red; every other status uses the skin grey.
        if (leagueState == 2 || leagueState == 3) {
            leftTv.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_ff4343));
            rightTv.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_ff4343));
        } else {
            leftTv.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_9ba7bd_66ffffff));
            rightTv.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_9ba7bd_66ffffff));
        }
        // 比分后面的 (半场比分 角球)
        TextView tvHalfAndCorner = (TextView) findViewById(R.id.hisfrMatchGradeTv);
        // This overwrites hisfrMatchGradeTv, which the base may already have filled with grade
        // text, because bindContent runs after bindRankAndRound.
        bindHalfScoreAndCorner(tvHalfAndCorner, bean);
    }

    @Override
    public void bind(MatchScheduleListItemBean bean, BaseViewHolder holder, int condition, int subCategoryId) {
        // Base binding, including bindContent, finishes first; then each side's
        // FootMatchStatusView receives its status nodes.
        super.bind(bean, holder, condition, subCategoryId);
        FootMatchStatusView hostStatusView = (FootMatchStatusView) findViewById(R.id.vHostMatchStatus);
        FootMatchStatusView gstStatusView = (FootMatchStatusView) findViewById(R.id.vGsMatchStatus);

        hostStatusView.setNodes(bean.getHostStatus());
        gstStatusView.setNodes(bean.getAwayStatus());
    }

    @Override
    int getLayoutId() {
        return R.layout.layout_score_foot_hot_item;
    }



    @Override
    void bindContent(MatchScheduleListItemBean bean, BaseViewHolder holder, int condition) {
        // The score block is the only state-specific content for this row.
        setTeamScore(bean);

    }
}
