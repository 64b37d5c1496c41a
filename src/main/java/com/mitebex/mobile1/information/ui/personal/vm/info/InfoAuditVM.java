/*
 * Loads news items for an audit listing in pages, filtered by an id set through setFilterId, and
 * formats their creation dates for display. annotateDates runs each item's created date through
 * formatShowDate, which keeps the yyyy-MM-dd part of a longer timestamp and adds either a fixed
 * today suffix or a fixed Chinese weekday label chosen through getDayOfWeek.
 */
package com.mitebex.mobile1.information.ui.personal.vm.info;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.information.data.InfoNews;
import com.mitebex.mobile1.information.http.PersonalHttpApi;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class InfoAuditVM extends LoadMoreVM<InfoNews> {
    private PersonalHttpApi httpApi;
    private int pageIndex = 1;
    /**
     * Passed to the audit request as given; it stays null until setFilterId is called.
     */
    private String filterId;

    public InfoAuditVM(@NonNull Application application) {
        super(application);
        httpApi = new PersonalHttpApi();
    }

    private String formatShowDate(String dateStr) {
        String nowDayNew = "";
        if (TextUtils.isEmpty(dateStr)) {
            return nowDayNew;
        }
        // Input of 10 characters or fewer, such as a bare yyyy-MM-dd, is returned unchanged with
        // no suffix.
        if (dateStr.length() > 10) {
            nowDayNew = dateStr.substring(0, 10).trim();
            if (isToday(nowDayNew)) {
                nowDayNew += " / 今天";
            } else {
                String week = "";
                try {
                    // Parses the full timestamp; a parse failure is printed and leaves week empty,
                    // giving a label that ends in " / ".
                    switch (getDayOfWeek(dateStr)) {
                        case 1:
                            week = "星期一";
                            break;
                        case 2:
                            week = "星期二";
                            break;
                        case 3:
                            week = "星期三";
                            break;
                        case 4:
                            week = "星期四";
                            break;
                        case 5:
                            week = "星期五";
                            break;
                        case 6:
                            week = "星期六";
                            break;
                        case 7:
                            week = "星期日";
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

    private boolean isToday(String newDay) {
        Date d = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String day = sf.format(d);
        return newDay.equals(day);
    }

    // Monday = 1 ... Sunday = 7
    public int getDayOfWeek(String this_day) throws Exception {
        // A fresh formatter on each call parses the leading yyyy-MM-dd. Calendar's Sunday-first
        // numbering (Sunday 1, Monday 2) is then shifted so Monday is 1 and Sunday is 7.
        DateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(ft.parse(this_day));
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        dayOfWeek = dayOfWeek == 1 ? 7 : (dayOfWeek - 1);
        return dayOfWeek;
    }

    /**
     * Sets the show date on each item in place and returns a new list holding the same objects in
     * the same order; a null list throws NullPointerException when the loop starts.
     */
    public List<InfoNews> annotateDates(List<InfoNews> list) {
        List<InfoNews> result = new ArrayList<>();
        List<String> annotatedTime = new ArrayList<>();// 已经添加了的日期集合
        for (InfoNews news : list) {
            String createdDate = news.getCreatedDate();
            createdDate = formatShowDate(createdDate);
            if (!annotatedTime.contains(createdDate) && !TextUtils.isEmpty(createdDate)) {
                annotatedTime.add(createdDate);
            }
            news.setShowDate(createdDate);
            result.add(news);
        }
        return result;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    @Override
    protected void load() {
        httpApi.loadAuditNews(filterId, getParams(), getScopeCallback());
    }
}
