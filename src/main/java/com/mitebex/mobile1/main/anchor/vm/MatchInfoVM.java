/*
 * Loads match lists for one sport over a two-day window that ends at a given timestamp, and
 * publishes each outcome on matchInfoLiveData, tagged by whether it came from a refresh or a
 * load-more. When the server returns no matches but names a start time, loadMatches calls itself
 * with that date. lastStartTime remembers that date so the same one is not followed twice.
 * setSportType should be called before loading, or sportType stays 0. The class also sorts anchors
 * by heat and sends follow or unfollow requests.
 */
package com.mitebex.mobile1.main.anchor.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.MatchInfoGroup;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.score.data.FollowedHttpApi;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 赛事列表的VM
 */
public class MatchInfoVM extends BaseViewModel {

    LiveHttpApi liveHttpApi = new LiveHttpApi();

    /**赛事列表数据，可订阅 */
    public MutableLiveData<LiveDataResult<List<MatchInfo>>> matchInfoLiveData = new MutableLiveData<>();
    /**
     * Sent as the sportType parameter; it is 0 until setSportType is called.
     */
    private int sportType;

    FollowedHttpApi followedHttpApi = new FollowedHttpApi();
    /**
     * Start time last followed by the empty-list recursion; it is reset to empty when data
     * arrives, when the chain stops and on failure.
     */
    private String lastStartTime = "";

    public MatchInfoVM(@NonNull final Application application) {
        super(application);
    }

    //获取用户id，未登录时取设备id
    private String getUserId() {
        // Logged-in users send their uid and guests send the device id; an exception leaves id as
        // it was, and null is turned into an empty string.
        String id = "";
        try {
            if (LoginManager.isLoggedIn()) {
                id += (LoginManager.getUid2());
            } else {
                id = AppUtils.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id != null ? id : "";
    }


    /**
     * Raw Comparator that wraps compareByHot for Collections.sort.
     */
    private Comparator anchorHotComparator = new Comparator<AnchorInfo2>() {
        @Override
        public int compare(AnchorInfo2 o1, AnchorInfo2 o2) {
            return compareByHot(o1,o2);
        }
    };

    //按照主播热度值降序
    private static int compareByHot(AnchorInfo2 anchorInfo, AnchorInfo2 anchorInfo1) {
        // Heat strings are parsed with StringParser.toLong; for example "30" against "10" gives
        // 20, so the result is -1 and the "30" anchor sorts first.
        long l = StringParser.toLong(anchorInfo.getAnchorHot()) - StringParser.toLong(anchorInfo1.getAnchorHot());
        if (l > 0) {
            return -1;
        } else if (l < 0) {
            return 1;
        }
        return 0;
    }

    //时间戳转换成固定格式
    private String formatTimestamp(String timestamp) {
        try {
            // The input is read as milliseconds since the epoch and shown in the default time
            // zone; a non-numeric string throws, the exception is caught, and an empty string is
            // returned.
            Date date = new Date(Long.valueOf(timestamp));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //解析时间
    public long parseDate(String s) {
        try {
            // Returns midnight of that date in the default time zone, in milliseconds, or 0 when
            // the string does not parse.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date parse = format.parse(s);
            return parse.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    //获取热度值最高的主播id
    public String getTopAnchorId(List<AnchorInfo2> anchorInfos) {
        // Sorts the caller's list in place, hottest first, and returns the first id; the list must
        // not be empty or get(0) throws.
        Collections.sort(anchorInfos, anchorHotComparator);
        return anchorInfos.get(0).getAnchorId();
    }


    public void loadMatches(long timestamp, boolean isLoadMore, boolean isRefresh) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("sportType", "" + sportType);
        //以游客身份登录或正常登录
        params.put("userId", getUserId());
        //startDate和endDate设置为该时间戳的前两天到当天
        params.put("startDate", formatTimestamp("" + (timestamp - 24 * 60 * 60 * 1000 * 2)));
        // The start date above is two days earlier: 24*60*60*1000*2 is 172,800,000 ms, which still
        // fits in an int. Both bounds are cut to whole days in yyyy-MM-dd.
        params.put("endDate", formatTimestamp("" + timestamp));
        liveHttpApi.requestMatchInfo(BaseHttpApi.getLiveBaseUrl() + LiveHttpApi.MATCH_INFO_PATH, params, new ScopeCallback<MatchInfoGroup>(this){

            @Override
            public void onSuccess(MatchInfoGroup matchGroup) {
                LiveDataResult<List<MatchInfo>> result = new LiveDataResult<>();
                // A null group goes through onFailed with an empty message, so subscribers get
                // code -1 with the default network-error text.
                if (matchGroup == null) {
                    onFailed(-1, "");
                    return;
                }
                //解析到赛事列表，赋值给result返回
                List<MatchInfo> matches = matchGroup.getMatchInfos();
                if (matches != null && !matches.isEmpty()) {
                    // Receiving data ends any date-following chain.
                    lastStartTime = "";
                    result.setData(matches);
                    // The tag tells subscribers which kind of request produced the data:
                    // 2147483645 for refresh, Integer.MAX_VALUE for load-more, and none for a
                    // plain load.
                    if (isRefresh) {
                        result.setTag(2147483645);
                    } else if (isLoadMore) {
                        result.setTag(Integer.MAX_VALUE);
                    }
                } else {
                    //赛事列表为空，判断时间戳字段是否为空
                    if (TextUtils.isEmpty(matchGroup.getStartTime()) || matchGroup.getStartTime().equals(lastStartTime) || isRefresh) {
                        //时间戳为空，则代表没有更多了，或者刷新
                        lastStartTime = "";
                        // The chain stops when no start time is given, when the time repeats the
                        // one just followed, or on refresh; each mode then posts its own error
                        // code and message.
                        if (isLoadMore) {
                            result.setError(2147483646, "已加载全部") ;
                        } else if (isRefresh) {
                            result.setError(2147483644, "暂无更新数据");
                        } else {
                            result.setError(Integer.MIN_VALUE, "暂无数据");
                        }
                    } else {
                        //时间戳不为空，则递归进行接口调用
                        loadMatches(parseDate(matchGroup.getStartTime()), isLoadMore, isRefresh);
                        // The follow-up request for the server's date has already been issued
                        // above; recording the time lets the next empty reply with the same time
                        // end the chain instead of looping. This round posts nothing.
                        lastStartTime = matchGroup.getStartTime();
                        return;
                    }
                }
                //通过livedata订阅方式，抛出赛事数据
                matchInfoLiveData.setValue(result);
            }
            @Override
            public void onFailed(int code, String msg) {
                // Failure clears the chain state so the next load starts fresh.
                lastStartTime="";
                LiveDataResult<List<MatchInfo>> result=new LiveDataResult<>();
                msg = TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~" : msg;
                result.setError(code, msg);
                matchInfoLiveData.setValue(result);
            }
        });
    }

    /**
     * 请求关注接口
     * @param follow 是否关注
     * @param anchorId 主播id
     * @param callback 回调
     */
    public void sendFollowRequest(boolean follow, String anchorId, LifecycleCallback<String> callback){
        // Picks the follow or unfollow endpoint; the caller's lifecycle callback receives the
        // response.
        if (follow){
            liveHttpApi.followAnchor(anchorId, callback);
        } else {
            liveHttpApi.unfollowAnchor(anchorId, callback);
        }
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }
}
