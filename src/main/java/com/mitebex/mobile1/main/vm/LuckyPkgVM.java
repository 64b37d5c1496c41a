/*
 * Backs the red-packet UI in a live room. It loads the room's packet list and turns each packet's
 * remaining time into a local target time. It also grabs a packet, guarded by a single in-flight
 * flag, and sends packets, publishing the result. It formats millisecond countdowns as
 * minute/second text and reads the user's balance. Each result is published as a LiveDataResult,
 * with an empty error message replaced by a generic network-error text.
 */
package com.mitebex.mobile1.main.vm;

import android.app.Application;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.LuckyPkg;
import com.mitebex.mobile1.baselib.data.live.data.entity.LuckyPkgParams;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LuckyPkgVM extends BaseViewModel {

    private LiveHttpApi httpApi = new LiveHttpApi();

    public MutableLiveData<LiveDataResult<List<LuckyPkg>>> pkgListLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<String>> grabResultLiveData = new MutableLiveData<>();

    // 防重复点击标记
    private boolean isRequesting = false;

    public LuckyPkgVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 根据毫秒级的剩余时间，格式化为倒计时字符串
     */
    public static String formatCountdown(long remainingMillis){
        // Whole minutes are taken first, then the remaining whole seconds, and milliseconds are
        // truncated. Example: 125500 gives 2 minutes and 5 seconds, "2分5秒"; 45000 gives "45秒";
        // zero or a negative value gives "0秒".
        if(remainingMillis <= 0){
            return "0秒";
        }
        long minutes = remainingMillis / (60 * 1000);
        long seconds = (remainingMillis - (60 * minutes * 1000)) / 1000;

        return  (minutes > 0 ? minutes + "分" : "") + (seconds) + "秒";
    }

    public long getBalanceAmount(){
        UserInfo userInfo = LoginManager.getUserInfo();
        if(userInfo != null){
            // The balance string is parsed as a double and truncated toward zero, so "12.9"
            // becomes 12. With no user, the result is 0.
            return (long) StringParser.toDouble(userInfo.getBalance());
        }
        return 0;
    }

    /**
     * 请求红包列表
     */
    public void loadLuckyPkgs(String roomId) {
        httpApi.getLuckyPkgList(roomId, new ScopeCallback<List<LuckyPkg>>(this) {
            @Override
            public void onFailed(int i, String s) {
                LiveDataResult<List<LuckyPkg>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(i, TextUtils.isEmpty(s) ? "网络异常，请稍后再试": s);
                pkgListLiveData.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(List<LuckyPkg> pkgs) {
                if(pkgs == null){
                    // A null list is replaced by an empty one, so observers always receive a list.
                    pkgs = new ArrayList<>();
                }

                //将接口返回的剩余时间，换算为本地的目标时间点（毫秒）
                final long localMilliN = SystemClock.elapsedRealtime();
                // Null packets and packets whose time parses to 0 or less are removed. Each
                // remaining packet gets targetTime = time + elapsedRealtime. Example: time 30000
                // at elapsed 1000000 gives a target of 1030000. elapsedRealtime counts from boot,
                // so changes to the wall clock do not shift the target.
                Iterator<LuckyPkg> pkgIterator = pkgs.iterator();
                while (pkgIterator.hasNext()){
                    LuckyPkg pkBeanx = pkgIterator.next();
                    if (pkBeanx == null || StringParser.toLong(pkBeanx.getTime()) <= 0) {
                        pkgIterator.remove();
                    } else {
                        pkBeanx.setTargetTime(StringParser.toLong(pkBeanx.getTime()) + localMilliN);
                    }
                }

                LiveDataResult<List<LuckyPkg>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(pkgs);
                pkgListLiveData.setValue(liveDataResult);
            }
        });
    }

    /**
     * 抢红包
     */
    public void openLuckyPkg(LuckyPkgParams params){
        if(params == null){
            return;
        }

        if(isRequesting){
            return;
        }
        // The flag is set before the request so that a second tap during the request is ignored.
        isRequesting = true;

        httpApi.grabLuckyPkg(params.getRoomId(), params.getLuckyPkgId(), new ScopeCallback<String>(this) {
            @Override
            public void onFailed(int i, String s) {
                isRequesting = false;
            }

            @Override
            public void onSuccess(String s) {
                isRequesting = false;
            }
        });
    }

    /**
     * 发送红包
     */
    public void sendLuckyPkg(LuckyPkgParams params){
        if(params == null){
            return;
        }

        // The amount from getMount is multiplied by 100 before it is sent.
        httpApi.sendLuckyPkg(params.getRoomId(), params.getChatId(), params.getAnchorId(), params.getMount() * 100,
                params.getNum(), params.getSubType(), params.getType(), new ScopeCallback<String>(this) {
            @Override
            public void onFailed(int i, String s) {
                LiveDataResult<String> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(i, TextUtils.isEmpty(s) ? "网络异常，请稍后再试": s);
                // Send results, both success and error, are published on grabResultLiveData;
                // openLuckyPkg publishes nothing there.
                grabResultLiveData.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(String s) {
                LiveDataResult<String> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(s);
                grabResultLiveData.setValue(liveDataResult);
            }
        });
    }
}
