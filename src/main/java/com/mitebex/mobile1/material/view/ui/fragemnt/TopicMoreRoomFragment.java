/*
 * Lists chat rooms in grouped form for the chat room's side drawer and reports a picked room
 * through a listener set by the host fragment. initView creates the adapter and the LiveData
 * wrapper, bindEvent attaches the click handler and the observer to them, and initData registers
 * the wrapper with TopicChatConversationManager, which flattens the groups into adapter rows. A
 * null or empty result shows the empty page, and an error shows the message it carries.
 */
package com.mitebex.mobile1.material.view.ui.fragemnt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.TopicChatConversation;
import com.mitebex.mobile1.material.model.entity.TopicChatConversationWrap;
import com.mitebex.mobile1.material.model.vm.TopicChatConversationManager;
import com.mitebex.mobile1.material.view.ui.adapter.TopicMoreRoomAdapter;

import java.util.List;

/**
 * 消息聊天页面的更多板块的房间
 */

public class TopicMoreRoomFragment extends BaseRefreshFragment {
    private TopicMoreRoomAdapter adapter;

    private OnItemClickListener itemClickListener;

    /**
     * Created in initView and used by bindEvent and initData, so those two must run after
     * initView.
     */
    private LiveDataWrap<List<TopicChatConversationWrap>> roomsLiveData;

    @Override
    protected void bindEvent() {
        // The lambda's adapter parameter shadows the field, and onRoomItemClick reads the row from
        // the field.
        adapter.setOnItemClickListener((adapter, view, position) -> onRoomItemClick(adapter, view, position));
        roomsLiveData.observe(this, new LiveDataObserver<List<TopicChatConversationWrap>>() {
            @Override
            public void onSuccess(List<TopicChatConversationWrap> data) {
                if (data == null || data.isEmpty()) {
                    showPageEmpty(getString(R.string.v_5));
                    return;
                }
                // The grouped list is flattened by the manager into the single row list the
                // adapter shows.
                adapter.setNewData(TopicChatConversationManager
                        .getInstance().adaptRecyclerViewList(data));
            }

            @Override
            public void onError(int code, String msg) {
                showPageError(msg);
            }
        });
    }

    @Override
    protected void initData() {
        TopicChatConversationManager.getInstance().registerDataObserver(this, roomsLiveData);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_xb;
    }

    @Override
    protected void initView() {
        RecyclerView rvRooms = findViewById(R.id.rvRooms);
        adapter = new TopicMoreRoomAdapter();
        rvRooms.setAdapter(adapter);
        roomsLiveData = new LiveDataWrap<>();
    }

    /**
     * Set by the host fragment to learn which room was picked; while it is null, clicks do
     * nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void onRoomItemClick(BaseQuickAdapter adapter, View view, int position) {
        TopicChatConversation data = this.adapter.getItem(position);
        if (data == null) return;
        // Rows of item type 1 never reach the listener, so only rows of other types count as a
        // room pick.
        if (data.getItemType() == 1) return;
        if (itemClickListener != null) {
            itemClickListener.onRoomClick(data);
        }
    }

    public interface OnItemClickListener {
        void onRoomClick(TopicChatConversation room);
    }
}
