/*
 * Shows the logged-in user's message list with pull-to-refresh, a swipe-to-delete menu and
 * reloading when a message is marked read. initView finds the views and reads the user id.
 * bindEvent attaches the adapter and listeners to those views, so it depends on initView having
 * run first. initData fetches the list through loadUserMessages, which parses the raw JSON body
 * and hands the records to showMessages. showMessages replaces the contents of the `messages` list
 * that the adapter displays. Deletion goes from the swipe menu to a confirm dialog and then to
 * deleteMessage, and a read event posted on the event bus leads to markAsRead and a full reload.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.dialog.CommonDialog;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.common.widget.swiperecyclerview.SwipeMenu;
import com.mitebex.mobile1.common.widget.swiperecyclerview.SwipeMenuBridge;
import com.mitebex.mobile1.common.widget.swiperecyclerview.SwipeMenuCreator;
import com.mitebex.mobile1.common.widget.swiperecyclerview.SwipeMenuItem;
import com.mitebex.mobile1.common.widget.swiperecyclerview.SwipeRecyclerView;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.mitebex.mobile1.user.data.UserMessageListBeen;
import com.mitebex.mobile1.user.data.UserMessagerBean;
import com.mitebex.mobile1.user.ui.account.adapter.UserMessageNewAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.entity.Response;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * 描述：消息
 */
public class UserMessageActivity extends BaseRefreshActivity {

    private CommonTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private SwipeRecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private UserMessageNewAdapter adapter;
    private UserHttpApi httpApi = new UserHttpApi();
    /**
     * The one list the adapter draws from: showMessages clears and refills it, and
     * loadSystemMessages appends to it. The positions used in showDeleteDialog index into it.
     */
    List<UserMessageListBeen> messages = new ArrayList<>();
    /**
     * Taken from LoginManager in initView and sent with every user-message request.
     */
    private long userId;

    /**
     * Only written by loadSystemMessages, which sets it to 1 before each request, so the same page
     * is always asked for.
     */
    private int page = 0;

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        // Hands the base refresh activity the layout found in initView; it is null before initView
        // runs.
        return refreshLayout;
    }

    @Override
    protected void bindEvent() {
        // The adapter wraps the same `messages` instance, so calling notifyDataSetChanged after
        // changing that list is enough to redraw.
        adapter = new UserMessageNewAdapter(this, messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Load-more is switched off, so the onLoadMore listener below only fires if load-more is
        // enabled again.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down reloads the whole user message list rather than a page of it.
                loadUserMessages();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadSystemMessages();
            }
        });

        placeholderView.setEmptyImage(R.drawable.h_dj);

        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns initData, which shows the loader and fetches the list again.
                initData();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.q_tg;
    }

    @Override
    protected void initData() {
        // The loader is shown first, and both callbacks of loadUserMessages hide it.
        placeholderView.showLoading();
        loadUserMessages();
        // Posts under this key carry a message id and are handled by handleReadEvent for as long
        // as this activity's lifecycle allows.
        LiveEventBus.get("KEY_USER_MESSAGE_READ").observe(this, this::handleReadEvent);
    }

    @Override
    protected void initView() {
        UserInfo userInfo= LoginManager.getUserInfo();
        // Read during view setup so userId is set before initData sends its first request.
        userId = userInfo.getUid();

        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        refreshLayout.setRefreshHeader(createRefreshHeader());
        refreshLayout.setRefreshFooter(createRefreshFooter());

        recyclerView = findViewById(R.id.recyclerView);

        titleBar = findViewById(R.id.commonTitleBar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View itemView, int action, String action_view) {
                // Only title-bar action 2 closes the screen; every other action is ignored.
                if (action == 2) {
                    finish();
                }
            }
        });

        // 创建菜单：
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Each row gets a single right-side delete item. getDimension returns pixels as a
                // float, which the cast truncates to an int.
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                deleteItem.setWidth((int) getResources().getDimension(R.dimen.dp_76));
                deleteItem.setHeight((int) getResources().getDimension(R.dimen.dp_100));
                deleteItem.setBackgroundColor(getResources().getColor(R.color.color_ff5d5d));
                deleteItem.setTextColor(getResources().getColor(R.color.white));
                deleteItem.setText(AppUtils.getString(R.string.q_i3));
                rightMenu.addMenuItem(deleteItem);
            }
        });

        // 菜单点击监听。
        recyclerView.setOnItemMenuClickListener((menuBridge, position) -> {
            // The row position is captured here and later used by the dialog to read
            // messages.get(position).
            showDeleteDialog(menuBridge, position);
        });

        // Turns on swipe menus for the rows; without it the delete menu built above is never
        // opened.
        recyclerView.setSwipeItemMenuEnabled(true);
    }

    /**
     * The event payload must be a boxed Integer. Any other type or a null payload throws in the
     * cast, the exception is printed, and no read request is sent.
     */
    private void handleReadEvent(Object o) {
        try {
            int id = (int) o;
            markAsRead(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Requests page 1 of system messages and appends the records to `messages` without clearing
     * it. Success and failure both hide the loader and end the load-more animation, but only while
     * the activity is not finishing.
     */
    protected void loadSystemMessages() {
        page = 1;
        httpApi.getSystemMessageList(page, new LifecycleCallback<UserMessagerBean>(this) {
            @Override
            public void onSuccess(UserMessagerBean data) {
                if (!isFinishing()) {
                    placeholderView.hideLoading();
                    refreshLayout.finishLoadMore();
                    // Null records leave the list as it was, but the adapter is still notified.
                    if (data.getRecords() != null) {
                        messages.addAll(data.getRecords());
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (!isFinishing()) {
                    placeholderView.hideLoading();
                    refreshLayout.finishLoadMore();
                }
            }

        });
    }


    /**
     * 加载用户消息
     */
    public void loadUserMessages() {

        // The callback is typed String, so the body arrives raw and is parsed in onSuccess.
        httpApi.getUserMessageList(userId, new LifecycleCallback<String>(this) {

            @Override
            public void onFailed(int code, String message) {
                // On failure the list is left untouched and the placeholder switches to an error
                // state showing the server's message.
                placeholderView.hideLoading();
                refreshLayout.finishRefresh();
                placeholderView.showError(message);
            }

            @Override
            public void onSuccess(String s) {
                List<UserMessageListBeen> data = null;
                try {
                    // A null or empty body skips parsing and leaves data null, which showMessages
                    // turns into the empty state.
                    if (!TextUtils.isEmpty(s)) {
                        Response<List<UserMessageListBeen>> listResponse
                                = GsonUtil.fromJson(s, ParameterizedTypeImpl.getParameterized(Response.class, List.class, UserMessageListBeen.class));
                        // A null parse result also yields null data rather than an exception.
                        data = listResponse != null ? listResponse.getData() : null;
                    }
                    // This call sits inside the try, so an exception thrown by showMessages also
                    // reaches the catch below.
                    showMessages(data);
                } catch (Exception e) {
                    // A parse failure stops the refresh and shows the empty placeholder with an
                    // error string, leaving the old rows in place.
                    refreshLayout.finishRefresh();
                    String pageError = AppUtils.getString(R.string.q_dd);
                    placeholderView.showEmpty(pageError);
                }
            }

        });

    }

    /**
     * 显示消息列表
     */
    public void showMessages(List<UserMessageListBeen> data) {
        // Skipped if the activity is finishing. Otherwise the list is replaced rather than merged:
        // with 3 records it ends up holding exactly those 3. With null or 0 records it is emptied,
        // the empty placeholder is shown, and the adapter is still notified so the old rows
        // disappear.
        if (!isFinishing()) {
            placeholderView.hideLoading();
            refreshLayout.finishRefresh();
            messages.clear();

            if (data != null && data.size() > 0) {
                messages.addAll(data);
            } else {
                placeholderView.showEmpty(AppUtils.getString(R.string.q_id));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the most recent confirm dialog so its listener can dismiss it; each call to
     * showDeleteDialog replaces it.
     */
    CommonDialog dialog;

    private void showDeleteDialog(SwipeMenuBridge menuBridge, int position){
        // The title is empty and the message comes from a string resource.
        dialog = new CommonDialog(this, "",AppUtils.getString(R.string.q_is));
        dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                    // The message id is read at confirm time, using the position captured when the
                    // menu item was clicked.
                    deleteMessage(messages.get(position).getId(), position);
                }
            }
        });
        dialog.show();

        dialog.setSureText(AppUtils.getString(R.string.q_bq));
    }

    /**
     * 删除用户消息
     *
     * @param id     id
     * @param position 位置
     */
    public void deleteMessage(int id, int position) {
        // Blocking loader; both callbacks hide it.
        showDialogLoading();

        httpApi.userMessageDelete(id, new LifecycleCallback<String>(this) {

            @Override
            public void onFailed(int code, String message) {
                ToastUtils.show(AppUtils.getString(R.string.q_io));
                hideDialogLoading();
            }

            @Override
            public void onSuccess(String s) {
                // The body is parsed as a plain Response, and only code 200 counts as success. A
                // null result or any other code shows the failure toast and keeps the row.
                Response result = GsonUtil.fromJson(s, Response.class);
                if (result != null && result.getCode() == 200) {
                    adapter.remove(position);
                    ToastUtils.show(AppUtils.getString(R.string.q_il));
                } else {
                    ToastUtils.show(AppUtils.getString(R.string.q_io));
                }
                hideDialogLoading();
            }

        });

    }

    /**
     * 将指定ID的消息标记为已读状态。
     *
     * @param id 消息ID
     */
    public void markAsRead(int id) {
        // A success response with code 200 reloads the whole list through loadUserMessages so the
        // rows reflect the server's read state. A null parse result throws, and the exception is
        // caught and printed. The failure callback does nothing.
        httpApi.userMessageRead(id, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String result) {
                try {
                    Response<String> response = GsonUtil.fromJson(result, ParameterizedTypeImpl.getParameterized(Response.class, String.class));
                    if (response.getCode() == 200) {
                        // 重新加载消息
                        loadUserMessages();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void processClick(View view) {

    }

}
