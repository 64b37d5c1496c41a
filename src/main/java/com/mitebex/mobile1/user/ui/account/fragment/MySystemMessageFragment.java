/*
 * Lists system messages fetched through UserHttpApi as a raw JSON string, which is parsed with
 * Gson into Response<List<MySystemMessageInfo>>. Tapping a row opens SystemMessageDetailsActivity.
 * onRefresh calls loadMessageList, and showMessages replaces the adapter's rows or shows the empty
 * placeholder. initView switches off both load more and refresh in the base class.
 */
package com.mitebex.mobile1.user.ui.account.fragment;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRcvFragment;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.MySystemMessageInfo;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.mitebex.mobile1.user.ui.account.activity.SystemMessageDetailsActivity;
import com.mitebex.mobile1.user.ui.account.adapter.MySystemMessageAdapter;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.entity.Response;
import rxhttp.wrapper.utils.GsonUtil;

public class MySystemMessageFragment extends BaseRcvFragment {

    // 没有数据时的占位视图，会在 initView 中绑定
    private PlaceholderView placeholderView;

    /**
     * 消息的适配器
     */
    private MySystemMessageAdapter messageAdapter;

    /**
     * Each fragment instance creates its own API object.
     */
    private UserHttpApi httpApi = new UserHttpApi();

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Creates the adapter and keeps a reference to it, so showMessages can change its backing
        // list directly.
        return messageAdapter = new MySystemMessageAdapter(new ArrayList<>());
    }

    @Override
    protected void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked item is passed unchanged to the details screen.
        MySystemMessageInfo message = (MySystemMessageInfo) adapter.getItem(position);
        SystemMessageDetailsActivity.launch(getActivity(), message);
    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected void onListItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onRefresh() {
        // 点击下拉刷新，于是加载消息列表
        loadMessageList();
    }

    /**
     * 加载消息列表
     */
    private void loadMessageList() {
        httpApi.getMySystemMessageList(new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int errcode, String errmsg) {
                // On failure, loading stops, the refresh ends and the placeholder shows the
                // server's error message.
                hideDialogLoading();
                placeholderView.hide();
                mRefreshLayout.finishRefresh();
                placeholderView.showError(errmsg);
            }

            @Override
            public void onSuccess(String result) {
                hideDialogLoading();
                try {
                    // 服务器返回了消息列表
                    List<MySystemMessageInfo> messages = null;
                    // Gson needs the full generic type, so Response<List<MySystemMessageInfo>> is
                    // built at runtime. An empty body or a null response leaves messages null, and
                    // showMessages turns that into the empty state.
                    if (!TextUtils.isEmpty(result)) {
                        Response<List<MySystemMessageInfo>> response = (Response<List<MySystemMessageInfo>>) GsonUtil.fromJson(result, ParameterizedTypeImpl.getParameterized(Response.class, List.class, MySystemMessageInfo.class));
                        if (response != null) {
                            messages = response.getData();
                        }
                    }

                    showMessages(messages);
                } catch (Exception e) {
                    // 解析数据出错
                    String err = AppUtils.getString(R.string.q_dd);
                    placeholderView.showEmpty(err);
                }
            }
        });
    }

    /**
     * 把消息显示到界面
     */
    public void showMessages(List<MySystemMessageInfo> messages) {
        // Clears the list in place, then either adds the messages or shows the empty placeholder
        // for null or empty input. A single notifyDataSetChanged rebinds the result.
        placeholderView.hide();
        mRefreshLayout.finishRefresh();

        messageAdapter.getData().clear();
        if (messages != null && messages.size() > 0) {
            messageAdapter.getData().addAll(messages);
        } else {
            String err = AppUtils.getString(R.string.q_id);
            placeholderView.showEmpty(err);
        }
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        super.initView();
        placeholderView = (PlaceholderView) findView(R.id.placeholder);

        setLoadMoreEnabled(false);
        setRefreshEnabled(false);
    }
}
