/*
 * A LoadMoreVM that pages the user's match reservations through the base class's params and scope
 * callback. It adds or cancels a reservation by match id, and picks the hottest anchor from a list
 * by anchorHot parsed as a number.
 */
package com.mitebex.mobile1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyReservationVM extends LoadMoreVM<MatchInfo> {

    private LiveHttpApi httpApi = new LiveHttpApi();
    /**
     * A raw Comparator wrapping compareAnchorHot, so that it can be passed to Collections.sort on
     * the AnchorInfo2 list.
     */
    private Comparator anchorHotComparator = (Comparator<AnchorInfo2>) (o1, o2) -> compareAnchorHot(o1, o2);

    public MyReservationVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Orders by anchorHot descending: 500 against 200 gives -1, so 500 sorts first. Equal values,
     * including two unparseable strings, give 0.
     */
    private static int compareAnchorHot(AnchorInfo2 o1, AnchorInfo2 o2) {
        long r = StringParser.toLong(o1.getAnchorHot()) - StringParser.toLong(o2.getAnchorHot());
        if(r > 0){
            return -1;
        }else if(r < 0){
            return 1;
        }else{
            return 0;
        }
    }

    @Override
    protected void load() {
        // Paging parameters and the callback both come from LoadMoreVM, which receives the
        // results.
        httpApi.getMyReservations(getParams(), getScopeCallback());
    }

    public String getTopAnchorId(List<AnchorInfo2> anchorInfos){
        // Sorts the caller's list in place, hottest first, then returns the first anchor id. The
        // list must be non-empty, because get(0) throws otherwise.
        Collections.sort(anchorInfos, anchorHotComparator);
        return anchorInfos.get(0).getAnchorId();
    }

    public void setReservation(boolean isAdd, String matchId, LifecycleCallback<String> callback){
        // isAdd selects add or cancel, and the caller's callback is passed through unchanged.
        if(isAdd){
            httpApi.addReservation(matchId, callback);
        }else{
            httpApi.cancelReservation(matchId, callback);
        }
    }
}
