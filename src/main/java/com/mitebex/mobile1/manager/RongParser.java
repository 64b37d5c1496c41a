/*
 * Turns a received IM message into a CommonMsgBody or a subclass, chosen by the integer "type" in
 * the JSON text content. Types 0–2 become chat bodies flagged as history or live, 101–109 become
 * RpMsgBody, and 200 and 202–208 become CompeteFightMsgBody. Types 201, 302 and 303 act only by
 * posting to LiveEventBus, and then return null. Live handling depends on comparing the message
 * sent time with RongManager's enterChatRoomTime. Any exception yields null.
 */
package com.mitebex.mobile1.manager;

import com.google.gson.Gson;
import com.mitebex.mobile1.common.data.CommonMsgBody;
import com.mitebex.mobile1.common.data.CompeteFightMsgBody;
import com.mitebex.mobile1.common.data.RpMsgBody;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.JsonUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import org.apache.commons.codec.binary.StringUtils;
import com.scorenet.sncomponent.loglib.Logan;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.json.JSONObject;

public class RongParser {
    public static CommonMsgBody parse(Message receiveMsg) {
        if (receiveMsg == null) {
            return null;
        }

        try {
            // Non-text content makes this cast throw ClassCastException, which the catch below
            // turns into null.
            TextMessage textMessage = (TextMessage) receiveMsg.getContent();
            String jsonStr = textMessage.getContent();

            if (jsonStr == null) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(jsonStr);
            // A missing or non-numeric "type" throws JSONException, which also ends in null.
            int msgType = jsonObject.getInt("type");
            CommonMsgBody msgBody = null;
            switch (msgType) {
                case 0:
                case 1:
                case 2:
                    msgBody = new Gson().fromJson(jsonStr, CommonMsgBody.class);
                    boolean isHistoryMsg = true;
                    // A message counts as live only after a join and when it is sent at or after
                    // enterChatRoomTime. For example, with enterChatRoomTime 12,000, a message
                    // sent at 12,000 is live and one sent at 11,999 is history. With
                    // enterChatRoomTime 0, every message is history.
                    if (receiveMsg.getSentTime() >= RongManager.getInstance().getEnterChatRoomTime() && RongManager.getInstance().getEnterChatRoomTime() != 0) {
                        // 晚于进入房间时间的，不是历史消息
                        isHistoryMsg = false;
                    }
                    msgBody.setHistoryMsg(isHistoryMsg);

                    break;


                case 101:
                case 102:
                case 103:
                case 104:
                case 105:
                case 106:
                case 107:
                case 108:
                case 109:
                    msgBody = new Gson().fromJson(jsonStr, RpMsgBody.class);
                    break;


                case 200:
                case 202:
                case 203:
                case 204:
                case 205:
                case 206:
                case 207:
                case 208:
                    //对战情况
                    msgBody = new Gson().fromJson(jsonStr, CompeteFightMsgBody.class);
                    break;


                case 201:
                    // 踢出：仅处理进入房间后的消息，且userId是自己
                    Logan.log("RongManager", "sentTime", receiveMsg.getSentTime());
                    Logan.log("RongManager", "enterTime", RongManager.getInstance().getEnterChatRoomTime());
                    // Kick messages older than the join time, or received before any join, return
                    // null at once with nothing posted.
                    if (receiveMsg.getSentTime() >= RongManager.getInstance().getEnterChatRoomTime() && RongManager.getInstance().getEnterChatRoomTime() != 0) {
                        //被屏蔽的id
                        String userId = jsonObject.getString("userId");
                        // The uid is turned into a string so that it compares as text with the
                        // JSON userId. The kick event fires only for the logged-in user.
                        if (LoginManager.isLoggedIn() && StringUtils.equals(""+LoginManager.getUid2(), userId)) {
                            LiveEventBus.get("COMPETE_KICK_OUT", Boolean.class)
                                    .post(true);
                        }
                    } else {
                        return null;
                    }

                    break;
                case 302:
                    // This uses the same time gate as the kick case; the whole JSON is parsed with
                    // JsonUtil and posted to subscribers. msgBody stays null, so the method
                    // returns null.
                    if (receiveMsg.getSentTime() >= RongManager.getInstance().getEnterChatRoomTime() && RongManager.getInstance().getEnterChatRoomTime() != 0) {
                        CommonMsgBody msgBody1 = JsonUtil.fromJson(jsonStr, CommonMsgBody.class);
                        LiveEventBus.get("COMMON_PUSH_KICK_OUT", CommonMsgBody.class).post(msgBody1);
                    } else {
                        return null;
                    }


                    break;
                case 303:
                    // 删除聊天消息
                    if (receiveMsg.getSentTime() >= RongManager.getInstance().getEnterChatRoomTime() && RongManager.getInstance().getEnterChatRoomTime() != 0) {
                        // 大于进入房间的, 才操作
                        String chatRoomId = jsonObject.getString("chatRoomId");
                        String msgId = jsonObject.getString("msgId");

                        // The body carries only the room and the message uid, which is enough for
                        // subscribers to find the message to delete.
                        CommonMsgBody msgBodyTemp = new CommonMsgBody();
                        msgBodyTemp.setRoomId(chatRoomId);
                        msgBodyTemp.setMsgUid(msgId);
                        LiveEventBus.get("COMMON_PUSH_DELETE_MSG", CommonMsgBody.class).post(msgBodyTemp);
                    } else {
                        // 历史的不作处理
                        return null;
                    }
                    break;

                default:
                    msgBody = null;
                    break;

            }

            if (msgBody == null){
                return null;
            }
            // Values from the message envelope overwrite any id, uid, sender, time or room that
            // the JSON set.
            msgBody.setId(receiveMsg.getMessageId());
            msgBody.setMsgUid(receiveMsg.getUId());
            msgBody.setFromAccount(receiveMsg.getSenderUserId());
            msgBody.setSendTime(receiveMsg.getSentTime());
            msgBody.setRoomId(receiveMsg.getTargetId());
            return msgBody;
        } catch (Exception e) {
        }

        return null;
    }
}
