/*
 * Gives row binders static helpers for one score-list row, plus one static field that remembers
 * the last clicked match. The score lookup and the flicker check are plain tests on the item or
 * the label. The two animations keep their state on the view itself, a tag for the name flash and
 * the view's property animator for the score pop, so a later call can find and cancel them. The
 * preference checks in bindStatusViews only ever hide views, so showing them is left to other
 * binding code.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.ScoreListAnimationBean;

import java.util.regex.Pattern;

/**
 * 比分列表各行共用的小工具：比分取值、进行中分钟的闪烁判断、进球时球队名的闪动、记住点开的比赛。
 */
public class MatchAdapterHelper {

    /**
     * 进行中的状态文字是分钟数（如 "45"、"90+"）时，后面的 ' 闪烁。
     */
    private static final Pattern MINUTE_PATTERN = Pattern.compile("^\\d{1,4}\\+?$");

    /**
     * 进球闪动的颜色。
     */
    private static final int SCORE_FLASH_COLOR = 0xFFFF4343;

    /**
     * 每次闪动的时长（毫秒）。
     */
    private static final long SCORE_FLASH_DURATION = 500L;

    /**
     * 进行中比赛行的底色与其他行的底色。
     */
    private static final int LIVE_ROW_COLOR = 0xFFFFF8F0;
    /**
     * Both row colors are opaque ARGB; applyItemBackground picks LIVE_ROW_COLOR only when
     * isPlaying() is true, and NORMAL_ROW_COLOR for waiting and finished rows alike.
     */
    private static final int NORMAL_ROW_COLOR = 0xFFFFFFFF;

    /**
     * 最近一次在列表里点开的比赛。
     */
    private static MatchScheduleListItemBean clickedMatch;

    /**
     * The constructor is private because the class only holds static methods.
     */
    private MatchAdapterHelper() {
    }

    /**
     * 未开赛返回 null（不显示比分），否则为主队或客队的比分。
     */
    public static Integer getScore(boolean host, MatchScheduleListItemBean item) {
        // A null item is treated like a match that has not started, so callers get null instead of
        // an exception.
        if (item == null || item.isWaiting()) {
            return null;
        }
        return host ? item.hostTeamScore : item.guestTeamScore;
    }

    /**
     * 状态文字为比赛分钟时为 true。
     */
    public static boolean isFlickerStatus(String statusLabel) {
        // Example: "45" and "90+" match, while "HT", "45'", "+3" and the five-digit "12345" do
        // not, since the pattern allows one to four digits and an optional trailing plus.
        return !TextUtils.isEmpty(statusLabel) && MINUTE_PATTERN.matcher(statusLabel).matches();
    }

    /**
     * 轮次/级别说明；没有时为空串。
     */
    public static String getGradeText(String gradeInfo) {
        return TextUtils.isEmpty(gradeInfo) ? "" : gradeInfo;
    }

    /**
     * 进球时让球队名在原色与红色间闪动 times 次。动画挂在 view 的 tag 上（带比赛 id），
     * 行被复用到别的比赛时由绑定方取消；结束后恢复原色、清掉 tag。
     */
    public static void startScoreAnimation(final TextView view, MatchScheduleListItemBean bean, int times) {
        // With times 0 the repeat count below would be -1, which ValueAnimator treats as INFINITE,
        // so this guard keeps the flash from running forever.
        if (view == null || bean == null || times <= 0) {
            return;
        }
        // Any flash already on this view is cancelled first; cancelling an Android animator also
        // fires its onAnimationEnd, which restores that flash's starting color and clears its tag
        // before the new flash reads the color.
        Object tag = view.getTag();
        if (tag instanceof ScoreListAnimationBean) {
            ((ScoreListAnimationBean) tag).animatorSet.cancel();
        }
        // The color is read after the cancel, so the base is the restored color and not a red
        // frame from the interrupted flash.
        final int originalColor = view.getCurrentTextColor();
        final ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), originalColor, SCORE_FLASH_COLOR);
        animator.setDuration(SCORE_FLASH_DURATION);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        // In REVERSE mode each repeat runs the other way. With times 2 the repeat count is 3,
        // giving four 500 ms legs (to red, back, to red, back) that last 2 s and end on the
        // original color.
        animator.setRepeatCount(times * 2 - 1);
        // ArgbEvaluator yields a boxed Integer color for each frame.
        animator.addUpdateListener(animation -> view.setTextColor((Integer) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setTextColor(originalColor);
                // The tag is cleared only if it still points at this animator, so a flash started
                // later on the same view keeps its own tag.
                if (view.getTag() instanceof ScoreListAnimationBean
                        && ((ScoreListAnimationBean) view.getTag()).animatorSet == animator) {
                    view.setTag(null);
                }
            }
        });
        // The tag is set before start, so a later call on this view can find and cancel this
        // animator.
        view.setTag(new ScoreListAnimationBean(bean.matchId, animator));
        animator.start();
    }

    /**
     * 得分时比分数字放大再回原样一次。
     */
    public static void animateScore(View view) {
        if (view == null) {
            return;
        }
        // Any running scale animation is stopped and the view snaps back to normal size, so a
        // second goal during the pop starts again from scale 1.
        view.animate().cancel();
        view.setScaleX(1f);
        view.setScaleY(1f);
        // The pop has two 250 ms legs, each half of SCORE_FLASH_DURATION: it grows to 1.4 times,
        // then the end action shrinks it back to 1, 500 ms in all.
        view.animate().scaleX(1.4f).scaleY(1.4f).setDuration(SCORE_FLASH_DURATION / 2)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(SCORE_FLASH_DURATION / 2).start())
                .start();
    }

    /**
     * 竞彩轮次（如“周三001”）；没有时收起。
     */
    public static void setJcRound(BaseViewHolder helper, int viewId, String jcRound) {
        // An empty round clears the text, so a recycled row does not keep an old round; visibility
        // then follows the same emptiness test.
        View view = helper.getView(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(TextUtils.isEmpty(jcRound) ? "" : jcRound);
        }
        ViewUtils.setVisible(view, !TextUtils.isEmpty(jcRound));
    }

    /**
     * 有情报（hasTips > 0）时显示“情”标签。
     */
    public static void setTipsTag(BaseViewHolder helper, int viewId, int hasTips) {
        // Any positive count shows the tag; zero or a negative count hides it.
        ViewUtils.setVisible(helper.getView(viewId), hasTips > 0);
    }

    /**
     * 有方案（hasHot > 0）时显示“料”标签。
     */
    public static void setHotTag(BaseViewHolder helper, int viewId, int hasHot) {
        ViewUtils.setVisible(helper.getView(viewId), hasHot > 0);
    }

    /**
     * 有动画直播地址且未完场时显示动画图标。
     */
    public static void bindAnimIcon(MatchScheduleListItemBean item, ImageView icon, Context context) {
        if (icon == null || item == null) {
            return;
        }
        // The icon is hidden for finished matches even when an animation link exists.
        icon.setVisibility(item.isHasAnimLive() && !item.isFinished() ? View.VISIBLE : View.GONE);
    }

    /**
     * 红/黄牌数：大于 0 时显示数字，否则收起。
     */
    public static void setCardCount(BaseViewHolder helper, int viewId, int count) {
        // Zero and negative counts clear the text as well as hiding the view, so a reused row
        // cannot show a stale number.
        View view = helper.getView(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(count > 0 ? String.valueOf(count) : "");
        }
        ViewUtils.setVisible(view, count > 0);
    }

    /**
     * 推送来的进球：两边比分各跳一下，之后清掉推送标记，行再绑定时不重复播放。
     */
    public static void playScoreAnimation(TextView hostScore, TextView guestScore, MatchScheduleListItemBean item) {
        // Both scores pop even if only one side changed; a null item still animates but leaves no
        // flag to clear.
        animateScore(hostScore);
        animateScore(guestScore);
        if (item != null) {
            item.isScorePush = false;
        }
    }

    /**
     * 行背景：进行中的比赛与其他比赛用不同底色（sportType 为行所属项目）。
     */
    public static void applyItemBackground(View root, MatchScheduleListItemBean item, int sportType) {
        if (root == null || item == null) {
            return;
        }
        root.setBackgroundColor(item.isPlaying() ? LIVE_ROW_COLOR : NORMAL_ROW_COLOR);
    }

    /**
     * 足球行按比分设置显示：排名只在“显示排名”打开时显示，红黄牌只在“显示红黄牌”打开时显示。
     */
    public static void bindStatusViews(MatchScheduleListItemBean item, BaseViewHolder helper, Context context) {
        // Defaults when the settings were never stored: ranks hidden, red and yellow cards shown.
        boolean showRank = SpUtil.getBoolean("f_matchRankShow", false);
        boolean showCards = SpUtil.getBoolean("f_matchRedYellowShow", true);
        // These loops only hide views; when a setting is on, the views keep whatever visibility
        // other binding code gave them.
        for (int id : new int[]{R.id.tv_match_rank_home, R.id.tv_match_rank_away}) {
            View view = helper.getView(id);
            // A view id that is missing from this row layout yields null and is skipped.
            if (view != null && !showRank) {
                view.setVisibility(View.GONE);
            }
        }
        for (int id : new int[]{R.id.tv_red_card_home, R.id.tv_yellow_card_home, R.id.tv_red_card_away, R.id.tv_yellow_card_away}) {
            View view = helper.getView(id);
            if (view != null && !showCards) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 记下在列表里点开的比赛（只留最近一场）。
     */
    public static void saveClickedMatch(MatchScheduleListItemBean match) {
        // The match is kept in a static field, so it outlives any single adapter or screen; each
        // call replaces it, and null clears it.
        clickedMatch = match;
    }
}
