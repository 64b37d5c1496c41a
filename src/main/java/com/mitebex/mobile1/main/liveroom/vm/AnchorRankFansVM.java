/*
 * Loads an anchor's fans ranking from LiveHttpApi, pads it to ten rows with placeholder entries
 * and publishes it through rankLiveData. It can also follow an anchor, posting a follow-change
 * event on success, and can tell whether an id belongs to the logged-in user.
 */
package com.mitebex.mobile1.main.liveroom.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.data.bean.FollowState;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AnchorRankFansVM extends BaseViewModel {
    private LiveHttpApi httpApi = new LiveHttpApi();
    public LiveDataWrap<List<AnchorRankBean>> rankLiveData = new LiveDataWrap<>();

    public AnchorRankFansVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Pads the list in place, so the list passed in must accept add. Null or empty becomes 10
     * placeholders; 3 entries get 7 more; 12 entries give max = -2, so the loop adds nothing and
     * all 12 are kept.
     */
    public void fillRankList(List<AnchorRankBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        int max = 10;
        if (!list.isEmpty()) {
            max = 10 - list.size();
        }
        if (max != 0) {
            for (int i = 0; i < max; i++) {
                list.add(new AnchorRankBean("虚位以待", "-100"));
            }
        }
        rankLiveData.setData(list);
    }

    public void followAnchor(final String anchorId) {
        // On success, FollowState.postFollowChangeEvent is called with true and the anchor id; a
        // failure only shows a toast.
        httpApi.followAnchor(anchorId, new ScopeCallback(this) {
            @Override
            public void onFailed(int code, String error) {
                ToastUtils.show("关注失败");
            }

            @Override
            public void onSuccess(Object o) {
                ToastUtils.show("关注成功");
                FollowState.postFollowChangeEvent(true, anchorId);
            }
        });
    }

    public void loadRank(int type) {
        httpApi.getFansRank(type, new ScopeCallback<List<AnchorRankBean>>(this) {
            @Override
            public void onFailed(int code, String error) {
                // The server code is replaced by -1, and an empty error text falls back to the
                // default network message.
                rankLiveData.setError(-1, TextUtils.isEmpty(error) ? "网络出了小差，连接失败~" : error);
            }

            @Override
            public void onSuccess(List<AnchorRankBean> newData) {
                // Null and empty responses both lead to ten placeholder rows rather than an error.
                if (newData != null && !newData.isEmpty()) {
                    fillRankList(newData);
                } else {
                    fillRankList(null);
                }
            }
        });
    }

    /**
     * Returns false for an empty id or when LoginManager.getUid2 returns 0. Otherwise it compares
     * the uid's decimal string with id, so 42 matches "42" but not "042".
     */
    public boolean isSelf(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        long uid = LoginManager.getUid2();
        if (uid == 0) {
            return false;
        }
        return String.valueOf(uid).equals(id);
    }
}
