/*
 * Keeps the latest score push for each match id and, while a page is attached, turns each incoming
 * push into a short toast naming the scoring side and the battle score. The page is held through a
 * weak reference that attach sets and detach or clear removes, so a push that arrives with no live
 * page is still recorded but shows nothing. Two static helpers run the row effects: a text color
 * flash on a team name that then resets the item's push flags, and a scale bounce on a score view.
 */
package com.mitebex.mobile1.match.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mitebex.mobile1.baselib.data.MatchItem;
import com.mitebex.mobile1.common.im.entity.ESportPush;
import com.mitebex.mobile1.common.im.entity.ESportPushEvent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 电竞比分推送：记下每场比赛最新的一条推送；页面在前台（attach 了）时弹一条简短提示。
 * 列表行上的得分效果（球队名闪动、比分放大）也在这里。
 */
public class ESportPushManager {

    private static final int FLASH_COLOR = 0xFFFF4343;
    private static final long FLASH_DURATION = 500L;

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ESportPushManager instance;

    /**
     * 比赛 id → 最新推送。
     */
    private final Map<String, ESportPush> latestPushes = new HashMap<>();

    /**
     * Weak so a page destroyed without detach can still be collected; a null field and a cleared
     * reference both mean no toast.
     */
    private WeakReference<Activity> activityRef;

    private ESportPushManager() {
    }

    public static ESportPushManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two instances.
            synchronized (ESportPushManager.class) {
                if (instance == null) {
                    instance = new ESportPushManager();
                }
            }
        }
        return instance;
    }

    /**
     * 电竞首页建好时调用：清掉上一次留下的推送。
     */
    public void init() {
        latestPushes.clear();
    }

    /**
     * 页面回到前台：之后的推送在这个页面上提示。
     */
    public void attach(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * 页面离开：不再提示。只解除同一个页面。
     */
    public void detach(Activity activity) {
        // Compares identity, so a late detach from an older page does not unregister a newer page
        // that has already called attach.
        if (activityRef != null && activityRef.get() == activity) {
            activityRef = null;
        }
    }

    /**
     * 电竞首页销毁：清掉记下的推送与页面。
     */
    public void clear() {
        latestPushes.clear();
        activityRef = null;
    }

    public void handlePush(ESportPush push) {
        if (push == null || push.getMatchId() == null) {
            return;
        }
        // Stored before the page checks, so the latest push is kept even when no toast appears; a
        // later push for the same match id replaces it.
        latestPushes.put(push.getMatchId(), push);
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null || activity.isFinishing() || push.getEvents() == null || push.getEvents().isEmpty()) {
            return;
        }
        // Only the first event is announced, and team 1 reads as host while any other value reads
        // as away. Example: team 1 with battle scores 2 and 1 gives 主队得分  2 : 1.
        ESportPushEvent event = push.getEvents().get(0);
        StringBuilder text = new StringBuilder(event.getTeam() == 1 ? "主队" : "客队").append("得分");
        if (push.getBattle() != null) {
            text.append("  ").append(push.getBattle().getHostScore()).append(" : ").append(push.getBattle().getAwayScore());
        }
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 得分一方的队名在原色与红色间闪两次，结束后清掉行上的推送标记。
     */
    public static void showTeamChange(final TextView view, final MatchItem item) {
        if (view == null) {
            return;
        }
        final int originalColor = view.getCurrentTextColor();
        // Repeat count 3 in REVERSE mode makes four 500 ms passes (to FLASH_COLOR, back, to it
        // again, back), so there are two flashes over 2000 ms ending on the original color.
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), originalColor, FLASH_COLOR);
        animator.setDuration(FLASH_DURATION);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(3);
        animator.addUpdateListener(animation -> view.setTextColor((Integer) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The captured color is restored explicitly because a cancelled animation also
                // reaches onAnimationEnd and can stop mid-fade.
                view.setTextColor(originalColor);
                if (item != null) {
                    item.isScorePush = false;
                    item.teamChange = 0;
                }
            }
        });
        animator.start();
    }

    /**
     * 比分数字放大再回原样；highlight 时放大更明显（局内比分），否则轻一些（BO 总比分）。
     */
    public static void animateScore(final View view, boolean highlight) {
        if (view == null) {
            return;
        }
        float scale = highlight ? 1.4f : 1.2f;
        // Cancels a running bounce and resets scale to 1 first, so back-to-back pushes restart
        // from normal size instead of growing an already enlarged view.
        view.animate().cancel();
        view.setScaleX(1f);
        view.setScaleY(1f);
        // Each half takes FLASH_DURATION / 2 = 250 ms: up to 1.4 for highlight or 1.2 otherwise,
        // then the end action scales back to 1.
        view.animate().scaleX(scale).scaleY(scale).setDuration(FLASH_DURATION / 2)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(FLASH_DURATION / 2).start())
                .start();
    }
}
