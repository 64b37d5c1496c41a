/*
 * Shows live score cards in a floating PenetrateFrameLayout overlay placed on top of an activity's
 * content, and keeps the latest score per match for each sport so callers can tell whether a score
 * has gone up. The constructor attaches the overlay to the starting activity, and openScore later
 * detaches that same overlay and re-attaches it to another activity's content parent. bindVsaItem
 * and bindMatchItem fill a card, add it to the overlay and slide it in, while pushView and
 * dismissView keep visibleViews ordered oldest first and capped at maxVisible. The update methods
 * store incoming scores and then play a sport-specific sound or vibration, chosen by saved
 * preferences, when canShowScore allows it.
 */
package com.mitebex.mobile1.score.component.manager;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.baselib.dao.DatabaseManager;
import com.mitebex.mobile1.baselib.entity.FollowedEntity;
import com.mitebex.mobile1.baselib.utils.ActivityHelper;
import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.baseapp.AppManager;
import com.mitebex.mobile1.common.im.entity.EventBean;
import com.mitebex.mobile1.common.im.entity.PsScore;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.score.IScoreHelper;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.utils.SimpleAnimationListener;
import com.mitebex.mobile1.score.common.utils.Utils;
import com.mitebex.mobile1.score.ui.detail.activity.BaseballMatchActivity;
import com.mitebex.mobile1.score.ui.detail.activity.BasketballMatchActivity;
import com.mitebex.mobile1.score.ui.detail.activity.FdtyFbActivity;
import com.mitebex.mobile1.score.ui.detail.activity.TennisballMatchActivity;
import com.mitebex.mobile1.score.ui.match.filter.MatchFilterActivity;
import com.mitebex.mobile1.score.ui.match.manager.BaseballDataManager;
import com.mitebex.mobile1.score.ui.match.manager.BasketballDataManager;
import com.mitebex.mobile1.score.ui.match.manager.MatchHomeDataManager;
import com.mitebex.mobile1.score.ui.match.manager.TennisDataManager;
import com.mitebex.mobile1.score.ui.match.score.activity.MatchLibDetailActivity;
import com.mitebex.mobile1.score.ui.match.score.football.ScoreFootballSetActivity;
import com.mitebex.mobile1.score.ui.match.score.widget.PenetrateFrameLayout;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.anima.AnimationViewUtils;
import com.mitebex.mobile1.score.utils.Constants;
import com.mitebex.mobile1.utils.ExpiryMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.utils.LogUtil;

public class ScoreAnimationHelper implements IScoreHelper {
    public static ExpiryMap<String, String> expiryCache = new ExpiryMap<>();

    /**
     * Moves the overlay to the given activity, and only does so while the current match type is 1.
     * It returns early when the overlay is already on this activity, so calling it twice for the
     * same screen does nothing.
     */
    @Override
    public void openScore(Activity activity) {
        if (MatchHomeDataManager.getInstance().getCurrMatchType() == 1) {
            if (currentActivity == activity) return;
            // With the overtime setting off, the overlay follows only an activity that matches the
            // top activity's class or is one of the listed screens. For any other activity the
            // method returns before touching the overlay or currentActivity.
            if (!Constants.ScoreSetConstant.Companion.getOvertimeEnabled()) {
                Activity topActivity = AppManager.getInstance().getTopActivity();
                // isInstance is also true when the top activity is a subclass of the given
                // activity's class. A null top activity counts as not on top.
                boolean activityIsTop = topActivity == null ? false : activity.getClass().isInstance(topActivity);

                // Check if the activity meets the criteria to be displayed
                if (activityIsTop ||
                        activity instanceof FdtyFbActivity ||
                        activity instanceof WebActivity ||
                        activity instanceof ScoreFootballSetActivity ||
                        activity instanceof MatchFilterActivity ||
                        activity instanceof MatchLibDetailActivity) {
                } else {
                    return;
                }
            }
            // Recorded before re-parenting, so a repeated call for this activity returns at the
            // check above.
            currentActivity = activity;
            // The overlay must be detached from its old parent first, because Android throws
            // IllegalStateException when addView is given a view that already has a parent.
            if (parentGroup != null) {
                if (overlayLayout != null) {
                    int idx = parentGroup.indexOfChild(overlayLayout);
                    if (idx >= 0)
                        parentGroup.removeView(overlayLayout);
                }
            }
            parentGroup = ViewUtils.getContentParent(activity);
            // Read before the overlay is added, so child 0 is the activity's own content and not
            // the overlay.
            contentView = parentGroup.getChildAt(0);
            // The overlay is inflated only once and then reused, so any cards still inside it move
            // to the new activity with it.
            if (overlayLayout == null) {
                overlayLayout = (PenetrateFrameLayout) activity.getLayoutInflater().inflate(R.layout.layout_score_animation, null);
                overlayLayout.setTouchEventListener(touchListener);
            }
            parentGroup.addView(overlayLayout);
        }
    }


    private View contentView = null;
    /**
     * Vertical offset in pixels, computed once in the constructor from the screen height.
     */
    private float topOffset = 0;
    private PenetrateFrameLayout overlayLayout;
    private ViewGroup parentGroup;
    /**
     * Cap on cards that pushView keeps on screen; adding one more dismisses the oldest.
     */
    private int maxVisible = 2;
    /**
     * Cards in the order they were pushed, so index 0 is the oldest; dismissView removes entries
     * as cards start fading.
     */
    private List<View> visibleViews = new LinkedList<>();
    /**
     * The activity given to the constructor. openScore never changes it, so sounds, vibration and
     * canShowScore keep using it after the overlay has moved.
     */
    private Activity activity;
    private Activity currentActivity;
    /**
     * One listener instance, set on the overlay in the constructor and again on any overlay that
     * openScore inflates.
     */
    private PenetrateFrameLayout.TouchEventListener touchListener = new HelperTouchListener(this);

    /**
     * Attaches a freshly inflated overlay to the activity right away. Both activity fields start
     * as this activity.
     */
    public ScoreAnimationHelper(Activity activity) {
        parentGroup = ViewUtils.getContentParent(activity);
        contentView = parentGroup.getChildAt(0);
        overlayLayout = (PenetrateFrameLayout) activity.getLayoutInflater().inflate(R.layout.layout_score_animation, null);
        parentGroup.addView(overlayLayout);
        // marginDp is already 76 here because Java runs field initializers before the constructor
        // body, whatever their textual position. Example: screen 2000 px, navigation bar 100 px
        // and density 3 (76 dp = 228 px) give 2000 - 100 - 228 = 1672.
        topOffset = ViewUtils.getScreenHeight() - ViewUtils.getNavigationBarHeight(null) - ViewUtils.dp2px(marginDp);
        overlayLayout.setTouchEventListener(touchListener);
        this.activity = activity;
        currentActivity = activity;
    }

    /**
     * Decides whether a score alert may be shown. Gates apply in this order: the top task's
     * activity must be the current one, force skips every tab check, then the saved tab
     * selections, then which screen is on top.
     */
    public static boolean canShowScore(long matchId, int type, boolean force, Activity activity) {
        LogUtil.log("canShow,start" + type);
        if (!isTopActivityMain(activity)) {
            return false;
        }
        // force skips the tab and screen checks but not the top-activity check above.
        if (force)
            return true;
        boolean isFb;
        // Type 3 passes only when the saved sub-tab is 2, and type 5 only when it is 1. Every
        // other type passes, because the next line changes the value for type 5 alone.
        isFb = type == 3 ? SpUtil.getInt("KEY_MAIN_TBA_SELECTED_WB", 1) == 2 : true;
        isFb = type != 5 ? isFb : SpUtil.getInt("KEY_MAIN_TBA_SELECTED_WB", 1) == 1;
        boolean isScore;
        // Type 2 needs main tab 0 and score tab 2, and the other types need main tab 0 and score
        // tab -1 plus the check above. With nothing saved, the main-tab default of -1 fails both
        // branches.
        if (type == 2) {
            isScore = SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) == 0
                    && SpUtil.getInt("KEY_MAIN_SCORE_TBA_SELECTED", 0) == 2;
        } else {
            isScore = isFb && SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) == 0
                    && SpUtil.getInt("KEY_MAIN_SCORE_TBA_SELECTED", 0) == -1;
        }

        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        String topActivityClassName;
        boolean isMain = false;
        // Only the top task is requested. getRunningTasks is deprecated since API 21 and there
        // returns at most the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        if (taskInfo.size() > 0) {
            topActivityClassName = taskInfo.get(0).topActivity.getClassName();
            LogUtil.log("canShow,topComponentName:" + topActivityClassName);
            String mainName = AppContext.getBaseApplication().getLoaderClassFactory().loadMainActivity();
            isMain = topActivityClassName.equals(mainName);
        }
        // The main screen with the right tab selected always shows the alert.
        if (isScore && isMain) {
            return true;
        }
        try {
            // Otherwise a screen whose name ends in FdtyMainActivity passes. A sport's detail
            // screen passes only for its own sport type and only when its data manager holds the
            // same matchId, so a detail page alerts only for the match it shows.
            if (isScore && taskInfo.size() > 0) {
                topActivityClassName = taskInfo.get(0).topActivity.getClassName();
                if (topActivityClassName.endsWith("FdtyMainActivity")) {
                    return true;
                } else if (BasketballMatchActivity.class.getName().equals(topActivityClassName) && type == 2) {
                    LogUtil.log("canShow,matchId:" + matchId + ",ManagerId:" + BasketballDataManager.getInstance().matchId);
                    return BasketballDataManager.getInstance().matchId == matchId;
                } else if (BaseballMatchActivity.class.getName().equals(topActivityClassName) && type == 3) {
                    return BaseballDataManager.getInstance().matchId == matchId;
                } else if (TennisballMatchActivity.class.getName().equals(topActivityClassName) && type == 5) {
                    return TennisDataManager.getInstance().matchId == matchId;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Makes the card icon visible and starts its endless spin; SlideInListener calls this once the
     * slide-in has finished.
     */
    final void showSpinningView(View iconView) {
        iconView.setVisibility(View.VISIBLE);
        startRotation(iconView);
    }

    /**
     * One full turn around the view's centre every 800 ms, at constant speed because of the linear
     * interpolator, with an infinite repeat count. Only clearAnimation stops it, which dismissView
     * calls on the icon.
     */
    private void startRotation(View view) {
        RotateAnimation rotate = new RotateAnimation(
                0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        rotate.setFillAfter(true);
        rotate.setRepeatMode(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        view.startAnimation(rotate);
    }

    /**
     * Duration in ms shared by the slide-in and the dismiss animations.
     */
    private long animDuration = 500;

    /**
     * Latest football score per matchId. Both bind methods write to it, and the compare methods
     * read it when isEvent is false.
     */
    @SuppressLint("UseSparseArrays")
    public Map<Integer, PsScore> footballScores = new HashMap<>();
    /**
     * Football event counts per matchId, read when isEvent is true. DismissCardClickListener
     * removes a match's entry when its card is closed.
     */
    @SuppressLint("UseSparseArrays")
    Map<Integer, EventBean> eventBeans = new HashMap<>();
    /**
     * Latest score per matchId for basketball (type 2), filled by updateBasketballScore. The
     * tennis (type 5) and baseball (type 3) maps below work the same way.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, PsScore> basketballScores = new HashMap<>();
    @SuppressLint("UseSparseArrays")
    private Map<Integer, PsScore> tennisScores = new HashMap<>();
    @SuppressLint("UseSparseArrays")
    private Map<Integer, PsScore> baseballScores = new HashMap<>();

    /**
     * Slides a card up from below the screen while fading it in, and spins its icon once the
     * animation ends if shouldShow is set.
     */
    private void animateSlideIn(View view, boolean shouldShow) {
        int bottomAdsMargin = ViewUtils.getNavigationBarHeight(null);
        float marginPx = ViewUtils.dp2px(marginDp);
        int dismissY = 90;
        // Tablets in landscape keep the navigation bar height and use a 102 dp gap; every other
        // case uses 90 dp with no bottom margin.
        if (!isPhone() && AnimationViewUtils.isLandscape(activity)) {
            dismissY = 102;
        } else {
            bottomAdsMargin = 0;
        }
        // Example on a phone with a 2000 px screen and density 3: 2000 - 0 - 270 = 1730, then
        // minus 228 px (76 dp) gives a final translationY of 1502.
        float dismissY0 = ViewUtils.getScreenHeight() - bottomAdsMargin - ViewUtils.dp2px(dismissY);
        float moveY = dismissY0 - marginPx;
        // Starts at a translationY equal to the screen height, which puts the card below the
        // visible area; the value is relative to where the overlay lays the card out.
        ObjectAnimator objectAnimatorMoveY = ObjectAnimator.ofFloat(view, "translationY", ViewUtils.getScreenHeight(), moveY);
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{0, 1});
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        animatorSet.playTogether(objectAnimatorMoveY, objectAnimatorAlpha); //设置动画
        animatorSet.setDuration(animDuration);//设置动画时间
        // The icon that dismissView stops again; cards without it get no spin.
        ImageView iconView = view.findViewById(R.id.vsa_IconIv);
        SlideInListener slideInListener = new SlideInListener();
        slideInListener.helper = this;
        slideInListener.view = iconView;
        slideInListener.shouldShow = shouldShow && iconView != null;
        animatorSet.addListener(slideInListener);
        animatorSet.start(); //启动
    }

    private boolean isPhone() {
        return !ViewUtils.isTablet();
    }


    /**
     * Plays a raw sound only while the app is in the foreground, and releases the player when
     * playback completes. MediaPlayer.create returns null when it fails, and the resulting
     * exception is caught and only printed.
     */
    private void playSound(int id) {
        if (!AppContext.isFront())
            return;
        try {
            MediaPlayer player = MediaPlayer.create(activity, id);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Vibrates for 300 ms, but only while the app is in the foreground.
     */
    private void vibrateDevice() {
        if (!AppContext.isFront())
            return;
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(300);
    }

    /**
     * Reorders the existing cards before the new one is added, so the new card is not part of that
     * pass. Example: with two cards shown, a third push makes the size 3, which is over 2, so the
     * first card pushed is dismissed.
     */
    public void pushView(View v) {
        reorderViews();
        visibleViews.add(v);
        if (visibleViews.size() > maxVisible) {
            dismissView(visibleViews.remove(0));
        }
    }

    /**
     * Walks a reversed copy so the newest card gets position 0 and older cards get higher
     * positions. Example: [A, B] passes B as 0 and A as 1. The copy keeps visibleViews itself
     * unchanged.
     */
    public void reorderViews() {
        List<View> views = new ArrayList<>();
        views.addAll(visibleViews);
        Collections.reverse(views);
        int i;
        for (i = 0; i < views.size(); i++) {
            AnimationViewUtils.animateItemTranslation(views.get(i), i, activity);

        }
    }

    /**
     * The score is stored before its total is set, but the map holds the same object, so the
     * stored entry still gets the total. The score is recorded even when shouldShow is false.
     */
    public void updateBaseballScore(PsScore score, boolean shouldShow) {
        baseballScores.put(score.getMatchId(), score);
        score.setTotalScore(score.getHostTeamScore() + score.getGuestTeamScore());
        if (!shouldShow) return;
        if (!canShowScore(score.getMatchId(), 3, false, activity))
            return;
        // Sound and vibration are each off unless their saved flag is true.
        if (SpUtil.getBoolean("base_t_scoreVoice_Base", false))
            playSound(R.raw.baseball);
        if (SpUtil.getBoolean("base_t_scoreVibration_Base", false)) {
            vibrateDevice();
        }
    }

    /**
     * Fills the team names and scores on a card, adds it to the overlay and slides it in. With a
     * null bean the card is still added and animated, but its texts stay as inflated and nothing
     * is recorded. The card is not added to visibleViews here.
     */
    public void bindVsaItem(PsScore bean, View view) {
        TextView hostTeamNameTv = view.findViewById(R.id.hostTeamNameTv);
        TextView guestTeamNameTv = view.findViewById(R.id.guestTeamNameTv);
        TextView hostTeamScoreTv = view.findViewById(R.id.vsaHostScoreTv);
        TextView guestTeamScoreTv = view.findViewById(R.id.vsaGuestScoreTv);

        if (bean != null) {
            hostTeamNameTv.setText(Utils.getLocalizedName(Constants.ScoreSetConstant.Companion.getSetCount(), bean.hostTeamName, bean.tcHostTeamName, bean.enHostTeamName, 1, 1));
            guestTeamNameTv.setText(Utils.getLocalizedName(Constants.ScoreSetConstant.Companion.getSetCount(), bean.guestTeamName, bean.tcGuestTeamName, bean.enGuestTeamName, 1, 1));
            hostTeamScoreTv.setText(String.valueOf(bean.hostTeamScore));
            guestTeamScoreTv.setText(String.valueOf(bean.guestTeamScore));
            // Recorded in the football map whatever sport the bean belongs to.
            footballScores.put(bean.matchId, bean);
        }
        view.setClickable(true);
        overlayLayout.addView(view);
        animateSlideIn(view, true);
        // Sound plays only when extra time is enabled, and vibration happens only if auto-submit
        // is also set.
        if (Constants.ScoreSetConstant.Companion.getExtraTimeEnabled()) {
            if (Constants.ScoreSetConstant.Companion.getAutoSubmit())
                vibrateDevice();
            playSound(R.raw.single_node);
        }
    }

    /**
     * Like bindVsaItem, but it also loads the team logos and shows the sum of both scores. Here
     * bean must not be null, because its fields are read straight away.
     */
    public void bindMatchItem(PsScore bean, View view) {
        // 获取所有需要绑定的视图
        ImageView ivHomeLogo = view.findViewById(R.id.ivHomeLogo);
        ImageView ivAwayLogo = view.findViewById(R.id.ivAwayLogo);

        ImgLoadUtil.loadImageWithMipmapPlaceholder(view.getContext(), bean.hostTeamLogo, ivHomeLogo);
        ImgLoadUtil.loadImageWithMipmapPlaceholder(view.getContext(), bean.guestTeamLogo, ivAwayLogo);


        TextView tvHostTeamName = view.findViewById(R.id.tvHostTeamName);
        TextView tvAwayTeamName = view.findViewById(R.id.tvAwayTeamName);
        TextView tvHostScore = view.findViewById(R.id.tvHostScore);
        TextView tvAwayScore = view.findViewById(R.id.tvAwayScore);
        TextView tvAllScore = view.findViewById(R.id.tvAllScore);
        tvHostTeamName.setText(Utils.getLocalizedName(Constants.ScoreSetConstant.Companion.getSetCount(), bean.hostTeamName, bean.tcHostTeamName, bean.enHostTeamName, 1, 1));
        tvAwayTeamName.setText(Utils.getLocalizedName(Constants.ScoreSetConstant.Companion.getSetCount(), bean.guestTeamName, bean.tcGuestTeamName, bean.enGuestTeamName, 1, 1));
        tvHostScore.setText(String.valueOf(bean.hostTeamScore));
        tvAwayScore.setText(String.valueOf(bean.guestTeamScore));
        // Example: a host score of 2 and a guest score of 1 show "3".
        tvAllScore.setText(String.valueOf((bean.guestTeamScore + bean.hostTeamScore)));

        footballScores.put(bean.matchId, bean);

        view.setClickable(true);
        overlayLayout.addView(view);
        animateSlideIn(view, true);
        if (Constants.ScoreSetConstant.Companion.getExtraTimeEnabled()) {
            if (Constants.ScoreSetConstant.Companion.getAutoSubmit())
                vibrateDevice();
            playSound(R.raw.single_node);
        }
    }

    /**
     * Sets the total before storing. Unlike the baseball and tennis methods, it uses basketball's
     * own preference keys.
     */
    public void updateBasketballScore(PsScore score, boolean shouldShow) {
        score.setTotalScore(score.getHostTeamScore() + score.getGuestTeamScore());
        basketballScores.put(score.getMatchId(), score);
        if (!shouldShow) return;
        if (!canShowScore(score.getMatchId(), 2, false, activity))
            return;
        if (SpUtil.getBoolean("BASKET_GOAL_VOICE_basket", false))
            playSound(R.raw.basket_get_score);
        if (SpUtil.getBoolean("BASKET_GOAL_VIBRATION_basket", false)) {
            vibrateDevice();
        }
    }

    /**
     * The card leaves visibleViews at once, so pushView and reorderViews stop counting it while it
     * fades. It shrinks to 60% at 20% opacity over animDuration, and only then are its icon spin
     * cleared and the card removed from the overlay.
     */
    public void dismissView(View view) {
        view.clearAnimation();
        visibleViews.remove(view);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.2f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.6f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.6f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha, scaleX, scaleY);

        animatorSet.setDuration(animDuration);
        animatorSet.start();

        animatorSet.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(@Nullable Animator animation) {
                ImageView iconView = view.findViewById(R.id.vsa_IconIv);
                if (iconView != null) {
                    iconView.clearAnimation();
                }
                view.clearAnimation();
                overlayLayout.removeView(view);
            }
        });
    }

    /**
     * Returns true when the stored total for the match is below score, meaning the new total is
     * higher. Example: stored 3 and score 4 give true. An unknown match or type also gives true.
     * For type 1, isEvent selects the event counts instead of the football score.
     */
    public boolean isScoreBelowLimit(int score, int matchId, int matchType,boolean isEvent) {
        if (matchType == 1) {
            if (isEvent){
                EventBean eventBean = eventBeans.get(matchId);
                if (eventBean != null) {
                    return eventBean.totalNum < score;
                }
            }else {
                PsScore psScore = footballScores.get(matchId);
                if (psScore != null) {
                    return psScore.totalScore < score;
                }
            }


        } else if (matchType == 2) {
            PsScore psScore = basketballScores.get(matchId);
            if (psScore != null) {
                return psScore.totalScore < score;
            }
        } else if (matchType == 5) {
            PsScore psScore = tennisScores.get(matchId);
            if (psScore != null) {
                return psScore.totalScore < score;
            }
        } else if (matchType == 3) {
            PsScore psScore = baseballScores.get(matchId);
            if (psScore != null) {
                return psScore.totalScore < score;
            }
        }
        return true;
    }

    /**
     * Returns 1 if the host score rose against the stored value, otherwise 2 if the guest score
     * rose, otherwise 0. The host is checked first, so a rise on both sides gives 1. Example:
     * stored 1-0 and new 1-1 give 2. An unknown match or type gives 0.
     */
    public int compareScore(int hostTeamScore, int guestTeamScore, int matchId, int matchType, boolean isEvent) {
        PsScore psScore = null;

        if (matchType == 1) {
            if (!isEvent) {
                // 直接从Map中获取PsScore对象。
                psScore = footballScores.get(matchId);
            } else {
                // 处理EventBean。
                EventBean eventBean = eventBeans.get(matchId);
                if (eventBean != null) {
                    // 分别对eventBean的主客场的数值进行比较。
                    if (hostTeamScore > eventBean.getHomeNum()) return 1;
                    if (guestTeamScore > eventBean.getAwayNum()) return 2;
                    return 0; // 如果双方都没有改变，则无需进行进一步的比较。
                }
            }
        } else if (matchType == 2) {
            // 从Map中获取PsScore对象。
            psScore = basketballScores.get(matchId);
        } else if (matchType == 5) {
            // 从Map中获取PsScore对象。
            psScore = tennisScores.get(matchId);
        } else if (matchType == 3) {
            // 从Map中获取PsScore对象。
            psScore = baseballScores.get(matchId);
        }

        // 如果我的psScore不是null，则看看它的主客场的数值
        if (psScore != null) {
            if (hostTeamScore > psScore.getHostTeamScore()) return 1;
            if (guestTeamScore > psScore.getGuestTeamScore()) return 2;
        }

        // 如果没有找到psScore或eventBean，或者得分没有增加，则返回0。
        return 0;
    }


    /**
     * Makes the same comparison as isScoreBelowLimit, but through getters, and a missing match or
     * unknown type gives false instead of true.
     */
    public boolean isTotalScoreBelow(int score, int matchId, int matchType,boolean isEvent) {
        if (matchType == 1) {
            if (isEvent){
                EventBean eventBean = eventBeans.get(matchId);
                if (eventBean != null) {
                    return eventBean.getTotalNum() < score;
                }
            }else {
                PsScore psScore = footballScores.get(matchId);
                if (psScore != null) {
                    return psScore.getTotalScore() < score;
                }
            }
        } else if (matchType == 2) {
            PsScore psScore = basketballScores.get(matchId);
            if (psScore != null) {
                return psScore.getTotalScore() < score;
            }
        } else if (matchType == 5) {
            PsScore psScore = tennisScores.get(matchId);
            if (psScore != null) {
                return psScore.getTotalScore() < score;
            }
        } else if (matchType == 3) {
            PsScore psScore = baseballScores.get(matchId);
            if (psScore != null) {
                return psScore.getTotalScore() < score;
            }
        }
        return false;
    }

    /**
     * Maps a tennis point string to a small number: null or empty gives 0, any string containing
     * "A" gives 4, and 15, 30 and 40 give 1, 2 and 3. Other numbers pass through unchanged, so "0"
     * gives 0 and "30" gives 2. Any other text makes Integer.valueOf throw NumberFormatException.
     */
    public static int parseTennisScore(String score) {
        if (!TextUtils.isEmpty(score)) {
            if (score.contains("A")) {
                return 4;
            } else {
                int devScore = Integer.valueOf(score);
                if (devScore == 15) {
                    return 1;
                } else if (devScore == 30) {
                    return 2;
                } else if (devScore == 40) {
                    return 3;
                } else {
                    return devScore;
                }
            }
        }
        return 0;
    }


    /**
     * Stores the score first and then sets its total on the same object, then runs the type 5 gate
     * and tennis preferences.
     */
    public void updateTennisScore(PsScore score, boolean shouldShow) {
        tennisScores.put(score.getMatchId(), score);
        score.setTotalScore(score.getHostTeamScore() + score.getGuestTeamScore());
        if (!shouldShow) return;
        if (!canShowScore(score.getMatchId(), 5, false, activity))
            return;
        if (SpUtil.getBoolean("t_scoreVoice_tenis", false))
            playSound(R.raw.tennis);
        if (SpUtil.getBoolean("t_scoreVibration_tenis", false)) {
            vibrateDevice();
        }
    }

    /**
     * Compares the top task's activity class name with the tracked current activity. When no
     * current activity is tracked, it compares with the loader's main activity name instead. An
     * empty task list or a SecurityException gives false.
     */
    private static boolean isTopActivityMain(Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(1);
            if (list.size() > 0) {
                ActivityManager.RunningTaskInfo info = list.get(0);
                ComponentName component = info.topActivity;
                Activity activity = ActivityHelper.getCurrentActivity();
                if (activity != null) {
                    return activity.getClass().getName().equals(component.getClassName());
                }
                String mainName = AppContext.getBaseApplication().getLoaderClassFactory().loadMainActivity();
                return mainName.equals(component.getClassName());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Negative inputs are clamped to 0. Example: half 2 and market 3 give 3002. Keys stay distinct
     * only while halfIndex is below 1000.
     */
    public static int buildKey(int halfIndex, int marketIndex) {
        if (halfIndex < 0) {
            halfIndex = 0;
        }
        if (marketIndex < 0) {
            marketIndex = 0;
        }
        return marketIndex * 1000 + halfIndex;
    }

    /**
     * Example: score "40", chapter 2 and maker 1 give 10000 + 200 + 3 = 10203. Codes stay distinct
     * only while chapterNum and the parsed point are below 100.
     */
    public static int buildScoreCode(String score, int chapterNum, int matchMakerNum) {
        if (chapterNum < 0) {
            chapterNum = 0;
        }
        if (matchMakerNum < 0) {
            matchMakerNum = 0;
        }
        return matchMakerNum * 10000 + chapterNum * 100 + parseTennisScore(score);
    }

    /**
     * Gap in dp used by the constructor offset and by the slide-in end position.
     */
    private int marginDp = 76;

    /**
     * Copies a non-null result into results[0], so results must be set to an array of at least one
     * element before onSuccess runs. Null data leaves the slot as it was, and errors are only
     * logged. DeviceFollowedCallback below behaves the same way.
     */
    static class UserFollowedCallback implements DatabaseManager.DatabaseCallback<FollowedEntity> {
        FollowedEntity[] results;

        @Override
        public void onSuccess(FollowedEntity data) {
            if (data != null) {
                results[0] = data;
            }
        }

        @Override
        public void onError(Exception e) {
           LogUtil.log("Error fetching followed entity: " + e.getMessage());
        }
    }

    static class DeviceFollowedCallback implements DatabaseManager.DatabaseCallback<FollowedEntity> {
        FollowedEntity[] results;

        @Override
        public void onSuccess(FollowedEntity data) {
            if (data != null) {
                results[0] = data;
            }
        }

        @Override
        public void onError(Exception e) {
           LogUtil.log("Error fetching followed entity: " + e.getMessage());
        }
    }

    /**
     * All three fields must be set before a click. A click dismisses the card and drops the
     * match's event entry, so later isEvent checks for that match fall back to their defaults.
     */
    static class DismissCardClickListener extends OnSingleClickListener {
        ScoreAnimationHelper helper;
        View view;
        EventBean eventBean;

        @Override
        public void onSingleClick(View v) {
            helper.dismissView(view);
            helper.eventBeans.remove(eventBean.matchId);
        }
    }

    /**
     * Runs when the slide-in ends and starts the icon spin only when shouldShow was set.
     */
    static class SlideInListener extends SimpleAnimationListener {
        boolean shouldShow;
        ScoreAnimationHelper helper;
        View view;

        @Override
        public void onAnimationEnd(@Nullable Animator animation) {
            if (shouldShow) helper.showSpinningView(view);
        }
    }
}
