/*
 * Base for basketball schedule-list row views: each constructor inflates the subclass's layout
 * into this frame, and bindItem then fills the parts every row shares in a fixed order, namely the
 * round badge, favourite star, team names and ranks, and live icon and anchor avatar, before
 * handing score, status and odds to the subclass through bindDetail. Views are found both through
 * findViewById on this view and through the adapter's BaseViewHolder, so the subclass layout must
 * hold every id bound here without a null check. Rows are reused, so each bind sets both the shown
 * and the hidden state of a view instead of relying on layout defaults.
 */
package com.mitebex.mobile1.score.ui.match.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.supportappcompat.widget.SkinCompatFrameLayout;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.widget.ScoreAnchorView;
import com.mitebex.mobile1.common.widget.shinebutton.ShineButton;
import com.mitebex.mobile1.config.match.MatchBasketballConfig;
import com.mitebex.mobile1.config.match.MatchFootballConfig;
import com.mitebex.mobile1.match.util.TeamNameUtils;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.utils.Utils;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.basketball.BasketBallOdsManager;
import com.mitebex.mobile1.score.utils.Constants;
import com.mitebex.mobile1.utils.DpUtil;

/**
 * 赛程-篮球列表项布局基类
 */
public abstract class ScoreBasketHostStartView extends SkinCompatFrameLayout {

    public ScoreBasketHostStartView(@NonNull Context context) {
        super(context);
        inflateLayout();
    }

    public ScoreBasketHostStartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public ScoreBasketHostStartView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * Runs from every constructor, so getLayoutId is called before the subclass's own constructor
     * body and field initializers have run; implementations must return a constant and must not
     * read subclass fields.
     */
    private void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
    }

    /**
     * Package-private, so only subclasses in this package can supply the layout that the base and
     * the subclass then look up by id.
     */
    abstract int getLayoutId();

    /**
     * 直播图标与主播头像
     *
     * @param bean bean
     * @param holder holder
     */
    private void bindAnchor(MatchScheduleListItemBean bean, BaseViewHolder holder) {

        ImageView liveImageView = findViewById(R.id.hisfrLvModeIv);
        // The video icon is used only when a video stream exists and the status is below 3.
        // Otherwise the animation icon depends on the basketball toggle, and every other case
        // falls back to the same default drawable.
        if (bean.isHasVideoLive() && bean.getStatus() < 3) {
            liveImageView.setImageResource(R.mipmap.u_x);
        } else {
            if (bean.isHasAnimLive()) {
                if(MatchBasketballConfig.isBasketballToggleThree()){
                    liveImageView.setImageResource(R.mipmap.u_c);
                }else{
                    liveImageView.setImageResource(R.drawable.e_zm);
                }
            } else {
                liveImageView.setImageResource(R.drawable.e_zm);
            }
        }

        // The anchor block is gated by the football toggle, not the basketball one. When that
        // toggle is off, the anchor view, its click listener and the live icon's visibility keep
        // whatever an earlier bind set.
        if (MatchFootballConfig.isFootballToggleThree()) {
            ScoreAnchorView anchorView = findViewById(R.id.anchor_view);
            String anchorImage = bean.getAnchorImg();
            // An anchor counts only when the flag is positive and the image string is non-empty;
            // INVISIBLE rather than GONE keeps the avatar's space in the row.
            boolean hasAnchor = bean.getHasAnchor() > 0 && !TextUtils.isEmpty(anchorImage);
            anchorView.setVisibility(hasAnchor ? View.VISIBLE : View.INVISIBLE);

            if (hasAnchor) {
                anchorView.setAnchor(anchorImage);
            }

            // The live animation is switched on only for status 2 and off for every other status.
            anchorView.setLiveAnimEnabled(2 == bean.getStatus());
            //有主播时隐藏直播图标
            if (hasAnchor) {
                holder.getView(R.id.hisfrLvModeIv).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.hisfrLvModeIv).setVisibility(View.VISIBLE);
            }

            anchorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this bind's bean, so it is replaced on each bind; it
                    // opens the match page for this match id with tab argument 2 and the label 直播.
                    RouterIntent.openMatchPageWithTab(getContext(), bean.matchId, 2, "直播");
                }
            });
        }

    }

    /**
     * 开赛球队前收藏
     */
    private void bindFocus(MatchScheduleListItemBean bean, BaseViewHolder holder, int matchSchedulePageType) {
        ShineButton shineButton = findViewById(R.id.hisfrStarIv);
        // Any focus value other than 1 shows the star unchecked.
        shineButton.setChecked(bean.focus == 1);
        // Page type 3 makes the star GONE and drops its click listener. Other types show it and
        // register the click with the adapter through addOnClickListener, so the adapter's
        // child-click callback receives the tap.
        if (matchSchedulePageType != 3) {
            holder.setVisible(R.id.hisfrStarIv, true);
            holder.addOnClickListener(R.id.hisfrStarIv);
        } else {
            holder.setGone(R.id.hisfrStarIv, false);
            holder.setOnClickListener(R.id.hisfrStarIv, null);
        }
    }

    /**
     * 球队名、排名
     */
    private void bindTeamInfo(MatchScheduleListItemBean bean, BaseViewHolder holder, int matchSchedulePageType) {
        // Only page type 3 sets this margin, to 12dp, and only when the name block sits in a
        // RelativeLayout; other page types leave whatever the layout or an earlier bind set.
        if(matchSchedulePageType == 3){
            LinearLayout llTeamNameLayout = findViewById(R.id.llTeamNameLayout);
            if(null!=llTeamNameLayout && llTeamNameLayout.getLayoutParams() instanceof  RelativeLayout.LayoutParams){
                RelativeLayout.LayoutParams llTeamNameLayoutParams = (RelativeLayout.LayoutParams)llTeamNameLayout.getLayoutParams();
                llTeamNameLayoutParams.leftMargin = DpUtil.dp2px(12.0F);
            }
        }

        // The view with id tvAwayRank shows the host rank, and tvHomeRank shows the guest rank.
        TextView tvRankHost = findViewById(R.id.tvAwayRank);
        TextView tvRankGuest = findViewById(R.id.tvHomeRank);
        // Rank display follows the stored preference b_matchRankShow_basket, which defaults to
        // off. When it is on, a rank of 5 is shown as [5], and an empty rank clears the text so a
        // reused row shows no stale rank.
        boolean isRankShow = SpUtil.getBoolean("b_matchRankShow_basket", false);
        if (isRankShow) {
            ViewUtils.setVisible(tvRankGuest, true);
            ViewUtils.setVisible(tvRankHost, true);
            if(!TextUtils.isEmpty(bean.guestTeamRank)){
                tvRankGuest.setText("["+bean.guestTeamRank+"]");
            }else{
                tvRankGuest.setText("");
            }
            if(!TextUtils.isEmpty(bean.hostTeamRank)){
                tvRankHost.setText("["+bean.hostTeamRank+"]");
            }else{
                tvRankHost.setText("");
            }

        } else {
            ViewUtils.setVisible(tvRankGuest, false);
            ViewUtils.setVisible(tvRankHost, false);
        }
        //设置名字
        TextView hisfrMatchTeamLeftTv = findViewById(R.id.hisfrMatchTeamLeftTv);
        // The full name is used when present, else the short name; it goes to
        // Utils.getLocalizedName together with the tc and en variants and the current set count.
        String hostName = TextUtils.isEmpty(bean.hostTeamFullName) ? bean.hostTeamName : bean.hostTeamFullName;
        setTeamName(Utils.getLocalizedName(Constants.ScoreBasketballSet.Companion.getSetCount(), hostName, bean.tcHostTeamName, bean.enHostTeamName, 1, matchSchedulePageType), hisfrMatchTeamLeftTv, holder.getView(R.id.ivBtbAwayGradient));

        TextView hisfrMatchTeamRightTv = holder.getView(R.id.hisfrMatchTeamRightTv);
        String guestName = TextUtils.isEmpty(bean.guestTeamFullName) ? bean.guestTeamName : bean.guestTeamFullName;
        String nameRight = Utils.getLocalizedName(Constants.ScoreBasketballSet.Companion.getSetCount(), guestName, bean.tcGuestTeamName, bean.enGuestTeamName, 1, matchSchedulePageType);
        setTeamName(nameRight, hisfrMatchTeamRightTv, holder.getView(R.id.ivBtbHomeGradient));

    }

    /**
     * Passes 2 and -1 to TeamNameUtils.setTeamName. An exception triggers one identical second
     * call, and if that call also throws, the exception propagates out of bindItem.
     */
    private void setTeamName(String name, TextView hisTvTeamName, ImageView ivGradient) {
        try {
            TeamNameUtils.setTeamName(name, hisTvTeamName, 2, -1);
        } catch (Exception e) {
            // 失败时再设置一次
            TeamNameUtils.setTeamName(name, hisTvTeamName, 2, -1);
        }
    }

    /**
     * 设置角标
     *
     * @param bean bean
     */
    private void setJcView(MatchScheduleListItemBean bean) {
        String jcRound = bean.getJcRound();
        TextView tvJc = findViewById(R.id.tv_jc);
        // tv_jc may be absent from a subclass layout, and in that case the badge step is skipped.
        if (tvJc == null) {
            return;
        }
        // An empty round clears the text as well as hiding the view with GONE, so a reused row
        // cannot show a previous round.
        if (!TextUtils.isEmpty(jcRound)) {
            tvJc.setText(jcRound);
            tvJc.setVisibility(VISIBLE);
        } else {
            tvJc.setText("");
            tvJc.setVisibility(View.GONE);
        }
    }

    /**
     * 统一效果处理
     *
     * @param bean                  bean
     * @param holder                holder
     * @param matchSchedulePageType 页面类型
     * @param viewType              viewType
     * @param ods                   赔率管理
     */
    public void bindItem(MatchScheduleListItemBean bean, BaseViewHolder holder, int matchSchedulePageType, int viewType, BasketBallOdsManager ods) {
        // 设置角标
        setJcView(bean);
        // bindDetail runs last, after every shared view is bound, so a subclass sees the base
        // state already applied.
        bindFocus(bean, holder, matchSchedulePageType);
        bindTeamInfo(bean, holder, matchSchedulePageType);
        //设置直播图标、主播头像
        bindAnchor(bean, holder);
        //由子类处理状态
        bindDetail(bean, holder, matchSchedulePageType, viewType, ods);
    }

    /**
     * 由子类进行处理不同的比分，状态，赔率
     *
     * @param bean                   bean
     * @param holder                 holder
     * @param viewType               viewType
     * @param matchSchedulePageType  matchSchedulePageType
     * @param ods                    ods
     */
    protected abstract void bindDetail(MatchScheduleListItemBean bean, BaseViewHolder holder, int matchSchedulePageType, int viewType, BasketBallOdsManager ods);
}
