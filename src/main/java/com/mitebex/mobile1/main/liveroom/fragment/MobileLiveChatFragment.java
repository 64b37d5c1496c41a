package com.mitebex.mobile1.main.liveroom.fragment;

import android.os.Bundle;

import com.mitebex.mobile1.launcher.entity.LiveRoomParams;

/**
 * 手机（竖屏）直播间的聊天区：与比赛直播间的聊天相同，由 MobileLiveActivity 放在信息页之上。
 */
public class MobileLiveChatFragment extends LiveChatFragment {

    public static MobileLiveChatFragment newInstance(LiveRoomParams params) {
        MobileLiveChatFragment fragment = new MobileLiveChatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }
}
