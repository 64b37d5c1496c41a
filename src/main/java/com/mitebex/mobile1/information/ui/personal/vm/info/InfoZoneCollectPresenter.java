/*
 * Loads collected news items in pages, sends collect requests for single items, and formats item
 * creation dates for display. load() passes collectFlag with the base class's paging parameters,
 * so setCollectFlag must be called before a load for a true value to be sent. annotateDates runs
 * each created date through formatShowDate, which keeps the yyyy-MM-dd part of a longer timestamp
 * and appends either the today suffix or a weekday label picked through getDayOfWeek.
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

public class InfoZoneCollectPresenter extends LoadMoreVM<InfoNews> {

    private PersonalHttpApi httpApi;

    // Monday = 1 ... Sunday = 7
    private int getDayOfWeek(String this_day) throws Exception {
        // Builds a new formatter on each call. parse reads the leading yyyy-MM-dd, and a malformed
        // string throws ParseException to formatShowDate.
        DateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(ft.parse(this_day));
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 through Saturday 7, so Sunday maps to 7 and each other day
        // drops by one, e.g. Monday 2 becomes 1.
        dayOfWeek = dayOfWeek == 1 ? 7 : (dayOfWeek - 1);
        return dayOfWeek;
    }

    private String formatShowDate(String dateStr) {
        String nowDayNew = "";
        if (TextUtils.isEmpty(dateStr)) {
            return nowDayNew;
        }
        // Values of ten characters or fewer, as in a bare yyyy-MM-dd, are returned unchanged
        // without a suffix; longer values are cut to their first ten characters.
        if (dateStr.length() > 10) {
            nowDayNew = dateStr.substring(0, 10).trim();
            if (isToday(nowDayNew)) {
                nowDayNew += AppUtils.getString(R.string.date_today_suffix);
            } else {
                String week = "";
                try {
                    // A parse failure is printed and leaves week empty, so the label ends with " /
                    // ".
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
     * True when the trimmed date equals the current date formatted as yyyy-MM-dd in the default
     * time zone.
     */
    private boolean isToday(String newDay) {
        Date d = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String day = sf.format(d);
        return newDay.equals(day);
    }

    /**
     * Sent with every page request; it is false until setCollectFlag changes it.
     */
    private boolean collectFlag = false;

    public InfoZoneCollectPresenter(@NonNull Application application) {
        super(application);
        httpApi = new PersonalHttpApi();
    }

    /**
     * The caller's OnUICallback receives the result directly, not through the paged list.
     */
    public void requestCollection(String infoId, OnUICallback ocb) {
        onScopeStart(httpApi.requestCollection(infoId, ocb));
    }

    //标注日期
    public List<InfoNews> annotateDates(List<InfoNews> list) {
        List<InfoNews> result = new ArrayList<>();
        List<String> annotatedTime = new ArrayList<>();// 已经添加了的日期集合
        for (InfoNews news : list) {
            String createdDate = news.getCreatedDate();
            createdDate = formatShowDate(createdDate);
            // Items are updated in place and returned in a new list in their original order.
            if (!annotatedTime.contains(createdDate) && !TextUtils.isEmpty(createdDate)) {
                annotatedTime.add(createdDate);
            }
            news.setShowDate(createdDate);
            result.add(news);
        }
        return result;
    }

    public void setCollectFlag(boolean collectFlag) {
        this.collectFlag = collectFlag;
    }

    @Override
    protected void load() {
        onScopeStart(httpApi.loadCollectedNews(collectFlag, getParams(), getScopeCallback()));
    }
}
