/*
 * Static helpers that animate and announce score events in a match list. They slide item views up
 * from the bottom of the screen to a slot worked out from screen height, navigation bar, item
 * index and whether the view carries a tag. They also fade and resize views, spin an indicator,
 * and play a sound or vibrate. The placement methods share itemHeight and animationDuration, and
 * each reads screen and bar sizes from ViewUtils at call time, so results follow the current
 * window. Sound ids come from getVoiceResId and go to playVoice; setMatchMinute formats the minute
 * label on its own.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.anima;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.utils.SimpleAnimationListener;

/**
 * @explain:对比赛item进行动画
 */
public class AnimationViewUtils {

    /**
     * Item height in dp, converted with dp2px wherever it is used; animateInWithHint reads it
     * through a local variable of the same name.
     */
    private static int itemHeight = 76;//目前显示的item的高度
    /**
     * Duration in milliseconds shared by the slide and enter animations.
     */
    private static long animationDuration = 400;//动画持续的时间

    /**
     * Moves an item so that the i-th one stacks above the earlier ones: each index step raises it
     * by a 76 dp slot plus 14 dp of spacing. With i = 0 and no navigation offset, it starts 166 dp
     * (76 + 76 + 14) above the screen bottom and, 400 ms later, ends 80 dp higher, or 140 dp
     * higher when the view has any tag. With i = 1 the start is 256 dp up.
     */
    public static void animateItemTranslation(View target, int i, Activity activity) {

        int screenHeight = ViewUtils.getScreenHeight();
        int navBarHeight = ViewUtils.getNavigationBarHeight(null);
        int totalHeight = ViewUtils.dp2px(76) * (i + 1);
        int space = ViewUtils.dp2px(14) * (i + 1);


        int currentY = 0;
        // The nav bar height is taken off only in immersive mode and only when
        // ImmersionBar.hasNavigationBar(activity) returns true.
        if (!isNotImmersive()) {
            if (ImmersionBar.hasNavigationBar(activity)) {
                currentY = navBarHeight;
            }
        }
        float targetY = screenHeight - currentY - totalHeight - ViewUtils.dp2px(itemHeight) - space;

        //判断是否有提示布局
        float hintBottom = ViewUtils.dp2px(80);
        // Any non-null tag, whatever its value, switches the rise from 80 dp to 140 dp.
        if (target.getTag() != null) {
            hintBottom = ViewUtils.dp2px(140);
        }

        // The animation begins at targetY rather than at the view's current translation, so a view
        // sitting elsewhere jumps there first.
        ObjectAnimator totalTranslation = ObjectAnimator.ofFloat(target, "translationY", targetY, targetY - hintBottom);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(totalTranslation);
        animatorSet.setDuration(animationDuration);
        animatorSet.start();
    }

    /**
     * Same placement as animateItemTranslation, except that the item at index 0 sits a further 20
     * dp higher (via dpToPx); every other index lands exactly where the other method puts it.
     */
    public static void animateItemTranslationWithTop(View target, int i, Activity activity) {

        int screenHeight = ViewUtils.getScreenHeight();
        int navBarHeight = ViewUtils.getNavigationBarHeight(null);
        int totalHeight = ViewUtils.dp2px(76) * (i + 1);
        int space = ViewUtils.dp2px(14) * (i + 1);

        int hintTop = i == 0 ? DisplayUtil.dpToPx(20f) : 0;
        int currentY = 0;
        if (!isNotImmersive()) {
            if (ImmersionBar.hasNavigationBar(activity)) {
                currentY = navBarHeight;
            }
        }
        float targetY = screenHeight - currentY - totalHeight - ViewUtils.dp2px(itemHeight) - space - hintTop;

        //判断是否有提示布局
        float hintBottom = ViewUtils.dp2px(80);
        if (target.getTag() != null) {
            hintBottom = ViewUtils.dp2px(140);
        }

        ObjectAnimator totalTranslation = ObjectAnimator.ofFloat(target, "translationY", targetY, targetY - hintBottom);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(totalTranslation);
        animatorSet.setDuration(animationDuration);
        animatorSet.start();
    }

    /**
     * 获取声音的ResId
     */
    public static int getVoiceResId(String voiceType) {
        // Maps a voice setting to a raw sound resource: unknown names and Voice_Default fall back
        // to the default sound, and Voice_Silence yields 0. voiceType must not be null, because a
        // switch on a String dereferences it.
        int resId = R.raw.football_get_score_default;
        switch (voiceType) {
            case "Voice_Whistle":
                //哨子
                resId = R.raw.football_get_score_whistle;
                break;
            case "Voice_Silence":
                //无
                resId = 0;
                break;
            case "Voice_Horn":
                //喇叭
                resId = R.raw.football_get_score_horn;
                break;
            case "Voice_Tum":
                //嘟
                resId = R.raw.football_get_score_tum;
                break;
            case "Voice_Win":
                //胜利
                resId = R.raw.football_get_score_win;
                break;
            case "Voice_Broadcast":
                //广播
                resId = R.raw.football_get_score_broadcast;
                break;
            case "Voice_Default":
            default:
                break;
        }
        return resId;
    }

    /**
     * 当前是否横屏。
     */
    public static boolean isLandscape(Activity activity) {
        // A null activity counts as not landscape instead of failing.
        return activity != null && activity.getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 导航栏是否显示
     */
    public static boolean isNavigationBarVisible(Activity activity) {
        // Compares the decor view height with the display metrics height, adding the status bar
        // height to the latter when one is reported. Any difference counts as a visible bar: for
        // example, 2340 against 2200 + 80 gives true. The activity must be non-null.
        int screenHeightWithNav = activity.getWindow().getDecorView().getHeight();  //是含有navigationBar高度的
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight1 = dm.heightPixels; //不含navigationBar高度的
        int heightInt = ViewUtils.getStatusBarHeight();
        if (heightInt > 0) {
            if (screenHeightWithNav != screenHeight1 + heightInt) {
                return true;
            } else {
                return false;
            }
        } else {
            if (screenHeightWithNav != screenHeight1) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 是否未开启沉浸式
     */
    public static boolean isNotImmersive() {
        return !ViewUtils.isImmersive();
    }
    
    /**
     * 属性动画-渐变
     */
    public static void animateAlpha(View target, float start,float end,long duration,SimpleAnimationListener animationListener) {
        // Animates from start to end over the given duration and writes each frame's value
        // straight to the view's alpha; the optional listener receives lifecycle callbacks such as
        // the end.
        ValueAnimator animator = ValueAnimator.ofFloat(start,end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float animatedValue = (float) valueAnimator.getAnimatedValue();
                target.setAlpha(animatedValue);
            }
        });
        if(animationListener != null){
            animator.addListener(animationListener);
        }
        animator.start();
    }

    /**
     * 属性动画-高度改变
     */
    public static void animateHeight(View target,int start,int end,long duration,SimpleAnimationListener animationListener) {
        // Accelerating animation that rewrites layoutParams.height on each frame, truncating the
        // float to an int, and sets the params again so the layout is redone. The target must
        // already have layout params.
        ValueAnimator animator = ValueAnimator.ofFloat(start,end);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float animatedValue = (float) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
                layoutParams.height = (int) animatedValue;
                target.setLayoutParams(layoutParams);
            }
        });
        if(animationListener != null){
            animator.addListener(animationListener);
        }
        animator.start();
    }


    /**
     * Writes the elapsed-minute label. A positive time is taken as seconds and rounded up to whole
     * minutes, so 60 gives 1 and 61 gives 2. Otherwise the milliseconds elapsed since startTime
     * are rounded up the same way, so 150000 gives 3, and the result is clamped at 0 when
     * startTime lies in the future. Values up to 90 show as "N'", and anything above shows as "
     * 90+".
     */
    public static void setMatchMinute(long time, long startTime, TextView tvMinute) {

        long minute = 0;
        if (time > 0) {
            if (time % 60 == 0) {
                //整除
                minute = time / 60;
            } else {
                //不能整除
                minute = (int) Math.ceil(time * 1.0f / 60);
            }
        } else {
            long start = System.currentTimeMillis() - startTime;
            if (start % 60000 == 0) {
                minute = start / 60000;
            } else {
                minute = (int) Math.ceil(start * 1.0f / 60000);
            }

            if (minute < 0) {
                minute = 0;
            }
        }
        if (minute <= 90) {
            ViewUtils.setText(tvMinute, minute + "'");
        } else {
            ViewUtils.setText(tvMinute, " " + 90 + "+");
        }
    }

    /**
     * 显示并开始旋转
     */
    public static void showRotating(View view) {
        view.setVisibility(View.VISIBLE);
        startRotation(view);
    }

    public static void startRotation(View view) {
        // One full turn around the view's centre every 500 ms at constant speed, repeated
        // indefinitely; fillAfter keeps the final transformation once the animation ends.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(ValueAnimator.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(ValueAnimator.INFINITE);
        view.startAnimation(rotateAnimation);
    }

    /**
     * 进入提示
     */
    public static void animateInWithHint(View target, View rotateEffect, boolean needRotate,Activity activity,int match_id,int index) {
        // Slides the pop-up in from the screen bottom while fading its alpha from 0 to 1 over 400
        // ms. It comes to rest at the screen height minus the hint height (80 dp, or 140 dp when
        // tagged) minus one 76 dp item. The navigation bar height is also subtracted, but only
        // when immersive mode is on and isNavigationBarVisible reports a bar.
        int navBarHeight = ViewUtils.getNavigationBarHeight(null);
        float itemHeight = ViewUtils.dp2px(AnimationViewUtils.itemHeight);

        boolean navigationBarVisible = isNavigationBarVisible(activity);
        int markHeight = navigationBarVisible ? navBarHeight : 0;
        if (AnimationViewUtils.isNotImmersive()) {
            markHeight = 0;
        }

        int hint_height = 80;
        if (target.getTag() != null) {
            hint_height = 140;
        }
        float screenHeight = ViewUtils.getScreenHeight();
        ObjectAnimator translation = ObjectAnimator.ofFloat(target, "translationY", screenHeight,  screenHeight - markHeight - ViewUtils.dp2px(hint_height) -itemHeight);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha",0f,1f);
        AnimatorSet totalAnimation = new AnimatorSet();
        totalAnimation.playTogether(translation, alpha);
        totalAnimation.setDuration(animationDuration);
        totalAnimation.start();

        // When the slide ends, the spinner starts only if needRotate is set and a rotate view was
        // given.
        totalAnimation.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(@Nullable Animator animation) {
                if (needRotate) {
                    if (rotateEffect != null) {
                        showRotating(rotateEffect);
                    }
                }
            }
        });

        // Tapping the hint's top area opens the match page for match_id and index; target must
        // contain rl_hint_top_layout.
        target.findViewById(R.id.rl_hint_top_layout).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RouterIntent.openMatchPage(activity,match_id,index);
            }
        });
    }

    public static void playVoice(int voiceId){
        try {
            // The player is built on the application context and releases itself when playback
            // completes. If create returns null nothing plays, and any exception is printed and
            // swallowed, so a bad voiceId produces no sound and no error to the caller.
            MediaPlayer mediaPlayer = MediaPlayer.create(AppContext.getAppContext(), voiceId);
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mediaPlayer.start();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void vibrateDevice(){
        Vibrator vibrator = (Vibrator) AppContext.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 300 ms through the vibrator system service.
        vibrator.vibrate(300);
    }
}
