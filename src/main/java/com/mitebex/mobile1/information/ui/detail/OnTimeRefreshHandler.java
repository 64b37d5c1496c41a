/*
 * Gives TimerTextView its relative-time text by formatting the absolute timestamp with the shared
 * time-ago helper and the context from AppUtils.
 */
package com.mitebex.mobile1.information.ui.detail;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.utils.CommondUtil;
import com.mitebex.mobile1.information.widget.TimerTextView;

public class OnTimeRefreshHandler implements TimerTextView.OnTimeRefreshListener {

    @Override
    public String formatTime(long definiteTime) {
        return CommondUtil.formatTimeAgo(definiteTime, AppUtils.getContext());
    }
}
