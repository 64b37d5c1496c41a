/*
 * Shows a member's task screen: unfinished tasks grouped by category under selectable tabs, plus
 * up to three completed tasks. `initData` requests both lists. The unfinished-task observer
 * rebuilds the shared `taskGroups` map and the tab bar. The tab click listener reads `taskGroups`
 * by tab title to swap the list below. The `changeTask` argument, read in `initView`, makes the
 * observer jump to the "每日任务" tab once tabs exist.
 */
package com.mitebex.mobile1.user.ui.member.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.api.BasketRankingTabAdapter;
import com.mitebex.mobile1.common.base.BaseRefreshIntervalFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.widget.TabSelector;
import com.mitebex.mobile1.manager.RouteManager;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.databinding.FragmentMyMemberTaskBinding;
import com.mitebex.mobile1.user.ui.member.adapter.DoneTaskAdapter;
import com.mitebex.mobile1.user.ui.member.adapter.UnDoTaskAdapter;
import com.mitebex.mobile1.user.ui.member.bean.MemberDoneTaskBean;
import com.mitebex.mobile1.user.ui.member.bean.MemberUnDoneTaskBean;
import com.mitebex.mobile1.user.ui.member.vm.MemberVM;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyMemberTaskFragment extends BaseRefreshIntervalFragment {
    private boolean changeTask;
    private BasketRankingTabAdapter tabAdapter;
    private FragmentMyMemberTaskBinding binding;
    private MemberVM viewModel;
    private UnDoTaskAdapter unDoAdapter;
    private DoneTaskAdapter doneAdapter;
    private int selectedIndex = 0;
    /**
     * Insertion order is kept, so tab order matches the order of the `put` calls in the observer.
     * Entries may hold null lists.
     */
    LinkedHashMap<String, List<MemberUnDoneTaskBean.DailyTaskDetailListBean>> taskGroups = new LinkedHashMap<>();
    /**
     * Guards the one-time loading of the first group into the unfinished list. Nothing shown sets
     * it back to false, so later results rebuild the tabs without replacing the list on screen.
     */
    private boolean tabsInitialized = false;

    /**
     * Makes one tab per group whose list is non-null; an empty but non-null list still gets a tab.
     * For example, if "新手任务" is null and "每日任务" is not, the daily group becomes tab 0, is marked
     * selected, and its tasks fill the list.
     */
    private List<BasketRankingTabAdapter.TabBean> buildTabs() {
        ArrayList<BasketRankingTabAdapter.TabBean> list = new ArrayList<>();

        for (Map.Entry<String, List<MemberUnDoneTaskBean.DailyTaskDetailListBean>> entry : taskGroups.entrySet()) {
            if (entry.getValue() != null) {
                list.add(new BasketRankingTabAdapter.TabBean(entry.getKey(), false));

                if (!tabsInitialized) {
                    //默认选中第一个
                    unDoAdapter.setNewData(entry.getValue());
                    tabsInitialized = true;
                }
            }
        }

        if (list.size() > 0) {
            // Only the first built tab is marked selected. This matches the group that was loaded
            // into the unfinished adapter when `tabsInitialized` was first set.
            list.get(0).selected = true;
        }

        return list;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public static MyMemberTaskFragment newInstance(boolean changeTask) {
        Bundle args = new Bundle();
        // This key must match the one read back in `initView`, or `changeTask` reads as false.
        args.putBoolean("chage_task", changeTask);
        MyMemberTaskFragment fragment = new MyMemberTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindEvent() {
        viewModel.unDoneTasks.observe(this, new Observer<LiveDataResult<MemberUnDoneTaskBean>>() {
            @Override
            public void onChanged(LiveDataResult<MemberUnDoneTaskBean> result) {
                try {
                    MemberUnDoneTaskBean bean = result.getData();

                    if (bean != null) {
                        // Clears the previous groups so a new result never mixes with stale lists.
                        taskGroups.clear();

                        List<MemberUnDoneTaskBean.DailyTaskDetailListBean> dailyTaskDetailList = bean.getDailyTaskDetailList();
                        List<MemberUnDoneTaskBean.DailyTaskDetailListBean> firstTaskDetailList = bean.getFirstTaskDetailList();
                        List<MemberUnDoneTaskBean.DailyTaskDetailListBean> weeklyTaskDetailList = bean.getWeeklyTaskDetailList();
                        List<MemberUnDoneTaskBean.DailyTaskDetailListBean> timesTaskDetailList = bean.getTimesTaskDetailList();
                        List<MemberUnDoneTaskBean.DailyTaskDetailListBean> onthlyTaskDetailList = bean
                                .getOnthlyTaskDetailList();

                        taskGroups.put("新手任务", firstTaskDetailList);
                        taskGroups.put("每日任务", dailyTaskDetailList);
                        taskGroups.put("每周任务", weeklyTaskDetailList);
                        taskGroups.put("每月任务", onthlyTaskDetailList);
                        taskGroups.put("日常任务", timesTaskDetailList);


                        // The tabs must be built after all five puts, since `buildTabs` skips
                        // groups that are still null.
                        List<BasketRankingTabAdapter.TabBean> tabs = buildTabs();
                        tabAdapter.setData(tabs);
                        // Sets the adapter again after `setData` so the selector picks up the
                        // rebuilt tabs.
                        binding.tabSelector.setAdapter(tabAdapter);

                        // Selects the 每日任务 tab by its title, since null groups shift the positions.
                        if (changeTask) {
                            for (int i = 0; i < tabs.size(); i++) {
                                if ("每日任务".equals(tabs.get(i).title)) {
                                    binding.tabSelector.setSelectItem(i);
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        viewModel.doneTasks.observe(this, new Observer<LiveDataResult<List<MemberDoneTaskBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MemberDoneTaskBean>> result) {
                // Only this observer hides the page loading indicator shown by `initData`. The
                // indicator therefore stays up until the completed-task result arrives.
                hidePageLoading();

                try {
                    List<MemberDoneTaskBean> doneTaskList = result.getData();
                    List<MemberDoneTaskBean> p = new ArrayList<>();
                    if (doneTaskList != null && doneTaskList.size() > 0) {
                        // Caps the list at three entries. With five completed tasks, `subList(0,
                        // 3)` passes only the first three, as a view backed by the original list.
                        if (doneTaskList.size() > 3) {
                            p.clear();
                            doneTaskList = doneTaskList.subList(0, 3);
                        } else {
                            p.clear();
                        }

                        doneAdapter.setNewData(doneTaskList);
                    } else {
                        // A null or empty result clears the list, so stale completed tasks do not
                        // remain.
                        doneAdapter.setNewData(new ArrayList<>());
                    }
                } catch (Exception e) {
                    // A failure while reading the result, such as a null `result`, switches the
                    // whole page to its empty state.
                    showPageEmpty();
                    e.printStackTrace();
                }
            }
        });

        binding.tabSelector.setOnItemClickListener(new TabSelector.OnItemClickListener() {
            @Override
            public void onItem(Object item, int position) {
                //改变选中项位置
                tabAdapter.selectPosition(position);
                // Records the clicked position alongside the adapter's own selection state.
                selectedIndex = position;

                BasketRankingTabAdapter.TabBean tab = (BasketRankingTabAdapter.TabBean) item;

                List<MemberUnDoneTaskBean.DailyTaskDetailListBean> list = new ArrayList<>();

                // Maps each known title to its group. A title matching no case leaves `list` as a
                // new empty list, so the unfinished adapter is cleared rather than given null.
                switch (tab.title) {
                    case "每日任务":
                        list = taskGroups.get("每日任务");
                        break;
                    case "新手任务":
                        list = taskGroups.get("新手任务");
                        break;
                    case "每周任务":
                        list = taskGroups.get("每周任务");
                        break;

                    case "每月任务":
                        list = taskGroups.get("每月任务");
                        break;
                    case "日常任务":
                        list = taskGroups.get("日常任务");
                        break;
                    default:
                        break;
                }

                // Groups reach the tabs only when non-null, so a clicked tab normally yields a
                // non-null list here.
                unDoAdapter.setNewData(list);
            }
        });

        binding.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteManager.navigateWithRequestCode(getActivity(), "/USER/DoneTaskActivity");
            }
        });
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadUnDoneTasks();
        viewModel.loadDoneTasks();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MemberVM.class);
    }

    @Override
    protected void initView() {
        // `newInstance` always supplies this flag; a fragment created without arguments would fail
        // on `getArguments()`.
        changeTask = getArguments().getBoolean("chage_task");

        binding.undoTaskList.setLayoutManager(new LinearLayoutManager(mContext));
        unDoAdapter = new UnDoTaskAdapter(new ArrayList<>(), getContext());
        binding.undoTaskList.setAdapter(unDoAdapter);

        binding.doneTaskList.setLayoutManager(new LinearLayoutManager(mContext));
        doneAdapter = new DoneTaskAdapter(new ArrayList<>(), getContext());
        binding.doneTaskList.setAdapter(doneAdapter);

        // Takes the tab strip background from the skin resources so it follows the active skin.
        binding.horizontalScroll
                .setBackground(SkinCompatResources.getDrawable(binding.horizontalScroll.getContext(), R.drawable.bg_task_tabs));
        tabAdapter = new BasketRankingTabAdapter();
        // Both gestures are turned off, so this screen changes only through `initData` and the
        // observers.
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
    }

    @Override
    public View viewBindRootView() {
        binding = FragmentMyMemberTaskBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
