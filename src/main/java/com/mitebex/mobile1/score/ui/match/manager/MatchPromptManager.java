/*
 * Shows a pop-up for followed football and basketball matches that are about to kick off. Each
 * refresh clears the list and requests both sports. The shared callback counts the replies; once
 * two have arrived, it sorts the collected matches by start time and calls showPrompt. Refreshes
 * come from creating the instance, a successful login, a periodic refresh event and
 * onMatchTimeChanged. showPrompt takes the matches starting within six minutes that have not been
 * prompted yet and shows them in a popup tied to the top activity.
 */
package com.mitebex.mobile1.score.ui.match.manager;

import android.app.Activity;

import com.mitebex.mobile1.base.event.TimeToRefreshScoreDataEvent;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.baseapp.AppManager;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.common.widget.dialog.MatchPromptDialog;
import com.mitebex.mobile1.common.widget.xpopup.XPopup;
import com.mitebex.mobile1.common.widget.xpopup.core.BasePopupView;
import com.mitebex.mobile1.common.widget.xpopup.util.XPopupUtils;
import com.mitebex.mobile1.score.data.FollowedHttpApi;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：赛事弹窗逻辑
 */
public class MatchPromptManager {

    private static MatchPromptManager instance;

    private FollowedHttpApi api;

    private List<MatchScheduleListItemBean> matchList;

    /**
     * Match ids already prompted, used as a set with empty-string values; it is cleared on each
     * login, so a new session can be prompted again.
     */
    private HashMap promptedIds;

    private int responseCount = 0;

    /**
     * Five minutes in milliseconds (300000); the thresholds add 30 seconds to it, giving 330000.
     */
    private int refreshIntervalMs = 60 * 1000 * 5;

    /**
     * Set by onMatchTimeChanged to mark a pending refresh and cleared by each reply;
     * onRefreshEvent requests again while it is set.
     */
    private boolean fetching = false;

    private SoftReference<Activity> activityRef;

    /**
     * True when the popup's activity is unchanged and the existing popup is reused; false means a
     * new popup is built.
     */
    private boolean activityChanged = false;

    private BasePopupView popupView;

    private MatchPromptDialog promptDialog;

    private ApiCallback<List<MatchScheduleListItemBean>> attentionCallback;

    private MatchPromptManager(){
        api = new FollowedHttpApi();
        matchList = new ArrayList<>();
        promptedIds = new HashMap();
        attentionCallback = new ApiCallback<List<MatchScheduleListItemBean>>() {
            @Override
            public void onSuccess(List<MatchScheduleListItemBean> data) {
                responseCount++;
                fetching = false;
                if(data!=null && data.size()>0){
                    matchList.addAll(data);
                }
                // The prompt is considered once both replies have arrived, whatever their order or outcome.
                sortAndPromptIfDone();
            }

            @Override
            public void onFailed(int code, String msg) {
                responseCount++;
                fetching = false;
                sortAndPromptIfDone();
            }
        };
        // Both observers are attached with observeForever, so they stay registered for the
        // singleton's lifetime.
        LiveEventBus.get("KEY_REFRESH_RATE_30S", TimeToRefreshScoreDataEvent.class).observeForever(e -> onRefreshEvent(e));
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observeForever(u -> onLoginSuccess(u));
    }

    private void requestAttention(boolean isCheck){
        //处于后台时不再请求接口
        if(AppContext.isAppBackground()){
            return;
        }
        //未登录则不请求后台刷新数据
        if(!LoginManager.isLoggedIn()){
            return;
        }
        // Reset before the two requests are issued, so the callback acts once these two replies
        // have been counted.
        responseCount = 0;
        matchList.clear();
        if(LoginManager.isLoggedIn()){
            //请求足球
            api.matchAttention(1, 1, isCheck, attentionCallback);
            //请求籃球
            api.matchAttention(2, 1, isCheck, attentionCallback);
        }
    }

    private void sortAndPromptIfDone(){
        // Needs both replies and at least one match. Sorting in ascending order puts the earliest
        // kick-off at index 0, which onRefreshEvent and showPrompt read.
        if(responseCount==2 && matchList.size()>0){
            //从小到大排序
            Collections.sort(matchList, (o1, o2) -> Long.compare(o1.matchTime, o2.matchTime));
            showPrompt();
        }
    }

    public static MatchPromptManager getInstance(){
        if(instance==null){
            synchronized (MatchPromptManager.class){
                if(instance==null){
                    instance = new MatchPromptManager();
                    // The first refresh is issued only when the instance is created.
                    instance.requestAttention(false);
                }
            }
        }
        return instance;
    }

    private void onRefreshEvent(TimeToRefreshScoreDataEvent event){
        //存在待刷新标记时重新请求接口
        if(fetching){
            requestAttention(false);
        }else if(matchList.size()>0){
            // For example, a match starting in 5 minutes 20 seconds gives a diff of 320000, which
            // is below 330000, so a check request is made.
            long diff = matchList.get(0).getMatchTime() - System.currentTimeMillis();
            //距最近赛事开赛不足5分30秒时刷新数据
            if(diff<refreshIntervalMs+30*1000){
                requestAttention(true);
            }
        }
    }

    private void onLoginSuccess(UserInfo userInfo){
        promptedIds.clear();
        requestAttention(false);
    }

    public void onMatchTimeChanged(int type, long time){
        //当前日期
        String today = TimeUtil.formatCurrentTime(TimeUtil.DATE_FORMAT);
        // Only matches whose formatted date equals today's date string are handled.
        long currTime = System.currentTimeMillis();
        //开赛时间字符串
        String str = TimeUtil.formatTime(time, TimeUtil.DATE_FORMAT);
        //只处理当天的赛事
        if(today.equals(str)){
            // For example, a diff of 600000 marks a pending refresh; 310000 falls between 300000
            // and 330000 and requests at once; 300000 or less does nothing.
            long diff = time - currTime;
            //距开赛超过5分30秒时，标记待刷新
            if(diff>refreshIntervalMs+30*1000){
                fetching = true;
            }else if(diff>refreshIntervalMs){
                //在赛事开赛前5分钟左右，请求接口，刷新数据
                requestAttention(false);
            }
        }
    }

    public void showPrompt(){
        long current = System.currentTimeMillis();
        List<MatchScheduleListItemBean> list = new ArrayList();
        //只显示距离开赛时小于6分钟的赛事
        if(matchList.size()>0){
            long time = matchList.get(0).matchTime-current;
            //时间小于6分钟时才显示
            if(time < 60*1000*6){
                // Walks backwards, so removing index i does not shift the entries not yet visited.
                for(int i = matchList.size()-1; i>=0; i--){
                    MatchScheduleListItemBean temp = matchList.get(i);
                    if(temp.matchTime-current<60*1000*6){
                        // Matches already prompted are skipped and left in the list; new ones are
                        // recorded and moved into this round's list.
                        if(!promptedIds.containsKey(temp.matchId)){
                            promptedIds.put(temp.matchId, "");
                            //单独移除符合条件的
                            MatchScheduleListItemBean item = (MatchScheduleListItemBean) matchList.remove(i);
                            //放符合条件的数据
                            list.add(item);
                        }
                    }
                }
            }
        }
        //处于前台，且当前已登录，弹出弹窗
        if(list.size()>0)
        if(!AppContext.isAppBackground())
        if(LoginManager.isLoggedIn()){

            // Compares the top activity with the one the last popup was built for; a different
            // activity dismisses a visible popup before a new one is built.
            Activity current_activity = AppManager.getInstance().getTopActivity();
            if(activityRef==null){
                //保存当前弹窗所处Activity
                activityRef = new SoftReference<>(current_activity);
                activityChanged = false;
            }else if(activityRef.get()!=current_activity){
                if(popupView!=null && popupView.isShow()){
                    //如果是由不一样的Activity发起弹窗，则将已显示的弹窗关闭掉
                    popupView.dismiss();
                }
                //保存当前弹窗所处Activity
                activityRef = new SoftReference<>(current_activity);
                activityChanged = false;
            }else{
                //与之前弹窗所处Activity相同，沿用已有弹窗
                activityChanged = true;
            }
            //需要新建弹窗时，用当前Activity创建
            if(current_activity!=null && !activityChanged){
                promptDialog = new MatchPromptDialog(current_activity);
                popupView = new XPopup.Builder(current_activity).dismissOnTouchOutside(false)
                        .maxWidth(XPopupUtils.getScreenWidth(current_activity)).dismissOnBackPressed(false)
                        .asCustom(promptDialog);
            }
            //如果未显示，则打开弹窗
            if(!popupView.isShow()){
                popupView.show();
            }
            //展示数据(是否重复弹窗，会在弹窗中过滤)
            popupView.post(new Runnable() {
                @Override
                public void run() {
                    // Runs through post on the popup view, so the data is set after the show call
                    // has been queued.
                    promptDialog.setViewDatas(list);
                }
            });
        }
    }
}
