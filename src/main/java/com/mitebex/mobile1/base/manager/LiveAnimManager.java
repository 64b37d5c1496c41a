/*
 * Shows queued notice strips in a RelativeLayout across three independent lanes, each at its own
 * top margin and playing one strip at a time. The show methods pick a lane and a stay time and
 * call Lane.offer, which enqueues the entry and starts playback if the lane is idle. playNext
 * builds a view, slides it in from the right, holds it, slides it out to the left, then removes it
 * and posts the next entry. Builder turns chat and site-wide message objects into AnimGift entries
 * whose name is the display line. The chatTab flag filters lite gifts and mount entries at offer
 * time, and release stops everything for good.
 */
package com.mitebex.mobile1.base.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitebex.mobile1.anchor.LiveBroadcastMsg;
import com.mitebex.mobile1.anchor.LiveGiftFeedback;
import com.mitebex.mobile1.anchor.LiveWealthLevel;
import com.mitebex.mobile1.anchor.LuckyPkgMsg;
import com.mitebex.mobile1.anchor.VipBigGiftGlobalMarquee;
import com.mitebex.mobile1.anchor.VipOpenEmperor;
import com.mitebex.mobile1.baselib.data.Gift;
import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 直播间动画层：三条通道各自排队、一次播一条，每条从右侧滑入、停留、向左滑出。
 * 横幅通道（全站广播、贵族开通、财富升级、返奖、红包、大礼跑马灯）在 bannerTop；
 * 礼物通道（大礼物、普通礼物）在 giftTop；进场通道（座驾进场）在 enterTop。
 * 普通礼物与进场只在"聊天"标签可见时播放（它们压在聊天区上），不在时直接丢弃。
 */
public class LiveAnimManager {

    /**
     * Used for both the in slide and the out slide, so one strip holds its lane for 400 + stay +
     * 400 ms, which is 3400 ms for a regular entry.
     */
    private static final long SLIDE_MS = 400L;
    private static final long STAY_MS = 2600L;
    /**
     * Longer hold used only by showProGift: 400 + 4000 + 400 = 4800 ms per entry.
     */
    private static final long PRO_STAY_MS = 4000L;

    private final RelativeLayout container;
    private final Lane bannerLane;
    private final Lane giftLane;
    private final Lane enterLane;
    /**
     * Bound to the main looper, so a posted playNext runs on the UI thread; release clears its
     * pending posts.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts true and is read only when an entry is offered, so changing it neither drops queued
     * entries nor stops the running one.
     */
    private boolean chatTab = true;
    /**
     * Nothing resets it, so once released the manager ignores every later offer.
     */
    private boolean released;

    public LiveAnimManager(RelativeLayout container, int bannerTop, int giftTop, int enterTop) {
        this.container = container;
        this.bannerLane = new Lane(bannerTop);
        this.giftLane = new Lane(giftTop);
        this.enterLane = new Lane(enterTop);
    }

    public void setChatTab(boolean chatTab) {
        this.chatTab = chatTab;
    }

    /**
     * Goes to the gift lane whatever the chatTab value, unlike showLiteGift.
     */
    public void showProGift(Gift gift) {
        giftLane.offer(gift, PRO_STAY_MS);
    }

    public void showLiteGift(Gift gift) {
        // When not on the chat tab the gift is dropped, not held for later.
        if (chatTab) {
            giftLane.offer(gift, STAY_MS);
        }
    }

    public void showMountEnter(Gift gift) {
        if (chatTab) {
            enterLane.offer(gift, STAY_MS);
        }
    }

    /**
     * This method and the six after it all feed the banner lane with the regular stay time, so
     * their entries play strictly one after another in arrival order.
     */
    public void showBroadcast(Gift gift) {
        bannerLane.offer(gift, STAY_MS);
    }

    public void showGlobalMarquee(Gift gift) {
        bannerLane.offer(gift, STAY_MS);
    }

    public void showNoble(Gift gift) {
        bannerLane.offer(gift, STAY_MS);
    }

    public void showWealthLevel(Gift gift) {
        bannerLane.offer(gift, STAY_MS);
    }

    public void showGiftFeedback(Gift gift) {
        bannerLane.offer(gift, STAY_MS);
    }

    public void showLuckyPkgReceive(Gift gift) {
        bannerLane.offer(gift, STAY_MS);
    }

    public void showLuckyPkgSend(Gift gift) {
        bannerLane.offer(gift, STAY_MS);
    }

    /**
     * 停止所有动画、清空队列并移除已加的视图。
     */
    public void release() {
        // Set first so that an onAnimationEnd fired by the cancel inside clear does not post
        // another playNext.
        released = true;
        // Drops any playNext already posted by a finished strip, so no new strip can start after
        // release.
        handler.removeCallbacksAndMessages(null);
        bannerLane.clear();
        giftLane.clear();
        enterLane.clear();
    }

    /**
     * 一条通道：队列与当前正在播的视图。
     */
    private final class Lane {
        private final int top;
        /**
         * Each entry is a two-slot array holding the Gift and its boxed stay time, read back by
         * index in playNext.
         */
        private final Deque<Object[]> queue = new ArrayDeque<>();
        /**
         * Non-null while a strip is on screen; offer treats it as the busy flag.
         */
        private View current;
        private AnimatorSet running;

        Lane(int top) {
            this.top = top;
        }

        void offer(Gift gift, long stayMs) {
            if (released || gift == null || container == null) {
                return;
            }
            // Queued even while the lane is busy; the end listener later posts playNext to drain
            // it.
            queue.offer(new Object[]{gift, stayMs});
            // An idle lane starts at once; otherwise the end listener picks the entry up, so
            // strips in one lane never overlap.
            if (current == null) {
                playNext();
            }
        }

        void playNext() {
            Object[] next = queue.poll();
            // An empty queue leaves current null, which is the idle state the next offer checks.
            if (next == null || released) {
                return;
            }
            Gift gift = (Gift) next[0];
            // Unboxes the Long that offer stored when its long argument was boxed into the array.
            long stayMs = (Long) next[1];
            View view = createItemView(gift);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = top;
            container.addView(view, lp);
            current = view;
            // Falls back to 360 dp when the container is not laid out yet and reports zero width,
            // so the slide still has a distance.
            float width = container.getWidth() > 0 ? container.getWidth() : DisplayUtil.dpToPx(360f);
            // Starts one container width to the right of its laid-out position and ends on it.
            ObjectAnimator in = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, width, 0f).setDuration(SLIDE_MS);
            ObjectAnimator out = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, -width).setDuration(SLIDE_MS);
            // Under playSequentially this delay begins only after the in slide ends, so the strip
            // rests for exactly stayMs.
            out.setStartDelay(stayMs);
            running = new AnimatorSet();
            running.playSequentially(in, out);
            running.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    container.removeView(view);
                    // Only the strip that is still current may reset the lane and chain the next
                    // entry, so a late end callback from an older strip cannot disturb the lane.
                    if (current == view) {
                        current = null;
                        running = null;
                        if (!released) {
                            // Posted rather than called directly, so the next strip starts after
                            // this end callback returns.
                            handler.post(Lane.this::playNext);
                        }
                    }
                }
            });
            running.start();
        }

        void clear() {
            queue.clear();
            // running is cleared before cancel. Cancelling fires onAnimationEnd, which removes the
            // view and clears current, so the check below usually finds nothing left.
            if (running != null) {
                AnimatorSet set = running;
                running = null;
                set.cancel();
            }
            // Detaches a strip that is still attached if the listener did not already clear it.
            if (current != null) {
                container.removeView(current);
                current = null;
            }
        }
    }

    /**
     * Builds the strip in code: a row with an optional 28 dp image followed by one line of white
     * 12 sp text taken from getName. A null or empty image URL leaves out the image view, so
     * text-only strips have no gap.
     */
    private View createItemView(Gift gift) {
        LinearLayout item = new LinearLayout(container.getContext());
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        int pad = DisplayUtil.dpToPx(6f);
        // Left padding is pad, top and bottom are pad / 2 with integer division, and right is 2 ×
        // pad, which is 6, 3, 12 and 3 dp before rounding.
        item.setPadding(pad, pad / 2, pad * 2, pad / 2);
        // Alpha 0x99 over black, which is about 60 percent opaque.
        item.setBackgroundColor(0x99000000);
        String imgUrl = gift.getImgUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageView image = new ImageView(container.getContext());
            int size = DisplayUtil.dpToPx(28f);
            item.addView(image, new LinearLayout.LayoutParams(size, size));
            ImgLoadUtil.loadImage(container.getContext(), imgUrl, image);
        }
        TextView text = new TextView(container.getContext());
        text.setTextColor(Color.WHITE);
        text.setTextSize(12);
        text.setSingleLine(true);
        text.setPadding(pad, 0, 0, 0);
        text.setText(gift.getName());
        item.addView(text);
        return item;
    }

    /**
     * 动画条目：一行文字，可带图片（礼物图、座驾图、等级图）与动画地址（大礼物）。
     */
    public static class AnimGift extends Gift {
        private final String text;
        private final String imgUrl;
        private final String animationUrl;

        /**
         * Package-private, so entries are created through Builder or from this package.
         */
        AnimGift(String text, String imgUrl, String animationUrl) {
            this.text = text;
            this.imgUrl = imgUrl;
            this.animationUrl = animationUrl;
        }

        /**
         * Overriding getName makes the full display line stand as the gift name, which is what
         * createItemView prints.
         */
        @Override
        public String getName() {
            return text;
        }

        @Override
        public String getImgUrl() {
            return imgUrl;
        }

        @Override
        public String getAnimationUrl() {
            return animationUrl;
        }
    }

    /**
     * 把聊天消息、全站消息转成动画条目。
     */
    public static class Builder {

        /**
         * A null body and an empty nickname both give "", so the line starts with the verb instead
         * of "null".
         */
        private static String nick(ChatMsgBody body) {
            return body == null || TextUtils.isEmpty(body.getNickName()) ? "" : body.getNickName();
        }

        /**
         * Adds a suffix only for counts other than one: "5" gives " x5", while "1", null and ""
         * give nothing.
         */
        private static String count(String count) {
            return TextUtils.isEmpty(count) || "1".equals(count) ? "" : " x" + count;
        }

        /**
         * Only this builder keeps the gift's animation URL; all the others pass null. Example:
         * nick "A", anchor "B", gift "Rocket" and count "3" give "A 送给 B Rocket x3".
         */
        public static Gift buildProGift(ChatMsgBody body, Gift gift, String anchorName) {
            String name = gift == null ? "" : gift.getName();
            return new AnimGift(nick(body) + " 送给 " + (anchorName == null ? "" : anchorName) + " " + name + count(body.getCount()),
                    gift == null ? null : gift.getImgUrl(), gift == null ? null : gift.getAnimationUrl());
        }

        public static Gift buildLiteGift(ChatMsgBody body, Gift gift) {
            String name = gift == null ? "" : gift.getName();
            return new AnimGift(nick(body) + " 送出 " + name + count(body.getCount()),
                    gift == null ? null : gift.getImgUrl(), null);
        }

        public static Gift buildMountEnter(ChatMsgBody body) {
            return new AnimGift(nick(body) + " 驾驶 " + body.getMountName() + " 进入直播间", body.getMountUrl(), null);
        }

        public static Gift buildBroadcast(ChatMsgBody body, String anchorId) {
            return new AnimGift(nick(body) + "：" + body.getContent(), body.getHeadUrl(), null);
        }

        /**
         * Text-only entry with no image; the level is printed as a plain number.
         */
        public static Gift buildNoble(String anchorName, String viewName, int level) {
            return new AnimGift(viewName + " 在 " + anchorName + " 的直播间开通了 " + level + " 级贵族", null, null);
        }

        public static Gift buildWealthLevel(ChatMsgBody body, String anchorId) {
            return new AnimGift(nick(body) + " 财富等级升至 " + body.getWealthLevel() + " 级", body.getWealthImgUrl(), null);
        }

        public static Gift buildLuckyFeedback(ChatMsgBody body, String anchorId) {
            return new AnimGift(nick(body) + " 获得 " + body.getMultiple() + " 倍返奖 " + body.getQzNum() + " 球钻", body.getHeadUrl(), null);
        }

        /**
         * Uses the sender name and content, whose getters already turn null into "".
         */
        public static Gift fromBroadcast(LiveBroadcastMsg msg) {
            return new AnimGift(msg.getUserName() + "：" + msg.getContent(), null, null);
        }

        public static Gift fromEmperor(VipOpenEmperor emperor) {
            return new AnimGift(emperor.getUserName() + " 在 " + emperor.getAnchorName() + " 的直播间开通了帝王",
                    emperor.getWealthImgUrl(), null);
        }

        public static Gift fromFeedback(LiveGiftFeedback feedback) {
            return new AnimGift(feedback.getUserName() + " 在 " + feedback.getAnchorName() + " 的直播间获得 "
                    + feedback.getMultiple() + " 倍返奖 " + feedback.getQzNum() + " 球钻", null, null);
        }

        public static Gift fromWealthLevel(LiveWealthLevel level) {
            return new AnimGift(level.getUserName() + " 财富等级升至 " + level.getWealthLevel() + " 级",
                    level.getWealthImgUrl(), null);
        }

        /**
         * Reuses count for the quantity suffix, so a num of "1" shows no suffix.
         */
        public static Gift fromMarquee(VipBigGiftGlobalMarquee marquee) {
            return new AnimGift(marquee.getUserName() + " 送给 " + marquee.getAnchorName() + " " + marquee.getGiftName()
                    + count(marquee.getNum()), marquee.getGiftUrl(), null);
        }

        /**
         * The send and receive lines differ only in the verb. Both append the shared
         * StringChartEncrypt.hb text and use the message's head image URL.
         */
        public static Gift fromLuckyPkgSend(LuckyPkgMsg msg) {
            return new AnimGift(msg.getUserName() + " 在 " + msg.getAnchorName() + " 的直播间发了" + StringChartEncrypt.hb,
                    msg.getHeadUrl(), null);
        }

        public static Gift fromLuckyPkgReceive(LuckyPkgMsg msg) {
            return new AnimGift(msg.getUserName() + " 在 " + msg.getAnchorName() + " 的直播间抢到了" + StringChartEncrypt.hb,
                    msg.getHeadUrl(), null);
        }
    }
}
