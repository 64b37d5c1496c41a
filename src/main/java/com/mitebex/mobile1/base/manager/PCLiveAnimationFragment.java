/*
 * Drives the live-room animation overlay: one LiveAnimManager draws into the layout container, and
 * LiveEventBus events are routed to its matching show method. Per-room channels append the room's
 * liveUUID to the key and are forwarded as they come. Shared IM channels carry no UUID, so each
 * handler drops events whose anchor ID equals this room's anchor before converting them with a
 * LiveAnimManager.Builder factory. Both initView and bindEvent read roomParams, which
 * getIntentData fills. The manager lives from initView until onDestroyView, and every handler
 * checks it for null.
 */
package com.mitebex.mobile1.base.manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.mitebex.mobile1.anchor.LiveBroadcastMsg;
import com.mitebex.mobile1.anchor.LiveGiftFeedback;
import com.mitebex.mobile1.anchor.LiveWealthLevel;
import com.mitebex.mobile1.anchor.LuckyPkgMsg;
import com.mitebex.mobile1.anchor.VipBigGiftGlobalMarquee;
import com.mitebex.mobile1.anchor.VipOpenEmperor;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.data.Gift;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.launcher.entity.LiveRoomParams;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Objects;

public class PCLiveAnimationFragment extends BaseRefreshFragment {
    private RelativeLayout container;
    /**
     * Created in initView, released and set to null in onDestroyView; any event arriving while it
     * is null is silently ignored.
     */
    private LiveAnimManager animManager;
    /**
     * Never null once getIntentData has run, because a missing argument is replaced by a default
     * object; its anchor ID filters shared events and its liveUUID scopes per-room keys.
     */
    private LiveRoomParams roomParams;

    /**
     * The five helpers from here on pass per-room Gift events straight through, doing nothing
     * while no manager exists.
     */
    private void showGift(Gift gift) {
        if (animManager != null) {
            animManager.showProGift(gift);
        }
    }

    private void showGiftLite(Gift gift) {
        if (animManager != null) {
            animManager.showLiteGift(gift);
        }
    }

    private void showMountEnter(Gift gift) {
        if (animManager != null) {
            animManager.showMountEnter(gift);
        }
    }

    private void showBroadcast(Gift gift) {
        if (animManager != null) {
            animManager.showBroadcast(gift);
        }
    }

    private void showWealthLevelChange(Gift gift) {
        if (animManager != null) {
            animManager.showWealthLevel(gift);
        }
    }

    /**
     * Only a non-null announcement for a different anchor is animated, converted to a Gift by
     * Builder.fromEmperor.
     */
    private void showEmperor(VipOpenEmperor vipOpenEmperor) {
        if (vipOpenEmperor != null
                && !vipOpenEmperor.getAnchorId().equals(roomParams.getAnchorId())) {
            if (animManager != null) {
                animManager.showNoble(LiveAnimManager.Builder.fromEmperor(vipOpenEmperor));
            }
        }
    }

    /**
     * Four checks run in order: non-null, another anchor, not sent by the logged-in user, then the
     * ID_show_gift_animation preference; the preference is read only for events passing the first
     * three.
     */
    private void showBigGiftMarquee(VipBigGiftGlobalMarquee vipBigGiftGlobalMarquee) {
        if (vipBigGiftGlobalMarquee != null
                && !vipBigGiftGlobalMarquee.getAnchorId().equals(roomParams.getAnchorId())
                && !isCurrentUser(vipBigGiftGlobalMarquee.getUserId())
        ) {
            if (!LiveAnimationPreference.isEnabled("ID_show_gift_animation"))
                return;
            if (animManager != null) {
                animManager.showGlobalMarquee(LiveAnimManager.Builder.fromMarquee(vipBigGiftGlobalMarquee));
            }
        }
    }

    /**
     * Nothing to load here; all content arrives through the subscriptions made in bindEvent.
     */
    @Override
    public void initData() {

    }

    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }

    /**
     * Every observer uses this fragment as lifecycle owner, so delivery stops when it is inactive
     * and the observers are removed on destroy; keys without the liveUUID are shared by all rooms,
     * hence the anchor comparisons.
     */
    @Override
    protected void bindEvent() {
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_PRO_" + roomParams.getLiveUUID(), Gift.class).observe(this, this::showGift);
        // Shared wealth-level message, turned into a Gift by Builder.fromWealthLevel; the per-room
        // wealth-level key further down already carries a Gift.
        LiveEventBus.get("KEY_IMReceiveAnchorWealthLevelChangeMessageObserver", LiveWealthLevel.class).observe(this, new Observer<LiveWealthLevel>() {
            @Override
            public void onChanged(LiveWealthLevel s) {
                if (s != null && !s.getAnchorId().equals(roomParams.getAnchorId())) {
                    if (animManager != null) {
                        Gift gift = LiveAnimManager.Builder.fromWealthLevel(s);
                        animManager.showWealthLevel(gift);
                    }
                }
            }
        });
        // Shared gift-feedback message for other anchors, converted with Builder.fromFeedback.
        LiveEventBus.get("KEY_IMReceiveAnchorGiftFeedbackMessageObserver", LiveGiftFeedback.class).observe(this, new Observer<LiveGiftFeedback>() {
            @Override
            public void onChanged(LiveGiftFeedback s) {
                if (s != null && !s.getAnchorId().equals(roomParams.getAnchorId())) {
                    if (animManager != null) {
                        animManager.showGiftFeedback(LiveAnimManager.Builder.fromFeedback(s));
                    }
                }
            }
        });
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_LITE_" + roomParams.getLiveUUID(), Gift.class).observe(this, this::showGiftLite);
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_MOUNT_ENTER_" + roomParams.getLiveUUID(), Gift.class).observe(this, this::showMountEnter);
        LiveEventBus.get("KEY_LIVE_BROADCAST_" + roomParams.getLiveUUID(), Gift.class).observe(this, this::showBroadcast);
        LiveEventBus.get("KEY_LIVE_WEALTH_LEVEL_CHANGE_" + roomParams.getLiveUUID(), Gift.class).observe(this, this::showWealthLevelChange);
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_NOBLE_" + roomParams.getLiveUUID(), Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (animManager != null) {
                    animManager.showNoble(gift);
                }
            }
        });

        LiveEventBus.get("KEY_LIVE_GIFT_FEED_BACK_CHANGE_" + roomParams.getLiveUUID(), Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (animManager != null) {
                    animManager.showGiftFeedback(gift);
                }
            }
        });

        // Sticky, so the last tab value posted before registration is delivered at once and the
        // chat mode is correct from the start.
        LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" + roomParams.getLiveUUID(), String.class).observeSticky(this, new Observer<String>() {
            @Override
            public void onChanged(String tab) {
                if (animManager != null) {
                    // Objects.equals makes a null tab compare false, so only an exact match with
                    // this literal turns chat mode on.
                    boolean b = Objects.equals(tab, "聊天");
                    animManager.setChatTab(b);
                }
            }
        });

        LiveEventBus.get("KEY_IMReceiveAnchorVipOpenEmperorMessageObserver", VipOpenEmperor.class)
                .observe(this, this::showEmperor);
        LiveEventBus.get("KEY_IMReceiveAnchorBigGiftGlobalMarqueeMessageObserver", VipBigGiftGlobalMarquee.class)
                .observe(this, this::showBigGiftMarquee);

        LiveEventBus.get("KEY_IMReceiveAnchorBroadcasteMessageObserver", LiveBroadcastMsg.class).observe(this, new Observer<LiveBroadcastMsg>() {
            @Override
            public void onChanged(LiveBroadcastMsg s) {
                if (s != null && !s.getAnchorId().equals(roomParams.getAnchorId())) {
                    if (animManager != null) {
                        animManager.showBroadcast(LiveAnimManager.Builder.fromBroadcast(s));
                    }
                }
            }
        });
        // Per-room lucky-package receive event, already a Gift, shown only when non-null.
        LiveEventBus.get("KEY_LIVE_RECEIVER_LUCKY_PKG2__" + roomParams.getLiveUUID(), Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift s) {
                if (s != null) {
                    if (animManager != null) {
                        animManager.showLuckyPkgReceive(s);
                    }
                }
            }
        });
        // This key and the next end in a fixed suffix instead of the room UUID, so they behave
        // like the other shared channels; this one feeds the receive animation, the next the send
        // animation.
        LiveEventBus.get("KEY_IMReceiveAnchorGetLuckyPkgMessageObserver" + "—s—", LuckyPkgMsg.class).observe(this, new Observer<LuckyPkgMsg>() {
            @Override
            public void onChanged(LuckyPkgMsg s) {
                if (s != null && !s.getAnchorId().equals(roomParams.getAnchorId())) {
                    if (animManager != null) {
                        animManager.showLuckyPkgReceive(LiveAnimManager.Builder.fromLuckyPkgReceive(s));
                    }
                }
            }
        });
        LiveEventBus.get("KEY_IMReceiveAnchorLuckyPkgMessageObserver" + "—s—", LuckyPkgMsg.class).observe(this, new Observer<LuckyPkgMsg>() {
            @Override
            public void onChanged(LuckyPkgMsg s) {
                if (s != null && !s.getAnchorId().equals(roomParams.getAnchorId())) {
                    if (animManager != null) {
                        animManager.showLuckyPkgSend(LiveAnimManager.Builder.fromLuckyPkgSend(s));
                    }
                }
            }
        });
        // Per-room lucky-package send event, already a Gift, shown only when non-null.
        LiveEventBus.get("KEY_LIVE_SEND_LUCKY_PKG_" + roomParams.getLiveUUID(), Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift s) {
                if (s != null) {
                    if (animManager != null) {
                        animManager.showLuckyPkgSend(s);
                    }
                }
            }
        });
    }

    /**
     * Compares the logged-in UID as a decimal string with the given ID; e.g. uid 1024 matches
     * "1024" but not "01024". Null or empty IDs and a UID of 0 give false.
     */
    protected boolean isCurrentUser(String vipUserId) {
        if (TextUtils.isEmpty(vipUserId)) {
            return false;
        }
        long uid = LoginManager.getUid2();
        if (uid == 0) {
            return false;
        }
        return String.valueOf(uid).equals(vipUserId);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // newInstance stores the parameters as a Serializable under "params"; the default object
        // below keeps later roomParams calls from failing when none were passed.
        roomParams = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
        if (roomParams == null) {
            roomParams = new LiveRoomParams();
        }
    }

    /**
     * The parameters go into the arguments bundle, so the fragment system restores them when it
     * recreates the fragment.
     */
    public static PCLiveAnimationFragment newInstance(LiveRoomParams params) {
        PCLiveAnimationFragment fragment = new PCLiveAnimationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pc_live_animation;
    }

    @Override
    protected void initView() {
        container = (RelativeLayout) findView(R.id.layout_container);
        int videoHeight = roomParams.getVideoHeight();
        int dp100 = (int) AppUtils.getDimension(R.dimen.dp_100);
        // The third and fourth manager arguments both use this sum; e.g. videoHeight 600 with
        // dp_100 resolving to 300 px gives 900 for each.
        int convertHeight = videoHeight + dp100;
        animManager = new LiveAnimManager(container, videoHeight, convertHeight, convertHeight);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing and clearing the manager here matters because the event observers are tied to
        // the fragment, not its view, and may still fire; the null checks then skip them.
        if (animManager != null) {
            animManager.release();
            animManager = null;
        }
    }
}
