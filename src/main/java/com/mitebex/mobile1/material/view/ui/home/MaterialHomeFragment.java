package com.mitebex.mobile1.material.view.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.information.data.MaterialParams;
import com.mitebex.mobile1.material.model.entity.SelectorFilter;

/**
 * 主页"有料"标签：承载有料列表（MaterialListFragment），列表按本页的筛选条件加载。
 */
@Route(path = "/MATERIAL/MaterialFragment")
public class MaterialHomeFragment extends BaseRefreshFragment {

    private final SelectorFilter selectorFilter = new SelectorFilter();
    private FrameLayout container;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        container = new FrameLayout(requireContext());
        container.setId(View.generateViewId());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }

    @Override
    protected void initView() {
        if (getChildFragmentManager().findFragmentById(container.getId()) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(container.getId(), MaterialListFragment.newInstance(new MaterialParams()))
                    .commitNow();
        }
    }

    /**
     * 子列表读取的筛选条件，默认按第一种排序、不限玩法与付费类型。
     */
    public SelectorFilter getSelectorFilter() {
        return selectorFilter;
    }
}
