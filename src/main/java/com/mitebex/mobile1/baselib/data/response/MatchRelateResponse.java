/*
 * Holds two lists of schedule items, going and uncoming, as public fields with matching getters.
 * Neither getter replaces a null list with an empty one.
 */
package com.mitebex.mobile1.baselib.data.response;

import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import java.util.List;

/** 相关比赛：进行中与未开始 */
public class MatchRelateResponse {
    public List<MatchScheduleListItemBean> going;
    public List<MatchScheduleListItemBean> uncoming;

    public List<MatchScheduleListItemBean> getGoing() {
        return going;
    }

    public List<MatchScheduleListItemBean> getUncoming() {
        return uncoming;
    }
}
