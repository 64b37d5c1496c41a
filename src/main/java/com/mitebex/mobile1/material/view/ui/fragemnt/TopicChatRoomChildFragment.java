/*
 * Runs one topic chat room. initView creates a TopicChatManager for the conversation id and routes
 * received messages into the list, initData enters the room, and onDestroyView leaves it. Outgoing
 * text is not shown right away: onSendClick builds a ChatMsgBody and passes it to
 * TopicChatVM.checkMsg. Only a successful result on msgCheckData clears the input and appends the
 * returned message. Incoming and approved messages both go through appendMessage, which adds each
 * one at the end and scrolls there.
 */
package com.mitebex.mobile1.material.view.ui.fragemnt;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.im.iminterface.ICallback;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.manager.TopicChatManager;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.material.model.entity.TopicChatConversation;
import com.mitebex.mobile1.material.model.vm.TopicChatVM;
import com.player.util.ToastUtils;

import java.util.ArrayList;

/**
 * 一个话题聊天室的消息页：进入聊天室后显示收到的消息，输入框发送文字消息；页面销毁时离开聊天室。
 * 聊天室由参数 "params"（TopicChatConversation）指定。
 */
public class TopicChatRoomChildFragment extends BaseFragment {

    private TopicChatConversation conversation;
    private TopicChatVM viewModel;
    private TopicChatManager chatManager;
    private RecyclerView recyclerView;
    private EditText inputView;

    /**
     * Starts empty, and entries are only ever added at the end by appendMessage.
     */
    private final BaseQuickAdapter<ChatMsgBody, BaseViewHolder> adapter =
            new BaseQuickAdapter<ChatMsgBody, BaseViewHolder>(R.layout.item_topic_chat_msg, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder holder, ChatMsgBody item, int position) {
                    // A name gets a full-width colon appended. A missing name leaves the label
                    // empty rather than showing a lone colon.
                    holder.setText(R.id.tv_nickname, TextUtils.isEmpty(item.getNickName()) ? "" : item.getNickName() + "：");
                    holder.setText(R.id.tv_content, item.getContent());
                }
            };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic_chat_room_child;
    }

    @Override
    public void initVM() {
        // A missing or wrongly typed "params" falls back to an empty conversation, so conversation
        // is never null afterwards, though its id may be unset.
        if (getArguments() != null && getArguments().getSerializable("params") instanceof TopicChatConversation) {
            conversation = (TopicChatConversation) getArguments().getSerializable("params");
        }
        if (conversation == null) {
            conversation = new TopicChatConversation();
        }
        viewModel = getViewModel(TopicChatVM.class);
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.rv_chat);
        inputView = findView(R.id.et_input);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        findView(R.id.tv_send).setOnClickListener(this::onSendClick);

        // Reads conversation.id, so initVM must have run first. initData and onDestroyView both
        // rely on the chatManager created here.
        chatManager = new TopicChatManager(getActivity(), this, conversation.id);
        chatManager.setReceiveCallback(this::appendMessage);
        chatManager.setCallback(new ICallback() {
            @Override
            public void onFail(int code) {
                // The error code is dropped, and only a fixed message is shown.
                ToastUtils.show("进入聊天室失败");
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    protected void bindEvent() {
        // 自己发出的消息通过审核后才显示
        viewModel.msgCheckData.observe(this, result -> {
            if (result == null) {
                return;
            }
            // The appended message is the one returned by the check, not the body built in
            // onSendClick.
            if (result.isSuccessed()) {
                inputView.setText("");
                appendMessage(result.getData());
            } else if (!TextUtils.isEmpty(result.getErrorMsg())) {
                ToastUtils.show(result.getErrorMsg());
            }
        });
    }

    @Override
    protected void initData() {
        chatManager.enterChatRoom();
    }

    private void onSendClick(View v) {
        // Surrounding whitespace is removed, so input made only of spaces sends nothing.
        String text = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        // If the user is not logged in or there is no user info, the login page opens and the
        // typed text stays in the input.
        if (!LoginManager.isLoggedIn() || userInfo == null) {
            NavigateToDetailUtil.toLogin(getActivity());
            return;
        }
        ChatMsgBody body = new ChatMsgBody();
        // Type 0 is used for these plain text messages.
        body.setMsgType(0);
        body.setSessionId(conversation.id);
        // The uid is turned into a string by concatenation.
        body.setUserId("" + userInfo.getUid());
        body.setNickName(userInfo.getNickName());
        body.setHeadUrl(userInfo.getImg());
        body.setContent(text);
        viewModel.checkMsg(body, conversation.id, userInfo.getNickName());
    }

    private void appendMessage(ChatMsgBody msg) {
        if (msg == null) {
            return;
        }
        adapter.addData(msg);
        // After addData the list holds at least one item, so the index is never negative.
        recyclerView.scrollToPosition(adapter.getData().size() - 1);
    }

    @Override
    public void onDestroyView() {
        // chatManager is set only in initView, so it can still be null if the view was never set
        // up.
        if (chatManager != null) {
            chatManager.leaveChatRoom();
        }
        super.onDestroyView();
    }
}
