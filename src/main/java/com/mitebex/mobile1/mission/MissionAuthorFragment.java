/*
 * Fragment that shows the creator-task list handed to it through setAuthorData, or an empty layout
 * with an apply button when the list is empty. initView builds the recycler adapter with an empty
 * list and attaches it, and bindEvent wires the apply button. setAuthorData then stores the list
 * and calls refreshView, so it must run after initView has created the views and the adapter.
 * refreshView switches between the content and empty layouts. It also uses the author flag of the
 * first list entry to hide or show the bottom layout and to pick the hint text.
 */
package com.mitebex.mobile1.mission;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.data.bean.MissionAuthorBean;

import java.util.ArrayList;
import java.util.List;

public class MissionAuthorFragment extends BaseFragment {

    private TextView applyButton;
    private RelativeLayout emptyLayout;
    private LinearLayout hasAuthorLayout;
    private RecyclerView taskRecyclerView;
    private List<MissionAuthorBean> authorList;
    private MissionAuthorRecyclerAdapter adapter;

    private void openSpecialAuthActivity() {
        try {
            Class<?> authClass = Class.forName("com.mitebex.mobile1.information.ui.auth.SpecialAuthActivity");
            startActivity(new Intent(getContext(), authClass));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void refreshView() {
        boolean isAuthor;
        boolean hasAuthorData = (authorList != null && !authorList.isEmpty());
        // The header title row depends only on the list being non-null, so an empty list still
        // shows it alongside the empty layout.
        findViewById(R.id.ll_author_header_title).setVisibility(authorList != null ? View.VISIBLE : View.GONE);
        if (hasAuthorData) {
            showAuthorContent();
        } else {
            showEmptyContent();
        }
        // Only the first entry's flag is checked; with no data the user counts as not an author,
        // so the bottom layout stays visible with the apply hint.
        isAuthor = hasAuthorData && authorList.get(0).getAuthor();
        findViewById(R.id.ll_bottom_layout).setVisibility(isAuthor ? View.GONE : View.VISIBLE);
        TextView tvBottomHint = (TextView) findViewById(R.id.tv_bottom_btn_hint);
        if (isAuthor) {
            tvBottomHint.setText("只有签约专家可以完成【创作者】任务，你已经是创作者了，赶紧创作内容赚取更多奖励！");
        } else {
            tvBottomHint.setText("只有签约专家可以完成【创作者】任务，可以点击下面按钮申请成为创作者。");
        }
    }

    public void setAuthorData(List<MissionAuthorBean> beanList) {
        authorList = beanList;
        refreshView();
    }

    public void showAuthorContent() {
        emptyLayout.setVisibility(View.GONE);
        hasAuthorLayout.setVisibility(View.VISIBLE);
        // Hands the fragment's own list reference to the adapter as its new data.
        adapter.setNewData(authorList);
    }

    public void showEmptyContent() {
        hasAuthorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindEvent() {
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSpecialAuthActivity();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.d_5;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        hasAuthorLayout = (LinearLayout) findView(R.id.ll_has_author_data);
        applyButton = (TextView) findView(R.id.tv_apply);
        emptyLayout = (RelativeLayout) findView(R.id.rl_empty_layout);
        taskRecyclerView = (RecyclerView) findView(R.id.rv_task_list);
        // Starting with an empty list lets the RecyclerView attach an adapter before any data
        // arrives.
        adapter = new MissionAuthorRecyclerAdapter(new ArrayList<>());
        adapter.setActivity(getActivity());
        taskRecyclerView.setAdapter(adapter);
    }
}
