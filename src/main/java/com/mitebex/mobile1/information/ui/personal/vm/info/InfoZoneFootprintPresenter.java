/*
 * Loads the user's browsing footprint in pages, records a footprint for a single item, and formats
 * each item's footprint date for display. load() sends only the base class's paging parameters.
 * annotateDates runs each footprint date, not the created date, through formatShowDate, which
 * keeps the yyyy-MM-dd part of a longer timestamp and adds either the today suffix or a weekday
 * label from getDayOfWeek.
 */
package com.mitebex.mobile1.information.ui.personal.vm.info;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.callback.OnUICallback;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.InfoNews;
import com.mitebex.mobile1.information.http.PersonalHttpApi;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class InfoZoneFootprintPresenter extends LoadMoreVM<InfoNews> {
    private PersonalHttpApi httpApi;

    public InfoZoneFootprintPresenter(@NonNull Application application) {
        super(application);
        httpApi = new PersonalHttpApi();
    }

    // Monday = 1 ... Sunday = 7
    private int getDayOfWeek(String this_day) throws Exception {
        // Builds a new formatter on each call. parse reads the leading yyyy-MM-dd, ignoring any
        // time text, and throws ParseException on a malformed string.
        DateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(ft.parse(this_day));
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        // Converts Calendar's Sunday-first numbering to Monday-first: Sunday 1 becomes 7 and
        // Saturday 7 becomes 6.
        dayOfWeek = dayOfWeek == 1 ? 7 : (dayOfWeek - 1);
        return dayOfWeek;
    }

    private String formatShowDate(String dateStr) {
        String nowDayNew = "";
        if (TextUtils.isEmpty(dateStr)) {
            return nowDayNew;
        }
        // Values of ten characters or fewer are returned as they are, so a bare yyyy-MM-dd gets
        // neither the today suffix nor a weekday.
        if (dateStr.length() > 10) {
            nowDayNew = dateStr.substring(0, 10).trim();
            if (isToday(nowDayNew)) {
                nowDayNew += AppUtils.getString(R.string.date_today_suffix);
            } else {
                String week = "";
                try {
                    // A parse failure is only printed; week stays empty and the result ends with "
                    // / ".
                    switch (getDayOfWeek(dateStr)) {
                        case 1:
                            week = AppUtils.getString(R.string.week_monday);
                            break;
                        case 2:
                            week = AppUtils.getString(R.string.week_tuesday);
                            break;
                        case 3:
                            week = AppUtils.getString(R.string.week_wednesday);
                            break;
                        case 4:
                            week = AppUtils.getString(R.string.week_thursday);
                            break;
                        case 5:
                            week = AppUtils.getString(R.string.week_friday);
                            break;
                        case 6:
                            week = AppUtils.getString(R.string.week_saturday);
                            break;
                        case 7:
                            week = AppUtils.getString(R.string.week_sunday);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                nowDayNew += " / " + week;
            }
        } else {
            nowDayNew = dateStr;
        }
        return nowDayNew;
    }

    /**
     * Compares against now, formatted as yyyy-MM-dd in the default time zone, so the today suffix
     * depends on the device's clock and zone.
     */
    private boolean isToday(String newDay) {
        Date d = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String day = sf.format(d);
        return newDay.equals(day);
    }

    /**
     * The result goes straight to the given OnUICallback, separate from the paged list.
     */
    public void requestFootprint(String infoId, OnUICallback ocb) {
        onScopeStart(httpApi.requestFootprint(infoId, ocb));
    }

    //标注日期
    public List<InfoNews> annotateDates(List<InfoNews> list) {
        List<InfoNews> result = new ArrayList<>();
        List<String> annotatedTime = new ArrayList<>();// 已经添加了的日期集合
        for (InfoNews news : list) {
            String footprintDate = news.getFootprintDate();
            footprintDate = formatShowDate(footprintDate);
            // Each item's show date is overwritten in place; the returned list is new but holds
            // the same objects in order.
            if (!annotatedTime.contains(footprintDate) && !TextUtils.isEmpty(footprintDate)) {
                annotatedTime.add(footprintDate);
            }
            news.setShowDate(footprintDate);
            result.add(news);
        }
        return result;
    }


    @Override
    protected void load() {
        onScopeStart(httpApi.loadFootprints(getParams(), getScopeCallback()));
    }
}
