/*
 * Drives a topic chat-room screen. It loads horn items, the top banner, the live notice, the
 * user's nobility info, chat text colors, the room's mute list and a user's room identity, and it
 * sends outgoing messages through ImMessageHelper. Each load publishes to its own LiveData field,
 * and failures are either published as errors or leave the field unchanged. hasTxtColor and
 * hashorn record whether the last color and horn loads succeeded. The helper methods parse the
 * mute-list string (containSelf), pick a pack item (getMoute) and split a linked message's content
 * into parts (handleMsgLink).
 */
package com.mitebex.mobile1.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;
import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.baselib.data.live.HornBean;
import com.mitebex.mobile1.baselib.data.live.NoticeBean;
import com.mitebex.mobile1.baselib.data.live.UserVipInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.VipConfig;
import com.mitebex.mobile1.baselib.data.match.ChatTxtColor;
import com.mitebex.mobile1.baselib.data.match.LivePackData;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.im.ImHttpApi;
import com.mitebex.mobile1.common.im.ImMessageHelper;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.config.api.CommonApi;
import com.mitebex.mobile1.information.data.ChatRoomIdentity;

import java.util.List;

public class TopicChatVM extends BaseViewModel {
    LiveHttpApi api=new LiveHttpApi();
    ImHttpApi imHttpApi=new ImHttpApi();
    private CommonApi commonApi=new CommonApi();

    /**
     * Holds the raw status string from getRoomUsersStatus. containSelf parses this string as a
     * JSON array of user ids.
     */
    public LiveDataWrap<String> muteUserDate=new LiveDataWrap<>();
    public MutableLiveData<UserVipInfo>userVipData=new MutableLiveData<>();
    public MutableLiveData<ChatTxtColor> chatColorData=new MutableLiveData<>();
    public MutableLiveData<List<LivePackData>> barrageData=new MutableLiveData<>();
    public MutableLiveData<List<HornBean>> hornInfo=new MutableLiveData<>();
    public MutableLiveData<Integer>identityData=new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<ChatMsgBody>> msgCheckData=new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<NoticeBean>> noticeData=new MutableLiveData<>();
    public LiveDataWrap<CommonBannerInfo> topBannerData=new LiveDataWrap<>();

    /**
     * Set to true for any non-null color response, even one whose list is empty. chatColorData,
     * however, is updated only when the list has entries.
     */
    public boolean hasTxtColor=false;
    public boolean hasBarrage=false;
    /**
     * Set to true only after a non-null horn list arrives and reset on failure. A null success
     * leaves the previous value.
     */
    public boolean hashorn =false;

    private final ImMessageHelper messageHelper = new ImMessageHelper();


    public TopicChatVM(@NonNull Application application) {
        super(application);
    }

    public void getHornInfo(){
        ScopeCallback<List<HornBean>>scopeCallback=new ScopeCallback<List<HornBean>>(this) {
            @Override
            public void onFailed(int errCode, String errOrMsg) {
                hashorn =false;
            }

            @Override
            public void onSuccess(List<HornBean> data) {
                if(data!=null){
                    hornInfo.setValue(data);
                    hashorn =true;
                }
            }
        };
        api.requestHornInfo(scopeCallback);
    }

    /**
     * Publishes only the first banner. An empty list, a null first item or a failure leaves
     * topBannerData unchanged.
     */
    public void getChatRoomTopBanner(){
        ScopeCallback<List<CommonBannerInfo>>callback=new ScopeCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onSuccess(List<CommonBannerInfo> data) {
                if(data!=null&&!data.isEmpty()){
                    CommonBannerInfo info=data.get(0);
                    if(info!=null){
                        topBannerData.setData(info);
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String errOrMsg) {

            }
        };
        commonApi.fetchBanners(8,callback);
    }

    public void sendHornMsg(String hornId, String content, String receiveUserID, String conversationType, String isImportant, String msgTag, LifecycleCallback<List<HornBean>> lifecycleCallback){
        api.sendHornMsg(hornId,content,receiveUserID,conversationType,isImportant,msgTag,lifecycleCallback);
    }

    /**
     * A null notice or one with an empty value is reported as failure code -1 with an empty
     * message. Unlike the other loaders, there is no default text here.
     */
    public void getLiveNotice(){
        ScopeCallback<NoticeBean>scopeCallback=new ScopeCallback<NoticeBean>(this) {
            @Override
            public void onFailed(int errCode, String errOrMsg) {
                LiveDataResult<NoticeBean> result=new LiveDataResult<>();
                result.setError(errCode,errOrMsg);
                noticeData.setValue(result);
            }

            @Override
            public void onSuccess(NoticeBean data) {
                if(data==null||TextUtils.isEmpty(data.getValue())){
                    onFailed(-1,"");
                    return;
                }
                data.getValue();
                LiveDataResult<NoticeBean> result=new LiveDataResult<>();
                result.setData(data);
                noticeData.setValue(result);
            }
        };
        api.requestLiveNotice(scopeCallback);
    }

     /**
      * The arguments map by position: the constant fills the roomId parameter, msgTag is null, the
      * caller's roomId fills toUserId, and userNickName fills userType.
      */
     public void checkMsg(ChatMsgBody body,String roomId,String userNickName){
        checkMsg(body,"LIVE_CHAT_ROOM",null,roomId,userNickName);
     }
    /**
     * A null body is ignored. Otherwise the helper's result is posted to msgCheckData without
     * change.
     */
    public void checkMsg(ChatMsgBody body,String roomId,String msgTag,String toUserId,String userType){
        if(body==null){
            return;
        }
        messageHelper.sendMessage(body, 3, roomId, toUserId, userType, this, result -> {
            msgCheckData.setValue(result);
        });
    }

    /**
     * Publishes the config's nobility info, or null when the config has none. A null config or a
     * failed request leaves userVipData untouched.
     */
    public void getUserVipInfo(){
        ScopeCallback<VipConfig>callback=new ScopeCallback<VipConfig>(this) {
            @Override
            public void onSuccess(VipConfig data) {
                if(data!=null){
                    UserVipInfo info=data.getNobility();
                    if(info!=null){
                        userVipData.setValue(info);
                    }else{
                        userVipData.setValue(null);
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String errOrMsg) {

            }
        };
        api.getVipConfig(callback);
    }

    public void getChatColors(){
        api.requestChatColors(new ScopeCallback<ChatTxtColor>(this) {
            @Override
            public void onSuccess(ChatTxtColor data) {
                if(data!=null){
                    List<ChatTxtColor.ColorList> list=data.getList();
                    hasTxtColor=true;
                    if(list!=null&&!list.isEmpty()){
                        chatColorData.setValue(data);
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String errOrMsg) {
                hasTxtColor=false;
            }
        });
    }

    /**
     * A null success body is skipped. A failure passes the server's code and message through
     * unchanged.
     */
    public void checkMute(String room_id){
        imHttpApi.getRoomUsersStatus(room_id, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                if(data!=null){
                    muteUserDate.setData(data);
                }
            }

            @Override
            public void onFailed(int errCode, String errOrMsg) {
                 muteUserDate.setError(errCode,errOrMsg);
            }
        });
    }

    /**
     * The substring test is a quick filter that avoids parsing when the uid cannot be present.
     * Because it can match falsely, the JSON parse then confirms an exact element. For example,
     * uid 12 is found inside "[\"123\"]", but the parsed list lacks "12", so the result is false.
     * Text that is not a JSON string array throws, is caught, and yields false.
     */
    public boolean containSelf(String dataStr){
        if(TextUtils.isEmpty(dataStr)){
            return false;
        }
        if(!LoginManager.isLoggedIn()){
            return false;
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo == null || userInfo.getUid() == null) {
            return false;
        }
        String userId=userInfo.getUid()+"";
        if(!dataStr.contains(userId)){
            return false;
        }
        try {
            Gson gson=new Gson();
            List<String>items=gson.fromJson(dataStr,new TypeToken<List<String>>(){}.getType());
            if(items.contains(userId)){
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Maps identity by priority: admin gives 2, otherwise anchor gives 3, otherwise room manager
     * gives 1, and any other case gives 0. Only the exact string "true" counts. For example,
     * isAdmin and isAnchor both "true" give 2. A failure also publishes 0.
     */
    public void getUserIdentity(String roomId,String toUserId){
        ScopeCallback<ChatRoomIdentity> scopeCallback=new ScopeCallback<ChatRoomIdentity>(this) {
            @Override
            public void onSuccess(ChatRoomIdentity data) {
                int result=0;
                if(data!=null){
                    if("true".equals(data.getIsAdmin())){
                        result=2;
                    }else if("true".equals(data.getIsAnchor())){
                        result=3;
                    }else if("true".equals(data.getIsRoomManager())){
                        result=1;
                    }
                }
                identityData.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errOrMsg) {
                identityData.setValue(0);
            }
        };
        api.getChatRoomIdentity(roomId,toUserId,scopeCallback);
    }



    /**
     * Returns the first non-null item with article type 3 and user status 1. Returns null for a
     * null list, an empty list or no match.
     */
    public LivePackData getMoute(List<LivePackData> result){
        if(result==null||result.isEmpty()){
            return null;
        }
        for (LivePackData data: result){
            if(data==null){
                continue;
            }
            if(3==data.getArticleType()&&1==data.getUserStatus()){
                return data;
            }
        }
        return null;
    }

    /**
     * Acts only on bodies with isLink "1" whose content contains "**". For example, "see **LINK**
     * here" splits into ["see ", "LINK", " here"], giving preLink "see ", link "LINK" and sufLink
     * " here".
     */
    public void handleMsgLink(ChatMsgBody chatMsgBody){
        if(chatMsgBody==null||!"1".equals(chatMsgBody.getIsLink())){
            return;
        }
        String content=chatMsgBody.getContent();
        if(TextUtils.isEmpty(content)||!content.contains("**")){
            return;
        }
        String []items=content.split("\\*\\*");
        // String.split drops trailing empty pieces, so content made only of separators, such as
        // "**", produces an empty array and nothing is set.
        if(items==null||items.length<=0){
            return;
        }
        // A single piece comes from content like "abc**", which makes "abc" the link and leaves
        // preLink and sufLink untouched.
        if(items.length==1){
            chatMsgBody.setLink(items[0]);
        }else{
            chatMsgBody.setPreLink(items[0]);
            chatMsgBody.setLink(items[1]);
            StringBuilder sb=new StringBuilder();
            // Pieces after the second are joined without their "**" separators, so "a**b**c**d"
            // produces sufLink "cd".
            for (int i=2;i<items.length;i++){
                sb.append(DefaultV.orEmpty(items[i]));
            }
            chatMsgBody.setSufLink(sb.toString());
        }
    }
}
