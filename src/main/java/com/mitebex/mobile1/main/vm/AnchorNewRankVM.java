package com.mitebex.mobile1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.data.AnchorContribution;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

import java.util.List;

/**
 *
 * 描述：主播新排行榜
 */

public class AnchorNewRankVM extends BaseViewModel {

    private LiveHttpApi liveHttpApi  = new LiveHttpApi();

    /**
     * This field is package-private so the ranking callback classes in this package can write
     * results into it.
     */
    LiveDataWrap<List<AnchorContribution>> contributionListData = new LiveDataWrap<>();

    public AnchorNewRankVM(@NonNull Application application) {
        super(application);
    }

}
