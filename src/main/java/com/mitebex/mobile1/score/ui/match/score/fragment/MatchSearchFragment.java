/*
 * Shows match search results. It listens for keywords on the KEY_MATCH_SEARCH_EVENT bus, asks
 * MatchSearchVM to search, and renders the searchResult LiveData as a list with a tinted count.
 * The bus observer is sticky, so a keyword posted before this fragment starts observing still runs
 * a search once it does. Tapping a result opens the match library detail for that item's sport,
 * tournament and season.
 */
package com.mitebex.mobile1.score.ui.match.score.fragment;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.base.utils.TextTinter;
import com.mitebex.mobile1.base.utils.launcher.ActivityLauncher;
import com.mitebex.mobile1.base.utils.launcher.entity.MatchLibDetailParams;
import com.mitebex.mobile1.baselib.api.data.HotSearch;
import com.mitebex.mobile1.baselib.api.data.MatchSearch;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.score.adapter.MatchSearchResultAdapter;
import com.mitebex.mobile1.score.ui.match.score.presenter.MatchSearchVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

/**
 * <Blockquote><pre>
 *      <p>desc：赛事搜索结果页</p>
 * </pre></Blockquote>
 */
public class MatchSearchFragment extends BaseRefreshFragment {

    private PlaceholderView placeholderView;

    // 结果数量
    private TextView countView;

    private RecyclerView recyclerView;

    private MatchSearchResultAdapter resultAdapter;

    private MatchSearchVM viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.q_ld;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchSearchVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholder);
        // Bottom padding of dp_72, scaled by ViewUtils.adaptSize, lifts the placeholder content
        // above the bottom of the page.
        placeholderView.setPadding(0,0,0, ViewUtils.adaptSize((int) getResources().getDimension(R.dimen.dp_72)));
        countView = findView(R.id.tv_count);
        recyclerView = findView(R.id.recyclerView);
        resultAdapter = new MatchSearchResultAdapter();
        recyclerView.setAdapter(resultAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
            }
        });
        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).observeSticky(this, new Observer<HotSearch>() {
            @Override
            public void onChanged(HotSearch hotSearch) {
                // Null or blank keywords are ignored, so only a real keyword shows the loader and
                // starts a search.
                if (hotSearch != null && !TextUtils.isEmpty(hotSearch.getName())){
                    showPageLoading();
                    viewModel.search(hotSearch.getName());
                }
            }
        });
        viewModel.searchResult.observe(this, new Observer<LiveDataResult<List<MatchSearch>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchSearch>> listLiveDataResult) {
                // Loading is hidden for every result before the success, empty or error state is
                // chosen.
                hidePageLoading();
                if (listLiveDataResult.isSuccessed()){
                    // An empty success shows the no-result image, a hint to try another keyword
                    // and a count of 0. A non-empty result replaces the adapter data and counts
                    // its items.
                    if (listLiveDataResult.getData() == null || listLiveDataResult.getData().isEmpty()){
                        placeholderView.setEmptyImage(R.drawable.q_0v);
                        showPageEmpty("换个关键词试试");
                        countView.setText(buildCountText(0));
                    }else {
                        resultAdapter.setNewData(listLiveDataResult.getData());
                        countView.setText(buildCountText(resultAdapter.getItemCount()));
                    }
                }else {
                    // A failure uses the error image with the server's message and also resets the
                    // count to 0.
                    placeholderView.setEmptyImage(R.drawable.h_dz);
                    showPageEmpty(listLiveDataResult.getErrorMsg());
                    countView.setText(buildCountText(0));
                }
            }
        });

        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MatchSearch item = (MatchSearch) adapter.getItem(position);
                // Items without a sportId are ignored. Otherwise sportId is parsed, with 1 as the
                // fallback when the text does not parse.
                if (item != null && !TextUtils.isEmpty(item.getSportId())) {
                    ActivityLauncher.startMatchLibDetail(getActivity(), new MatchLibDetailParams(StringParser.toInt(item.getSportId(),1), item.getTournamentId(),
                            item.getSeasonId()));
                }
            }
        });
    }

    /**
     * Builds the count label as the number in the theme color followed by "条"; for example, 5
     * gives a tinted "5" and then "条".
     */
    private SpannableStringBuilder buildCountText(int itemCount) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(TextTinter.tint(itemCount + "", SkinCompatResources.getInstance().getColor(R.color.color_theme_color))).append("条");
        return sb;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    public static MatchSearchFragment newInstance(){
        return new MatchSearchFragment();
    }
}
