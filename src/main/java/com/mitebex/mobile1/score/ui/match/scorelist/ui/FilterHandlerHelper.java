/*
 * Shows a list fragment's filter header and its hint text, both built from the config name, and
 * hides each one again 3 seconds later through delayed messages on a main-thread Handler. init
 * must be called first. When there is no header, no config or no config name, both methods only
 * hide their view.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.mitebex.mobile1.baselib.data.match.MatchFilterConfig;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.widget.FilterHeaderView;
import com.mitebex.mobile1.score.R;

public class FilterHandlerHelper {

    private FilterHeaderView headerView;
    private MatchFilterConfig filterConfig;
    private BaseScoreListFragment fragment;

    /**
     * Message 1 hides the header, 41 hides the hint and 2 shows the header. Messages that arrive
     * after the activity is gone or finishing are dropped.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
                return;
            if (1 == msg.what) {
                setHeaderVisible(false);
            } else if (41 == msg.what) {
                setFilterHintVisible(false);
            } else if (2 == msg.what) {
                setHeaderVisible(true);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The list fragment, its header (from createHeaderView) and the filter config whose name the
     * header shows. The config is kept as given, so a fragment that replaces its config passes the
     * new one here again.
     */
    public void init(BaseScoreListFragment fragment, FilterHeaderView headerView, MatchFilterConfig filterConfig) {
        this.fragment = fragment;
        this.headerView = headerView;
        this.filterConfig = filterConfig;
    }

    /**
     * Showing cancels a pending hide, refreshes the hint text and schedules message 1 to hide
     * again in 3 s, so repeated calls keep the header up longer. Hiding cancels a pending show,
     * message 2.
     */
    public void setHeaderVisible(boolean show) {
        if (headerView == null || filterConfig == null || TextUtils.isEmpty(filterConfig.getName())) {
            if (headerView != null && headerView.getVisibility() != View.GONE) {
                headerView.setVisibility(View.GONE);
            }
            return;
        }
        if (show) {
            handler.removeMessages(1);
            headerView.setFilterHint(AppUtils.getString(R.string.w_l, filterConfig.getName()));
            if (headerView.getVisibility() != View.VISIBLE) {
                headerView.setVisibility(View.VISIBLE);
            }
            handler.sendEmptyMessageDelayed(1, 3000);
        } else {
            handler.removeMessages(2);
            if (headerView.getVisibility() != View.GONE) {
                headerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same pattern for the hint view, using message 41. Showing cancels and reschedules the 3 s
     * hide; hiding cancels any pending one.
     */
    public void setFilterHintVisible(boolean show) {
        if (headerView == null || filterConfig == null || TextUtils.isEmpty(filterConfig.getName())) {
            if (headerView != null && headerView.getFilterHintView().getVisibility() != View.GONE) {
                headerView.getFilterHintView().setVisibility(View.GONE);
            }
        } else {
            if (show) {
                handler.removeMessages(41);
                headerView.setFilterHint(AppUtils.getString(R.string.w_l, filterConfig.getName()));
                if (headerView.getFilterHintView().getVisibility() != View.VISIBLE) {
                    headerView.getFilterHintView().setVisibility(View.VISIBLE);
                }
                handler.sendEmptyMessageDelayed(41, 3000);
            } else {
                handler.removeMessages(41);
                if (headerView.getFilterHintView().getVisibility() != View.GONE) {
                    headerView.getFilterHintView().setVisibility(View.GONE);
                }
            }
        }
        if (headerView != null && headerView.getVisibility() == View.GONE) {
            headerView.getFilterHintView().setVisibility(View.VISIBLE);
        }
    }
}
