/*
 * Lists topic chat rooms under category headers and opens the room the user taps. Data arrives
 * through a LiveDataWrap that initView creates and initData hands to the
 * TopicChatConversationManager singleton. The observer in bindEvent turns the received wraps into
 * adapter rows, or shows an empty or error page. Tapping a room row asks the manager to enter it;
 * on success this list closes and the chat room opens. Pull-to-refresh and load-more are off, so
 * loadData does nothing.
 */
package com.mitebex.mobile1.material.view.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.manager.TopicChatRoomManager;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.ScreenUtils;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.common.widget.STCircleImageView;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.TopicChatConversation;
import com.mitebex.mobile1.material.model.entity.TopicChatConversationWrap;
import com.mitebex.mobile1.material.model.vm.TopicChatConversationManager;
import com.player.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class TopicChatConversationActivity extends BaseRefreshActivity {
    private CommonTitleBar commonTitleBar;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Created in initView before initData registers it and bindEvent observes it; either would hit
     * a null without that order.
     */
    private LiveDataWrap<List<TopicChatConversationWrap>> conversationLiveData;
    private ChatConversationAdapter conversationAdapter;

    /**
     * Holds the latest enter-room request so that onDestroy can dispose it if it is still running.
     */
    private Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.i_x;
    }

    @Override
    protected void initImmersionBar() {
        // Transparent status bar with light, non-dark status icons.
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(getNavigationBarColor()).statusBarDarkFont(false).init();
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return commonTitleBar;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        placeholderView = findViewById(R.id.placeholder);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        RecyclerView rvCircle = findViewById(R.id.rvCircle);
        initRefreshLayout();
        // With refresh and load-more off, conversationLiveData is the list's only data path in
        // this code.
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);

        placeholderView.setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));

        rvCircle.setAdapter(conversationAdapter = new ChatConversationAdapter());

        conversationLiveData = new LiveDataWrap<>();
    }

    @Override
    protected void initData() {
        // Passes this activity as owner along with the LiveDataWrap; results come back through the
        // observer set in bindEvent.
        TopicChatConversationManager.getInstance().registerDataObserver(this, conversationLiveData);
    }

    @Override
    protected void loadData() {
        //do nothing
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener((v, action, extra) -> {
            // 2: 标题栏左侧返回按钮
            if (action == 2) {
                finish();
            }
        });

        conversationAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter holds the rows built by adaptRecyclerViewList, so the item at any
            // position casts to TopicChatConversation.
            TopicChatConversation chatConversation = (TopicChatConversation) adapter.getItem(position);
            // 类型1为分类标题，不可点击
            if (chatConversation.getItemType() != 1) {
                loadChatRoom(chatConversation);
            }
        });

        conversationLiveData.observe(this, new LiveDataObserver<List<TopicChatConversationWrap>>() {
            @Override
            public void onSuccess(List<TopicChatConversationWrap> wraps) {
                // The refresh indicator is closed on both the success path and the error path.
                smartRefreshLayout.finishRefresh();
                // A null or empty list shows the empty page and leaves the adapter's earlier rows
                // untouched, since setNewData is not called.
                if (wraps == null || wraps.isEmpty()) {
                    showPageEmpty(getString(R.string.v_5));
                } else {
                    // The manager converts the wraps into the row list the adapter shows, and
                    // setNewData replaces all previous rows.
                    conversationAdapter.setNewData(TopicChatConversationManager.getInstance().adaptRecyclerViewList(wraps));
                }
            }

            @Override
            public void onError(int code, String message) {
                smartRefreshLayout.finishRefresh();
                showPageError(message);
            }
        });
    }

    private void loadChatRoom(TopicChatConversation conversation) {
        // The loading dialog stays up until the request succeeds or handleError hides it.
        showDialogLoading();

        disposable = TopicChatConversationManager.getInstance()
                .goChatRoom(conversation)
                .subscribe(s -> {
                    hideDialogLoading();
                    // This list is finished before the room is opened, so leaving the room does
                    // not return to this list.
                    finish();
                    TopicChatRoomManager.openChatRoom(conversation);
                }, (OnError) this::handleError);
    }

    /**
     * Error path for goChatRoom: hides the dialog and shows the error text in a toast, and the
     * list stays open so another room can be tried.
     */
    private void handleError(ErrorInfo errorInfo) {
        hideDialogLoading();
        ToastUtils.show(errorInfo.getErrorMsg());
    }

    @Override
    protected void processClick(View v) {
        //do nothing
    }

    @Override
    protected void onDestroy() {
        // Disposing a request that is still running stops its callbacks from touching this
        // destroyed activity's dialog or finishing it again.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    class ChatConversationAdapter extends BaseMultiItemQuickAdapter<TopicChatConversation, BaseViewHolder> {

        public ChatConversationAdapter() {
            // Starts with no data; rows arrive later through setNewData.
            super(null);
            // Type 0 is a room row and type 1 a category header row, matching the item type the
            // click listener checks.
            addItemType(0, R.layout.q_fj);
            addItemType(1, R.layout.q_fa);
        }

        @Override
        protected void convert(BaseViewHolder helper, TopicChatConversation item, int position) {
            // Any type other than 0 is treated as a header and only gets its name as the category
            // text.
            if (getItemViewType(position) != 0) {
                helper.setText(R.id.tv_category, item.name);
            } else {
                Context context = helper.itemView.getContext();
                ImageView coverImageView = helper.getView(R.id.stiv_cover);
                ImgLoadUtil.loadImageWithInfoBallPlaceholder(context, item.cover, coverImageView);
                helper.setText(R.id.tv_room_name, item.name);
                // The online count is shown followed by a fixed suffix.
                helper.setText(R.id.tv_count, item.onlineCount + "人在线");
                TextView tvCategory = helper.getView(R.id.tv_category);
                // The tag colour is taken from the current skin's theme colour on every bind.
                tvCategory.setTextColor(SkinCompatResources.getInstance().getColor(R.color.color_theme_color));
                // Non-empty tags show the tag view; null or empty tags hide it, so the row shows
                // no blank badge.
                if (!TextUtils.isEmpty(item.tags)) {
                    tvCategory.setVisibility(View.VISIBLE);
                    tvCategory.setText(item.tags);
                } else {
                    tvCategory.setVisibility(View.GONE);
                }
                LinearLayout liveUserContainer = helper.getView(R.id.ll_users);
                // Rows are recycled, so avatars added for an earlier item are cleared before new
                // ones are added.
                liveUserContainer.removeAllViews();
                if (item.userHeadImgUrls != null && item.userHeadImgUrls.size() > 0) {
                    // At most five avatars are drawn, and an avatar counts as last when it ends
                    // the list or is the fifth. Example: with 7 urls, indices 0 to 4 are added and
                    // index 4 is last; with 3 urls, index 2 is last.
                    for (int i = 0; i < item.userHeadImgUrls.size(); i++) {
                        if (i < 5) {
                            liveUserContainer.addView(createUserItemHead(context, item.userHeadImgUrls.get(i), i == item.userHeadImgUrls.size() - 1 || i == 4));
                        }
                    }
                }
            }
        }

        /**
         * Builds a 16dp avatar with an 8dp corner radius and a 1dp white border. The -5dp right
         * margin makes each avatar overlap the next one, and the last gets 0 so nothing extends
         * past it.
         */
        private STCircleImageView createUserItemHead(Context context, String url, boolean isLast) {
            STCircleImageView circleImageView = new STCircleImageView(context);
            circleImageView.setBorderColorRes(R.color.white);
            circleImageView.setCornerRadius(ScreenUtils.dipToPxInt(context, 8f));
            circleImageView.setBorderWidth(ScreenUtils.dipToPxInt(context, 1f));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dipToPxInt(context, 16f),
                    ScreenUtils.dipToPxInt(context, 16f));
            layoutParams.rightMargin = ScreenUtils.dipToPxInt(context, isLast ? 0 : -5);
            circleImageView.setLayoutParams(layoutParams);
            ImgLoadUtil.loadAvatar(context, url, circleImageView);
            return circleImageView;
        }
    }
}
