/*
 * Shows a football match's event list in a RecyclerView built in code, with a hidden text view
 * above it for empty and error states. getIntentData reads the match, and initData asks
 * FootballMatchOutsVM for its events by match id. observeEvent feeds the returned list into a
 * BaseQuickAdapter that prefixes each event with its team name. Observation is tied to the view
 * lifecycle, so callbacks stop once the view is destroyed.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.im.entity.EventPhraseBean;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.score.data.MatchItemBean;
import com.mitebex.mobile1.score.ui.detail.vm.FootballMatchOutsVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球赛况：本场的比赛事件（进球、红黄牌、角球……），每条写明主队或客队。
 */
public class FootballMatchOutsFragment extends BaseFragment {

    private MatchItemBean matchItem;
    private FootballMatchOutsVM viewModel;
    private TextView tvEmpty;
    private BaseQuickAdapter<EventPhraseBean, BaseViewHolder> adapter;

    public static FootballMatchOutsFragment newInstance(MatchItemBean matchItem) {
        FootballMatchOutsFragment fragment = new FootballMatchOutsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("matchItem", matchItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        tvEmpty = new TextView(getContext());
        tvEmpty.setVisibility(View.GONE);
        root.addView(tvEmpty);
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows use the platform's one-text item layout and fill its text1 view.
        adapter = new BaseQuickAdapter<EventPhraseBean, BaseViewHolder>(android.R.layout.simple_list_item_1, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, EventPhraseBean item, int position) {
                // Team value 2 picks the guest name; every other value, including 1 or 0, picks
                // the host name.
                String team = item.getTeam() == 2 ? item.getGuestTeamName() : item.getHostTeamName();
                // A non-empty team name is followed by two spaces, so team "A" puts "A  " before
                // the content; an empty name leaves just the content.
                helper.setText(android.R.id.text1, (TextUtils.isEmpty(team) ? "" : team + "  ") + item.getContent());
            }
        };
        recyclerView.setAdapter(adapter);
        // Height 0 with weight 1 gives the list all the space left under the empty-state text.
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    protected void getIntentData() {
        if (getArguments() != null) {
            matchItem = getArguments().getParcelable("matchItem");
        }
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(FootballMatchOutsVM.class);
    }

    @Override
    protected void initData() {
        // Without a match nothing is requested, and the list stays empty with no message.
        if (matchItem != null) {
            viewModel.loadEventPhrases(matchItem.getMatchId());
        }
    }

    @Override
    protected void observeEvent() {
        viewModel.getEventPhrases().observe(getViewLifecycleOwner(), new LiveDataObserver<List<EventPhraseBean>>() {
            @Override
            public void onSuccess(List<EventPhraseBean> data) {
                // Null data becomes an empty list, so the adapter never gets null; the empty text
                // shows for null data or no events.
                adapter.setNewData(data == null ? new ArrayList<>() : data);
                showEmpty(data == null || data.isEmpty(), "暂无数据");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On error the previous rows stay in the adapter; only the message appears above
                // them.
                showEmpty(true, TextUtils.isEmpty(errorMsg) ? "暂无数据" : errorMsg);
            }
        });
    }

    private void showEmpty(boolean empty, String text) {
        tvEmpty.setText(text);
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
