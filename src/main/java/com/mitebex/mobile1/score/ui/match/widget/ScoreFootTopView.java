/*
 * Fills the top strip of a football match row: the league label, kick-off time, live status,
 * optional half-time and score or corner texts, tip markers and a popularity count. bindData is
 * the only public entry. It calls updateTipsAndHot and then updateLeagueName, then sets the time,
 * score and status views itself, using updateScoreTexts for the score pair. Views are looked up by
 * id on every bind from the layout inflated in initView. Many choices read global settings
 * (Constants.ScoreSetConstant, SpUtil, MatchFootballConfig) instead of the item.
 */
package com.mitebex.mobile1.score.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.data.match.ConstantStatusCode;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.baselib.widget.FlickerClock;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.widget.ShapeBuilder;
import com.mitebex.mobile1.config.match.MatchFootballConfig;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.utils.Utils;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.mitebex.mobile1.score.utils.Constants;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

public class ScoreFootTopView extends FrameLayout {
    private static Pattern countPattern = Pattern.compile("^\\d{1,4}\\+?$");
    private static DecimalFormat decimalFormat = new DecimalFormat("0.##"); // 保留两位
    /**
     * Radius in pixels for all four corners of the league label background; set once in initView,
     * before any bind.
     */
    float cornerRadius = 0;
    /**
     * Kick-off time pattern used when the show-logo setting is on; bindData switches to
     * dateTimeFormat, which adds month and day, when it is off.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    public ScoreFootTopView(Context context) {
        super(context);
        initView();
    }

    public ScoreFootTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScoreFootTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Rounded rectangle filled with the league colour, passing grey_bb to Utils.parseColor as the
     * fallback colour.
     */
    private Drawable createLeagueBackground(MatchScheduleListItemBean itemBean) {
        return new ShapeBuilder()
                .setShape(0)
                .setTopLeftRadius(cornerRadius)
                .setTopRightRadius(cornerRadius)
                .setBottomLeftRadius(cornerRadius)
                .setBottomRightRadius(cornerRadius)
                .setSolidColor(Utils.parseColor(itemBean.getLeagueColor(), ContextCompat.getColor(getContext(), R.color.grey_bb)))
                .build();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_score_foot_top, this);
        // In the layout editor preview a fixed 12 is used instead of converting 4dp through
        // ViewUtils.dp2px.
        if (this.isInEditMode()) {
            cornerRadius = 12f;
        } else {
            cornerRadius = ViewUtils.dp2px(4.0f);
        }
    }

    private String formatScore(Integer score) {
        // Null and -1 both render as an empty side, so host 2 with guest null gives "2-" in
        // updateScoreTexts.
        return score == null || score == -1 ? "" : String.valueOf(score);
    }

    private void setViewBackground(View targetView, Drawable background) {
        // A null view or drawable leaves the current background as it is instead of clearing it.
        if (targetView != null && background != null) {
            targetView.setBackground(background);
        }
    }

    private void updateLeagueName(MatchScheduleListItemBean item, int isLive, boolean isShowLogo, int maxWidth) {

        TextView hisfrMatchNameTv = findViewById(R.id.hisfrMatchNameTv);
        if (isLive != -1) {
            ViewUtils.setVisible(hisfrMatchNameTv, false);
        } else {
            ViewUtils.setVisible(hisfrMatchNameTv, true);
        }
        // The label's final visibility is decided here: it is hidden when isShowLogo is true or
        // the global show-logo setting is off, and only otherwise are its text and background
        // applied.
        if (isShowLogo) {
            ViewUtils.setVisible(hisfrMatchNameTv, false);
        } else {
            if (!Constants.ScoreSetConstant.Companion.getShowLogo()) {
                ViewUtils.setVisible(hisfrMatchNameTv, false);
            }else{
                ViewUtils.setVisible(hisfrMatchNameTv, true);
                // maxWidth is bindData's otherViewVisibilityV, handed to Utils.getLocalizedName
                // together with the global set count to choose among the league name variants.
                hisfrMatchNameTv.setText(Utils.getLocalizedName(Constants.ScoreSetConstant.Companion.getSetCount(),item.leagueName, item.tcLeagueName, item.enLeagueName, 0, maxWidth));
                try {
                    // Level 1 and all other levels both end with a rounded league-colour
                    // background; level 1 builds it inline, the rest through
                    // createLeagueBackground.
                    if (item.level == 1) {
                        try {
                            Drawable mDrawable = new ShapeBuilder()
                                    .setShape(0)
                                    .setTopLeftRadius(cornerRadius)
                                    .setTopRightRadius(cornerRadius)
                                    .setBottomLeftRadius(cornerRadius)
                                    .setBottomRightRadius(cornerRadius)
                                    .setSolidColor(Utils.parseColor(item.getLeagueColor(), ContextCompat.getColor(getContext(), R.color.grey_bb)))
                                    .build();
                            WeakReference<Drawable> weakRefDraw = new WeakReference<Drawable>(mDrawable);
                            setViewBackground(hisfrMatchNameTv, weakRefDraw.get());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {

                        // setViewBackground skips the call if weakRef.get() yields null.
                        WeakReference<Drawable> weakRef = new WeakReference<Drawable>(createLeagueBackground(item));
                        try {
                            setViewBackground(hisfrMatchNameTv, weakRef.get());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

        }
    }


    private void updateScoreTexts(MatchScheduleListItemBean item, TextView leftTextView, TextView rightTextView) {
        MatchScheduleTodayStatsResponseItemBean penalty = item.penalty;
        int statusCode = item.statusCode;
        int realtimeStatus = item.status;
        // Half-time text is shown only when statusCode is 2 or at least 20 and status is at least
        // 1; e.g. statusCode 21 with status 1 shows it, but statusCode 2 with status 0 does not.
        boolean hasHalfScore = (!(statusCode == 2 || statusCode >= 20)) || realtimeStatus < 1 ? false : true;

        int hostCorner = 0, guestCorner = 0;
        Integer hostScore, guestScore;
        // Corner counts come from the penalty stats object when it is present, otherwise from the
        // item's own fields.
        if (penalty != null) {
            hostCorner = penalty.getHostCorner();
            guestCorner = penalty.getGuestCorner();
        } else {
            hostCorner = item.hostCorner;
            guestCorner = item.guestCorner;
        }

        // An empty string clears stale text on a reused view when no half-time score applies;
        // visibility is left to bindData.
        leftTextView.setText(hasHalfScore ? "\u534a" + item.hostHalfScore + "-" + item.guestHalfScore : "");
        // With ball count setting 2 the right text shows the full score from
        // MatchAdapterHelper.getScore after a fixed prefix. Any other value shows corner counts
        // instead, e.g. 5 and 3 give the prefix plus "5-3".
        if(Constants.ScoreSetConstant.Companion.getBallCount() == 2){
            hostScore = MatchAdapterHelper.getScore(true, item);
            guestScore = MatchAdapterHelper.getScore(false, item);
            String score=formatScore(hostScore) + "-" + formatScore(guestScore);
            rightTextView.setText("\u6bd4\u5206"+score);
        }else{
            rightTextView.setText("\u89d2" + hostCorner + "-" + guestCorner);
        }
    }

    private void updateTipsAndHot(int hasTips, int hasEarlyTips, int hotValue) {
        // Each marker is shown only when its config toggle is on and the matching count is
        // positive; with the toggle off it is hidden whatever the item holds.
        if (MatchFootballConfig.isFootballToggleNineteen()) {
            ViewUtils.setVisible(findViewById(R.id.tv_tip), hasTips > 0);
        } else {
            ViewUtils.setVisible(findViewById(R.id.tv_tip), false);
        }

        if (MatchFootballConfig.isFootballToggleTwenty()) {
            ViewUtils.setVisible(findViewById(R.id.tv_material), hasEarlyTips > 0);
        } else {
            ViewUtils.setVisible(findViewById(R.id.tv_material), false);
        }

        TextView tvOnlinePeople = findViewById(R.id.tv_online_people_num);
        ImageView ivOnlineIcon = findViewById(R.id.iv_online_num_icon);
        LottieAnimationView ivHotIcon = findViewById(R.id.lav_hot_animation);
        // 人气值超过 9999 时显示 lottie 动画，否则显示数值与图标、隐藏 lottie 图标
        if (hotValue > 9999) {
            // Values above 9999 are capped in the text, e.g. 12000 shows "9999+"; exactly 9999
            // still takes the numeric branch.
            tvOnlinePeople.setText("9999+");
            int redColor = Color.parseColor("#ff4343");
            tvOnlinePeople.setTextColor(redColor);

            ivOnlineIcon.setVisibility(View.GONE);
            ivHotIcon.setVisibility(View.VISIBLE);
            ivHotIcon.playAnimation();

        } else {
            tvOnlinePeople.setText("" + hotValue);
            tvOnlinePeople.setVisibility(View.VISIBLE);
            ivOnlineIcon.setVisibility(View.VISIBLE);
            // Restores the skin text colour that the capped branch replaced with a fixed colour,
            // so a reused row does not keep that colour.
            SkinCompatResources.setTextAppearance(tvOnlinePeople, R.style.skin_text_color_74829B_66FFFFFF, R.color.skin_74829B_66FFFFFF);

            ivHotIcon.setVisibility(View.GONE);
        }
    }

    /**
     * isLiveV and isShowLogo go to updateLeagueName, otherViewVisibilityV is passed there as the
     * label's maxWidth, and tagFlag 1 enables the flicker clock update at the end.
     */
    public void bindData(MatchScheduleListItemBean item, BaseViewHolder helper, int otherViewVisibilityV, int isLiveV, boolean isShowLogo, int tagFlag) {
        updateTipsAndHot(item.getHasTips(), item.getHasHot(), item.getHotValue());
        updateLeagueName(item, isLiveV, isShowLogo, otherViewVisibilityV);
        TextView hisfrMatchTimeTv = findViewById(R.id.hisfrMatchTimeTv);
        hisfrMatchTimeTv.setText(TimeUtils.formatTime(item.matchTime, timeFormat));

        // Overrides the HH:mm text set just above with month, day and time when the show-logo
        // setting is off.
        if(!Constants.ScoreSetConstant.Companion.getShowLogo()){
            hisfrMatchTimeTv.setText(TimeUtils.formatTime(item.matchTime, dateTimeFormat));
        }

        TextView leftTextView = findViewById(R.id.leftText);
        TextView rightTextView = findViewById(R.id.rightText);
        // 比分和角球数据处理
        if (SpUtil.getInt("f_score_model", 0) > 0) {
            ViewUtils.setVisible(leftTextView, true);
            // A positive stored f_score_model shows the extra texts. For a waiting match the right
            // text is hidden, but updateScoreTexts still fills it.
            if (item.isWaiting()) {
                ViewUtils.setVisible(rightTextView, false);
            } else {
                ViewUtils.setVisible(rightTextView, true);
            }
            updateScoreTexts(item, leftTextView, rightTextView);
        } else {
            ViewUtils.setVisible(leftTextView, false);
            ViewUtils.setVisible(rightTextView, false);
        }

        // The label is written back into the item, so isFlickerStatus below and any later reader
        // of item.statusLable see the value computed for this bind.
        item.statusLable = ConstantStatusCode.getSCString(item.matchTime, item.status, item.statusCode, (int) item.timePlayed, item.getTimeInjuryAdd(), 1);
        TextView hisfrLvModeTv = findViewById(R.id.hisfrLvModeTv);
        hisfrLvModeTv.setText(item.statusLable);
        // Status 2 gets a fixed colour; every other status resets to the skin style, so a reused
        // view does not keep that colour.
        if (item.status == 2) {
            hisfrLvModeTv.setTextColor(AppUtils.getColor(R.color.color_ff4343));
        } else {
            hisfrLvModeTv.setTextAppearance(R.style.skin_text_color_74829B_66FFFFFF);
        }

        // Clock visibility and flicker change only when tagFlag is 1; with any other value the
        // clock keeps whatever state it had.
        if (1 == tagFlag) {
            FlickerClock clock = findViewById(R.id.tvScoreTag);
            boolean visible = MatchAdapterHelper.isFlickerStatus(item.statusLable);
            ViewUtils.setVisible(clock, visible);
            clock.setFlickering(visible);
        }
    }
}
