/*
 * Builds the base list row for a football match. Each constructor inflates the subclass layout
 * into this frame. bind then fills the shared widgets from a MatchScheduleListItemBean in a fixed
 * order: team names, live and anchor state, the favourite star, then rank and round labels. It
 * finally hands off to the subclass's bindContent. Subclasses supply the layout, which must
 * contain the ids looked up here, plus any extra content for their match state.
 */
package com.mitebex.mobile1.score.ui.match.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.supportappcompat.widget.SkinCompatFrameLayout;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.widget.ScoreAnchorView;
import com.mitebex.mobile1.common.widget.shinebutton.ShineButton;
import com.mitebex.mobile1.config.match.MatchConfig;
import com.mitebex.mobile1.config.match.MatchFootballConfig;
import com.mitebex.mobile1.match.util.TeamNameUtils;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.utils.Utils;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.mitebex.mobile1.score.utils.Constants;

public abstract class ScoreFootHostStartView extends SkinCompatFrameLayout {

    private Paint paint;
    private int measuredTextWidth;

    /**
     * Runs from every constructor, so getLayoutId is called during superclass construction, before
     * subclass fields are initialized; implementations must return a fixed resource id. The layout
     * must contain tx_vs, which starts unselected here and is toggled later by
     * ScoreFootHotItemView.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        paint = new Paint();
        paint.setTextSize(AppUtils.getDimension(R.dimen.sp_14));
        // Width in pixels of a seven-character sample string at the sp_14 text size.
        measuredTextWidth = (int) paint.measureText("啊啊啊啊啊啊啊");
        ((TextView) findViewById(R.id.tx_vs)).setSelected(false);
    }

    abstract int getLayoutId();

    public ScoreFootHostStartView(Context context) {
        super(context);
        initView();
    }

    public ScoreFootHostStartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScoreFootHostStartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Order matters: bindContent runs last, so a subclass can overwrite views the shared steps
     * already filled, as ScoreFootHotItemView does with hisfrMatchGradeTv. condition hides the
     * star when it is 3 and is passed to name localization; subCategoryId only gates the grade
     * label.
     */
    public void bind(MatchScheduleListItemBean bean, BaseViewHolder holder, int condition, int subCategoryId) {


        bindTeamNames(bean, condition);

        bindLiveState(bean, holder);

        bindFocus(bean, condition);

        bindRankAndRound(bean, subCategoryId);

        bindContent(bean, holder, condition);
    }



    private void bindRankAndRound(MatchScheduleListItemBean bean, int subCategoryId) {
        TextView tvHomeRank = ((TextView) findViewById(R.id.tvHomeRank));
        TextView tvAwayRank = ((TextView) findViewById(R.id.tvAwayRank));
        // Ranks stay hidden unless the saved preference f_matchRankShow is true. Both rank views
        // are cleared first so a recycled row never keeps the previous match's rank; with the flag
        // on and hostTeamRank "5", the left view shows "[5]".
        boolean b = SpUtil.getBoolean("f_matchRankShow", false);
        if (tvHomeRank != null) {
            tvHomeRank.setText("");
            if (b) {
                if (bean.hostTeamRank != null && !bean.hostTeamRank.isEmpty()) {
                    tvHomeRank.setText("[" + bean.hostTeamRank + "]");
                }
            }
        }

        if (tvAwayRank != null) {
            tvAwayRank.setText("");
            if (b) {
                if (bean.guestTeamRank != null && !bean.guestTeamRank.isEmpty()) {
                    tvAwayRank.setText("[" + bean.guestTeamRank + "]");
                }
            }
        }

        TextView raceRoundTv = findViewById(R.id.hisfrMatchGradeTv);
        // Grade text is written only when the config allows grades and subCategoryId is 2;
        // otherwise the view keeps whatever it held. It gets an empty string when the grade-text
        // switch is off.
        if (MatchFootballConfig.isShowGrade() && subCategoryId == 2) {
            raceRoundTv.setText(MatchConfig.isShowGradeText() ? MatchAdapterHelper.getGradeText(bean.gradeInfo) : "");
        }
        TextView jc = findViewById(R.id.tv_jc);
        if (jc != null) {
            // The jc label shows only for a non-empty round string and is set to GONE otherwise,
            // so it takes no space.
            if (!TextUtils.isEmpty(bean.getJcRound())) {
                jc.setText(bean.getJcRound());
                jc.setVisibility(View.VISIBLE);
            } else {
                jc.setText("");
                jc.setVisibility(GONE);
            }
        }
    }

    private void bindFocus(MatchScheduleListItemBean bean, int condition) {
        final ShineButton collection = ((ShineButton) findViewById(R.id.hisfrStarIv));
        // Visibility is set back to true first because a recycled row may arrive hidden; the star
        // is hidden only for condition 3 and is checked only when focus equals 1.
        ViewUtils.setVisible(collection, true);
        if (3 == condition) {
            ViewUtils.setVisible(collection, false);
        }
        collection.setChecked(bean.focus == 1);
    }

    private void bindTeamNames(MatchScheduleListItemBean bean, int condition) {
        TextView hisfrMatchTeamLeftTv = ((TextView) findViewById(R.id.hisfrMatchTeamLeftTv));
        TextView hisfrMatchTeamRightTv = ((TextView) findViewById(R.id.hisfrMatchTeamRightTv));
        ImageView hostGradient = (ImageView) findViewById(R.id.ivFtHomeGradient);
        ImageView guestGradient = (ImageView) findViewById(R.id.ivFtAwayGradient);

        // 主队名
        String tempHome = !TextUtils.isEmpty(bean.hostTeamFullName)?bean.hostTeamFullName:bean.hostTeamName;
        // Prefers the full team name, falling back to the short name when the full one is empty.
        // Utils.getLocalizedName then chooses among that name and the tc and en variants, using
        // the saved set count and condition.
        tempHome = Utils.getLocalizedName(Constants.ScoreSetConstant.Companion.getSetCount(), tempHome, bean.tcHostTeamName, bean.enHostTeamName, 1, condition);
        bindTeamName(hisfrMatchTeamLeftTv, tempHome, hostGradient);
        // 客队名
        String tempGuest = !TextUtils.isEmpty(bean.guestTeamFullName)?
                bean.guestTeamFullName:bean.guestTeamName;
        // Same full-name fallback and localization as the home side.
        tempGuest = Utils.getLocalizedName(Constants.ScoreSetConstant.Companion.getSetCount(), tempGuest,
                bean.tcGuestTeamName, bean.enGuestTeamName, 1, condition);
        bindTeamName(hisfrMatchTeamRightTv, tempGuest,guestGradient);

    }

    private void bindTeamName(TextView textView, String teamName, ImageView gradientImg) {
        // Both name views go through TeamNameUtils with the fixed arguments 1 and -1, and the
        // gradient image is always hidden.
        TeamNameUtils.setTeamName(teamName, textView,
                1, -1);
        gradientImg.setVisibility(GONE);
    }

    private void bindLiveState(MatchScheduleListItemBean bean, BaseViewHolder holder) {

        final ScoreAnchorView anchorView = ((ScoreAnchorView) findViewById(R.id.anchor_view));
        final ImageView lvModeIv = ((ImageView) findViewById(R.id.hisfrLvModeIv));
        // Anchor handling runs only when the config enables it; otherwise the anchor view and
        // lvModeIv keep the visibility they already had.
        if (MatchFootballConfig.isShowAnchor()) {
            boolean mShowAnchor = false;
            //显示主播头像
            if (bean.getHasAnchor() > 0 && !TextUtils.isEmpty(bean.getAnchorImg())) {
                mShowAnchor = true;
            }
            // The avatar shows only when hasAnchor is above zero and the image is non-empty;
            // INVISIBLE rather than GONE keeps its space. lvModeIv always takes the opposite
            // visibility, so exactly one of the two is visible.
            boolean mShowPlay = mShowAnchor;
            anchorView.setVisibility(mShowPlay ? VISIBLE : INVISIBLE);
            //主播
            if (mShowAnchor) {
                anchorView.setAnchor(bean.getAnchorImg());
            }
            // The living flag follows status 2 whether or not the avatar is shown.
            anchorView.setLiving(2 == bean.getStatus());
            if (mShowPlay) {
                lvModeIv.setVisibility(INVISIBLE);
            } else {
                lvModeIv.setVisibility(VISIBLE);
            }
            anchorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the anchor opens the match page at tab index 1 with the given label,
                    // using the matchId captured from this bind call.
                    RouterIntent.openMatchPageWithTab(v.getContext(), bean.matchId, 1, "直播");
                }
            });
        }



        //显示图标
        if (bean.isHasVideoLive() && bean.getStatus() < 3) {
            //视频直播
            if (MatchFootballConfig.isShowVideoLive(String.valueOf(bean.leagueId))) {
                // The video icon needs a video stream, status below 3 and a league allowed by
                // config. A video match at status 3 drops to the animation check instead, and
                // every remaining case uses ic_live_default.
                lvModeIv.setImageResource(R.mipmap.ic_live_video);
            } else {
                lvModeIv.setImageResource(R.drawable.ic_live_default);
            }
        } else if (bean.isHasAnimLive()) {
            if (MatchFootballConfig.isShowAnimLive()) {
                lvModeIv.setImageResource(R.mipmap.ic_live_anim);
            } else {
                lvModeIv.setImageResource(R.drawable.ic_live_default);
            }
        } else {
            //没有直播
            lvModeIv.setImageResource(R.drawable.ic_live_default);
        }

    }

    /**
     * Called last from bind; subclasses fill state-specific content here and may leave it empty.
     */
    abstract void bindContent(MatchScheduleListItemBean bean, BaseViewHolder holder, int condition);

}
