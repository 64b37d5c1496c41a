/*
 * Loads one user's collected posts in pages and also provides static helpers that turn a server
 * timestamp into a display label. load() sends the numeric user id from the zone parameters, or 0
 * while none is set, with the base class's paging parameters. formatShowDate keeps the yyyy-MM-dd
 * part of a longer timestamp and appends either the today suffix or a weekday label, using isToday
 * and getDayOfWeek.
 */
package com.mitebex.mobile1.information.ui.personal.vm.community;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.data.ZoneParams;
import com.mitebex.mobile1.information.http.PersonalHttpApi;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PostPersonalCollectionPresenter extends LoadMoreVM<CommunityPost> {
    private PersonalHttpApi httpApi;
    private ZoneParams zoneParams;

    public PostPersonalCollectionPresenter(@NonNull Application application) {
        super(application);
        httpApi = new PersonalHttpApi();
    }

    // Monday = 1 ... Sunday = 7
    public static int getDayOfWeek(String this_day) throws Exception {
        // A new formatter is built on each call, so the static method shares no SimpleDateFormat
        // instance. parse reads the leading yyyy-MM-dd and ignores any trailing time text;
        // unparsable input throws ParseException to the caller.
        DateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(ft.parse(this_day));
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        // Calendar counts Sunday as 1 and Saturday as 7; this shifts the count to start on Monday,
        // e.g. Monday 2 becomes 1 and Sunday 1 becomes 7.
        dayOfWeek = dayOfWeek == 1 ? 7 : (dayOfWeek - 1);
        return dayOfWeek;
    }

    /**
     * Returns "" for null or empty input, and returns input of 10 characters or fewer unchanged,
     * so a bare yyyy-MM-dd gets no suffix. Any exception in the outer block also yields "".
     */
    public static String formatShowDate(String dateStr) {
        String nowDayNew = "";
        try {
            if (TextUtils.isEmpty(dateStr)) {
                return "";
            }
            if (dateStr.length() > 10) {
                nowDayNew = dateStr.substring(0, 10).trim();
                if (isToday(nowDayNew)) {
                    nowDayNew += AppUtils.getString(R.string.date_today_suffix);
                } else {
                    String week = "";
                    try {
                        // The whole string is parsed, not the trimmed prefix. If parsing fails,
                        // the exception is printed here and week stays empty, so the label ends
                        // with " / " and nothing after it.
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
        } catch (Exception e) {
            e.printStackTrace();
            nowDayNew = "";
        }
        return nowDayNew;
    }

    private int getUserIdNumber() {
        if (null == zoneParams) {
            return 0;
        }
        return StringParser.toInt(zoneParams.getUserId());
    }

    private static boolean isToday(String newDay) {
        Date d = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String day = sf.format(d);
        return newDay.equals(day);
    }

    public void setZoneParams(ZoneParams zoneParams) {
        this.zoneParams = zoneParams;
    }

    @Override
    protected void load() {
        onScopeStart(httpApi.loadCollectedPosts(getUserIdNumber(), getParams(), getScopeCallback()));
    }
}
