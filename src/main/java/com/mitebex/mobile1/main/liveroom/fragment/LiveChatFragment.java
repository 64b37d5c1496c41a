/*
 * Shows and drives a live room's chat: it joins the chat room through LiveChatManager, takes
 * incoming messages in receiveCallback and sends them through dispatchMessage. dispatchMessage
 * either turns a message into a LiveEventBus event keyed by the room's live UUID, or filters it
 * and adds it to chatAdapter. Outgoing text takes the path sendInputMessage, then doSendMessage,
 * then LiveChatVM.checkMsg; the verdict comes back through the chatMsgResult observer, which
 * publishes the danmaku and marks the message's status. Gifts and packs are sent from a GiftLayout
 * panel, which deducts its shown balances locally and reports through the view model. initVM must
 * run before initView and bindEvent, because both read roomParams and chatViewModel. A polling
 * callback refreshes the marquee once per tick from recentMsgQueue, and onDestroyView leaves the
 * room and unregisters that callback.
 */
package com.mitebex.mobile1.main.liveroom.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.github.skin.support.content.res.SkinCompatResources;
import com.google.gson.Gson;
import com.mitebex.mobile1.anchor.LiveBroadcastMsg;
import com.mitebex.mobile1.base.LimitQueue;
import com.mitebex.mobile1.base.SoftKeyBoardListener;
import com.mitebex.mobile1.base.event.ILiveChatClickListener;
import com.mitebex.mobile1.base.event.ILiveLongChatClickListener;
import com.mitebex.mobile1.base.event.LiveChatAdminEventListener;
import com.mitebex.mobile1.base.manager.LiveAnimManager;
import com.mitebex.mobile1.base.manager.LiveAnimationPreference;
import com.mitebex.mobile1.base.utils.TextTinter;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.ChatMsgAboutMe;
import com.mitebex.mobile1.baselib.data.Gift;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.UserWealth;
import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;
import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.baselib.data.live.GiftPointLive;
import com.mitebex.mobile1.baselib.data.live.HornBean;
import com.mitebex.mobile1.baselib.data.live.NoticeBean;
import com.mitebex.mobile1.baselib.data.live.UserVipInfo;
import com.mitebex.mobile1.baselib.data.live.callback.SendMsgCallback;
import com.mitebex.mobile1.baselib.data.live.data.entity.BtInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.VipHomeParam;
import com.mitebex.mobile1.baselib.data.match.ChatTxtColor;
import com.mitebex.mobile1.baselib.data.match.LivePackData;
import com.mitebex.mobile1.baselib.entity.GiftType;
import com.mitebex.mobile1.baselib.entity.LogoutEvent;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DebugUtils;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.baselib.utils.SoftInputUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.utils.utils.DataUtils;
import com.mitebex.mobile1.baselib.utils.utils.LiveChatLayoutHelper;
import com.mitebex.mobile1.baselib.utils.utils.ThreadManager;
import com.mitebex.mobile1.baselib.utils.utils.VipConfigUtils;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.baselib.widget.chat.GiftLayout;
import com.mitebex.mobile1.baselib.widget.chat.LiveChatInputDialog;
import com.mitebex.mobile1.baselib.widget.chat.LiveChatNewLayout;
import com.mitebex.mobile1.baselib.widget.chat.LiveGiftDialog;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.activity.VipHomeActivity;
import com.mitebex.mobile1.common.api.ResourceConfigApi;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.base.LifecycleHandler;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.dialog.CommonDialog;
import com.mitebex.mobile1.common.im.GrayImHelper;
import com.mitebex.mobile1.common.im.iminterface.ICallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.thirdparty.umeng.UmengUtil;
import com.mitebex.mobile1.common.utils.CommondUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.common.widget.dialog.ChoiceDialog;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.launcher.entity.LiveRoomParams;
import com.mitebex.mobile1.main.liveroom.vm.LiveChatVM;
import com.mitebex.mobile1.main.manager.LiveChatAdminManager;
import com.mitebex.mobile1.main.manager.LiveChatManager;
import com.mitebex.mobile1.main.ui.adapter.LiveChatAdapter;
import com.mitebex.mobile1.main.ui.adapter.LiveChatAdapterFormarquee;
import com.mitebex.mobile1.main.widget.LiveBarragePopProvider;
import com.mitebex.mobile1.manager.ChannelInfoManager;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.mitebex.mobile1.utils.PollingCall;
import com.mitebex.mobile1.utils.PollingTimeHelper;
import com.mitebex.mobile1.widget.AutoPollRecyclerView;
import com.mitebex.mobile1.widget.HornRightDialog;
import com.mitebex.mobile1.widget.NobilityWillExpireDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reachable through ARouter at this path, or built with newInstance, which stores the room
 * parameters under "params" for initVM to read.
 */
@Route(path = "/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
public class LiveChatFragment extends BaseRefreshFragment {
    private TextView moreTextView;
    /**
     * True while the "more messages" hint is visible. scrollToBottomIfNeeded does not auto-scroll
     * while it is set, so a reader who scrolled up keeps their place.
     */
    private boolean newMsgHintShown;
    /**
     * Its height follows the chat height change event, with a floor of the dp_52 dimension.
     */
    private View keyboardSpacer;
    private ViewGroup noticeLayout;
    private TextView noticeText;
    private ScrollView emptyScrollView;
    private ChoiceDialog ticketChoiceDialog;
    private CommonDialog diamondDialog;
    private LiveChatInputDialog inputDialog;
    private LiveChatNewLayout inputLayout;
    private LiveChatLayoutHelper layoutHelper;
    private ImageView barrageSettingIcon;
    private LiveAnimationPreference animationPreference;
    private LiveChatManager chatManager;
    private LiveChatAdminManager adminManager;
    /**
     * Pack picked by chatViewModel.getMoute from the first loaded pack list. When it is non-null,
     * the logged-in entry notice in onJoinResult is skipped and schedulePackEnterMessage sends a
     * type 10 pack entry instead.
     */
    private LivePackData mouteData;
    private LiveChatVM chatViewModel;
    private RelativeLayout aboutMeContainer;
    private TextView aboutMeCountText;
    /**
     * Gift id taken from the content of the latest type 8 or 9 message. addMessageToAdapter uses
     * it to send gift messages of Gift type 1 to the gift strip rather than the chat list.
     */
    private String lastGiftId;
    private ImageView topBannerImage;
    private CommonBannerInfo topBanner;
    private LiveRoomParams roomParams;
    private UserVipInfo userVipInfo;
    private LiveBarragePopProvider barragePopProvider;
    /**
     * Millisecond time of the last join result. dispatchMessage drops entry messages (types 1 and
     * 10) sent before it, and drops all of them while it is still 0.
     */
    private long lastLoadTime;
    /**
     * Pack last chosen from the gift panel or the barrage popup. usePack, cancelPackUse and the
     * input dialog's onShow read it.
     */
    private LivePackData selectedPack;
    private AutoPollRecyclerView marqueeRecycler;
    private ViewGroup vipLayout;
    private TextView bottomSendButton;
    private ViewGroup giftLayout;
    private ViewGroup luckyPackageLayout;
    private TextView chatInputText;
    private ImageView emoIcon;
    /**
     * Role number sent as a string with every outgoing message. It is set by the userIdentity
     * observer and by type 16 messages about the current user, and reset to 0 on logout.
     */
    private int identity;
    private RecyclerView giftRecycler;
    private LiveChatAdapter giftAdapter;
    private HornRightDialog hornDialog;
    private LiveChatAdapterFormarquee marqueeAdapter;
    private RecyclerView chatRecycler;
    private LiveChatAdapter chatAdapter;
    private PlaceholderView placeholderView;
    private GiftLayout giftPanel;
    private LiveGiftDialog giftDialog;
    /**
     * Entry messages waiting for the marquee, capacity 50. refreshMarquee takes one per poll tick,
     * and onDestroyView flushes what remains.
     */
    LimitQueue<ChatMsgBody> recentMsgQueue = new LimitQueue<ChatMsgBody>(50, null);
    /**
     * Handler() binds to the looper of the thread that builds the fragment. It runs the delayed
     * entry messages, the combo flush timers and the gift strip steps.
     */
    private Handler handler = new Handler();
    /**
     * Set when the first pack list arrives. Whichever comes second, the join result or the first
     * pack load, calls schedulePackEnterMessage, so a logged-in user gets only one pack entry per
     * join.
     */
    private boolean hasLoadedPacks = false;
    /**
     * Pending combo gift messages keyed by gift id plus user id. Each holds its own flush Runnable
     * in its tag until it is displayed or replaced.
     */
    private Map<String, ChatMsgBody> comboMessages = new HashMap<>();
    /**
     * Returned by isActive; it is set in initView and cleared in onDestroyView.
     */
    private boolean active = true;
    private List<Gift> gifts = new ArrayList<>();
    private List<LivePackData> packs = new ArrayList<>();
    /**
     * Lets releaseChatManager leave the room only once, although both the activity finish event
     * and onDestroyView call it. initView resets it whenever it creates a new manager.
     */
    private boolean managerReleased = false;
    /**
     * Set when a pack opens the input dialog, so that the dialog's onShow switches to that pack's
     * panel. Each show clears it again.
     */
    private boolean openPackPending = false;
    /**
     * One entry per displayed dispatched message. Each entry records the chat list size at that
     * moment and whether the message links to the current user; the about-me badge click scrolls
     * to that recorded index.
     */
    private List<ChatMsgAboutMe> aboutMeMessages = new ArrayList<>();
    private int aboutMeCount = 0;
    /**
     * Online count from the count event, or -1 before the first event. With -1,
     * shouldHideEnterMessage hides entries and the other entry checks in dispatchMessage drop
     * them.
     */
    private int onlineCount = -1;
    /**
     * Lets addRoomNotice add the room notice at most once. onJoinResult's entry timer resets it so
     * the notice follows a new entry message.
     */
    private boolean roomNoticeSent = false;
    /**
     * Registered in startPolling, then unregistered and set to null in onDestroyView. It holds the
     * fragment only through a WeakReference.
     */
    private PollingInner pollingCallback = new PollingInner(this);
    LifecycleHandler lifecycleHandler;
    /**
     * Posted one second after refreshMarquee finds the queue empty, and removed when a new message
     * arrives. The marquee therefore hides only after a gap of at least a second.
     */
    Runnable hideMarqueeTask = new Runnable() {
        @Override
        public void run() {
            marqueeRecycler.setVisibility(View.GONE);
            marqueeReady = true;
        }
    };
    ChatMsgBody marqueeMsg;
    private volatile boolean marqueeReady = true;
    /**
     * Message being replied to. A long press on someone else's message sets it, and tapping the
     * input bar clears it, so a plain tap never sends a reply.
     */
    private ChatMsgBody replyTarget;
    /**
     * Filled from replyTarget in sendInputMessage and kept between sends. The horn and barrage
     * branches test replyNickName to decide whether to strip the "&nbsp;" joint.
     */
    String replyUserId = "";
    String replyNickName = "";
    /**
     * Tracks the local status of outgoing messages: 0 sending, 1 sent, 2 failed. The chat adapter
     * renders items from that status.
     */
    private SendMsgCallback sendMsgCallback = new SendMsgCallback() {
        @Override
        public void onDelete(ChatMsgBody body) {
            removeMessage(body);
            refreshEmptyView();
        }

        @Override
        public void onFailed(ChatMsgBody body, int code, String msg) {
            // A failed message stays in the list with status 2. Chat click type 2 can resend it
            // later.
            body.setStatus(2);
            notifyMessageChanged(body);
            refreshEmptyView();
            // Code 23408 turns on the mute state through adminManager, and code 23409 posts the
            // room kick-out event.
            if (code == 23408) {
                if (adminManager != null)
                    adminManager.setMuted(true);
            } else if (code == 23409) {
                LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + roomParams.getLiveUUID(), Boolean.class).post(true);
            }
        }

        @Override
        public void onSending(ChatMsgBody body) {
            // Colored barrage (type 11) is shown only as danmaku through publishMessage, so it is
            // never added to the chat list while sending.
            if (body.getMsgType() == 11) {
                return;
            }
            body.setStatus(0);
            addMessageToList(body);
            refreshEmptyView();
        }

        @Override
        public void onSuccess(ChatMsgBody body) {
            body.setStatus(1);
            refreshEmptyView();
            // Refreshes the whole list, not one item. The status change may belong to any row.
            chatAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Index of the next gift strip item to scroll to. The gift strip tick resets it when it clears
     * the strip.
     */
    int giftQueueIndex = 0;
    /**
     * Number of queued gift items not yet scrolled to. Each enqueue sets it to the queue size, and
     * each tick lowers it by one.
     */
    int pendingGiftCount = 0;
    private boolean giftTaskRunning = false;
    List<ChatMsgBody> giftMsgQueue = new ArrayList<>();
    /**
     * Request code for VipHomeActivity. onActivityResult reloads the VIP, color, pack, barrage and
     * horn data when a result comes back with it.
     */
    private int vipRequestCode = 10000;
    private ICallback joinCallback = new ICallback() {
        @Override
        public void onFail(int code) {
            // The join result can arrive after the activity has finished, and handling it then
            // would touch views that are gone.
            if (isActivityGone()) {
                return;
            }
            if (code == 23409) {
                LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + roomParams.getLiveUUID(), Boolean.class).post(true);
            }
            // A failed join still goes through onJoinResult, so the placeholder hides and
            // lastLoadTime is set.
            onJoinResult(false);
        }

        @Override
        public void onSuccess() {
            if (isActivityGone()) return;
            onJoinResult(true);
        }
    };
    private LiveChatManager.ReceiveCallback receiveCallback = new LiveChatManager.ReceiveCallback() {
        @Override
        public void onReceive(ChatMsgBody body) {
            if (body == null) {
                return;
            }
            if (isActivityGone()) {
                return;
            }
            // Skips live text messages (type 0) that this android client sent as the current user.
            // onSending already added them locally, and without this check each would appear
            // twice.
            if (body.getSendSide().equals("android") && isSelfUser(body.getUserId()) && !body.isHistoryMsg() && body.getMsgType() == 0) {
                return;
            }
            // Any incoming message, even one that is later filtered, ends the loading placeholder.
            hidePlaceholder();
            dispatchMessage(body);
        }
    };
    private LiveChatAdminEventListener adminEventListener = new LiveChatAdminEventListener() {
        @Override
        public void onMessagesRemoved(List<String> ids) {
            try {
                // Removes the listed message uids from the chat list. The loop runs from the end
                // so each removal leaves the indexes still to visit unchanged.
                if (ids == null || ids.isEmpty()) {
                    return;
                }
                List<ChatMsgBody> list = getMessageList();
                if (list == null || list.isEmpty()) {
                    return;
                }
                for (int i = list.size() - 1; i > -1; i--) {
                    ChatMsgBody temp = list.get(i);
                    if (temp == null)
                        continue;
                    String msgUid = temp.getMsgUid();
                    if (!TextUtils.isEmpty(msgUid) && ids.contains(msgUid)) {
                        if (null != chatAdapter) {
                            chatAdapter.remove(i);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onMuteChanged(boolean status) {
            // Only a change to muted shows the toast. Both directions refresh the input bar hint.
            if (status) {
                showToastMsgShort("你已被禁言 暂时无法发言");
            }
            refreshInputHint();
        }
    };

    private void showLuckyWinFeedback(ChatMsgBody body) {
        if (body == null || isActivityGone()) {
            return;
        }
        // The reward toast appears only when the lucky win belongs to the current user. The room
        // animation below depends only on the message's room show type "1".
        if (isSelfUser(body.getUserId())) {
            showToastMsgShort("恭喜您,获得" + body.getMultiple() + "倍返奖" + body.getQzNum() + "球钻");
        }
        if ("1".equals(body.getRoomShowType())) {
            Gift gift = LiveAnimManager.Builder.buildLuckyFeedback(body, roomParams.getAnchorId());
            LiveEventBus.get("KEY_LIVE_GIFT_FEED_BACK_CHANGE_" + roomParams.getLiveUUID(), Gift.class).post(gift);
        }
    }

    private void postBroadcastGift(ChatMsgBody msg) {
        if (msg == null || isActivityGone()) {
            return;
        }
        // Broadcast gifts are built with the anchor id and sent on the room's broadcast event for
        // the animation layer.
        Gift gift = LiveAnimManager.Builder.buildBroadcast(msg, roomParams.getAnchorId());
        LiveEventBus.get("KEY_LIVE_BROADCAST_" + roomParams.getLiveUUID(), Gift.class).post(gift);
    }

    private void trackUmengEvent(String eventId, String action) {
        // The click event is tracked only for logged-in users. The match id serves as the label.
        if (LoginManager.getUserInfo() != null) {
            UmengUtil.trackClick(mContext, "", "直播id: " + roomParams.getMatchId(), -1, eventId, action);
        }
    }

    /**
     * The type passed to sendGift comes from the caller: 0 for a single send or a combo end, 1 or
     * 2 for the tens events, 3 for the end of a long combo. The gift's count is sent as a string.
     */
    private void reportGiftSend(Gift gift, int count, int type) {
        try {
            if (gift == null || isActivityGone()) {
                return;
            }
            chatViewModel.sendGift(type, roomParams.getAnchorId(), roomParams.getChatId(), gift.getId(), "" + count, gift.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a message with the current user's profile and shows the gift animation. Mark "1"
     * gifts only animate here; their report comes later, from the KEY_ANIM_CB_TEN and
     * KEY_ANIM_CB_END observers. Marks "2" and "3" animate as pro gifts and are reported at once,
     * through sendPackageGift for package gifts or reportGiftSend otherwise. Any other mark does
     * nothing.
     */
    private void sendGiftMessage(final Gift gift) {
        final UserInfo info = LoginManager.getUserInfo();
        if (info == null) {
            return;
        }
        ChatMsgBody body = new ChatMsgBody();
        if (userVipInfo != null) {
            body.setNobleLevel(userVipInfo.getSorted());
        }
        body.setUserId("" + info.getUid());
        body.setNickName(info.getNickName());
        body.setHeadUrl(info.getImg());
        body.setTag("" + gift.getType());
        if ("1".equals(gift.getGiftMark())) {
            postGiftAnimation(body, gift, false);
        } else if ("2".equals(gift.getGiftMark()) || "3".equals(gift.getGiftMark())) {
            postGiftAnimation(body, gift, true);
            if (gift.isPackageGIft()) {
                sendPackageGift(gift);
            } else {
                reportGiftSend(gift, 1, 0);
            }
        }
    }

    private void sendInputMessage() {
        // Uses the ToastUtils login prompt and returns before reading the input, so the draft
        // stays in place.
        if (LoginManager.getUserInfo() == null) {
            ToastUtils.show("请登录..........");
            return;
        }
        // Input type 0 or 1 sends chat text, 2 sends a horn, and 3 sends a colored barrage from a
        // pack. Any other type falls through to the shared panel reset at the end.
        int inputType = layoutHelper.getInputType();
        // The chat_input_strip resource is used as a regular expression by replaceAll, and every
        // match is removed before trimming.
        String inputText = layoutHelper.getInputContent().replaceAll(getContext().getString(R.string.chat_input_strip), "").trim();
        String selectedChatColor = layoutHelper.getSelectedChatColor();
        // The default color "#505B71" is sent as an empty color, so the message keeps the standard
        // color.
        if (selectedChatColor.equals("#505B71")) {
            selectedChatColor = "";
        }
        LivePackData barrage = layoutHelper.getSelectedBarrage();
        // Reply text of the form "@name:text" becomes "@name&nbsp;text". Only the parts before the
        // second colon are kept, so "@a:b:c" becomes "@a&nbsp;b". The reply ids are taken from
        // replyTarget at this point.
        if (replyTarget != null && inputText.contains("@") && inputText.contains(":")) {
            String[] chars = inputText.split(":");
            if (chars != null) {
                if (chars.length > 0) {
                    inputText = chars[0];
                }
                if (chars.length > 1) {
                    inputText = inputText + "&nbsp;" + chars[1];
                }
                replyUserId = replyTarget.getUserId();
                replyNickName = replyTarget.getNickName();
            }
        }
        ChatMsgBody body;
        if (inputType == 0 || inputType == 1) {
            body = new ChatMsgBody();
            body.setMsgType(0);
            // Link fields are set only when the text still contains "@". Once the user deletes the
            // mention, the message is no longer a reply.
            if (replyTarget != null && inputText.contains("@")) {
                body.setLinkUserId(replyTarget.getUserId());
                body.setLinkNickName(replyTarget.getNickName());
            }
            body.setContent(inputText);
            body.setContentColor(selectedChatColor);
            sendMessage(body);
            // When the hint is showing, it is hidden first, so scrollToBottomIfNeeded scrolls to
            // the sender's own new message.
            if (newMsgHintShown) {
                setMoreTipVisible(false);
                scrollToBottomIfNeeded();
            }
        } else if (inputType == 2) {
            // Horns check the network here because they go straight to sendHornMsg, not through
            // doSendMessage, which has its own check.
            if (isNetworkUnavailable()) {
                ToastUtils.show("请检查网络");
                return;
            }
            if (TextUtils.isEmpty(inputText)) {
                showToastMsgShort("发送喇叭不能为空！");
                return;
            }
            // Horn text is limited to 20 characters after the reply parsing. For example, "@ab:"
            // plus 17 characters becomes "@ab&nbsp;" plus 17, which is 26 characters and is
            // rejected, unless the reply branch below is skipped.
            if (inputText.length() > 20) {
                showToastMsgShort("您输入的文字已达上限！");
                return;
            }
            // For a horn or barrage that replies to someone, the &nbsp; joint is removed again,
            // giving "@nametext".
            if (null != replyNickName && !replyNickName.isEmpty()) {
                inputText = inputText.replaceAll("&nbsp;", "");
            }
            // On success, the horn list from the server replaces the helper's list and packs are
            // reloaded, because a horn may have used up a pack item. Both outcomes clear the
            // selected barrage.
            chatViewModel.sendHornMsg(roomParams.getAnchorId(), layoutHelper.getArticleId(), roomParams.getChatId(), inputText, replyUserId, replyNickName, new LifecycleCallback<List<HornBean>>(this) {
                @Override
                public void onSuccess(List<HornBean> data) {
                    layoutHelper.setSelectedBarrage(null);
                    ToastUtils.show("已发喇叭待审核，审核通过后，全局广播！\n请知悉！");
                    if (null != data && layoutHelper != null) {
                        layoutHelper.setHornList(data);
                    }
                    chatViewModel.loadLivePacks();
                }

                @Override
                public void onFailed(int code, String msg) {
                    layoutHelper.setSelectedBarrage(null);
                    ToastUtils.show(TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~" : msg);
                }
            });
            // The panel is reset here once before the shared reset at the end, so the bar is
            // already collapsed while the horn request is in flight.
            layoutHelper.showInputPanel();
            refreshInputHint();
            bottomSendButton.setVisibility(View.GONE);
            layoutHelper.hideAllPanels();
        } else if (inputType == 3) {
            if (TextUtils.isEmpty(inputText)) {
                showToastMsgShort("发送炫彩弹幕不能为空！");
                return;
            }
            ChatMsgBody body2 = new ChatMsgBody();
            if (replyTarget != null && inputText.contains("@")) {
                body2.setLinkUserId(replyTarget.getUserId());
                body2.setLinkNickName(replyTarget.getNickName());
            }
            if (null != replyNickName && !replyNickName.isEmpty()) {
                inputText = inputText.replaceAll("&nbsp;", "");
            }
            body2.setMsgType(11);
            body2.setContent(inputText);
            // Image URLs and colors come from the pack that is selected in layoutHelper. The pack
            // itself goes in the tag so publishMessage can consume it through sendLiveMessage.
            body2.setLeftUrl(barrage.getColorBarrageLeftUrl());
            body2.setCenterUrl(barrage.getColorBarrageBottomUrl());
            body2.setRightUrl(barrage.getColorBarrageRightUrl());
            body2.setColorBarrageLogoUrl(barrage.getColorBarrageLogoUrl());
            body2.setColorBarrageBotColor(barrage.getColorBarrageBotColor());
            body2.setTag(barrage);
            // needSendMsg is true, so the danmaku shows locally and the barrage plus the pack use
            // are both sent to the server.
            publishMessage(body2, true);
            hideBarragePop();
            if (newMsgHintShown) {
                setMoreTipVisible(false);
                scrollToBottomIfNeeded();
            }
        }
        // Every path that reaches this point collapses the input: it shows the input panel, resets
        // the hint, hides the bottom send button and closes all panels.
        layoutHelper.showInputPanel();
        refreshInputHint();
        bottomSendButton.setVisibility(View.GONE);
        layoutHelper.hideAllPanels();
    }

    /**
     * Checks run in a fixed order: activity alive, non-empty content, network, then login when
     * required. The sender info is filled before the mute test so the body is complete, and a
     * muted user's message is dropped without a toast.
     */
    private void doSendMessage(ChatMsgBody body, boolean requireLogin) {
        if (isActivityGone())
            return;
        if (body == null || TextUtils.isEmpty(body.getContent())) {
            showToastMsgShort("聊天内容不可以为空");
            return;
        }
        if (isNetworkUnavailable()) {
            ToastUtils.show("请检查网络");
            return;
        }
        if (requireLogin && !isLoggedIn()) {
            goLogin();
            return;
        }
        body = fillSenderInfo(body);
        if (isMuted())
            return;
        int msgType = body.getMsgType();
        // Entry messages (types 1 and 10) are checked under the send type "LOGIN_SIGN". All other
        // messages use "LIVE_CHAT_ROOM".
        String sendType = (msgType == 1 || msgType == 10) ? "LOGIN_SIGN" : "LIVE_CHAT_ROOM";
        chatViewModel.checkMsg(body, sendType, inputLayout.getNickName(), roomParams.getChatId(), roomParams.getRoomId());
        // The message is shown with status 0 right after checkMsg is requested. The chatMsgResult
        // observer later marks it sent or flags it muted.
        sendMsgCallback.onSending(body);
        // The room notice is added after the user's own entry message, so it appears just below
        // it. roomNoticeSent keeps this to once.
        if (msgType == 1 || msgType == 10) {
            addRoomNotice();
        }
        layoutHelper.showInputPanel();
        refreshInputHint();
        bottomSendButton.setVisibility(View.GONE);
        refreshEmptyView();
    }

    private void postNobleAnimation(String anchorName, String viewName, int level) {
        Gift gift = LiveAnimManager.Builder.buildNoble(anchorName, viewName, level);
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_NOBLE_" + roomParams.getLiveUUID(), Gift.class).post(gift);
    }

    /**
     * Adds a local type -1 message, already marked sent, holding the room's notice or the default
     * notice string when the room has none.
     */
    private void addRoomNotice() {
        try {
            if (isActivityGone()) {
                return;
            }
            if (roomParams != null && !roomNoticeSent) {
                roomNoticeSent = true;
                ChatMsgBody body = new ChatMsgBody();
                body.setMsgType(-1);
                body.setContent(TextUtils.isEmpty(roomParams.getRoomNotice()) ? getString(com.mitebex.mobile1.main.R.string.live_room_default_notice) : roomParams.getRoomNotice());
                body.setStatus(1);
                addMessageToList(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addMessageToList(final ChatMsgBody body) {
        if (body == null) {
            return;
        }
        // A message already in the list (by the list's contains) is not added twice; the list only
        // refreshes. Either way the view scrolls to the bottom unless the hint is shown.
        if (!getMessageList().contains(body)) {
            chatAdapter.addData(body);
        } else {
            chatAdapter.notifyDataSetChanged();
        }
        scrollToBottomIfNeeded();
    }

    /**
     * Asks the server to stop the selected pack. Only on success does the panel mark it canceled
     * and set its user status to 0.
     */
    private void cancelPackUse() {
        chatViewModel.postLiveRequest(selectedPack.getArticleId(), roomParams.getAnchorId(), roomParams.getChatId(), new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String msg) {
                if (TextUtils.isEmpty(msg)) {
                    showToastMsgShort("道具取消失败");
                } else {
                    showToastMsgShort(msg);
                }
            }

            @Override
            public void onSuccess(String data) {
                giftPanel.onPackCanceled(selectedPack.getArticleId(), selectedPack.getArticleType());
                selectedPack.setUserStatus(0);
            }
        });
    }

    /**
     * The input bar has three states. Logged out shows a tinted login prompt. Muted shows the mute
     * notice, hides the emoji icon and closes an open input dialog. Otherwise it shows the default
     * prompt.
     */
    private void refreshInputHint() {
        if (!LoginManager.isLoggedIn()) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(TextTinter.tint("登录", SkinCompatResources.getColor(getContext(), com.mitebex.mobile1.main.R.color.color_theme_color)));
            spannableStringBuilder.append("发弹幕参与主播互动");
            chatInputText.setText(spannableStringBuilder);
            emoIcon.setVisibility(View.VISIBLE);
        } else {
            if (isMuted()) {
                if (inputDialog != null && inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append("你已被禁言 暂时无法发言");
                chatInputText.setText(spannableStringBuilder);
                emoIcon.setVisibility(View.GONE);
            } else {
                chatInputText.setText("说点有爱的评论~");
                emoIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Asks the server to use the selected pack. Only on success does the panel mark it used and
     * set its user status to 1. With no selected pack nothing happens.
     */
    private void usePack() {
        if (selectedPack == null) return;
        chatViewModel.requestChatAction(selectedPack.getArticleId(), roomParams.getAnchorId(), roomParams.getChatId(), new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String msg) {
                if (TextUtils.isEmpty(msg)) {
                    showToastMsgShort("道具使用失败");
                } else {
                    showToastMsgShort(msg);
                }
            }

            @Override
            public void onSuccess(String data) {
                giftPanel.onPackUsed(selectedPack.getArticleId(), selectedPack.getArticleType());
                selectedPack.setUserStatus(1);
            }
        });
    }

    private boolean isNetworkUnavailable() {
        return !NetWorkUtils.isNetworkAvailable(getContext());
    }

    /**
     * Package gifts are spent through requestChatAction by article id. On success the panel
     * removes the item; on failure the server message is shown, or a default text.
     */
    private void sendPackageGift(final Gift gift) {
        try {
            if (gift == null || isActivityGone()) {
                return;
            }
            chatViewModel.requestChatAction(gift.getArticleId(), roomParams.getAnchorId(), roomParams.getChatId(), new LifecycleCallback<String>(this) {
                @Override
                public void onFailed(int code, String msg) {
                    showToastMsgShort(TextUtils.isEmpty(msg) ? "发送礼物失败" : msg);
                }

                @Override
                public void onSuccess(String data) {
                    giftPanel.onPackSent(gift.getArticleId());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps newMsgHintShown and the hint's visibility in step; callers must not change either one
     * alone.
     */
    private void setMoreTipVisible(boolean visible) {
        if (visible) {
            newMsgHintShown = true;
            moreTextView.setVisibility(View.VISIBLE);
        } else {
            newMsgHintShown = false;
            moreTextView.setVisibility(View.GONE);
        }
    }

    private void postWealthLevelChange(ChatMsgBody body) {
        Gift gift = LiveAnimManager.Builder.buildWealthLevel(body, roomParams.getAnchorId());
        LiveEventBus.get("KEY_LIVE_WEALTH_LEVEL_CHANGE_" + roomParams.getLiveUUID(), Gift.class).post(gift);
    }

    /**
     * Fills the fields every outgoing message needs. The user id, nickname and level come from the
     * logged-in user, with "" for null values. The id is 0, the status is 0 (sending), the session
     * is the chat id, and the mute flag is the current state. The wealth image and noble level are
     * added when known.
     */
    private ChatMsgBody fillSenderInfo(ChatMsgBody body) {
        if (body == null) {
            return null;
        }
        UserInfo info = LoginManager.getUserInfo();
        if (info != null) {
            String nickname = info.getNickName();
            Long uid = info.getUid();
            body.setUserId(uid == null ? "" : "" + uid);
            body.setNickName(nickname == null ? "" : nickname);
            body.setExperienceLevel(info.getExperienceLevel());
        }
        body.setId(Long.valueOf(0));
        body.setSessionId(roomParams.getChatId());
        body.setStatus(0);
        body.setUserType("");
        body.setUserLevel("");
        body.setFontColor(null);
        body.setIdentity("" + identity);
        body.setFromAccount("");
        body.setMute(isMuted());
        UserWealth wealth = LoginManager.getUserWealth();
        if (wealth != null) {
            body.setWealthImgUrl(wealth.getWealthLevelImg());
        }
        if (userVipInfo != null) {
            body.setNobleLevel(userVipInfo.getSorted());
        }
        return body;
    }

    /**
     * Mirrors the animation preference's selected state onto both the toolbar icon and the input
     * layout's icon.
     */
    private void refreshAnimationSwitch() {
        boolean state = animationPreference.isSelected();
        barrageSettingIcon.setSelected(state);
        inputLayout.setAnimationPrefSelected(state);
    }

    /**
     * Removes by the list's own equality test, not by id. A body not in the list is ignored.
     */
    private void removeMessage(ChatMsgBody body) {
        if (body == null) {
            return;
        }
        List<ChatMsgBody> list = getMessageList();
        if (list.contains(body)) {
            int index = list.indexOf(body);
            chatAdapter.remove(index);
        }
    }

    /**
     * Adds a gift message to the gift strip and, unless one is already running, schedules a step
     * that scrolls to the next queued item on the UI thread. When nothing is pending, the strip is
     * cleared and hidden on the UI thread and the
     * scheduler is stopped. pendingGiftCount is reset to the queue size on every add, and
     * giftQueueIndex counts the items already scrolled to.
     */
    synchronized private void enqueueGiftMessage(final ChatMsgBody body) {
        if (giftRecycler.getVisibility() == View.GONE) {
            giftRecycler.setVisibility(View.VISIBLE);
        }
        giftAdapter.addData(body);
        giftMsgQueue.add(body);
        pendingGiftCount = giftMsgQueue.size();
        if (giftTaskRunning) {
            return;
        }
        giftTaskRunning = true;
        // The repeating task only posts to the handler, so every strip change happens on the
        // handler's thread. The argument 2 is the scheduler's repeat setting.
        ThreadManager.getProxy().scheduleRepeating(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: three gift messages arrive quickly. pendingGiftCount becomes 3,
                        // the next three ticks scroll to items 0, 1 and 2, and the fourth tick
                        // finds nothing pending, clears the strip and stops.
                        if (pendingGiftCount > 0 && giftQueueIndex < giftMsgQueue.size()) {
                            scrollGiftTo(giftQueueIndex);
                            giftQueueIndex++;
                            pendingGiftCount--;
                        } else if (giftTaskRunning) {
                            if (giftRecycler.getVisibility() == View.VISIBLE) {
                                giftAdapter.setNewData(null);
                                giftRecycler.setVisibility(View.GONE);
                                giftMsgQueue.clear();
                                giftMsgQueue = new ArrayList<>();
                                giftQueueIndex = 0;
                            }
                            giftTaskRunning = false;
                            ThreadManager.getProxy().shutdownAll();
                        }
                    }
                });
            }
        }, 2);
    }

    /**
     * Finds the first message whose id equals the given value or whose msgUid equals its decimal
     * text. Rows with a null id or a null msgUid are never matched.
     */
    private void removeMessageById(Long id) {
        if (null == chatAdapter || chatAdapter.getData() == null) {
            return;
        }
        ChatMsgBody deletemessage = null;
        for (int i = 0; i < chatAdapter.getData().size(); i++) {
            ChatMsgBody temp = chatAdapter.getData().get(i);
            if (temp.getId() != null && temp.getMsgUid() != null && (temp.getId().equals(id) || temp.getMsgUid().equals(String.valueOf(id)))) {
                deletemessage = temp;
                break;
            }
        }
        if (deletemessage != null) {
            chatAdapter.getData().remove(deletemessage);
            chatAdapter.notifyDataSetChanged();
        }
    }

    private void refreshEmptyView() {
        // The empty-state scroll view is shown whenever the adapter has no data or no rows, and
        // hidden otherwise.
        if (null != chatAdapter && null != chatAdapter.getData() && chatAdapter.getData().size() != 0) {
            emptyScrollView.setVisibility(View.GONE);
        } else {
            emptyScrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Waits 2 seconds before the entry message. With a pack it sends the type 10 pack entry;
     * without one it goes to sendEnterRoomMessage. Rooms opened from the floating window send
     * nothing.
     */
    private void schedulePackEnterMessage(LivePackData data) {
        if (roomParams.isFromFloatWindow()) {
            return;
        }
        if (data != null && handler != null) {
            handler.postDelayed(() -> sendPackEnterMessage(data), 2000L);
        } else if (data == null && handler != null) {
            handler.postDelayed(() -> sendEnterRoomMessage(), 2000L);
        }
    }

    /**
     * Decides whether an entry message is hidden, based on the online count and the sender's VIP
     * state. Above 200 up to 500, every non-VIP is hidden. Above 500 up to 1000, non-VIPs at level
     * 0 are hidden. Above 1000 up to 2000, non-VIPs up to level 10 are hidden. Above 2000,
     * non-VIPs below level 20 are hidden. For example, 800 online with a level 5 non-VIP shows the
     * entry. A count of -1 always hides it.
     */
    private boolean shouldHideEnterMessage(UserVipInfo info) {
        if (onlineCount >= 200 && info != null) {
            // The sorted value is parsed only once the count is at least 200. Exactly 200 matches
            // no range and shows the entry.
            int level = Integer.parseInt(info.getSorted());
            if (onlineCount > 200 && onlineCount <= 500) {
                if (!info.isVip()) {
                    return true;
                }
            } else if (onlineCount > 500 && onlineCount <= 1000) {
                if (!info.isVip() && level == 0) {
                    return true;
                }
            } else if (onlineCount > 1000 && onlineCount <= 2000) {
                if (!info.isVip() && level <= 10) {
                    return true;
                }
            } else if (onlineCount > 2000) {
                if (!info.isVip() && level < 20) {
                    return true;
                }
            }
        }
        return onlineCount == -1;
    }

    /**
     * Pro gifts animate with the anchor's name on the pro event. All other gifts use the lite
     * event.
     */
    private void postGiftAnimation(ChatMsgBody body, Gift gift, boolean isProGift) {
        if (body == null || isActivityGone()) {
            return;
        }
        if (isProGift) {
            Gift giftItem = LiveAnimManager.Builder.buildProGift(body, gift, roomParams.getAnchorName());
            LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_PRO_" + roomParams.getLiveUUID(), Gift.class).post(giftItem);
        } else {
            Gift ordinaryGift = LiveAnimManager.Builder.buildLiteGift(body, gift);
            LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_LITE_" + roomParams.getLiveUUID(), Gift.class).post(ordinaryGift);
        }
    }

    /**
     * Replaces a null adapter list with an empty one first, so callers always get a list they can
     * search and change.
     */
    private List<ChatMsgBody> getMessageList() {
        if (chatAdapter.getData() == null) {
            chatAdapter.setNewData(new ArrayList<ChatMsgBody>());
        }
        return chatAdapter.getData();
    }

    /**
     * The dialog is built once and reused. Confirming opens the VIP home on the "皇帝" tab for
     * logged-in users, or the login page otherwise.
     */
    private void showHornDialog() {
        if (getActivity() != null) {
            if (hornDialog == null) {
                hornDialog = new HornRightDialog(getActivity());
                hornDialog.setSureOrCancelListener(new HornRightDialog.SureOrCancelListener() {
                    @Override
                    public void cancel() {
                        if (hornDialog != null)
                            hornDialog.dismiss();
                    }

                    @Override
                    public void sure() {
                        if (hornDialog != null)
                            hornDialog.dismiss();
                        if (isLoggedIn()) {
                            VipHomeParam vipParam = new VipHomeParam();
                            vipParam.setAnchorName(roomParams.getAnchorName());
                            vipParam.setAnchorId(roomParams.getAnchorId());
                            vipParam.setChatId(roomParams.getChatId());
                            vipParam.setTabName("皇帝");
                            VipHomeActivity.startForResult(LiveChatFragment.this, vipRequestCode, vipParam);
                        } else {
                            goLogin();
                        }
                    }
                });
            }
            if (!hornDialog.isShowing()) {
                hornDialog.show();
            }
        }
    }

    /**
     * Looks the gift up by id in the last list from the gifts observer. It returns null while that
     * list is empty or the id is empty.
     */
    private Gift findGiftById(String id) {
        if (gifts == null || gifts.isEmpty() || TextUtils.isEmpty(id))
            return null;
        for (Gift gift : gifts) {
            if (gift.getId().equals(id)) {
                return gift;
            }
        }
        return null;
    }

    private void showDiamondDialog() {
        // Which dialog variant is used depends on the recharge flag at first creation. Later
        // changes to that flag only affect whether confirming opens the wallet.
        if (diamondDialog == null) {
            if (!ChannelInfoManager.INSTANCE.isShowRecharge()) {
                diamondDialog = new CommonDialog(mContext, "", "球钻余额不足", true);
            } else {
                diamondDialog = new CommonDialog(mContext, "立即充值", "球钻余额不足,请前往充值");
            }
        }
        if (diamondDialog.isShowing()) {
            return;
        }
        // The listener is set again on each show, replacing the earlier one.
        diamondDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (diamondDialog != null) {
                    diamondDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (diamondDialog != null) {
                    diamondDialog.dismiss();
                    if (!ChannelInfoManager.INSTANCE.isShowRecharge()) {
                        return;
                    }
                    RouterIntent.openWallet(getActivity());
                }
            }
        });
        diamondDialog.show();
        diamondDialog.setSureText("确定");
    }

    /**
     * Gives the uid as text, or "" when no one is logged in.
     */
    private String getCurrentUserId() {
        UserInfo info = LoginManager.getUserInfo();
        if (info != null && info.getUid() != null) {
            return "" + info.getUid();
        }
        return "";
    }

    /**
     * Single reusable dialog; confirming dismisses it and opens the wallet.
     */
    private void showTicketDialog() {
        if (ticketChoiceDialog == null) {
            ticketChoiceDialog = new ChoiceDialog(getContext(), "球票余额不足,请前往充值");
        }
        if (ticketChoiceDialog.isShowing()) {
            return;
        }
        ticketChoiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (ticketChoiceDialog != null) {
                    ticketChoiceDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (ticketChoiceDialog != null) {
                    ticketChoiceDialog.dismiss();
                    RouterIntent.openWallet(getActivity());
                }
            }
        });
        ticketChoiceDialog.show();
    }

    /**
     * "add" raises the count. Any other value lowers it, never below 0, and hides the badge at 0.
     * The badge text is updated in both cases.
     */
    private synchronized void updateAboutMeCount(String updateType) {
        if ("add".equals(updateType)) {
            aboutMeCount++;
        } else {
            if (aboutMeCount > 0) {
                aboutMeCount--;
            }
            if (aboutMeCount == 0) {
                aboutMeContainer.setVisibility(View.GONE);
            }
        }
        aboutMeCountText.setText(aboutMeCount + "");
    }

    /**
     * Shows the expiry warning at most once a day per user, using a per-uid date mark. It is shown
     * only when the expiry is still ahead and under 3 whole days away. For example, 2.5 days gives
     * days = 2 and shows the dialog, while 3.2 days gives days = 3 and does not. Parse errors are
     * caught and skip the warning.
     */
    private void checkNobilityExpire(UserVipInfo info) {
        if (info != null) {
            try {
                Date calendarDate = DataUtils.parseDate(info.getExpireDate(), BaseCommonConstant.DATE_TIME_FORMAT);
                long serveTime = ResourceConfigApi.getServerTimeOffset();
                String curDate = DataUtils.formatDate(new Date());
                String markDate = SpUtil.getString("Key_Is_Show_Nobility_Dialog" + LoginManager.getUid2());

                // 当天已提示过则不再提示
                if (markDate.equals(curDate)) {
                    return;
                }

                // The value from getServerTimeOffset is subtracted from the expiry time in
                // milliseconds. Integer division then cuts the result down to whole days.
                long dayTime = DataUtils.toMillis(calendarDate) - serveTime;
                int days = (int) (dayTime / (24 * 60 * 60 * 1000));
                if (dayTime > 0 && days < 3) {
                    SpUtil.putString("Key_Is_Show_Nobility_Dialog" + LoginManager.getUid2(), curDate);
                    new NobilityWillExpireDialog(mContext, info.getExpireDate(), info.getName(), () -> {
                        onNobilityExpireClick();
                    }).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void bindGiftPanelListeners() {
        giftPanel.setGiftSendClickListener(new GiftLayout.OnLayoutClickListener() {
            @Override
            public void onGiftClick(final Gift gift) {
                if (gift == null) {
                    return;
                }
                // Type 1 gifts are paid from the panel's Tk value in whole units, and type 2 gifts
                // from its money value. A balance that is too low opens the matching top-up dialog
                // and stops the send.
                if (gift.getType() == 1) {
                    try {
                        if (giftPanel.getTk() < Integer.parseInt(gift.getIntegral())) {
                            showTicketDialog();
                            return;
                        }
                        // The panel shows the deducted balance right away, clamped at 0. The
                        // server value later replaces it through the userInfo and giftPointResult
                        // observers.
                        int tk = giftPanel.getTk() - Integer.valueOf(gift.getIntegral());
                        if (tk < 0) {
                            tk = 0;
                        }
                        giftPanel.setTk(String.valueOf(tk));
                        giftPanel.showCostAnim("-" + gift.getIntegral(), gift.getType());
                        // Pro gifts (marks "2" and "3") deselect the pro send button. Other gifts
                        // select the normal send button.
                        if ("2".equals(gift.getGiftMark()) || "3".equals(gift.getGiftMark())) {
                            giftPanel.setSendGiftProBtSelected(false);
                        } else {
                            giftPanel.setSendBtSelected(true);
                        }
                        sendGiftMessage(gift);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (gift.getType() == 2) {
                    try {
                        // The price is divided by 100 before it is compared with money. For
                        // example, a price of "500" needs a money value of at least 5.0.
                        if (giftPanel.getMoney() < Double.parseDouble(gift.getPrice()) / 100) {
                            showDiamondDialog();
                            return;
                        }
                        double money = giftPanel.getMoney() - (Double.parseDouble(gift.getPrice()) / 100);
                        if (money < 0) {
                            money = 0;
                        }
                        giftPanel.setMoney(String.valueOf(money));
                        giftPanel.showCostAnim("-" + StringUtils.formatMoney(gift.getPrice()), gift.getType());
                        if ("2".equals(gift.getGiftMark()) || "3".equals(gift.getGiftMark())) {
                            giftPanel.setSendGiftProBtSelected(false);
                        } else {
                            giftPanel.setSendBtSelected(true);
                        }
                        sendGiftMessage(gift);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        giftPanel.setPackSendGiftListener(new GiftLayout.OnLayoutClickListener() {
            @Override
            public void onGiftClick(Gift gift) {
                if (gift == null) {
                    return;
                }
                sendGiftMessage(gift);
            }
        });

        giftPanel.setOnPackUseListener(new GiftLayout.OnPackSendClickListener() {
            @Override
            public void onPackClick(LivePackData data) {
                if (data == null) {
                    return;
                }
                selectedPack = data;
                int articleType = data.getArticleType();
                // Article types 2 and 5 are texts the user has to type, so they open the input
                // dialog instead of being used directly. Type 5 also preselects the pack as the
                // barrage. Muted users get the mute toast instead.
                if (2 == articleType || 5 == articleType) {
                    if (!isMuted()) {
                        if (inputDialog != null) {
                            openPackPending = true;
                            inputDialog.showInput(true);
                            if (5 == articleType) {
                                layoutHelper.setSelectedBarrage(data);
                            }
                            if (giftDialog != null && giftDialog.isShowing()) {
                                giftDialog.dismiss();
                            }
                        }
                    } else {
                        showToastMsgShort("你已被禁言 暂时无法发言");
                    }
                    refreshChatConfig();
                } else {
                    usePack();
                }
            }
        });

        giftPanel.setOnPackCancelListener(new GiftLayout.OnPackSendClickListener() {
            @Override
            public void onPackClick(LivePackData data) {
                if (data == null) {
                    return;
                }
                int articleType = data.getArticleType();
                // Article types 2 and 5 cannot be canceled from the panel, so the cancel click is
                // ignored for them.
                if (2 == articleType || 5 == articleType) {
                    return;
                }
                selectedPack = data;
                cancelPackUse();
            }
        });

        giftPanel.setOnTkClickListener(new GiftLayout.onTkClickLisenter() {
            @Override
            public void onTkClick() {
                trackUmengEvent("AJ_live_tk", "直播间-礼物页-球票");
                RouterIntent.openWallet(getActivity());
            }
        });

        giftPanel.setOnMoneyClickListener(new GiftLayout.onMoneyClickLisenter() {
            @Override
            public void onMoneyClick() {
                trackUmengEvent("AJ_live_diamond", "直播间-礼物页-球钻");
                RouterIntent.openWallet(getActivity());
            }
        });

        chatAdapter.setChatClickListener(new ILiveChatClickListener() {
            @Override
            public void onChatClick(ChatMsgBody body, int type, int position) {
                // Click types: 0 opens admin actions on the sender (login required), 1 opens VIP
                // home, 2 resends a failed message with status reset to 0, 3 asks to delete, and 4
                // opens the message link.
                if (type == 0) {
                    if (body == null || TextUtils.isEmpty(body.getUserId())) {
                        return;
                    }
                    if (!isLoggedIn()) {
                        goLogin();
                        return;
                    }
                    if (adminManager != null) {
                        adminManager.onMessageClick(body);
                    }
                } else if (type == 1) {
                    openVipHome();
                } else if (type == 2) {
                    body.setStatus(0);
                    notifyMessageChanged(body);
                    chatViewModel.checkMsg(body, roomParams.getChatId(), roomParams.getRoomId());
                } else if (type == 3) {
                    if (adminManager != null) {
                        adminManager.showDeleteMessageDialog(body, getMessageList());
                    }
                } else if (type == 4) {
                    String link = body.getLink();
                    if (!TextUtils.isEmpty(link)) {
                        AppUtils.openBrowser(link.startsWith("http://") || link.startsWith("https://") ? link : ("https://" + link));
                    }
                }
            }
        });
        chatRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false only at the bottom. Stopping there hides the
                // hint.
                boolean isBottom = !recyclerView.canScrollVertically(1);
                if (newMsgHintShown && isBottom) {
                    setMoreTipVisible(false);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any upward scroll shows the hint, unless the about-me badge is waiting, because
                // both share the same spot.
                if (dy < 0 && aboutMeCount == 0) {
                    setMoreTipVisible(true);
                }
            }
        });

        moreTextView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                setMoreTipVisible(false);
                // Scrolls to the item count, one past the last row, which brings the newest
                // message into view.
                scrollChatTo(chatRecycler.getLayoutManager().getItemCount());
            }
        });

        aboutMeContainer.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // "remain" lowers the badge count. Any string other than "add" does this.
                updateAboutMeCount("remain");
                int curPosition = 0;
                // Scrolls to the list index recorded for the first about-me entry, then removes
                // that entry. If none is found, curPosition stays 0 and the first entry is
                // removed.
                int size = aboutMeMessages.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        if (aboutMeMessages.get(i).isAboutMeMessage()) {
                            curPosition = i;
                            Log.d("rowan", "listMsg.get(i ).getCurrentMsgInListIndex():" + aboutMeMessages.get(i).getCurrentMsgInListIndex());
                            scrollChatTo(aboutMeMessages.get(i).getCurrentMsgInListIndex());
                            break;
                        }
                    }
                    aboutMeMessages.remove(curPosition);
                }
            }
        });

        chatAdapter.setLongChatClickListener(new ILiveLongChatClickListener() {
            @Override
            public void onChatLongClick(ChatMsgBody body, int type, int position) {
                if (LoginManager.isLoggedIn()) {
                    if (!isMuted()) {
                        // Replies are allowed only to messages from another nickname. The
                        // comparison uses nicknames, not user ids.
                        if (!body.getNickName().equals(LoginManager.getUserInfo().getNickName())) {
                            if (null != inputDialog) {
                                replyTarget = body;
                                inputDialog.showReply(true, body.getNickName());
                            }
                        }
                    }
                }
            }
        });

        chatInputText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginManager.isLoggedIn()) {
                    if (isMuted()) {
                        return;
                    }
                    if (null != inputDialog) {
                        // A plain tap starts a new message, so any earlier reply target is
                        // dropped.
                        replyTarget = null;
                        inputDialog.showInput(true);
                    }
                    refreshChatConfig();
                } else {
                    // Opens login with request code 3000, the same route and code goLogin uses.
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
                }
            }
        });

        bottomSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (layoutHelper != null && inputLayout != null) {
                    sendInputMessage();
                }
            }
        });

        if (inputDialog != null) {
            inputDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Only a dialog opened from a pack switches to that pack's panel and selects
                    // it in the barrage popup. The flag is cleared on every show.
                    if (openPackPending && layoutHelper != null) {
                        if (selectedPack != null) {
                            layoutHelper.switchPanelByType(selectedPack.getArticleType());
                            if (barragePopProvider != null) {
                                barragePopProvider.select(selectedPack.getArticleId());
                            }
                        }
                    }
                    openPackPending = false;
                }
            });
        }

        vipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openVipHome();
            }
        });

        emoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLoggedIn()) {
                    if (isMuted()) {
                        return;
                    }
                    if (null != inputDialog) {
                        inputDialog.showInput(false);
                    }
                    refreshChatConfig();
                } else {
                    goLogin();
                }
            }
        });

        giftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isLoggedIn()) {
                    goLogin();
                    return;
                }
                // An empty gift list starts a reload. The dialog still opens at once with the
                // current list and the balances of the stored user.
                if (gifts == null || gifts.isEmpty()) {
                    chatViewModel.loadGifts();
                    chatViewModel.loadLivePacks();
                }
                if (gifts == null) {
                    gifts = new ArrayList<>();
                }
                if (null != giftDialog && !giftDialog.isShowing()) {
                    giftDialog.show();
                    chatViewModel.loadUserInfo();
                    int temp = LoginManager.getUserInfo().getIntegralAmount();
                    giftPanel.setTk(String.valueOf(temp));
                    String moneny = LoginManager.getUserInfo().getBalance();
                    giftPanel.setMoney(StringUtils.formatMoney(moneny));
                }
            }
        });

        luckyPackageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveEventBus.get("KEY_ON_LUCKY_PACKAGE_CLICK_EVENT__" + roomParams.getLiveUUID(), Boolean.class).post(true);
            }
        });

        layoutHelper.setClickListener(new LiveChatLayoutHelper.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (com.mitebex.mobile1.main.R.id.tv_chat_send == id) {
                    if (layoutHelper != null && inputLayout != null) {
                        sendInputMessage();
                    }
                } else if (com.mitebex.mobile1.main.R.id.ivVip == id) {
                    openVipHome();
                } else if (com.mitebex.mobile1.main.R.id.ivText == id) {
                    if (barragePopProvider != null) {
                        barragePopProvider.dismiss();
                    }
                } else if (com.mitebex.mobile1.main.R.id.ivHorn == id) {
                    // The horn button offers the VIP dialog only when the user has no horns left.
                    if (layoutHelper != null && layoutHelper.getHornTotalCount() == 0) {
                        showHornDialog();
                    }
                } else if (com.mitebex.mobile1.main.R.id.tvHornShow == id) {
                    ARouter.getInstance().build("/LIVE/TheHornActivity").navigation(getActivity());
                } else if (com.mitebex.mobile1.main.R.id.vBarrage == id) {
                    if (barragePopProvider != null && !barragePopProvider.isShowing()) {
                        barragePopProvider.show(view);
                    }
                }
            }
        });

        barrageSettingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animationPreference.show(view);
            }
        });

        inputLayout.setOnAnimationPrefClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animationPreference.show(view);
            }
        });

        animationPreference.setListener(new LiveAnimationPreference.OnPreferenceChangeListener() {
            @Override
            public void onChange() {
                refreshAnimationSwitch();
            }
        });

        topBannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topBanner != null)
                    AppUtils.openBrowser(topBanner.getLink());
            }
        });
    }

    private void scrollChatTo(int position) {
        chatRecycler.smoothScrollToPosition(position);
    }

    private void scrollGiftTo(int position) {
        giftRecycler.smoothScrollToPosition(position);
    }

    /**
     * Creates a new polling callback if onDestroyView nulled it, so a recreated view polls again.
     */
    private void startPolling() {
        if (this.pollingCallback == null) {
            this.pollingCallback = new PollingInner(this);
        }
        PollingTimeHelper.INSTANCE.register(this.pollingCallback);
    }

    private void goLogin() {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
    }

    /**
     * False when the first id is empty, so a missing anchor id never matches an empty current user
     * id.
     */
    private boolean isSameUser(String o1, String o2) {
        return !TextUtils.isEmpty(o1) && o1.equals(o2);
    }

    private void openVipHome() {
        if (isLoggedIn()) {
            VipHomeParam vipParam = new VipHomeParam();
            vipParam.setAnchorName(roomParams.getAnchorName());
            vipParam.setAnchorId(roomParams.getAnchorId());
            vipParam.setChatId(roomParams.getChatId());
            VipHomeActivity.startForResult(LiveChatFragment.this, vipRequestCode, vipParam);
        } else {
            goLogin();
        }
    }

    /**
     * Treats a detached fragment or a finishing activity as gone. Callbacks check this before
     * touching views.
     */
    private boolean isActivityGone() {
        return getActivity() == null || getActivity().isFinishing();
    }

    private void addMessageToAdapter(ChatMsgBody body) {
        if (body == null) {
            return;
        }
        try {
            List<ChatMsgBody> list = getMessageList();
            int listSize = 0;
            if (list == null) {
                listSize = 0;
            } else {
                listSize = list.size();
            }
            // Once the list holds more than 700 items, indexes 150 down to 0 are removed, which is
            // the 151 oldest. For example, 701 items drop to 550 before the new one is added.
            if (listSize > 700) {
                for (int i = 150; i >= 0; i--) {
                    chatAdapter.remove(i);
                }
            }
            Logan.info("infolive", "size=" + listSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Gift messages (types 8 and 9) go to the gift strip when the last gift id names a Gift of
        // type 1. The id comes from the message just handled in dispatchMessage.
        if ((body.getMsgType() == 9 || body.getMsgType() == 8) && findGiftById(lastGiftId) != null && findGiftById(lastGiftId).getType() == 1) {
            enqueueGiftMessage(body);
        } else {
            // isAtBottom is checked before the add. If it was at the bottom, it scrolls to the
            // end. If not, it scrolls only when the hint is hidden.
            if (!isAtBottom()) {
                chatAdapter.addData(body);
                if (chatAdapter.getData() != null && chatAdapter.getData().size() > 0) {
                    scrollToBottomIfNeeded();
                }
            } else {
                chatAdapter.addData(body);
                scrollChatTo(chatRecycler.getLayoutManager().getItemCount());

            }
        }
    }

    private boolean isLoggedIn() {
        return LoginManager.getUserInfo() != null;
    }

    private boolean isNoble() {
        return userVipInfo != null && VipConfigUtils.getVipLevel(StringParser.toInt(userVipInfo.getSorted())) != 0;
    }

    private boolean isNobleMessage(ChatMsgBody body) {
        return body != null && !TextUtils.isEmpty(body.getNobleLevel()) && VipConfigUtils.getVipLevel(StringParser.toInt(body.getNobleLevel())) != 0;
    }

    private boolean isSelfUser(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        UserInfo info = LoginManager.getUserInfo();
        String currentUserId = "" + ((info != null && info.getUid() != null) ? info.getUid() : "");
        return userId.equals(currentUserId);
    }

    /**
     * Compares the last visible row with the last adapter row. It is true only when the newest
     * item is on screen.
     */
    private boolean isAtBottom() {
        return chatAdapter != null && ((LinearLayoutManager) chatRecycler.getLayoutManager()).findLastVisibleItemPosition() == chatAdapter.getItemCount() - 1;
    }

    private boolean hasWealthImage() {
        UserWealth wealth = LoginManager.getUserWealth();
        return wealth != null && !TextUtils.isEmpty(wealth.getWealthLevelImg());
    }

    /**
     * Sends a type 10 entry naming the pack and its animation, and queues it for the marquee.
     * Muted users send nothing.
     */
    private void sendPackEnterMessage(LivePackData data) {
        try {
            if (isMuted()) {
                return;
            }
            ChatMsgBody body = new ChatMsgBody();
            body.setMountName(data.getName());
            body.setMsgType(10);
            body.setContent(data.getName());
            body.setMountUrl(data.getAnimationUrl());
            recentMsgQueue.enqueue(body);
            sendMessage(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendEnterRoomMessage() {
        // Only noble users, or users with a wealth image, announce their entry to the room. Others
        // get only the local room notice.
        if (isNoble() || hasWealthImage()) {
            try {
                Log.d("rowan2", "只有贵族或者财富等级用户才会发送..................");
                ChatMsgBody body = new ChatMsgBody();
                body.setMsgType(1);
                body.setContent("进入直播间");
                sendMessage(body);
                recentMsgQueue.enqueue(body);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            addRoomNotice();
            refreshEmptyView();
        }
    }

    /**
     * When the dialog closes with text still in it, the bar keeps the draft in the chosen color
     * and shows the bottom send button. An empty draft returns to the hint.
     */
    private void onInputDismiss(DialogInterface v) {
        if (TextUtils.isEmpty(layoutHelper.getInputContent())) {
            chatInputText.setTextColor(SkinCompatResources.getColor(chatInputText.getContext(), com.mitebex.mobile1.main.R.color.skin_B6BFCE_668C98B4));
            bottomSendButton.setVisibility(View.GONE);
            refreshInputHint();
        } else {
            chatInputText.setTextColor(Color.parseColor(layoutHelper.getSelectedChatColor()));
            chatInputText.setText(inputLayout.getInputEt().getText());
            bottomSendButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the keyboard height and visibility to the input dialog.
     */
    private void onKeyboardChange(boolean showKeyboard, int height) {
        inputDialog.updateKeyboard(height, showKeyboard);
    }

    /**
     * Shows a pending combo once more than 4 seconds have passed since its time stamp. The timer
     * fires after 6 seconds, and a newer combo message replaces the entry and resets the time. The
     * tag is cleared so the Runnable does not stay attached to the displayed message.
     */
    private void flushComboMessage(String key) {
        if (isActivityGone()) {
            return;
        }
        try {
            ChatMsgBody body = comboMessages.get(key);
            if (body != null && System.currentTimeMillis() - body.getTempTime() > 4000) {
                comboMessages.remove(key);
                body.setTag(null);
                addMessageToAdapter(body);
                refreshEmptyView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onNobilityExpireClick() {
        openVipHome();
    }

    private void releaseChatManager() {
        if (chatManager != null && !managerReleased) {
            chatManager.leaveRoom();
            GrayImHelper.getInstance().removeGrayRoom(roomParams.getChatId());
            managerReleased = true;
        }
    }

    /**
     * Groups repeated gifts by gift id plus user id. Only status 1 or 2 with a count of at least
     * 10, or status 3 with any count, qualify. Status 1 shows any pending combo at once and starts
     * a new one. Status 2 adds to the pending count. Status 3 adds the pending count and returns
     * false, so the caller shows the final total. For example, a pending 20, then status 2 with
     * 10, then status 3 with 5 shows 35.
     */
    private boolean handleComboMessage(ChatMsgBody body, final String key) {
        if (body == null || TextUtils.isEmpty(key)) {
            return false;
        }
        int continuityStatus = StringParser.toInt(body.getContinuityStatus());
        int count = StringParser.toInt(body.getCount());
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(body.getUserId())) {
            if (!((continuityStatus == 1 && count >= 10) || (continuityStatus == 2 && count >= 10) || continuityStatus == 3)) {
                return false;
            }
        } else {
            return false;
        }
        final String comboKey = key + body.getUserId();
        ChatMsgBody cached = comboMessages.get(comboKey);
        Runnable cachedTask = null;
        int previousCount = 0;
        if (cached != null) {
            // The pending entry's timer is canceled and its Runnable reused. One flush Runnable
            // then serves the whole combo.
            if (cached.getTag() != null && cached.getTag() instanceof Runnable) {
                if (null != handler) {
                    try {
                        handler.removeCallbacks(((Runnable) cached.getTag()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cachedTask = (Runnable) cached.getTag();
                cached.setTag(null);
            }
            if (continuityStatus != 1) {
                previousCount = StringParser.toInt(cached.getCount());
            } else {
                comboMessages.remove(comboKey);
                addMessageToAdapter(cached);
                refreshEmptyView();
            }
        }
        body.setCount("" + (previousCount + count));
        body.setTempTime(System.currentTimeMillis());
        if (continuityStatus == 2 || continuityStatus == 1) {
            comboMessages.put(comboKey, body);
            if (null != handler) {
                if (cachedTask == null) {
                    cachedTask = () -> flushComboMessage(comboKey);
                }
                final ChatMsgBody msgBody = body;
                msgBody.setTag(cachedTask);
                // Each new combo message restarts the 6 second wait. A steady combo is shown only
                // after its updates stop, or when status 3 arrives.
                handler.postDelayed(cachedTask, 6000);
            }
            return true;
        }
        if (cached != null) {
            comboMessages.remove(comboKey);
        }
        return false;
    }

    /**
     * Mount entry animations are built from the message and posted on the room's mount event.
     */
    private void postMountEnter(ChatMsgBody body) {
        if (body == null || isActivityGone()) {
            return;
        }
        Gift gift = LiveAnimManager.Builder.buildMountEnter(body);
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_MOUNT_ENTER_" + roomParams.getLiveUUID(), Gift.class).post(gift);
    }

    public static LiveChatFragment newInstance(LiveRoomParams params) {
        LiveChatFragment fragment = new LiveChatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Updates only the row of this body, found by the list's equality test. Bodies not in the list
     * are ignored.
     */
    private void notifyMessageChanged(ChatMsgBody body) {
        if (body == null) {
            return;
        }
        List<ChatMsgBody> list = getMessageList();
        if (list.contains(body)) {
            int index = list.indexOf(body);
            chatAdapter.notifyItemChanged(index);
        }
    }

    /**
     * Runs on each poll tick. Each tick shows at most one queued entry message, replacing the
     * marquee's content. An empty queue schedules the hide task instead, which a later message
     * cancels.
     */
    private void refreshMarquee() {
        if ((marqueeMsg = recentMsgQueue.dequeue()) == null) {
            if (lifecycleHandler != null) {
                lifecycleHandler.postDelayed(hideMarqueeTask, 1000L);
            }
            return;
        }
        if (lifecycleHandler != null) {
            lifecycleHandler.removeCallbacks(hideMarqueeTask);
        }
        if (marqueeRecycler != null) {
            marqueeRecycler.setVisibility(View.VISIBLE);
            if (chatRecycler != null) {
                // When the marquee appears, the chat scrolls to its end so the newest messages
                // stay in view.
                scrollChatTo(((LinearLayoutManager) chatRecycler.getLayoutManager()).getItemCount());
            }
        }
        marqueeAdapter.getData().clear();
        if (LoginManager.getUserInfo() != null) {
            // The shown message gets the current user's experience level, whoever sent it.
            marqueeMsg.setExperienceLevel(LoginManager.getUserInfo().getExperienceLevel());
        }
        marqueeAdapter.addData(marqueeMsg);
    }

    /**
     * Requests chat colors, barrage packs and horn info only when the view model's loaded flags
     * show they are still missing.
     */
    private void refreshChatConfig() {
        if (!chatViewModel.chatColorsLoaded) {
            chatViewModel.getChatColors();
        }
        if (!chatViewModel.barrageLoaded) {
            chatViewModel.loadBarrage();
        }
        if (!chatViewModel.hornLoaded) {
            chatViewModel.getHornInfo();
        }
    }

    private void hideBarragePop() {
        if (barragePopProvider != null) {
            barragePopProvider.dismiss();
        }
    }

    /**
     * Scrolls to the end unless the view is already at the bottom or the hint is shown.
     */
    private void scrollToBottomIfNeeded() {
        if (!isAtBottom() && !newMsgHintShown) {
            scrollChatTo(chatRecycler.getLayoutManager().getItemCount());
        }
    }

    /**
     * Shows the danmaku locally, when attached. With needSendMsg it also sends the text as a
     * barrage with "&nbsp;" removed. For a type 11 barrage it also spends its pack through
     * sendLiveMessage; a missing pack tag gives the failure toast.
     */
    public void publishMessage(ChatMsgBody danma, boolean needSendMsg) {
        if (danma == null) {
            return;
        }
        if (TextUtils.isEmpty(danma.getContent())) {
            return;
        }
        if (getActivity() != null) {
            LiveEventBus.get("event_danma" + roomParams.getLiveUUID(), ChatMsgBody.class).post(danma);
        }
        if (needSendMsg) {
            chatViewModel.sendBarrage(getCurrentUserId(), roomParams.getAnchorId(), roomParams.getChatId(), danma.getContent().replaceAll("&nbsp;", ""));
        }
        if (needSendMsg && danma.getMsgType() == 11) {
            if (chatViewModel != null && danma.getTag() != null && danma.getTag() instanceof LivePackData) {
                final LivePackData pack = (LivePackData) danma.getTag();

                String linkUserId = "";
                String linkNickName = "";
                if (null != replyTarget) {
                    linkUserId = replyTarget.getUserId();
                    linkNickName = replyTarget.getNickName();
                }

                // The pack is used with the reply ids from replyTarget, not from replyUserId.
                // Success removes the pack from the panel and the popup. On both outcomes the
                // popup moves to the next pack id, or the panels close when there is none.
                chatViewModel.sendLiveMessage("" + pack.getArticleId(), roomParams.getAnchorId(), roomParams.getChatId(), danma.getContent().replaceAll("&nbsp;", ""), linkUserId, linkNickName, new LifecycleCallback<String>(this) {
                    @Override
                    public void onFailed(int code, String msg) {
                        showToastMsgShort(msg);
                        if (barragePopProvider != null) {
                            String nextId = barragePopProvider.getNextId(pack.getArticleId());
                            if (!TextUtils.isEmpty(nextId)) {
                                barragePopProvider.select(nextId);
                            } else {
                                layoutHelper.hideAllPanels();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            if (giftPanel != null) {
                                giftPanel.onPackSent(pack.getArticleId());
                            }
                            if (barragePopProvider != null) {
                                barragePopProvider.removeItem(pack.getArticleId());
                                String nextId = barragePopProvider.getNextId(pack.getArticleId());
                                if (!TextUtils.isEmpty(nextId)) {
                                    barragePopProvider.select(nextId);
                                } else {
                                    layoutHelper.hideAllPanels();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                showToastMsgShort("发送失败，请稍后再试");
            }
        }
    }

    /**
     * Public sends always require login. Internal guest entry messages call doSendMessage with
     * false instead.
     */
    public void sendMessage(ChatMsgBody body) {
        doSendMessage(body, true);
    }

    public void onJoinResult(boolean joined) {
        // Stamped on success and failure alike. Entry messages sent before this moment are dropped
        // later.
        lastLoadTime = new Date().getTime();
        hidePlaceholder();
        if (joined) {
            if (isLoggedIn()) {
                // A logged-in join clears the list, so the view starts fresh before history and
                // new messages arrive.
                chatAdapter.getData().clear();
                chatAdapter.notifyDataSetChanged();
                // The first join shows an entry 1.5 seconds later, and only when it is not from
                // the floating window. The plain entry message covers users with no noble level,
                // wealth image or mount. Mount owners get the pack entry when packs have already
                // loaded; otherwise the livePacks observer sends it.
                if (chatManager.isFirstEnter() && !roomParams.isFromFloatWindow()) {
                    if (handler != null) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isNoble() && !hasWealthImage() && mouteData == null) {
                                    ChatMsgBody body = new ChatMsgBody();
                                    body.setMsgType(1);
                                    body.setNickName(LoginManager.getUserInfo().getNickName());
                                    body.setContent("进入直播间");
                                    body.setId((long) roomParams.getRandomUserId());
                                    body.setIdentity("" + identity);
                                    // Reset so that doSendMessage adds the room notice again after
                                    // this entry.
                                    roomNoticeSent = false;
                                    doSendMessage(body, false);
                                    recentMsgQueue.enqueue(body);
                                }
                            }
                        }, 1500);
                        if (hasLoadedPacks) {
                            schedulePackEnterMessage(mouteData);
                        }
                    }
                }
                if (adminManager != null) {
                    adminManager.refreshUserInfo();
                }
            } else {
                if (!roomParams.isFromFloatWindow() && handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isNoble() && !hasWealthImage()) {
                                ChatMsgBody body = new ChatMsgBody();
                                body.setMsgType(1);
                                // Guests are named with the "游客0" prefix plus the room's random
                                // user id. That id also becomes the message id, and
                                // dispatchMessage uses it to keep these entries out of the
                                // marquee.
                                body.setNickName("游客0" + roomParams.getRandomUserId());
                                body.setContent("进入直播间");
                                body.setId((long) roomParams.getRandomUserId());
                                doSendMessage(body, false);
                            }
                        }
                    }, 1500);
                }

            }
        }
    }

    public void hidePlaceholder() {
        if (placeholderView != null) {
            placeholderView.hide();
        }
    }

    @Override
    protected void bindEvent() {
        LiveEventBus.get("KEY_LIVE_CHAT_HEIGTH_CHANGE_" + roomParams.getLiveUUID(), Integer.class).observe(this, new Observer<Integer>() {
            // Heights below this dimension are raised to it, so the spacer never gets shorter than
            // the input bar.
            private int defaultChatHeight = (int) getResources().getDimension(com.mitebex.mobile1.main.R.dimen.dp_52);

            @Override
            public void onChanged(Integer integer) {
                if (integer != null) {
                    if (integer < defaultChatHeight) {
                        integer = defaultChatHeight;
                    }
                    ViewGroup.LayoutParams layoutParams = keyboardSpacer.getLayoutParams();
                    layoutParams.height = integer;
                    keyboardSpacer.setLayoutParams(layoutParams);
                    setMoreTipVisible(false);
                    scrollToBottomIfNeeded();
                }
                // When the empty view is showing, it scrolls to its bottom after the height
                // change.
                if (emptyScrollView.getVisibility() == View.VISIBLE) {
                    emptyScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }
        });

        LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_BROADCAST_", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                if (chatViewModel != null) {
                    chatViewModel.loadLivePacks();
                    chatViewModel.getHornInfo();
                }
            }
        });

        LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_QZ_", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                if (chatViewModel != null) {
                    chatViewModel.loadUserInfo();
                }
            }
        });

        LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_BROADCAST_", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                // Refreshes the user's packs, VIP info, chat colors, barrage packs and horn info.
                if (chatViewModel != null) {
                    chatViewModel.loadLivePacks();
                    chatViewModel.getUserVipInfo();
                    chatViewModel.getChatColors();
                    chatViewModel.loadBarrage();
                    chatViewModel.getHornInfo();
                }
            }
        });

        LiveEventBus.get("KEY_MAIN_BT_SEND_GIFT", Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (gift == null) return;
                sendGiftMessage(gift);
            }
        });

        chatViewModel.gifts.observe(this, new Observer<List<Gift>>() {
            @Override
            public void onChanged(List<Gift> gifts) {
                // The gift list replaces the one findGiftById searches and goes to the panel.
                LiveChatFragment.this.gifts = gifts;
                giftPanel.setGiftsData(gifts);
            }
        });

        chatViewModel.livePacks.observe(this, new Observer<List<LivePackData>>() {
            @Override
            public void onChanged(List<LivePackData> livePackData) {
                packs = livePackData;
                giftPanel.setPacksData(livePackData);
                // Only the first pack list picks the mount and may schedule its entry, and only
                // while logged in and in the room. Later lists just refresh the panel.
                if (!hasLoadedPacks) {
                    hasLoadedPacks = true;
                    mouteData = chatViewModel.getMoute(packs);
                    if (isLoggedIn()) {
                        if (chatManager.isInRoom()) {
                            schedulePackEnterMessage(mouteData);
                        }
                    }
                }
            }
        });
        chatViewModel.giftPointResult.observe(this, new Observer<LiveDataResult<GiftPointLive>>() {
            @Override
            public void onChanged(LiveDataResult<GiftPointLive> result) {
                if (result != null) {
                    int type = -1;
                    // The request tag, when it is an Integer, says which currency was spent, so
                    // only that balance is refreshed from the stored user.
                    Object obj = result.getTag();
                    if (obj != null && obj instanceof Integer) {
                        type = (Integer) obj;
                    }
                    if (!result.isSuccessed()) {
                        // Errors that contain "重新登录" are replaced by the generic failure toast.
                        // Other server messages are shown as they are.
                        if (!result.getErrorMsg().contains("重新登录")) {
                            showToastMsgShort(result.getErrorMsg());
                        } else {
                            showToastMsgShort("发送礼物失败");
                        }

                    } else {
                        //礼物发送成功的时候发送友盟统计事件
                        UmengUtil.trackClick(getActivity(), "", "直播id: " + roomParams.getMatchId(), -1, "AJ_live_sendgift", "直播间-礼物页-赠送");
                    }
                    UserInfo info = LoginManager.getUserInfo();
                    if (info == null) return;
                    if (type == GiftType.type_qiupiao) {
                        int temp = info.getIntegralAmount();
                        giftPanel.setTk(String.valueOf(temp));
                    } else if (type == GiftType.type_qiuzuan) {
                        String moneny = info.getBalance();
                        giftPanel.setMoney(StringUtils.formatMoney(moneny));
                    }
                }

            }
        });

        LiveEventBus.get("KEY_WALLET_COUNT", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                // The money shown falls back to "0" when no user is stored or formatting fails.
                String money = "0";
                try {
                    UserInfo info = LoginManager.getUserInfo();
                    if (info != null) {
                        money = info.getBalance();
                        money = StringUtils.formatMoney(money);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                giftPanel.setMoney(money);
            }
        });

        chatViewModel.userInfo.observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo info) {
                if (info == null)
                    return;
                try {
                    // Server values replace the locally deducted balances on the panel.
                    giftPanel.setTk(String.valueOf(info.getIntegralAmount()));
                    giftPanel.setMoney(StringUtils.formatMoney(info.getBalance()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        LiveEventBus.get("KEY_LogoKEY_SEND_ANCHOR_MSG-utEvent", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Text from this event is sent as a normal chat message, so login is required.
                ChatMsgBody body = new ChatMsgBody();
                body.setMsgType(0);
                body.setContent(s);
                sendMessage(body);
            }
        });

        LiveEventBus.get("KEY_IMReceiveAnchorBroadcastRefuseMessageObserver\u2014\u2014", LiveBroadcastMsg.class).observe(this, new Observer<LiveBroadcastMsg>() {
            @Override
            public void onChanged(LiveBroadcastMsg liveBroadcastMsg) {
                if (liveBroadcastMsg == null) {
                    return;
                }
                // Reloads horns and packs only when the event concerns the current logged-in user.
                if (isLoggedIn() && isSelfUser(liveBroadcastMsg.getUserId())) {
                    chatViewModel.getHornInfo();
                    chatViewModel.loadLivePacks();
                }
            }
        });

        LiveEventBus.get("KEY_LIVE_OPEN_LUCKY_BOX_RESULT_" + roomParams.getLiveUUID(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // Success reloads the user, packs, barrage and horns. Failure reloads only the
                // packs.
                if (success) {
                    chatViewModel.loadUserInfo();
                    chatViewModel.loadLivePacks();
                    chatViewModel.loadBarrage();
                    chatViewModel.getHornInfo();
                } else {
                    chatViewModel.loadLivePacks();
                }
            }
        });

        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                refreshInputHint();
                chatViewModel.getUserVipInfo();
                chatViewModel.getChatColors();
                chatViewModel.loadBarrage();
                chatViewModel.getHornInfo();
                // The identity is requested again because it depends on the user.
                chatViewModel.getUserIdentity(getCurrentUserId(), roomParams.getRoomId());
                if (animationPreference != null) {
                    // The anchor flag is recomputed from the new user id before the preferences
                    // refresh.
                    animationPreference.setAnchor(isSameUser(roomParams.getAnchorUserId(), getCurrentUserId()));
                    animationPreference.refresh();
                }
                chatViewModel.loadLivePacks();
                chatViewModel.loadBarrage();
                if (adminManager != null) {
                    adminManager.refreshUserInfo();
                }
            }
        });

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent event) {
                refreshInputHint();
                // Logout drops the VIP info and identity and clears the mute state, so the next
                // user starts clean.
                userVipInfo = null;
                chatViewModel.getChatColors();
                chatViewModel.loadBarrage();
                chatViewModel.getHornInfo();
                identity = 0;
                if (animationPreference != null) {
                    animationPreference.setAnchor(false);
                    animationPreference.refresh();
                }
                if (adminManager != null) {
                    adminManager.setMuted(false);
                }
            }
        });

        LiveEventBus.get("KEY_IMDeleteMqttMessageObserver", Long.class).observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long long1) {
                removeMessageById(long1);
            }
        });

        LiveEventBus.get("KEY_LIVE_ACTIVITY_FINISH__" + roomParams.getLiveUUID(), String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (giftPanel != null) {
                    giftPanel.release();
                }
                // The activity finish releases the gift panel and leaves the room without waiting
                // for onDestroyView. managerReleased stops the second release.
                releaseChatManager();
            }
        });

        LiveEventBus.get("KEY_LIVE_PLAYER_ORIENTATION_CHANGE__" + roomParams.getLiveUUID(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLandscape) {
                if (isLandscape == null) {
                    return;
                }
                // Going to landscape closes the gift dialog and the animation preferences and
                // hides the soft keyboard. Going to portrait does nothing.
                if (isLandscape) {
                    if (giftDialog != null && giftDialog.isShowing()) {
                        giftDialog.dismiss();
                    }
                    if (animationPreference != null) {
                        animationPreference.dismiss();
                    }
                    SoftInputUtils.hideSoftInput(getContext());
                }
            }
        });

        chatViewModel.vipInfo.observe(this, new Observer<UserVipInfo>() {
            @Override
            public void onChanged(UserVipInfo userVipInfo) {
                if (userVipInfo != null) {
                    // Only non-null VIP info replaces the stored value, and each new value runs
                    // the expiry check.
                    LiveChatFragment.this.userVipInfo = userVipInfo;
                    checkNobilityExpire(userVipInfo);
                }
            }
        });

        chatViewModel.chatColors.observe(this, new Observer<ChatTxtColor>() {
            @Override
            public void onChanged(ChatTxtColor chatTxtColor) {
                if (layoutHelper != null) {
                    layoutHelper.setTextColors(chatTxtColor.getList());
                }
            }
        });

        chatViewModel.hornList.observe(this, new Observer<List<HornBean>>() {
            @Override
            public void onChanged(List<HornBean> list) {
                if (layoutHelper != null) {
                    layoutHelper.setHornList(list);
                }
            }
        });

        LiveEventBus.get("KEY_ANIM_CB_TEN", Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift giftItem) {
                if (giftItem == null) return;
                // A current count of exactly 11 reports with type 1. Every other tens event
                // reports with type 2.
                if (giftItem.getCurrentCbCount() == 11) {
                    reportGiftSend(giftItem, giftItem.getCbCount(), 1);
                } else {
                    reportGiftSend(giftItem, giftItem.getCbCount(), 2);
                }
            }
        });

        LiveEventBus.get("KEY_ANIM_CB_END", Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift giftItem) {
                if (giftItem == null) return;
                // Package gifts are spent when the animation ends. For other gifts, the send
                // button is deselected and a positive count is reported: type 3 for a combo whose
                // current count passed 10, type 0 otherwise.
                if (giftItem.isPackageGIft()) {
                    sendPackageGift(giftItem);
                } else {
                    giftPanel.setSendBtSelected(false);
                    if (giftItem.getCbCount() > 0) {
                        if (giftItem.isCbStatus()) {
                            if (giftItem.getCurrentCbCount() > 10) {
                                reportGiftSend(giftItem, giftItem.getCbCount(), 3);
                            } else {
                                reportGiftSend(giftItem, giftItem.getCbCount(), 0);
                            }
                        } else {
                            //每次动画结束都上报一次礼物点击数量
                            reportGiftSend(giftItem, giftItem.getCbCount(), 0);
                        }
                    }
                }
            }
        });

        // The popup is created here, so it is null before bindEvent runs; every use checks for
        // null. Clicking its anchor while in barrage mode switches back to text input.
        barragePopProvider = new LiveBarragePopProvider(getActivity(), new LiveBarragePopProvider.OnItemSelectListener() {
            @Override
            public void onViewClick(View anchor) {
                if (null != layoutHelper && layoutHelper.getInputType() == 3) {
                    layoutHelper.switchToTextInput();
                }
            }

            @Override
            public void onBarrageSelect(LivePackData data) {
                if (data != null) {
                    // A barrage picked from the popup is treated as article type 2 before it
                    // becomes the selected pack.
                    data.setArticleType(2);
                    selectedPack = data;
                    if (layoutHelper != null) {
                        layoutHelper.selectBarrage(data);
                    }
                }
            }
        });

        chatViewModel.barrageProps.observe(this, new Observer<List<LivePackData>>() {
            @Override
            public void onChanged(List<LivePackData> list) {
                if (null != list && barragePopProvider != null) {
                    barragePopProvider.setData(list);
                }
            }
        });

        LiveEventBus.get("KEY_ATTENTION_DIALOG_SHOW", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if (show && barragePopProvider != null) {
                    barragePopProvider.dismiss();
                }
            }
        });

        chatViewModel.userIdentity.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer i) {
                // A null identity is stored as 0.
                i = i == null ? 0 : i;
                identity = i;
            }
        });

        LiveEventBus.get("KEY_LIVE_ACTIVITIES_INVITE_DATA_CHANGE_", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent data) {
                if (chatViewModel != null) {
                    chatViewModel.loadUserInfo();
                    chatViewModel.loadLivePacks();
                    chatViewModel.getUserVipInfo();
                    chatViewModel.getChatColors();
                    chatViewModel.loadBarrage();
                    chatViewModel.getHornInfo();
                }
            }
        });

        chatViewModel.chatMsgResult.observe(this, new Observer<LiveDataResult<ChatMsgBody>>() {
            @Override
            public void onChanged(LiveDataResult<ChatMsgBody> chatMsgBodyLiveDataResult) {
                // The result's tag carries the checked message. Results without one are ignored.
                if (chatMsgBodyLiveDataResult == null || chatMsgBodyLiveDataResult.getTag() == null || !(chatMsgBodyLiveDataResult.getTag() instanceof ChatMsgBody))
                    return;
                ChatMsgBody chatMsgBody = (ChatMsgBody) chatMsgBodyLiveDataResult.getTag();
                if (chatMsgBodyLiveDataResult.isSuccessed()) {
                    chatMsgBody.setMute(false);
                    // A passed check publishes text (type 0) and barrage (type 11) as danmaku and
                    // sends them on. Types other than 11 are then marked sent. A failed check
                    // marks the message muted, shows the error only in release builds, and keeps
                    // it in the list.
                    if (chatMsgBody.getMsgType() == 11 || chatMsgBody.getMsgType() == 0) {
                        publishMessage(chatMsgBody, true);
                    }
                    if (chatMsgBody.getMsgType() != 11) {
                        sendMsgCallback.onSuccess(chatMsgBody);
                    }
                } else {
                    chatMsgBody.setMute(true);
                    if (DebugUtils.isRelease()) {
                        showToastMsgShort(chatMsgBodyLiveDataResult.getErrorMsg());
                    }
                    addMessageToList(chatMsgBody);
                }
            }
        });

        chatViewModel.noticeResult.observe(this, new Observer<LiveDataResult<NoticeBean>>() {
            @Override
            public void onChanged(LiveDataResult<NoticeBean> result) {
                if (result.isSuccessed()) {
                    noticeLayout.setVisibility(View.VISIBLE);
                    NoticeBean bean = result.getData();
                    String text = DefaultV.orEmpty(bean.getValue());
                    final String url = bean.getRedirectUrl();
                    // A browser type of "2" opens the link in the external browser. Any other
                    // value uses the in-app WebActivity with a right close button.
                    final boolean external = "2".equals(bean.getBrowserType());
                    noticeText.setText(text);
                    noticeText.setOnClickListener(new View.OnClickListener() {
                        private long lastClick = 0;

                        @Override
                        public void onClick(View v) {
                            // Clicks within one second of the last one are ignored.
                            if (System.currentTimeMillis() - lastClick >= 1_000) {
                                lastClick = System.currentTimeMillis();
                                if (!TextUtils.isEmpty(url)) {
                                    if (external) {
                                        AppUtils.openBrowser(url);
                                    } else {
                                        WebActivity.start(getContext(), url, "", true, WebActivity.RIGHT_CLOSE);
                                    }
                                }
                            }
                        }
                    });
                    noticeText.setSelected(true);
                } else {
                    noticeLayout.setVisibility(View.GONE);
                }
            }
        });

        chatViewModel.topBanner.observe(this, new Observer<LiveDataResult<CommonBannerInfo>>() {
            @Override
            public void onChanged(LiveDataResult<CommonBannerInfo> result) {
                // The banner image is shown only when the request succeeded with data. Clicks then
                // open its link.
                if (result.isSuccessed() && result.getData() != null) {
                    topBanner = result.getData();
                    topBannerImage.setVisibility(View.VISIBLE);
                    ImgLoadUtil.loadImage(mContext, topBanner.getImgUrl(), topBannerImage);
                } else {
                    topBannerImage.setVisibility(View.GONE);
                }
            }
        });

        LiveEventBus.get("KEY_Live_OnLine_CountEvent", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                try {
                    // A value that does not parse keeps the previous count.
                    onlineCount = Integer.parseInt(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                refreshInputHint();
                // The input hint is refreshed and the room entered again.
                chatManager.enterRoom();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return com.mitebex.mobile1.main.R.layout.fragment_live_chat;
    }

    /**
     * Not muted while adminManager is null, which is the case until initView creates it.
     */
    public boolean isMuted() {
        return adminManager != null && adminManager.isMuted();
    }

    @Override
    protected void initData() {
        // VIP info and identity are requested only for a logged-in user. The rest loads for
        // everyone, and the placeholder shows loading until the first message or join result.
        if (isLoggedIn()) {
            chatViewModel.getUserVipInfo();
            chatViewModel.getUserIdentity(getCurrentUserId(), roomParams.getRoomId());
        }
        chatViewModel.getChatColors();
        chatViewModel.loadBarrage();
        chatViewModel.getHornInfo();
        chatViewModel.getLiveNotice();
        chatViewModel.getChatRoomTopBanner();

        if (placeholderView != null) {
            placeholderView.showLoading();
        }
    }

    @Override
    public void initVM() {
        chatViewModel = getViewModel(LiveChatVM.class);
        roomParams = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
        // Missing arguments fall back to an empty LiveRoomParams, so later calls to roomParams are
        // never made on null.
        if (roomParams == null) {
            roomParams = new LiveRoomParams();
        }
        lifecycleHandler = new LifecycleHandler(this);
    }

    @Override
    protected void initView() {
        View rootView = findView(com.mitebex.mobile1.main.R.id.rootView);
        // The background follows the match id: "1" and "2" have their own drawables, and
        // everything else shares a third.
        if (roomParams.getMatchId().equals("1")) {
            rootView.setBackgroundResource(com.mitebex.mobile1.main.R.drawable.bg_live_chat_match_one);
        } else if (roomParams.getMatchId().equals("2")) {
            rootView.setBackgroundResource(com.mitebex.mobile1.main.R.drawable.bg_live_chat_match_two);
        } else {
            rootView.setBackgroundResource(com.mitebex.mobile1.main.R.drawable.bg_live_chat_match_other);
        }
        startPolling();
        active = true;

        placeholderView = (PlaceholderView) findView(com.mitebex.mobile1.main.R.id.placeholder);
        placeholderView.setBackground(getResources().getDrawable(com.mitebex.mobile1.main.R.drawable.bg_chat_placeholder));
        placeholderView.setLoadingBg(com.mitebex.mobile1.main.R.drawable.bg_chat_loading);

        // Callbacks are set before enterRoom further down, so the first join result and the first
        // messages are not lost.
        chatManager = new LiveChatManager(this, this, roomParams.getChatId());
        managerReleased = false;
        chatManager.setCallback(joinCallback);
        chatManager.setReceiveCallback(receiveCallback);
        inputLayout = new LiveChatNewLayout(getActivity());
        inputDialog = new LiveChatInputDialog(getActivity(), inputLayout);
        layoutHelper = new LiveChatLayoutHelper();
        layoutHelper.attachChatLayout(inputLayout);
        inputDialog.setOnDismissListener(this::onInputDismiss);
        giftPanel = new GiftLayout(getActivity());
        giftPanel.setIsFromLiveChat(true);
        giftPanel.setConteBg(com.mitebex.mobile1.main.R.drawable.bg_gift_panel);
        giftDialog = new LiveGiftDialog(getActivity(), giftPanel);
        animationPreference = new LiveAnimationPreference(getActivity(), isSameUser(roomParams.getAnchorUserId(), getCurrentUserId()));
        keyboardSpacer = findView(com.mitebex.mobile1.main.R.id.view_stub);

        noticeLayout = (ViewGroup) findView(com.mitebex.mobile1.main.R.id.hintLayout);
        noticeText = (TextView) findView(com.mitebex.mobile1.main.R.id.iv_room_notice);

        chatRecycler = (RecyclerView) findView(com.mitebex.mobile1.main.R.id.recyclerViewChat);
        emptyScrollView = (ScrollView) findView(com.mitebex.mobile1.main.R.id.scroll);
        chatAdapter = new LiveChatAdapter(getContext(), roomParams.getAnchorUserId(), roomParams.getAnchorLevelUrl(), roomParams.getStb());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        chatRecycler.setLayoutManager(layoutManager);
        chatRecycler.setAdapter(chatAdapter);
        chatRecycler.setItemAnimator(null);

        marqueeAdapter = new LiveChatAdapterFormarquee(getContext(), roomParams.getAnchorUserId(), roomParams.getAnchorLevelUrl());
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        marqueeRecycler = (AutoPollRecyclerView) findView(com.mitebex.mobile1.main.R.id.marquee);
        marqueeRecycler.setLayoutManager(layoutManager2);
        marqueeRecycler.setAdapter(marqueeAdapter);
        marqueeRecycler.start();

        chatViewModel.loadGifts();
        chatViewModel.loadLivePacks();
        chatViewModel.loadUserInfo();

        topBannerImage = (ImageView) findViewById(com.mitebex.mobile1.main.R.id.iv_top_banner);

        ViewGroup layout = (ViewGroup) findView(com.mitebex.mobile1.main.R.id.rl_chat_content);
        vipLayout = layout.findViewById(com.mitebex.mobile1.main.R.id.layoutVip);
        giftLayout = layout.findViewById(com.mitebex.mobile1.main.R.id.layoutGift);
        luckyPackageLayout = (ViewGroup) findView(com.mitebex.mobile1.main.R.id.layoutRp);
        chatInputText = layout.findViewById(com.mitebex.mobile1.main.R.id.et_chat_input);
        emoIcon = layout.findViewById(com.mitebex.mobile1.main.R.id.iv_chat_emo_icon);
        bottomSendButton = layout.findViewById(com.mitebex.mobile1.main.R.id.tvBottomSend);

        ImageView ivGiftGif = layout.findViewById(com.mitebex.mobile1.main.R.id.iv_gift_gif);

        // Both branches load the gift GIF. A custom skin also fixes the chat bar height at 52dp.
        if (SkinUpdateManager.getInstance().isCustomSkin()) {
            ImgLoadUtil.loadGif(mContext, com.mitebex.mobile1.main.R.drawable.ic_gift_gif, ivGiftGif);
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            layoutParams.height = CommondUtil.dpToPx(52);
            layout.setLayoutParams(layoutParams);
        } else {
            ImgLoadUtil.loadGif(mContext, com.mitebex.mobile1.main.R.drawable.ic_gift_gif, ivGiftGif);
        }

        barrageSettingIcon = (ImageView) findView(com.mitebex.mobile1.main.R.id.iv_barrage_setting);
        refreshAnimationSwitch();

        // Test rooms are registered with GrayImHelper under their IM type. releaseChatManager
        // removes the chat id again.
        if (roomParams.isTest()) {
            GrayImHelper.getInstance().addGrayRoom(roomParams.getChatId(), roomParams.getShowImType());
        }

        chatManager.enterRoom();
        // The admin manager exists only after enterRoom. Join and receive callbacks check it for
        // null.
        adminManager = new LiveChatAdminManager(getActivity(), this, roomParams, adminEventListener);

        refreshInputHint();

        giftRecycler = (RecyclerView) findViewById(com.mitebex.mobile1.main.R.id.recyclerViewGift);
        giftAdapter = new LiveChatAdapter(getContext(), roomParams.getAnchorUserId(), roomParams.getAnchorLevelUrl(), roomParams.getStb());
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getContext());
        giftRecycler.setLayoutManager(layoutManager3);
        giftRecycler.setAdapter(giftAdapter);
        moreTextView = (TextView) findView(com.mitebex.mobile1.main.R.id.tv_more);
        aboutMeContainer = (RelativeLayout) findViewById(com.mitebex.mobile1.main.R.id.rl_have_about_me_message_container);
        aboutMeCountText = (TextView) findViewById(com.mitebex.mobile1.main.R.id.tv_about_me_msg_count);

        // 监听软件盘变化
        SoftKeyBoardListener.attach(getLifecycle(), findView(com.mitebex.mobile1.main.R.id.rootView)).addKeyBoardChangeListener(this::onKeyboardChange);

        // Listeners are bound last because they use views and helpers created above.
        bindGiftPanelListeners();

    }

    @Override
    public void initViewData() {
        super.initViewData();
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void loadOnResume() {
        super.loadOnResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the VIP home result reloads the user data that affects chat styles and packs.
        if (vipRequestCode == requestCode) {
            chatViewModel.getUserVipInfo();
            chatViewModel.getChatColors();
            chatViewModel.loadLivePacks();
            chatViewModel.loadBarrage();
            chatViewModel.getHornInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown closes the open popups and dialogs, leaves the room, stops the marquee, flushes
        // its queue, stops polling and removes the pending hide task. No timers keep touching
        // views that are gone.
        active = false;
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
        if (barragePopProvider != null) {
            barragePopProvider.dismiss();
        }
        if (animationPreference != null) {
            animationPreference.dismiss();
        }
        if (adminManager != null) {
            adminManager.dismissDialogs();
        }
        releaseChatManager();
        if (null != marqueeRecycler) {
            marqueeRecycler.stop();
        }
        if (recentMsgQueue != null && recentMsgQueue.size() > 0) {
            recentMsgQueue.flush();
        }
        PollingTimeHelper.INSTANCE.unregister(this.pollingCallback);
        this.pollingCallback = null;
        if (null != lifecycleHandler) {
            lifecycleHandler.removeCallbacks(hideMarqueeTask);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void dispatchMessage(ChatMsgBody body) {
        // Types 20, 21 and 22 are live events for the room's bet feature. History copies and the
        // user's own copies are ignored. Type 20 parses its content as JSON into BtInfo before
        // posting it.
        if (22 == body.getMsgType()) {
            Logan.log("MsgType.TYPE_BT_STATUS_CHANGE");
            if (body.isHistoryMsg()) {
                return;
            }
            if (isSelfUser(body.getUserId())) {
                return;
            }
            LiveEventBus.get("KEY_MAIN_BT_STATUS_CHANGE", Boolean.class).post(true);
            return;
        } else if (20 == body.getMsgType()) {
            Logan.log("MsgType.TYPE_BT_INFO");
            if (body.isHistoryMsg()) {
                return;
            }
            if (isSelfUser(body.getUserId())) {
                return;
            }
            Gson gson = new Gson();
            BtInfo btInfo = gson.fromJson(body.getContent(), BtInfo.class);
            Logan.log("btInfo", btInfo);
            if (null != btInfo) {
                LiveEventBus.get("KEY_MAIN_BT_INFO", BtInfo.class).post(btInfo);
            }
            return;
        } else if (21 == body.getMsgType()) {
            Logan.log("MsgType.TYPE_BT_RESULT");
            if (body.isHistoryMsg()) {
                return;
            }
            if (isSelfUser(body.getUserId())) {
                return;
            }
            LiveEventBus.get("KEY_MAIN_BT_RESULT", Boolean.class).post(true);
            return;
        } else if (100 == body.getMsgType()) {
            // Type 100 names a user in its content. When it is the current user, their admin info
            // is refreshed.
            if (isSelfUser(body.getContent()) && adminManager != null) {
                adminManager.refreshUserInfo();
            }
            return;
        } else if (102 == body.getMsgType()) {
            String content = body.getContent();
            // Type 102 kicks the user out only when its content names them and it is not a history
            // copy.
            if (!body.isHistoryMsg() && isSelfUser(content)) {
                LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + roomParams.getLiveUUID(), Boolean.class).post(true);
            }
            return;
        } else if (body.getMsgType() == 16) {
            String identity = body.getIdentity();
            if (!body.isHistoryMsg() && isSelfUser(body.getUserId())) {
                // The local variable shadows the field, so this.identity is needed here.
                this.identity = StringParser.toInt(identity);
            }
            return;
        } else if (103 == body.getMsgType() || 104 == body.getMsgType()) {
            if (!body.isHistoryMsg() && isSelfUser(body.getContent())) {
                if (adminManager != null) {
                    // Type 103 mutes the user named in the content, and 104 unmutes them.
                    adminManager.setMuted(103 == body.getMsgType());
                }
            }
            return;
        } else if (101 == body.getMsgType()) {
            // Type 101 deletes the single message whose uid is the content, searching from the
            // newest.
            if (!body.isHistoryMsg()) {
                String msgId = body.getContent();
                if (!TextUtils.isEmpty(msgId)) {
                    List<ChatMsgBody> list = getMessageList();
                    if (list == null || list.isEmpty())
                        return;
                    for (int i = list.size() - 1; i > -1; i--) {
                        ChatMsgBody temp = list.get(i);
                        if (temp == null) {
                            continue;
                        }
                        if (msgId.equals(temp.getMsgUid())) {
                            if (null != chatAdapter) {
                                chatAdapter.remove(i);
                                refreshEmptyView();
                                return;
                            }
                        }
                    }
                }
            }
            return;
        } else if (106 == body.getMsgType()) {
            try {
                String userId = DefaultV.orEmpty(body.getContent());
                List<ChatMsgBody> list = chatAdapter.getData();
                if (list == null || list.isEmpty() || TextUtils.isEmpty(userId))
                    return;
                for (int i = list.size() - 1; i > -1; i--) {
                    ChatMsgBody temp = list.get(i);
                    if (temp == null) {
                        continue;
                    }
                    if (userId.equals(temp.getUserId())) {
                        chatAdapter.remove(i);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else if (19 == body.getMsgType()) {
            if (!body.isHistoryMsg() && chatViewModel != null) {
                chatViewModel.containSelf(body.getContent());
            }
            return;
        } else if (body.getMsgType() == 1 || body.getMsgType() == 10) {
            // Entry messages sent before the last join result are dropped, and all of them are
            // dropped while none has arrived. For example, with lastLoadTime 5000, a sendTime of
            // 4000 is discarded.
            long sendTime = body.getSendTime();
            if (sendTime < lastLoadTime || lastLoadTime == 0)
                return;
        }
        if (1 == body.getMsgType() || 10 == body.getMsgType()) {
            // History and noble entries skip the preference checks. Plain type 1 entries among
            // them are still hidden above 200 online or while the count is unknown.
            if (body.isHistoryMsg() || isNobleMessage(body)) {
                if (1 == body.getMsgType()) {
                    if (onlineCount > 200 || onlineCount == -1)
                        return;
                }
            } else if (roomParams != null) {
                // The anchor sees every entry except guest ones, which depend on the tourist
                // preference. Other viewers need the general entry preference. Their plain type 1
                // entries then go through shouldHideEnterMessage when logged in, or are hidden
                // above 200 online or while the count is unknown when logged out.
                if (isSameUser(roomParams.getAnchorUserId(), getCurrentUserId())) {
                    String nickname = body.getNickName();
                    if (!TextUtils.isEmpty(nickname) && nickname.startsWith("游客")
                            && !LiveAnimationPreference.isEnabled("ID_SHOW_TOURIST_ENTER_MSG"))
                        return;
                } else if (!LiveAnimationPreference.isEnabled("ID_SHOW_ENTER_MSG"))
                    return;
                else if (1 == body.getMsgType()) {
                    if (isLoggedIn()) {
                        if (shouldHideEnterMessage(UserVipInfo.buildUserVipInfoByChatMsgBody(body))) {
                            return;
                        }
                    } else if (onlineCount > 200 || onlineCount == -1)
                        return;
                }
            }
        }
        // Type 23 messages appear only for the room's anchor.
        if (23 == body.getMsgType() && roomParams != null && !isSameUser(roomParams.getAnchorUserId(), getCurrentUserId())) {
            return;
        }
        if (24 == body.getMsgType()) {
            if (!body.isHistoryMsg()) {
                LiveEventBus.get("KEY_LIVE_AD_STATE_CHANGED_X" + roomParams.getLiveUUID(), Boolean.class).post(true);
            }
            return;
        }
        if (105 == body.getMsgType()) {
            if (!body.isHistoryMsg()) {
                LiveEventBus.get("KEY_LIVE_RE_ONLINE_X" + roomParams.getLiveUUID(), Boolean.class).post(true);
            }
            return;
        }
        if (115 == body.getMsgType()) {
            // Unlike types 24 and 105, type 115 does not return after posting, so the message also
            // continues to the display steps below.
            if (!body.isHistoryMsg()) {
                LiveEventBus.get("KEY_LIVE_RECONTION_ONLINE_X" + roomParams.getLiveUUID(), Boolean.class).post(true);
            }
        }
        if (6 == body.getMsgType()) {
            if (!body.isHistoryMsg()) {
                String body_content = body.getContent();
                if (body_content != null) {
                    LiveEventBus.get("KEY_LIVE_MODIFY_TITLE__" + roomParams.getLiveUUID(), String.class).post(body_content);
                }
            }
        } else if (7 == body.getMsgType()) {
            // Type 7 posts the live status as false only for a live copy of this room's record.
            // For the anchor, the text is replaced with the broadcast error notice.
            if (!body.isHistoryMsg() && roomParams.getRoomRecordId().equals(body.getRoomRecordId()))
                LiveEventBus.get("KEY__LIVE_STATUS__" + roomParams.getLiveUUID(), Boolean.class).post(false);

            if (isSameUser(roomParams.getAnchorUserId(), getCurrentUserId())) {
                body.setContent("您的开播状态异常，请尝试重新开播");
            }
        } else if (body.getMsgType() == 0 || 11 == body.getMsgType()) {
            // Text and colored barrage from other platforms are shown as danmaku without being
            // sent again, with &nbsp; stripped. Own android messages are published from the
            // checkMsgResult observer instead.
            if (!body.getSendSide().equals("android")) {
                String content = body.getContent();
                if (content.contains("&nbsp;")) {
                    body.setContent(content.replaceAll("&nbsp;", ""));
                }
                publishMessage(body, false);
            }
        } else if (8 == body.getMsgType()) {
            // For gift messages the content is a gift id. Once the gift is known, the content
            // becomes its name and the animation plays for live gifts from others when the
            // preference allows. A type 8 combo that handleComboMessage takes is not shown yet.
            lastGiftId = body.getContent();
            Gift item = findGiftById(lastGiftId);
            if (item != null) {
                body.setContent(item.getName());
                if (!body.isHistoryMsg() && !isSelfUser(body.getUserId()) && LiveAnimationPreference.isEnabled("ID_show_gift_animation")) {
                    postGiftAnimation(body, item, false);
                }
                if (handleComboMessage(body, lastGiftId)) {
                    return;
                }
            }
        } else if (9 == body.getMsgType()) {
            lastGiftId = body.getContent();
            Gift item = findGiftById(lastGiftId);
            if (item != null) {
                body.setContent(item.getName());
                if (!body.isHistoryMsg() && !isSelfUser(body.getUserId()) && LiveAnimationPreference.isEnabled("ID_show_gift_animation")) {
                    postGiftAnimation(body, item, true);
                }
            }
        } else if (10 == body.getMsgType()) {
            if (!body.isHistoryMsg() && LiveAnimationPreference.isEnabled("ID_show_enter_room_animation")) {
                postMountEnter(body);
            }
        } else if (15 == body.getMsgType()) {
            if (!body.isHistoryMsg()) {
                postBroadcastGift(body);
            }
        } else if (13 == body.getMsgType()) {
            if (!body.isHistoryMsg()) {
                postWealthLevelChange(body);
            }
        } else if (14 == body.getMsgType()) {
            if (!body.isHistoryMsg()) {
                showLuckyWinFeedback(body);
            }
        } else if (12 == body.getMsgType()) {
            // Type 12 carries a noble level as its content. A positive level rewrites the message
            // into an announcement naming the noble title, and live copies also play the noble
            // animation.
            int level = StringParser.toInt(body.getContent(), -1);
            if (level > 0) {
                String anchor = roomParams.getAnchorName();
                String nickName = body.getNickName();
                String content = nickName + "在" + anchor + "的直播间开通了" + VipConfigUtils.getNobleName(level) + "贵族";
                body.setNobleLevel("" + level);
                body.setContent(content);
                if (!body.isHistoryMsg()) {
                    postNobleAnimation(anchor, nickName, level);
                }
            }
        } else if (17 == body.getMsgType()) {
            return;
        }

        // Type 18 never enters the chat list, and neither does 17, which returns above.
        if (18 == body.getMsgType()) {
            return;
        }
        int listSize = 0;
        try {
            listSize = getMessageList().size();
            // Messages that link to the current user raise the about-me badge, recording the list
            // size as the index to scroll to. Every other message is recorded too, with its
            // about-me flag false.
            if (LoginManager.getUserInfo() != null && ("" + LoginManager.getUserInfo().getUid()).equals(body.getLinkUserId())) {
                aboutMeMessages.add(new ChatMsgAboutMe(body, listSize, true));
                updateAboutMeCount("add");
                moreTextView.setVisibility(View.GONE);
                aboutMeContainer.setVisibility(View.VISIBLE);
            } else {
                aboutMeMessages.add(new ChatMsgAboutMe(body, listSize, false));
            }
            if (body.getMsgType() == 1 || body.getMsgType() == 10) {
                boolean needSave = true;
                // The user's own entries and guest entries that carry the room's random id are not
                // queued for the marquee. Those entries were already queued when sent.
                if (isSelfUser(body.getUserId()) || ("" + (roomParams != null ? roomParams.getRandomUserId() : "")).equals(body.getUserId()))
                    needSave = false;
                if (needSave) {
                    recentMsgQueue.enqueue(body);
                }
            }
            addMessageToAdapter(body);
            refreshEmptyView();
        } catch (Exception e) {
            // Errors from the bookkeeping or the add are only logged, so one bad message does not
            // stop later ones.
            Log.d("rowan", "size....................:" + e.toString());
        }
    }

    /**
     * Poll target that holds the fragment weakly and refreshes its marquee on each tick.
     * getInterval returns 1, in PollingTimeHelper's units. Once the fragment is collected, ticks
     * do nothing.
     */
    static class PollingInner implements PollingCall {
        private WeakReference<LiveChatFragment> fragmentRef;

        public PollingInner(LiveChatFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onPoll(long interval) {
            if (fragmentRef.get() == null)
                return;
            fragmentRef.get().refreshMarquee();
        }

        @Override
        public int getInterval() {
            return 1;
        }
    }
}
