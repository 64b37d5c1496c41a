package com.mitebex.mobile1.user.widget;

import com.mitebex.mobile1.baselib.widget.StickyExpandListview;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.adapter.ProblemAdapter;
import com.mitebex.mobile1.user.data.ProblemData;
import com.rxjava.rxlife.RxLife;

import java.util.List;

import rxhttp.RxHttp;

/**
 * 常见问题：按组列出问题，点组展开看各题解答（组标题在滚动时吸顶）
 */
public class ProblemFragment extends BaseFragment {

    private static final String PROBLEM_LIST_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/getProblemList";

    private StickyExpandListview listView;
    private PlaceholderView placeholderView;
    private ProblemAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_problem;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        listView = findView(R.id.elv_problem);
        placeholderView = findView(R.id.placeholder);
        adapter = new ProblemAdapter(listView);
        listView.setGroupIndicator(null);
        listView.setHeaderView(getLayoutInflater().inflate(R.layout.q_4v, listView, false));
        listView.setAdapter(adapter);
        placeholderView.setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void initData() {
        showPageLoading();
        new BaseHttpApi().getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + PROBLEM_LIST_URL))
                .asResponseList(ProblemData.class)
                .as(RxLife.asOnMain(this))
                .subscribe(this::showProblems, (OnError) error -> showPageError(error.getErrorMsg()));
    }

    private void showProblems(List<ProblemData> problems) {
        hidePageLoading();
        adapter.setData(problems);
        if (problems == null || problems.isEmpty()) {
            showPageEmpty("暂无常见问题");
        }
    }
}
