/*
 * Holds fan rank data for observers. fillRankPlaceholders pads a rank list to ten entries and
 * publishes it on rankData, which FansBaseRankCallback also uses for errors.
 */
package com.mitebex.mobile1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

import java.util.ArrayList;
import java.util.List;

public class FansBaseRankVM extends BaseViewModel {

    public LiveDataWrap<List<AnchorRankBean>> rankData = new LiveDataWrap<>();

    private LiveHttpApi liveHttpApi = new LiveHttpApi();

    public FansBaseRankVM(@NonNull Application application) {
        super(application);
    }


    public void fillRankPlaceholders(List<AnchorRankBean> entity) {
        if (entity == null) {
            entity = new ArrayList<>();
        }
        // Example: 4 entries give lack 6, so six placeholder beans are appended. Null or empty
        // input becomes ten placeholders. With 10 or more entries lack is zero or below, so
        // nothing is added.
        int lack = 10;
        if (!entity.isEmpty()) {
            lack = 10 - entity.size();
        }
        if (lack != 0) {
            for (int i = 0; i < lack; i++) {
                AnchorRankBean bean = new AnchorRankBean("虚位以待", "-100");
                entity.add(bean);
            }
        }
        rankData.setData(entity);
    }
}
