/*
 * Loads mission data once through FollowedHttpApi and lists each check-in day with its reward.
 * initData shows the loading page, and the callback then shows an empty page, an error page, or
 * the content. For content it stores the streak in checkInDays, shows it in the header and hands
 * the task list to the adapter. The adapter's convert compares each item's day number with
 * checkInDays, so that field is shared state between the callback and row binding. The error
 * page's retry runs initData again.
 */
package com.mitebex.mobile1.mission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.data.bean.MissionBaseBean;
import com.mitebex.mobile1.common.data.bean.MissionBean;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.score.data.FollowedHttpApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务详情：连续签到天数和每天的签到奖励，已签到的天标为完成。
 */
public class MissionDetailsActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private TextView checkInDaysView;
    private PlaceholderView placeholderView;
    private final FollowedHttpApi api = new FollowedHttpApi();
    /**
     * Consecutive check-in count from the last successful load; it stays 0 until then.
     */
    private int checkInDays;
    private final BaseQuickAdapter<MissionBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<MissionBean, BaseViewHolder>(R.layout.item_mission_check_in, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder holder, MissionBean item, int position) {
                    int day = StringParser.toInt(item.getCheckIn());
                    // A day is done when its number is within the streak, e.g. with a streak of 3,
                    // days 1 to 3 are done and day 4 is not.
                    boolean done = day <= checkInDays;
                    holder.setText(R.id.tv_mission_item_title, "第" + day + "天");
                    // 奖励类型 "2" 原样显示数量，其他类型按金额格式化
                    holder.setText(R.id.tv_mission_item_money, "+" + ("2".equals(item.getRewardTypeId())
                            ? item.getRewardAmount() : StringUtils.formatMoney(item.getRewardAmount())));
                    holder.setText(R.id.tv_mission_item_state, done ? "已签到" : "未签到");
                    // Done days use the highlight color, and the rest are gray.
                    holder.setTextColor(R.id.tv_mission_item_state, done ? 0xFFFE9100 : Color.GRAY);
                }
            };

    /**
     * A null context is ignored. A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK,
     * because Android requires it when starting an activity from outside an activity context.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MissionDetailsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mission_details;
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.commonTitleBar);
        titleBar.setCenterTitle("任务详情");
        // Only the left button is handled; other title bar actions are ignored.
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        checkInDaysView = findView(R.id.tv_check_in_days);
        placeholderView = findView(R.id.placeholder);
        RecyclerView recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Retry repeats the whole request, including the loading page.
        setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void initData() {
        showPageLoading();
        api.getMissionData(new LifecycleCallback<MissionBaseBean>(this) {
            @Override
            public void onSuccess(MissionBaseBean data) {
                hidePageLoading();
                List<MissionBean> tasks = data == null ? null : data.getTaskList();
                // A null response or an empty task list shows the empty page and leaves the header
                // text and checkInDays unchanged.
                if (tasks == null || tasks.isEmpty()) {
                    showPageEmpty();
                    return;
                }
                // A missing user check-in object counts as a streak of 0.
                checkInDays = data.getUserCheckInVO() == null ? 0 : StringParser.toInt(data.getUserCheckInVO().getCheckIn());
                checkInDaysView.setText("已连续" + checkInDays + "次签到");
                // Runs after checkInDays is set, because row binding reads it to mark days done.
                adapter.setNewData(tasks);
            }

            @Override
            public void onFailed(int errorCode, String error) {
                // On failure the error page shows the server message, and the list keeps whatever
                // it held before.
                showPageError(error);
            }
        });
    }
}
