/*
 * Builds the "有料" home page in code. The page has a row of four entrance labels, a horizontal
 * ranking strip, and a container filled with a MaterialListFragment. initView attaches the rank
 * adapter and adds the list child only if none is present. initData requests ranks from
 * MaterialHomeVM, and bindEvent shows the strip for a successful non-null result and hides it
 * otherwise. Entrance clicks dispatch on the label text, and "我的关注" and "发布" require a login
 * first.
 */
package com.mitebex.mobile1.material.view.ui.home;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.NavigationUtils;
import com.mitebex.mobile1.information.data.MaterialParams;
import com.mitebex.mobile1.material.model.entity.MaterialMatchSelectParams;
import com.mitebex.mobile1.material.model.entity.SelectorFilter;
import com.mitebex.mobile1.material.model.vm.MaterialHomeVM;
import com.mitebex.mobile1.material.view.ui.activity.MaterialExpertListActivity;
import com.mitebex.mobile1.material.view.ui.activity.MaterialMatchSelectActivity;
import com.mitebex.mobile1.material.view.ui.activity.MaterialSpecialSearchActivity;
import com.mitebex.mobile1.material.view.ui.activity.MySubscribeActivity;
import com.mitebex.mobile1.material.view.ui.adapter.MaterialRankProAdapter;

/**
 * 主页"有料"标签：顶部入口（专家榜、搜索、我的关注、发布），本周专家排行（MaterialHomeVM.getRanks），
 * 下面是有料列表（MaterialListFragment），列表按本页的筛选条件加载。
 */
@Route(path = "/MATERIAL/MaterialFragment")
public class MaterialHomeFragment extends BaseRefreshFragment {

    /**
     * Created once per fragment, so every caller of getSelectorFilter gets the same object and
     * sees the same changes.
     */
    private final SelectorFilter selectorFilter = new SelectorFilter();
    private FrameLayout container;
    private RecyclerView rankView;
    private MaterialRankProAdapter rankAdapter;
    private MaterialHomeVM viewModel;

    @Override
    protected int getLayoutId() {
        // There is no layout resource; the view tree comes from viewBindRootView.
        return 0;
    }

    @Override
    public View viewBindRootView() {
        // Converts 12dp to pixels, used as padding on all sides of each entrance label.
        int pad = DisplayUtil.dpToPx(12f);
        LinearLayout page = new LinearLayout(requireContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout entranceBar = new LinearLayout(requireContext());
        entranceBar.setOrientation(LinearLayout.HORIZONTAL);
        // These labels are also the keys matched in onEntranceClick. Changing a label without
        // changing its case sends its click to the publish branch.
        entranceBar.addView(entrance("专家榜", pad));
        entranceBar.addView(entrance("搜索", pad));
        entranceBar.addView(entrance("我的关注", pad));
        entranceBar.addView(entrance("发布", pad));
        page.addView(entranceBar);

        rankView = new RecyclerView(requireContext());
        rankView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        // Stays hidden until a successful rank result arrives in bindEvent.
        rankView.setVisibility(View.GONE);
        page.addView(rankView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        container = new FrameLayout(requireContext());
        // The child fragment is placed and found by container id, so the container needs a fixed
        // id. android.R.id.list stays the same when the view is rebuilt.
        container.setId(android.R.id.list);
        // Height 0 with weight 1 lets the list take all the height left below the entrances and
        // the rank strip.
        page.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return page;
    }

    private TextView entrance(String text, int pad) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(v -> onEntranceClick(text));
        // Width 0 with weight 1 shares the row width equally among the four labels.
        view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return view;
    }

    private void onEntranceClick(String text) {
        // A click can arrive after the fragment is detached, and without an activity there is
        // nothing to start from.
        if (getActivity() == null) {
            return;
        }
        switch (text) {
            case "专家榜":
                MaterialExpertListActivity.startWithTab(getActivity(), 0);
                break;
            case "搜索":
                // Passes the fragment itself, unlike the other entrances, which pass the activity.
                MaterialSpecialSearchActivity.start(this);
                break;
            case "我的关注":
                if (LoginManager.isLoggedIn()) {
                    MySubscribeActivity.start(getActivity(), 0);
                } else {
                    NavigationUtils.navigateToLogin(getActivity());
                }
                break;
            // Handles "发布" and any label not matched above.
            default:
                // 发布：选比赛页会查询专家开通状态，未开通的转到专家认证
                if (LoginManager.isLoggedIn()) {
                    MaterialMatchSelectParams params = new MaterialMatchSelectParams();
                    params.setPublish(true);
                    MaterialMatchSelectActivity.start(getActivity(), params);
                } else {
                    NavigationUtils.navigateToLogin(getActivity());
                }
                break;
        }
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MaterialHomeVM.class);
    }

    @Override
    protected void initView() {
        rankAdapter = new MaterialRankProAdapter();
        // Every rank item opens the expert list on tab 0; position is not used.
        rankAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (getActivity() != null) {
                MaterialExpertListActivity.startWithTab(getActivity(), 0);
            }
        });
        rankView.setAdapter(rankAdapter);
        // Skips adding when a list child already exists, for example after recreation. commitNow
        // attaches the child before initView returns.
        if (getChildFragmentManager().findFragmentById(container.getId()) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(container.getId(), MaterialListFragment.newInstance(new MaterialParams()))
                    .commitNow();
        }
    }

    @Override
    protected void initData() {
        viewModel.getRanks(0);
    }

    @Override
    protected void bindEvent() {
        // Bound to the view's lifecycle, so the observer is removed when the view is destroyed.
        viewModel.rankProData.observe(getViewLifecycleOwner(), result -> {
            // A failed result or null data hides the strip, even if an earlier result had filled
            // it.
            if (result != null && result.isSuccessed() && result.getData() != null) {
                rankAdapter.setNewData(result.getData());
                rankView.setVisibility(View.VISIBLE);
            } else {
                rankView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 子列表读取的筛选条件，默认按第一种排序、不限玩法与付费类型。
     */
    public SelectorFilter getSelectorFilter() {
        return selectorFilter;
    }
}
