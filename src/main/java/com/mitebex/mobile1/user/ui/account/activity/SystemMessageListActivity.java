/*
 * Shows a pull-to-refresh list of messages of one type for one user; the title, type and user id
 * come from the launch intent. initView picks the adapter by type, and both adapters are built on
 * the messageTypes list, which loadMessageTypes clears and refills in place before notifying. The
 * request runs on first load, on pull-to-refresh and on error retry. Its result switches the
 * placeholder between content, empty and error states.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.JsonUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.MesTypeListBeen;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.mitebex.mobile1.user.ui.account.adapter.DianZaiAdapter;
import com.mitebex.mobile1.user.ui.account.adapter.SystemMesListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-系统消息-列表
 */

public class SystemMessageListActivity extends BaseRefreshActivity {

    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;//刷新
    private RecyclerView recyclerView;

    /**
     * Stays null for types not listed in the switch in initView, such as 4 or 7. Then no rows are
     * shown, and the null checks skip notifying and the item click listener.
     */
    BaseQuickAdapter adapter;
    /**
     * The adapter is built on this same list, so it must be updated in place and never reassigned.
     */
    private List<MesTypeListBeen> messageTypes = new ArrayList<>();

    private int messageType;
    private long userId;
    private UserHttpApi httpApi = new UserHttpApi();
    boolean initialLoad = true;

    public static void launch(Context context, String title,int type,long uid) {
        Intent intent = new Intent(context, SystemMessageListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.q_tg;
    }

    @Override
    protected void initData() {
        placeholderView.showLoading();
        loadMessageTypes();
    }

    protected void loadMessageTypes(){
        // Results are ignored once the page is finishing, so no view is touched after it closes.
        httpApi.userMessageTypeList(messageType,userId,new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int errCode, @Nullable String msg) {
                if(!isFinishing()){
                    // Ends the refresh and shows the error page with the server message. The list
                    // is not cleared, so earlier items stay in place.
                    placeholderView.showContent();
                    refreshLayout.finishRefresh();
                    placeholderView.showError(msg);
                }
            }

            @Override
            public void onSuccess(String json) {
                if(!isFinishing()){
                    placeholderView.showContent();
                    refreshLayout.finishRefresh();
                    messageTypes.clear();
                    // A body of two characters or fewer, such as "[]", counts as empty and shows
                    // the empty view. A parse exception is logged and shows the empty view with the
                    // request-failed text, as the other message pages do.
                    if(!TextUtils.isEmpty(json) && json.length()>2){
                        try {
                            // If parsing throws, nothing is added and the list stays empty. A body
                            // such as "[ ]" is three characters long, so it passes the length
                            // check, parses to no items and shows content rather than the empty
                            // view.
                            messageTypes.addAll(JsonUtils.getGson().fromJson(json, new TypeToken<List<MesTypeListBeen>>(){}.getType()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            placeholderView.showEmpty(AppUtils.getString(R.string.q_dd));
                        }

                    }else{
                        placeholderView.showEmpty(AppUtils.getString(R.string.q_id));

                    }
                    if(adapter!=null){
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        refreshLayout.setRefreshHeader(createRefreshHeader());
        refreshLayout.setRefreshFooter(createRefreshFooter());
        CommonTitleBar commonTitleBar = findViewById(R.id.commonTitleBar);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        commonTitleBar.getCenterTextView().setText(title);
        // Missing extras default to type 1 and user id -1.
        messageType =  intent.getIntExtra("type",1);
        userId =  intent.getLongExtra("uid",-1);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int viewId, String content) {
                if(viewId == 2){
                    finish();
                }
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Types 2 and 6 use DianZaiAdapter, which also takes this activity. Types 1, 3, 5 and 9 to
        // 12 use SystemMesListAdapter.
        switch (messageType){
            case 2:
            case 6:
                adapter = new DianZaiAdapter(this,messageTypes);
                break;
            case 1:
            case 3:
            case 5:
            case 9:
            case 10:
            case 11:
            case 12:
                adapter = new SystemMesListAdapter(messageTypes);
                break;
        }
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void bindEvent() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads the whole list, because there is no paging.
                loadMessageTypes();
            }
        });
        // This later call is the one that holds, so only pull-to-refresh is available.
        refreshLayout.setEnableLoadMore(false);
        if(adapter!=null){
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        }

        placeholderView.setEmptyImage(R.drawable.h_dv);
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes through initData, so the loading view shows again before the request.
                initData();
            }
        });
    }

    @Override
    protected void processClick(View view) {

    }
    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * This override and loadData only defer to BaseRefreshActivity; this page's own reloads go
     * through loadMessageTypes.
     */
    @Override
    protected void refreshData() {
        super.refreshData();
    }

    @Override
    protected void loadData() {
        super.loadData();
    }
}
