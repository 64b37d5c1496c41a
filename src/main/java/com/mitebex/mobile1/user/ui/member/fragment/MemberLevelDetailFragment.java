/*
 * Shows a two-column membership level table. The left column is a fixed list of level labels and
 * the right column is a horizontal list of rules loaded through the view model. `initData`
 * requests the rules, and the `rules` observer registered in `bindEvent` fills both adapters or
 * shows the empty page. The fetched rules are kept in `ruleList` so the detail button can hand
 * them to the rights screen. `bindEvent` and `initView` dereference `binding` and `viewModel`, so
 * `viewBindRootView` and `initVM` must have run before them.
 */
package com.mitebex.mobile1.user.ui.member.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshIntervalFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.manager.RouteManager;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.databinding.FragmentMemberLevelDetailBinding;
import com.mitebex.mobile1.user.ui.member.adapter.MemberLevelDetailLeftAdapter;
import com.mitebex.mobile1.user.ui.member.adapter.MemberLevelDetailRightAdapter;
import com.mitebex.mobile1.user.ui.member.bean.MemberLevelDetailBean;
import com.mitebex.mobile1.user.ui.member.bean.MemberQuanRuleAndShuomingBean;
import com.mitebex.mobile1.user.ui.member.vm.MemberVM;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MemberLevelDetailFragment extends BaseRefreshIntervalFragment {
    private FragmentMemberLevelDetailBinding binding;
    private MemberVM viewModel;
    MemberLevelDetailLeftAdapter leftAdapter;
    MemberLevelDetailRightAdapter rightAdapter;
    /**
     * Holds the last rules list received from the view model and stays null until the first result
     * arrives. It is an `ArrayList` because `Bundle.putParcelableArrayList` requires that type.
     */
    private ArrayList<MemberQuanRuleAndShuomingBean> ruleList;

    public static MemberLevelDetailFragment newInstance() {
        MemberLevelDetailFragment fragment = new MemberLevelDetailFragment();
        // No arguments are read by this fragment, so none are supplied.
        fragment.setArguments(null);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void bindEvent() {
        binding.placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the dialog and then reloads through `initData`, which repeats the whole
                // request path used on first load.
                showDialogLoading();
                initData();
            }
        });

        binding.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle obj = new Bundle();
                // Sends the current `ruleList` under the "list_data" key, so the rights screen
                // sees whatever the last rules result held.
                obj.putParcelableArrayList("list_data", ruleList);
                RouteManager.navigateWithRequestCode(getActivity(), obj, "/USER/RightsActivity");
            }
        });

        // The observer is bound to this fragment's lifecycle. It hides both the page and dialog
        // loading indicators first, so they close for both success and failure results.
        viewModel.rules.observe(this, new Observer<LiveDataResult<List<MemberQuanRuleAndShuomingBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MemberQuanRuleAndShuomingBean>> result) {
                hidePageLoading();
                hideDialogLoading();

                try {
                    // The cast only succeeds if the view model delivered an `ArrayList`. Any other
                    // List type, or a null result, throws, and the catch below turns that into the
                    // empty page.
                    ruleList = (ArrayList<MemberQuanRuleAndShuomingBean>) result.getData();
                    if (ruleList != null && ruleList.size() > 0) {
                        populateAdapters(ruleList);
                    } else {
                        showPageEmpty();
                    }
                } catch (Exception e) {
                    showPageEmpty();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the left column independently of the rules. It adds one type-1 header row, then ten
     * type-2 rows named "Lv0" through "Lv9", giving eleven rows in total. Only the right adapter
     * receives the actual rules.
     */
    void populateAdapters(List<MemberQuanRuleAndShuomingBean> ruleList) {
        List<MemberLevelDetailBean> list = new LinkedList<>();
        MemberLevelDetailBean bean = new MemberLevelDetailBean();
        bean.setItemType(1);
        bean.setName("会员等级");
        list.add(bean);

        // The count is fixed at ten and does not follow `ruleList.size()`. Three rules still
        // produce ten level rows.
        for (int i = 0; i < 10; i++) {
            MemberLevelDetailBean b = new MemberLevelDetailBean();
            b.setItemType(2);
            b.setName("Lv" + i);
            list.add(b);
        }

        leftAdapter.setNewData(list);

        rightAdapter.setNewData(ruleList);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return binding.placeholder;
    }

    @Override
    protected void initData() {
        showDialogLoading();
        viewModel.loadRules();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MemberVM.class);
    }

    @Override
    protected void initView() {
        // Takes the background color from the skin resources, so it follows the active skin.
        binding.leftList.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_f5fbfbfb_0AFFFFFF));
        leftAdapter = new MemberLevelDetailLeftAdapter(new ArrayList<>());
        binding.leftList.setAdapter(leftAdapter);

        rightAdapter = new MemberLevelDetailRightAdapter();
        // Lays the rules out side by side in a horizontally scrolling list beside the vertical
        // left column.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rightList.setLayoutManager(mLayoutManager);
        binding.rightList.setAdapter(rightAdapter);
    }

    @Override
    public View viewBindRootView() {
        binding = FragmentMemberLevelDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean enableLazyData() {
        return false;
    }
}
