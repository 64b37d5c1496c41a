/*
 * Holder for one IM channel's push callbacks and its global room id, kept in a lazily created,
 * double-checked singleton. Each setter stores one callback and replaces any earlier one. Passing
 * null clears it. Nothing in this class reads the stored callbacks or the room id, so storing them
 * triggers nothing here. Only the match callback has a dedicated remove method.
 */
package com.mitebex.mobile1.common.im.nim;

import com.mitebex.mobile1.common.im.iminterface.IReceiveActiveMessageCallBack;
import com.mitebex.mobile1.common.im.iminterface.IReceiveAnchorInfoMessageCallBack;
import com.mitebex.mobile1.common.im.iminterface.IReceiveDomainUpdateMessageCallBack;
import com.mitebex.mobile1.common.im.iminterface.IReceiveImGraySwitchMessageCallBack;
import com.mitebex.mobile1.common.im.iminterface.IReceiveMatchMessageCallBack;
import com.mitebex.mobile1.common.im.iminterface.IReceiveMemberMessageCallBack;

/**
 * 网易云信通道的推送分发。该通道在本工程不可用（NimClient 不会连上），所以不会收到消息；
 * 这里只保存各回调与全局房间 id，供通道切换时统一注册/注销。
 */
public class NMessageReceive {

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile NMessageReceive instance;

    private String globalRoomId;

    private IReceiveMatchMessageCallBack matchCallBack;
    private IReceiveActiveMessageCallBack activeCallBack;
    private IReceiveAnchorInfoMessageCallBack anchorInfoCallBack;
    private IReceiveDomainUpdateMessageCallBack domainUpdateCallBack;
    private IReceiveImGraySwitchMessageCallBack imGraySwitchCallBack;
    private IReceiveMemberMessageCallBack memberCallBack;

    private NMessageReceive() {
    }

    public static NMessageReceive getInstance() {
        if (instance == null) {
            synchronized (NMessageReceive.class) {
                // Checked again under the class lock so that two racing callers do not both create
                // an instance.
                if (instance == null) {
                    instance = new NMessageReceive();
                }
            }
        }
        return instance;
    }

    /**
     * Only records the id. Calling init again overwrites the earlier one.
     */
    public void init(String globalRoomId) {
        this.globalRoomId = globalRoomId;
    }

    /**
     * One slot per callback kind. A second registration replaces the first and does not add a
     * listener.
     */
    public void setMatchCallBack(IReceiveMatchMessageCallBack callBack) {
        this.matchCallBack = callBack;
    }

    public void setActiveCallBack(IReceiveActiveMessageCallBack callBack) {
        this.activeCallBack = callBack;
    }

    public void setAnchorInfoCallBack(IReceiveAnchorInfoMessageCallBack callBack) {
        this.anchorInfoCallBack = callBack;
    }

    public void setDomainUpdateCallBack(IReceiveDomainUpdateMessageCallBack callBack) {
        this.domainUpdateCallBack = callBack;
    }

    public void setImGraySwitchCallBack(IReceiveImGraySwitchMessageCallBack callBack) {
        this.imGraySwitchCallBack = callBack;
    }

    public void setMemberCallBack(IReceiveMemberMessageCallBack callBack) {
        this.memberCallBack = callBack;
    }

    /**
     * Has the same effect as setMatchCallBack(null). The other callbacks stay registered.
     */
    public void removeMatchListener() {
        matchCallBack = null;
    }
}
