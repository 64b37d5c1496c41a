package com.mitebex.mobile.common;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile.xmsport.ui.splash.SplashActivity;
import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;
import com.mitebex.mobile1.common.im.ThirdImClient;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.view.ui.activity.TopicChatConversationActivity;
import com.mitebex.mobile1.material.view.ui.fragemnt.TopicChatRoomFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

/** The topic chat rooms as the main screen reaches them: the room list (TopicChatConversationActivity), a room laid over the main screen. */
final class TopicRooms {

    static final String ROOM = "t501";
    static final String ROOM_NAME = "英超话题";

    private TopicRooms() {
    }

    /** The start up to the main screen (kept as a controller, so it can be paused and resumed), with the IM logged in. */
    static ActivityController<FdtyMainActivity> startToMainWithIm() {
        SplashActivity splash = AppDriver.launchSplash().get();
        AppDriver.clickText(AppDriver.latestDialog().getWindow().getDecorView(), "同意");
        ActivityController<FdtyMainActivity> main = AppDriver.launchMain(AppDriver.nextStarted(splash, 20_000));
        assertTrue("IM logged in", ImLogin.runStartedImService());
        return main;
    }

    /** Opens the room list over the main screen (the intent the float bubble builds), taps room t501 and comes back to the main screen with the room open. */
    static TopicChatRoomFragment openRoomFromList(StandInServer server, ActivityController<FdtyMainActivity> main) {
        server.put("news/app/material/getChatRoomConversationList", "[{\"id\":\"c1\",\"name\":\"足球\",\"chatRooms\":[{\"id\":\"" + ROOM
                + "\",\"name\":\"" + ROOM_NAME + "\",\"onlineCount\":12,\"tags\":\"热门\"},{\"id\":\"t502\",\"name\":\"西甲话题\",\"onlineCount\":8}]}]");
        main.pause().stop();
        ActivityController<TopicChatConversationActivity> list = Robolectric.buildActivity(TopicChatConversationActivity.class,
                new Intent(main.get(), TopicChatConversationActivity.class)).setup();
        RecyclerView rooms = list.get().findViewById(R.id.rvCircle);
        assertTrue("the rooms listed", AppDriver.runUntilInTime(() -> AppDriver.texts(rooms).contains(ROOM_NAME), 10_000));
        rooms.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue("the list closes", AppDriver.runUntil(() -> list.get().isFinishing(), 10_000));
        list.pause().stop().destroy();
        main.restart().resume();
        return openRoom(main.get());
    }

    static TopicChatRoomFragment openRoom(FdtyMainActivity main) {
        TopicChatRoomFragment[] room = new TopicChatRoomFragment[1];
        assertTrue("the room open on the main screen", AppDriver.runUntil(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("topic_chat_room");
            room[0] = f instanceof TopicChatRoomFragment && f.getView() != null ? (TopicChatRoomFragment) f : null;
            return room[0] != null && ThirdImClient.enterTimeMap.containsKey(ROOM);
        }, 10_000));
        return room[0];
    }

    /** The message with this text in the room's chat list, or null. */
    static ChatMsgBody shown(TopicChatRoomFragment room, String text) {
        View view = room.getView();
        RecyclerView chat = view == null ? null : view.findViewById(R.id.rv_chat);
        if (chat == null) {
            return null;
        }
        for (Object o : ((BaseQuickAdapter<?, ?>) chat.getAdapter()).getData()) {
            if (o instanceof ChatMsgBody && text.equals(((ChatMsgBody) o).getContent())) {
                return (ChatMsgBody) o;
            }
        }
        return null;
    }
}
