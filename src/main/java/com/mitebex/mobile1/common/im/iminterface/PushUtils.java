/*
 * Owns the push side IM client and the room ids it listens on. init3 picks and initialises the
 * client singleton for the given type, settles the global room id, starts that type's message
 * receiver on it and, when enabled, adds PushParsers as a join listener. The room id getters ask
 * the client's GetPushRoomId builder and fall back to "0" while no client is set. Push listener
 * registration is routed by the stored type to NMessageReceive, RyMessageReceive or
 * JuggleMessageReceive. The notify methods record the latest join state and hand it to the
 * registered listeners.
 */
package com.mitebex.mobile1.common.im.iminterface;

import android.content.Context;

import com.mitebex.mobile1.common.im.GetPushRoomId;
import com.mitebex.mobile1.common.im.ThirdImClient;
import com.mitebex.mobile1.common.im.juggle.JuggleClient;
import com.mitebex.mobile1.common.im.juggle.JuggleMessageReceive;
import com.mitebex.mobile1.common.im.nim.NMessageReceive;
import com.mitebex.mobile1.common.im.nim.NimClient;
import com.mitebex.mobile1.common.im.parser.PushParsers;
import com.mitebex.mobile1.common.im.ry.RyImClient;
import com.mitebex.mobile1.common.im.ry.RyMessageReceive;

import java.util.ArrayList;
import java.util.List;

public class PushUtils {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile PushUtils instance;
    private int imType;
    private ThirdImClient client;
    /**
     * Starts as "0", the same value the getters return when no room id is available.
     */
    private String globalRoomId = "0";
    /**
     * Last join state given to notifyDetailRoomJoin.
     */
    private boolean detailRoomJoinStatus = false;
    /**
     * Last status given to notifyListRoomJoin.
     */
    private int listRoomJoinStatus;
    private List<DetailRoomJoinListener> detailRoomJoinListeners;
    private List<ListRoomJoinListener> listRoomJoinListeners;
    /**
     * Assigned only here, so isEnabled returns true and the enabled branches in init3 and
     * getLiveGlobalRoomId2 run on every call.
     */
    private boolean enabled = true;

    private PushUtils() {
        listRoomJoinListeners = new ArrayList<>();
        detailRoomJoinListeners = new ArrayList<>();
    }

    public static PushUtils getInstance() {
        if (instance == null) {
            synchronized (PushUtils.class) {
                if (instance == null) {
                    instance = new PushUtils();
                }
            }
        }
        return instance;
    }

    /**
     * The lists do not de-duplicate, so PushParsers is added to each list only when not already present.
     */
    private void initListeners() {
        if (!detailRoomJoinListeners.contains(PushParsers.getInstance())) {
            addDetailRoomJoinListener(PushParsers.getInstance());
        }
        if (!listRoomJoinListeners.contains(PushParsers.getInstance())) {
            addListRoomJoinListener(PushParsers.getInstance());
        }
    }

    /**
     * Undoes registerReceiveListeners for RongYunIM and JUGGLEIM; for NIM it clears the match
     * listener; any other type does nothing.
     */
    public void unregisterReceiveListeners() {
        if (instance.getImType() == ThirdImClient.NIM) {
            NMessageReceive.getInstance().removeMatchListener();
        } else if (instance.getImType() == ThirdImClient.RongYunIM) {

            RyMessageReceive.getInstance().removeOnRyReceiveMessageListener();
        } else if (instance.getImType() == ThirdImClient.JUGGLEIM) {
            JuggleMessageReceive.getInstance().removeMatchListener();
        }
    }

    /**
     * Builds a fresh GetPushRoomId on each call; returns "0" while client is null, that is before
     * init3 has run with a known type.
     */
    public String getActiveSwitchRoomId2() {
        String roomId = "0";
        if (client != null) {
            GetPushRoomId builder = client.buildGetPushRoomId();
            roomId = builder.getActiveSwitchRoomId();
        }
        return roomId;
    }

    /**
     * Holds the value settled by init3, or "0" before it runs.
     */
    public String getGlobalRoomId() {

        return globalRoomId;
    }

    public String getDomainUpdateRoomId2() {
        String roomId = "0";
        if (client != null) {
            GetPushRoomId builder = client.buildGetPushRoomId();
            roomId = builder.getDomainUpdateRoomId();
        }
        return roomId;
    }

    public String getImGraySwitchRoomId2() {
        String roomId = "0";
        if (client != null) {
            GetPushRoomId builder = client.buildGetPushRoomId();
            roomId = builder.getImGraySwitchRoomId();
        }
        return roomId;
    }

    /**
     * Sport id to list room: 1 football, 2 basketball, 3 baseball, 5 tennis, 6 esports, then 101
     * CSGO, 102 LOL, 103 KOG and 104 DOTA2. Any other id, such as 4, keeps "0", and so does a null
     * builder.
     */
    public String getSportRoomId(int sportId) {
        String roomId = "0";
        if (client != null) {
            GetPushRoomId builder = client.buildGetPushRoomId();
            if (builder != null) {
                if (sportId == 1) {
                    roomId = builder.getFootballListRoomId();
                } else if (sportId == 2) {
                    roomId = builder.getBasketballListRoomId();
                } else if (sportId == 5) {
                    roomId = builder.getTennisListRoomId();
                } else if (sportId == 3) {
                    roomId = builder.getBaseballListRoomId();
                } else if (sportId == 6) {
                    roomId = builder.getESportListRoomId();
                } else if (sportId == 104) {
                    roomId = builder.getESportDOTA2ListRoomId();
                } else if (sportId == 102) {
                    roomId = builder.getESportLOLListRoomId();
                } else if (sportId == 101) {
                    roomId = builder.getESportCSGOListRoomId();
                } else if (sportId == 103) {
                    roomId = builder.getESportKOGListRoomId();
                }
            }
        }
        return roomId;
    }

    public String getLiveGlobalRoomId2() {
        String roomId = "0";
        // Unlike the other room id getters, this one also needs isEnabled() to be true before it
        // asks the builder.
        if (client != null && isEnabled()) {
            GetPushRoomId builder = client.buildGetPushRoomId();
            roomId = builder.getLiveGlobalRoomId();
        }
        return roomId;
    }

    public String getMemberLevelRoomId2() {
        String roomId = "0";
        if (client != null) {
            GetPushRoomId builder = client.buildGetPushRoomId();
            roomId = builder.getMemberLevelRoomId();
        }
        return roomId;
    }

    public ThirdImClient getClient() {
        return client;
    }

    public int getImType() {
        return imType;
    }

    public void init3(int type, String globalRoomId, Context context) {
        //根据imtype  来选择 初始化哪个im
        imType = type;
        this.globalRoomId = globalRoomId;
        // An unknown type leaves client as it was, which is null on a first call, although imType
        // has already been overwritten.
        if (type == ThirdImClient.RongYunIM) {
            client = RyImClient.getInstance();
            client.init(context);
        } else if (type == ThirdImClient.NIM) {
            client = NimClient.getInstance();
            client.init(context);
        } else if (type == ThirdImClient.JUGGLEIM) {
            client = JuggleClient.getInstance();
            client.init(context);
        }
        if (isEnabled()) {
            // The builder's global room id replaces the passed one unless it is "0": passed "5"
            // with builder "0" keeps "5", while builder "9" gives "9".
            GetPushRoomId builder = client.buildGetPushRoomId();

            if (builder != null && !builder.getGlobalRoomId().equals("0")) {
                this.globalRoomId = builder.getGlobalRoomId();
            }
        }
        // Receivers start on the settled globalRoomId, so this has to come after the builder
        // override above.
        int imType = this.imType;
        if (imType == ThirdImClient.JUGGLEIM) {
            JuggleMessageReceive.getInstance().init(this.globalRoomId, context);
        } else if (imType == ThirdImClient.RongYunIM) {

            RyMessageReceive.getInstance().init(this.globalRoomId, context);
        } else if (imType == ThirdImClient.NIM) {
            // Only NIM joins the global room here, and its callback ignores both success and
            // failure.
            if (client != null) {
                NMessageReceive.getInstance().init(this.globalRoomId);

                client.joinChatRoom(this.globalRoomId + "", new ICallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail(int code) {

                    }
                });
            }

        }

        // Runs after the receivers are set up; initListeners skips PushParsers when it is already
        // listed, so calling init3 again adds no second copy.
        if (isEnabled()) {
            initListeners();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Passes -1 as the history count, the same value IMUtils uses when history pulling is off;
     * does nothing before a client is set.
     */
    public void joinChatRoom(String roomId, ICallback ui) {
        if (client != null) {
            client.joinChatRoom(roomId, -1, ui);
        }
    }

    public void leaveChatRoom(String roomId, ICallback ui) {
        if (client != null) {
            client.leaveChatRoom(roomId, ui);
        }
    }

    public interface ListRoomJoinListener {
        void onListRoomJoin(int joinStatus);
    }

    /**
     * Gets the arguments of notifyDetailRoomJoin unchanged.
     */
    public interface DetailRoomJoinListener {
        void onDetailRoomJoin(int type, int matchId, int matchStatus, boolean joinStatus);
    }

    /**
     * Null is ignored but duplicates are not, so adding the same listener twice makes it be
     * notified twice.
     */
    public void addDetailRoomJoinListener(DetailRoomJoinListener listener) {
        if (listener != null) {
            detailRoomJoinListeners.add(listener);
        }
    }

    public void addListRoomJoinListener(ListRoomJoinListener listener) {
        if (listener != null) {
            listRoomJoinListeners.add(listener);
        }
    }

    /**
     * Only RongYunIM and JUGGLEIM start a receiver here; for NIM or any other type this does
     * nothing.
     */
    public void registerReceiveListeners() {
        if (instance.getImType() == ThirdImClient.RongYunIM) {
            RyMessageReceive.getInstance().registerRyReceiveMessageListener();
        } else if (instance.getImType() == ThirdImClient.JUGGLEIM) {
            JuggleMessageReceive.getInstance().startMatchReceive();
        }
    }

    /**
     * For RongYunIM each push kind goes to registerReceiveMessageListener with its own listener
     * type, while NIM and JUGGLEIM have one setter per kind.
     */
    public void registerActiveMessageListener(IReceiveActiveMessageCallBack listener) {
        // 活动推送
        if (instance.getImType() == ThirdImClient.NIM) {
            NMessageReceive.getInstance().setActiveCallBack(listener);
        } else if (instance.getImType() == ThirdImClient.RongYunIM) {
            RyMessageReceive.getInstance().registerReceiveMessageListener(listener);
        } else if (instance.getImType() == ThirdImClient.JUGGLEIM) {
            JuggleMessageReceive.getInstance().setActiveCallBack(listener);
        }
    }

    public void registerAnchorInfoListener(IReceiveAnchorInfoMessageCallBack listener) {
        //主播消息推送
        if (instance.getImType() == ThirdImClient.NIM) {
            NMessageReceive.getInstance().setAnchorInfoCallBack(listener);
        } else if (instance.getImType() == ThirdImClient.RongYunIM) {
            RyMessageReceive.getInstance().registerReceiveMessageListener(listener);
        } else if (instance.getImType() == ThirdImClient.JUGGLEIM) {
            JuggleMessageReceive.getInstance().setAnchorInfoCallBack(listener);
        }
    }

    public void registerDomainUpdateListener(IReceiveDomainUpdateMessageCallBack listener) {
        //域名更新推送
        if (instance.getImType() == ThirdImClient.NIM) {
            NMessageReceive.getInstance().setDomainUpdateCallBack(listener);
        } else if (instance.getImType() == ThirdImClient.RongYunIM) {
            RyMessageReceive.getInstance().registerReceiveMessageListener(listener);
        } else if (instance.getImType() == ThirdImClient.JUGGLEIM) {
            JuggleMessageReceive.getInstance().setDomainUpdateCallBack(listener);
        }
    }

    public void registerImGraySwitchListener(IReceiveImGraySwitchMessageCallBack listener) {
        //灰度开关推送
        if (instance.getImType() == ThirdImClient.NIM) {
            NMessageReceive.getInstance().setImGraySwitchCallBack(listener);
        } else if (instance.getImType() == ThirdImClient.RongYunIM) {
            RyMessageReceive.getInstance().registerReceiveMessageListener(listener);
        } else if (instance.getImType() == ThirdImClient.JUGGLEIM) {
            JuggleMessageReceive.getInstance().setImGraySwitchCallBack(listener);
        }
    }

    public void registerMatchListener(IReceiveMatchMessageCallBack listener) {
        //比赛推送
        if (instance.getImType() == ThirdImClient.NIM) {
            NMessageReceive.getInstance().setMatchCallBack(listener);
        } else if (instance.getImType() == ThirdImClient.RongYunIM) {
            RyMessageReceive.getInstance().registerReceiveMessageListener(listener);
        } else if (instance.getImType() == ThirdImClient.JUGGLEIM) {
            JuggleMessageReceive.getInstance().setMatchCallBack(listener);
        }
    }

    /**
     * Same routing as the other register methods; for any other IM type the listener is not
     * registered anywhere.
     */
    public void registerMemberListener(IReceiveMemberMessageCallBack listener) {
        //会员
        if (instance.getImType() == ThirdImClient.NIM) {
            NMessageReceive.getInstance().setMemberCallBack(listener);
        } else if (instance.getImType() == ThirdImClient.RongYunIM) {
            RyMessageReceive.getInstance().registerReceiveMessageListener(listener);
        } else if (instance.getImType() == ThirdImClient.JUGGLEIM) {
            JuggleMessageReceive.getInstance().setMemberCallBack(listener);
        }
    }

    /**
     * Stores the state first, then calls each non-null listener in the order it was added, on the
     * caller's thread.
     */
    public void notifyDetailRoomJoin(int dType, int matchId, int matchStatus, boolean joinStatus) {

        detailRoomJoinStatus = joinStatus;
        if (detailRoomJoinListeners != null) {
            for (DetailRoomJoinListener listener : detailRoomJoinListeners) {
                if (listener != null) {
                    listener.onDetailRoomJoin(dType, matchId, matchStatus, joinStatus);
                }
            }
        }
    }

    public void notifyListRoomJoin(int joinStatus) {
        // Stores the status, then passes it to each non-null list listener, including PushParsers
        // once init3 has added it.
        listRoomJoinStatus = joinStatus;
        if (detailRoomJoinListeners != null) {
            for (ListRoomJoinListener listener : listRoomJoinListeners) {
                if (listener != null) {
                    listener.onListRoomJoin(joinStatus);
                }
            }
        }
    }


}
