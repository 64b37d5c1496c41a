/*
 * Sends one chat message through the server's filter-and-send endpoint and turns the reply into a
 * LiveDataResult for a listener. sendMessage builds a ChatMessageContent from a ChatMsgBody,
 * including a ChatContent copy of its display fields, and posts it through ImHttpApi.sendChatMsg
 * under the given lifecycle Scope. On an accepted reply it writes the server's values back into
 * the same ChatMsgBody, splits its link text with parseLinks and reports it as data. A rejection
 * or failure is reported as an error result that still carries the body as its tag.
 */
package com.mitebex.mobile1.common.im;

import android.text.TextUtils;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.im.entity.ChatMessageContent;
import com.mitebex.mobile1.common.im.entity.MsgCheckResult;
import com.mitebex.mobile1.common.im.iminterface.IMUtils;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.rxjava.rxlife.Scope;

public class ImMessageHelper {

    private ImHttpApi httpApi;

    public ImMessageHelper() {
        this.httpApi = new ImHttpApi();
    }

    /**
     * Nickname rule: for msgType 1 with a non-empty nickname on the body, that nickname is kept;
     * otherwise the logged-in user's nickname is used via DefaultV.orEmpty, or "" when nobody is
     * logged in.
     */
    private ChatContent buildChatContent(ChatMsgBody msgBody) {
        ChatContent content = new ChatContent();
        content.content = msgBody.getContent();
        content.type = msgBody.getMsgType();
        if (msgBody.getMsgType() == 1 && !TextUtils.isEmpty(msgBody.getNickName())) {
            content.nickname = msgBody.getNickName();
        } else {
            UserInfo info = LoginManager.getUserInfo();
            content.nickname = info != null ? DefaultV.orEmpty(info.getNickName()) : "";
        }
        content.contentColor = msgBody.getContentColor();
        content.nobleLevel = msgBody.getNobleLevel();
        content.wealthLevel = msgBody.getWealthLevel();
        content.leftUrl = msgBody.getLeftUrl();
        content.centerUrl = msgBody.getCenterUrl();
        content.rightUrl = msgBody.getRightUrl();
        content.colorBarrageBotColor = msgBody.getColorBarrageBotColor();//彩色弹幕颜色
        content.colorBarrageLogoUrl = msgBody.getColorBarrageLogoUrl();//彩色弹幕图标
        content.headUrl = msgBody.getHeadUrl();//头像
        content.wealthImgUrl = msgBody.getWealthImgUrl();//财富等级图标
        content.mountUrl = msgBody.getMountUrl();//坐骑
        content.mountName = msgBody.getMountName();
        content.identity = msgBody.getIdentity();
        content.userId = msgBody.getUserId();
        content.sign = msgBody.getSign();
        content.pushTime = msgBody.getPushTime();
        content.isLink = msgBody.getIsLink();
        content.linkUserId = msgBody.getLinkUserId();
        content.linkNickName = msgBody.getLinkNickName();
        content.experienceLevel = msgBody.getExperienceLevel();
        content.sendSide = msgBody.getSendSide();
        return content;
    }

    /**
     * Acts only when isLink is the string "1" and the content contains "**". Example: "see **x**
     * now" splits into "see ", "x", " now", giving that preLink, link and sufLink. A lone "**"
     * splits into zero parts and changes nothing, and "abc**" gives one part, set as link only.
     */
    public void parseLinks(ChatMsgBody chatMsgBody) {
        if (chatMsgBody != null) {
            if ("1".equals(chatMsgBody.getIsLink())) {
                String content = chatMsgBody.getContent();
                if (!TextUtils.isEmpty(content) && content.contains("**")) {
                    String[] split = content.split("\\*\\*");
                    if (split != null && split.length > 0) {
                        if (split.length == 1) {
                            chatMsgBody.setLink(split[0]);
                        } else {
                            chatMsgBody.setPreLink(split[0]);
                            chatMsgBody.setLink(split[1]);
                            StringBuilder sb = new StringBuilder();
                            // Parts after the third are joined with their "**" separators removed,
                            // so "a**b**c**d" gives a sufLink of "cd".
                            for (int i = 2; i < split.length; i++) {
                                sb.append(DefaultV.orEmpty(split[i]));
                            }
                            chatMsgBody.setSufLink(sb.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * sendTime is read before the request, so it records when sending began, not when the server
     * answered; sn becomes the message type and eiType the enum item.
     */
    public void sendMessage(ChatMsgBody chatMsgBody, int sn, String eiType, String roomId, String liveRoomId, Scope scope, SendMessageCallBackListener listener) {

        final UserInfo u = LoginManager.getUserInfo();
        final long sendTime = System.currentTimeMillis();
        // Set before buildChatContent runs, so the copied sendSide in the client content is also
        // "android".
        chatMsgBody.setSendSide("android");
        ChatMessageContent msgContent = new ChatMessageContent();
        msgContent.setContent(chatMsgBody.getContent());
        msgContent.setClientSendContent(buildChatContent(chatMsgBody));
        msgContent.setChatRoomId(roomId);
        msgContent.setLiveRoomId(liveRoomId);
        msgContent.setType(sn);
        // Without a logged-in user that has a uid, the enum item is forced to VISITOR_JOIN and no
        // userId is sent.
        if (u == null || u.getUid() == null) {
            msgContent.setEnumItem("VISITOR_JOIN");
        } else {
            msgContent.setEnumItem(eiType);
            msgContent.setUserId(u.getUid() + "");
        }
        httpApi.sendChatMsg(msgContent, new ScopeCallback<MsgCheckResult>(scope) {
            @Override
            public void onSuccess(MsgCheckResult result) {
                // A non-null reply is accepted when it reports success, or whenever no user is
                // logged in at reply time; otherwise onFailed is called with Integer.MIN_VALUE and
                // the reply's desc, or "" for a null reply.
                if (result != null && (result.isSuccess() || LoginManager.getUserInfo() == null)) {
                    LiveDataResult dataResult = new LiveDataResult<>();
                    if (!TextUtils.isEmpty(result.getUserId())) {
                        chatMsgBody.setUserId(result.getUserId());
                        chatMsgBody.setFromAccount(result.getUserId());
                    }
                    if (!TextUtils.isEmpty(result.getNickname())) {
                        chatMsgBody.setNickName(result.getNickname());
                    }
                    // Content, sign, push time and link flag are overwritten even when the reply
                    // leaves them null, unlike user id and nickname, which are kept when the
                    // reply's value is empty.
                    chatMsgBody.setContent(result.getContent());
                    chatMsgBody.setSign(result.getSign());
                    chatMsgBody.setPushTime(result.getPushTime());
                    chatMsgBody.setIsLink(result.getIsLink());
                    // Must follow setContent and setIsLink, since parseLinks reads both.
                    ImMessageHelper.this.parseLinks(chatMsgBody);
                    // The message uid is taken from rongMsgId when the active client type is
                    // RongYunIM, and from juggleMsgId for any other type.
                    if (IMUtils.getInstance().getImType() == ThirdImClient.RongYunIM) {
                        chatMsgBody.setMsgUid(result.getRongMsgId());
                    } else {
                        chatMsgBody.setMsgUid(result.getJuggleMsgId());
                    }
                    chatMsgBody.setSendTime(sendTime);
                    chatMsgBody.setExtra(result.getExtra());
                    // On success the body is both data and tag, and on failure it is the tag only,
                    // so a listener can match the result to its message either way.
                    dataResult.setData(chatMsgBody);
                    dataResult.setTag(chatMsgBody);
                    listener.onResult(dataResult);
                } else {
                    onFailed(Integer.MIN_VALUE, result != null ? result.getDesc() : "");
                }

            }

            @Override
            public void onFailed(int errCode, String errorMsg) {
                LiveDataResult<ChatMsgBody> dataResult = new LiveDataResult<>();
                // An empty error message is replaced with a fixed default failure text.
                dataResult.setError(errCode, TextUtils.isEmpty(errorMsg) ? "发送消息失败" : errorMsg);
                dataResult.setTag(chatMsgBody);
                listener.onResult(dataResult);
            }
        });
    }

    public interface SendMessageCallBackListener {
        public void onResult(LiveDataResult<ChatMsgBody> dataResult);
    }

}
