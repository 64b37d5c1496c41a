/*
 * Holds the recommend screen's anchor state. mergeAnchors combines a listed anchor source and a
 * random anchor source into one list sorted by hotness. checkLoginGifts publishes a random anchor
 * only when the user still has a login gift with status 0, or when the gift request fails.
 * Verification-code requests and the login check pass through to LiveHttpApi and LoginManager.
 */
package com.mitebex.mobile1.main.home.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.anchor.AnchorInfo;
import com.mitebex.mobile1.anchor.RandomAnchorInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.Anchor;
import com.mitebex.mobile1.baselib.data.live.data.itemdata.LoginGift;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AnchorRecommendVM extends BaseViewModel {

    private LiveHttpApi httpApi;

    //主播信息列表liveData
    public MutableLiveData<LiveDataResult<List<MultiItemEntity>>> itemsLiveData = new MutableLiveData<>();

    //随机主播liveData
    public MutableLiveData<LiveDataResult<RandomAnchorInfo>> randomAnchorLiveData = new MutableLiveData<>();

    //主播详情
    public MutableLiveData<LiveDataResult<Anchor>> anchorLiveData = new MutableLiveData<>();

    public AnchorRecommendVM(@NonNull Application application) {
        super(application);
        this.httpApi = new LiveHttpApi();
    }

    //合并从不同的渠道请求来的主播
    public List<AnchorInfo> mergeAnchors(List<AnchorInfo> listSource, List<AnchorInfo> randomSource) {
        List<AnchorInfo> list = new ArrayList<>();
        List<AnchorInfo> random = new ArrayList<>();
        if (listSource != null && !listSource.isEmpty()) {
            list.addAll(listSource);
        }
        if (randomSource != null && !randomSource.isEmpty()) {
            random.addAll(randomSource);
        }

        for (AnchorInfo anchorInfo : random) {
            if (anchorInfo == null) {
                continue;
            }
            String anchorId = anchorInfo.getAnchorId();
            if (TextUtils.isEmpty(anchorId)) {
                continue;
            }
            boolean include = false;
            for (AnchorInfo info : list) {
                if (info == null) {
                    continue;
                }
                if (anchorId.equals(info.getAnchorId())) {
                    include = true;
                    info.setAnchorHot(anchorInfo.getAnchorHot());
                    break;
                }
            }

            if (!include) {
                list.add(anchorInfo);
            }
        }

        // Sorts by hot value, highest first; null entries from listSource end up last.
        Collections.sort(list, hotComparator);
        return list;
    }

    public void clear() {

    }

    /**
     * Orders by parsed hot value, highest first, with nulls after non-nulls. Example: o1 hot 5 and
     * o2 hot 9 give tem -4, which returns 1, so o2 sorts ahead.
     */
    private Comparator hotComparator = new Comparator<AnchorInfo>() {
        @Override
        public int compare(AnchorInfo o1, AnchorInfo o2) {
            if (o1 == null || o2 == null) {
                return o1 == null ? (o2 == null ? 0 : 1) : -1;
            }
            long o1Hot = StringParser.toLong(o1.getAnchorHot());
            long o2Hot = StringParser.toLong(o2.getAnchorHot());
            long tem = o1Hot - o2Hot;

            if (tem > 0) {
                return -1;
            } else if (tem < 0) {
                return 1;
            } else {
                return 0;
            }

        }
    };

    //检测是否需要未领取过的礼物
    final void checkLoginGifts(final RandomAnchorInfo info) {
        httpApi.getLoginGifts(new ScopeCallback<List<LoginGift>>(this
        ) {
            @Override
            public void onFailed(int code, String errData) {
                // A failed gift request still publishes the anchor, so a request error does not
                // hide it.
                LiveDataResult<RandomAnchorInfo> result = new LiveDataResult<>();
                result.setData(info);
                randomAnchorLiveData.setValue(result);
            }

            @Override
            public void onSuccess(List<LoginGift> data) {
                // A null or empty gift list, or one with no status-0 entry, returns without
                // publishing, so randomAnchorLiveData is not updated for that response.
                if (data == null || data.isEmpty()) {
                    return;
                }
                boolean hasGift = false;
                for (LoginGift loginGift : data) {
                    if (loginGift.getStatus() == 0) {
                        //存在0状态
                        hasGift = true;
                        break;
                    }
                }
                if (!hasGift) {
                    return;
                }
                LiveDataResult<RandomAnchorInfo> result = new LiveDataResult<>();
                result.setData(info);
                randomAnchorLiveData.setValue(result);
            }
        });
    }

    public void requestVerifyCode(boolean isVoice, String phoneNum,
                                  LifecycleCallback<String> lifecycleCallback) {
        // isVoice picks the voice-call endpoint, otherwise SMS is used; the caller's callback
        // receives the result directly.
        if (isVoice) {
            httpApi.sendVoiceVerifyCode(phoneNum, lifecycleCallback);
        } else {
            httpApi.sendSmsVerifyCode(phoneNum, lifecycleCallback);
        }
    }


    public boolean isLogin() {
        return LoginManager.isLoggedIn();
    }

}
