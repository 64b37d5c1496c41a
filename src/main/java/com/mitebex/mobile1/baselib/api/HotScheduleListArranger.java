/*
 * Cleans and reorders a list of hot schedules as an RxJava mapping step. Entries missing an id or
 * a name are dropped, entries flagged not editable move to the front, and a fixed "all" entry with
 * id "0" is put first. The list passed in is changed in place and returned.
 */
package com.mitebex.mobile1.baselib.api;

import android.text.TextUtils;

import com.mitebex.mobile1.baselib.api.entity.HotSchedule;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class HotScheduleListArranger
        implements Function<List<HotSchedule>, List<HotSchedule>>
{

    @Override
    public List<HotSchedule> apply(List<HotSchedule> list)
            throws Exception
    {
        // A null input yields an empty list without the "all" entry.
        if (list == null) {
            return new ArrayList();
        }
        // Non-editable schedules are moved to the front, keeping their order
        ArrayList fixedList = new ArrayList();
        // Walking backwards lets remove(i) run without shifting items not yet visited, but
        // fixedList fills in reverse. For example, flagged items at indexes 1 and 3 are collected
        // as 3, 1, and the reverse below restores 1, 3.
        int i = list.size() - 1;
        while (i >= 0)
        {
            HotSchedule schedule = list.get(i);
            if ((TextUtils.isEmpty(schedule.getId())) || (TextUtils.isEmpty(schedule.getName()))) {
                list.remove(i);
            } else if (schedule.getUnEditableFlag() == 1) {
                fixedList.add(schedule);
                list.remove(i);
            }
            i--;
        }
        Collections.reverse(fixedList);
        list.addAll(0, fixedList);
        list.add(0, new HotSchedule("0", "全部热门", -1, 1, 1));
        return list;
    }
}
