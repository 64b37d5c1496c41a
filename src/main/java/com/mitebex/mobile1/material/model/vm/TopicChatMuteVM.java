/*
 * Backs chat-room moderation: deleting a user's messages, loading a target user's card, setting or
 * removing room admins, kicking, muting, unmuting, blocking, and banning or unbanning devices and
 * IPs. Every request goes through the LiveHttpApi instance, with the current login's id from
 * getUserId as the acting user. Results are published to three LiveDataWrap fields: deleteData for
 * deletions, targetUserData for the user card, and actionData, which all moderation actions share.
 * isAnchor only gives a true answer after setAnchorUserId has stored the anchor's id, so that call
 * has to come first.
 */
package com.mitebex.mobile1.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;
import com.mitebex.mobile1.baselib.data.live.ChatUserInfo;
import com.mitebex.mobile1.baselib.entity.StringWheel;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.im.ImHttpApi;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.manager.TopicChatAdminManager;

import java.util.ArrayList;
import java.util.List;

public class TopicChatMuteVM extends BaseViewModel {
    private LiveHttpApi  api= new LiveHttpApi();
    ImHttpApi imHttpApi=new ImHttpApi();
    public LiveDataWrap<String> muteUserDate=new LiveDataWrap<>();
    public LiveDataWrap<ChatUserInfo> targetUserData= new LiveDataWrap<>();
    /**
     * Shared by every moderation method, so the success text is the only thing that tells an
     * observer which action finished; the failure text falls back to a per-action default when the
     * server message is empty.
     */
    public LiveDataWrap<String> actionData = new LiveDataWrap<>();
    /**
     * On success this carries the same id list that was sent, so observers can remove exactly
     * those messages.
     */
    public LiveDataWrap<List<String>> deleteData = new LiveDataWrap<>();
    /**
     * Stays null until setAnchorUserId runs, and while it is null or empty isAnchor returns false
     * for every id.
     */
    private String anchorUserId;

    public TopicChatMuteVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Joins the ids into one comma-separated string and sends it along with their count. For
     * example, ["m1","m2","m3"] goes out as "m1,m2,m3" with a count of 3.
     */
    private void deleteMsg(String deleteUserId,String roomId,List<String>msgIdList,String msg){
        // The callback is built before the empty check so that the local failure below goes
        // through the same onFailed path and gives deleteData its default error text.
        ScopeCallback<String>scopeCallback=new ScopeCallback<String>(this) {
            @Override
            public void onFailed(int errCode, String errOrMsg) {
                deleteData.setError(errCode,TextUtils.isEmpty(errOrMsg)?"删除失败":errOrMsg);
            }

            @Override
            public void onSuccess(String data) {
                deleteData.setData(msgIdList);
            }
        };
        // An empty or null list fails locally with code -1 and no request is made.
        if(msgIdList==null||msgIdList.isEmpty()){
            scopeCallback.onFailed(-1,"");
            return;
        }
        StringBuilder uidStr=new StringBuilder();
        for (int i=0;i<msgIdList.size();i++){
            String uid=DefaultV.orEmpty(msgIdList.get(i));
            // The first id replaces the builder's contents instead of being appended, so the
            // result never starts with a comma.
            if(i==0){
                uidStr=new StringBuilder(uid);
            }else{
                uidStr.append(",").append(uid);
            }
        }
        // The count is the size of the list, so it matches the number of comma-separated entries.
        api.deleteChatMessages(getUserId(),deleteUserId,roomId, uidStr.toString(),msgIdList.size(),msg,scopeCallback);
    }

    /**
     * Keeps only non-null messages that have a non-empty msgUid and whose userId equals
     * deleteUserId. If deleteUserId is null, or no message qualifies, the list stays empty and
     * deleteMsg reports a failure rather than sending a request.
     */
    public void deleteBatch(String deleteUserId,String roomId,List<ChatMsgBody>bodyList,String msg){
        List<String> msgIdList=new ArrayList<>();
        if(bodyList!=null&&!bodyList.isEmpty()){
            for (ChatMsgBody body: bodyList){
                if(body==null){
                    continue;
                }
                String userId=body.getUserId();
                String msgId=body.getMsgUid();
                if(TextUtils.isEmpty(msgId)||TextUtils.isEmpty(userId)||!userId.equals(deleteUserId)){
                    continue;
                }
                msgIdList.add(msgId);
            }
        }
        deleteMsg(deleteUserId,roomId,msgIdList,msg);
    }

    /**
     * An empty or null msgId leaves the list empty, so the call ends in the local failure inside
     * deleteMsg.
     */
    public void deleteItem(String deleteUserId,String roomId,String msgId,String msg){
        List<String> msgIdList=new ArrayList<>();
        if(!TextUtils.isEmpty(msgId)){
            msgIdList.add(msgId);
        }
        deleteMsg(deleteUserId,roomId,msgIdList,msg);
    }

    /**
     * @param targetUserId 目标用户id
     * @param roomId 房间id
     * @param nobilityLevel 贵族等级
     * @param wealthLevel 财富等级
     */
    public void getTargetUserInfo(String targetUserId,String roomId,String nobilityLevel,String wealthLevel){
        // The caller's id and levels overwrite those fields on the returned object before it is
        // published. A null response publishes an error to targetUserData.
        ScopeCallback<ChatUserInfo> scopeCallback=new ScopeCallback<ChatUserInfo>(this) {
            @Override
            public void onSuccess(ChatUserInfo data) {
                if(data!=null){
                    data.setUserId(targetUserId);
                    data.setNobleLevel(nobilityLevel);
                    // The wealthLevel argument is stored through setWealthLevelUrl, whatever form
                    // the caller passes it in.
                    data.setWealthLevelUrl(wealthLevel);
                    targetUserData.setData(data);
                }else{
                    // The empty message means onFailed substitutes its default text.
                    onFailed(-1,"");
                }
            }

            @Override
            public void onFailed(int errCode, String errOrMsg) {
                targetUserData.setError(errCode, TextUtils.isEmpty(errOrMsg)?"获取用户信息失败":errOrMsg);
            }
        };
        api.getChatUserInfo(targetUserId,roomId,scopeCallback);
    }

    public void getCurrentChatUserInfo(String userId){

    }

    /**
     * 设置主播userId,用来判断是不是主播
     */
    public void setAnchorUserId(String userId){
        this.anchorUserId=userId;
    }

    /**
     * 设置管理员
     */
    public void setRoomAdmin(String roomId,String settingUserId,String msg){
        ScopeCallback<String>scopeCallback=new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                actionData.setData("设置房管成功");
            }

            @Override
            public void onFailed(int errCode, String errOrMsg) {
                     actionData.setError(errCode, TextUtils.isEmpty(errOrMsg)?"设置房管失败":errOrMsg);
            }
        };
        // The third argument selects the operation. Each moderation method here passes its own
        // fixed code, and only sendMuteUser gives the last argument something other than "0". The
        // acting user is getUserId(), which is "" when no one is logged in.
        api.manageChatRoomUser(roomId,settingUserId,"1", getUserId(), msg, "0", scopeCallback);
    }

    /**
     * 取消管理员
     */
    public void unSetRoomAdmin(String roomId,String settingUserId,String msg){
        ScopeCallback<String>scopeCallback=new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                actionData.setData("取消房管成功");
            }

            @Override
            public void onFailed(int errCode, String errOrMsg) {
                actionData.setError(errCode, TextUtils.isEmpty(errOrMsg)?"取消房管失败":errOrMsg);
            }
        };
        // Same request as setRoomAdmin, except for code "2".
        api.manageChatRoomUser(roomId,settingUserId,"2", getUserId(), msg, "0", scopeCallback);
    }

    /**
     * nickName is used only to build the success text. The server request identifies the user by
     * userId alone.
     */
    public void sendKickOutRoom(String roomId,String userId,String nickName,String msg){
        ScopeCallback<String>scopeCallback=new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                actionData.setData(DefaultV.orEmpty(nickName)+"已被踢出房间");
            }

            @Override
            public void onFailed(int errCode, String errOrMsg) {
                actionData.setError(errCode, TextUtils.isEmpty(errOrMsg)?"踢出失败":errOrMsg);
            }
        };
        api.manageChatRoomUser(roomId,userId,"3", getUserId(), msg, "0", scopeCallback);
    }

    /**
     * @param time 禁言时长
     */
    public void sendMuteUser(String roomId,String userId,String msg,String time){
        ScopeCallback<String>scopeCallback=new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                actionData.setData("禁言成功");
            }

            @Override
            public void onFailed(int errCode, String errOrMsg) {
                actionData.setError(errCode, TextUtils.isEmpty(errOrMsg)?"禁言失败":errOrMsg);
            }
        };
        api.manageChatRoomUser(roomId,userId,"4", getUserId(), msg, time, scopeCallback);
    }

    public void sendUnmuteUser(String roomId,String userId,String msg){
        ScopeCallback<String>scopeCallback=new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                actionData.setData("解除禁言成功");
            }

            @Override
            public void onFailed(int errCode, String errOrMsg) {
                actionData.setError(errCode, TextUtils.isEmpty(errOrMsg)?"解禁失败":errOrMsg);
            }
        };
        api.manageChatRoomUser(roomId,userId,"5", getUserId(), msg, "0", scopeCallback);
    }

    /**
     * Returns without any request or actionData update when getUserId is empty, so a caller that
     * is not logged in gets no feedback. This is the only action that uses blockChatUser and takes
     * no room.
     */
    public void sendBlockUser(String targetUserId){
        String userId=getUserId();
        if(TextUtils.isEmpty(userId)){
            return;
        }
        ScopeCallback<String>scopeCallback=new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                actionData.setData("封禁成功");
            }

            @Override
            public void onFailed(int errCode, String errOrMsg) {
                actionData.setError(errCode, TextUtils.isEmpty(errOrMsg)?"封禁失败":errOrMsg);
            }
        };
        api.blockChatUser(userId,targetUserId,scopeCallback);
    }

    /**
     * passSuccess gets true on both success and failure. It therefore signals that the request
     * finished, and the outcome has to be read from actionData. passSuccess must not be null,
     * because the callback calls it unconditionally.
     */
    public void sendBanDevice(String roomId,String deviceId,String msg,TopicChatAdminManager.VisitNetSucess passSuccess){
        ScopeCallback<String>scopeCallback=new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                actionData.setData("封禁设备成功");
                passSuccess.onResult(true);
            }

            @Override
            public void onFailed(int errCode, String errOrMsg) {
                // On failure the completion callback fires before actionData receives the error.
                passSuccess.onResult(true);
                actionData.setError(errCode, TextUtils.isEmpty(errOrMsg)?"封禁设备失败":errOrMsg);
            }
        };
        api.manageChatRoomUser(roomId,deviceId,"6", getUserId(), msg, "0", scopeCallback);
    }

    /**
     * Follows the same pattern as sendBanDevice, with code "8" and its own messages.
     */
    public void sendUnBanDevice(String roomId,String deviceId,String msg,TopicChatAdminManager.VisitNetSucess passSuccess){
        ScopeCallback<String>scopeCallback=new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                actionData.setData("解封设备成功");
                passSuccess.onResult(true);
            }

            @Override
            public void onFailed(int errCode, String errOrMsg) {
                passSuccess.onResult(true);
                actionData.setError(errCode, TextUtils.isEmpty(errOrMsg)?"解封设备失败":errOrMsg);
            }
        };
        api.manageChatRoomUser(roomId,deviceId,"8", getUserId(), msg, "0", scopeCallback);
    }

    /**
     * Follows the same pattern as sendBanDevice, with the IP in the user slot and code "7".
     */
    public void sendBanIP(String roomId,String ip,String msg,TopicChatAdminManager.VisitNetSucess passSuccess){
        ScopeCallback<String>scopeCallback=new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                actionData.setData("封禁IP成功");
                passSuccess.onResult(true);
            }

            @Override
            public void onFailed(int errCode, String errOrMsg) {
                passSuccess.onResult(true);
                actionData.setError(errCode, TextUtils.isEmpty(errOrMsg)?"封禁IP失败":errOrMsg);
            }
        };
        api.manageChatRoomUser(roomId,ip,"7", getUserId(), msg, "0", scopeCallback);
    }
    /**
     * Follows the same pattern as sendBanIP, with code "9".
     */
    public void sendUnBanIP(String roomId,String ip,String msg,TopicChatAdminManager.VisitNetSucess passSuccess){
        ScopeCallback<String>scopeCallback=new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                actionData.setData("解封IP成功");
                passSuccess.onResult(true);
            }

            @Override
            public void onFailed(int errCode, String errOrMsg) {
                passSuccess.onResult(true);
                actionData.setError(errCode, TextUtils.isEmpty(errOrMsg)?"解封IP失败":errOrMsg);
            }
        };
        api.manageChatRoomUser(roomId,ip,"9", getUserId(), msg, "0", scopeCallback);
    }

    /**
     * Returns "" when there is no user info or the uid is null. Otherwise the uid is converted to
     * a string by concatenation, which is the form the APIs and isAnchor compare against.
     */
    public String getUserId(){
        UserInfo userInfo= LoginManager.getUserInfo();
        if(userInfo==null||userInfo.getUid()==null){
            return "";
        }
        return userInfo.getUid()+"";
    }

    /**
     * Checks only that user info exists. If the uid is null, this can return true while getUserId
     * still returns "".
     */
    public boolean isLogin(){
        return LoginManager.getUserInfo()!=null;
    }

    /**
     * Returns false when the anchor id has not been set. It also returns false when the current
     * user has no id, because "" never equals a non-empty anchorUserId.
     */
    public boolean isAnchor(){
       return isAnchor(getUserId());
    }

    public boolean isAnchor(String userId){
        return !TextUtils.isEmpty(anchorUserId)&&anchorUserId.equals(userId);
    }

    /**
     * Builds the mute-duration choices in ascending order: 5, 30, 60, 120, 2880 (60*24*2), 4320
     * and 10080. Each call returns a new array.
     */
    public StringWheel[] getWhells(){
        List<StringWheel> wheels=new ArrayList<>();
        StringWheel w1=new StringWheel(5);
        StringWheel w2=new StringWheel(30);
        StringWheel w3=new StringWheel(60);
        StringWheel w4=new StringWheel(120);
        StringWheel w5=new StringWheel(60*24*2);
        StringWheel w6=new StringWheel(60*24*3);
        StringWheel w7=new StringWheel(60*24*7);
        StringWheel w8=new StringWheel(Integer.MAX_VALUE);
        wheels.add(w1);
        wheels.add(w2);
        wheels.add(w3);
        wheels.add(w4);
        wheels.add(w5);
        wheels.add(w6);
        wheels.add(w7);
        return wheels.toArray(new StringWheel[wheels.size()]);
    }


}
