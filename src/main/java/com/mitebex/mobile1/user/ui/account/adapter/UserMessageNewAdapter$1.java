package com.mitebex.mobile1.user.ui.account.adapter;

import android.view.View;

import com.mitebex.mobile1.user.data.UserMessageListBeen;
import com.mitebex.mobile1.user.ui.account.activity.SystemMessageListActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

// 点赞消息点击后打开点赞列表
class UserMessageNewAdapter$1 implements
        View.OnClickListener {
    UserMessageListBeen been;
    UserMessageNewAdapter insideAdapter;

    @Override
    public void onClick(View v) {
        // Only type 2 reacts. been and insideAdapter start null and must be assigned before a
        // click arrives.
        switch (been.getType()) {
            case 2:
                SystemMessageListActivity.launch(
                        insideAdapter.context,
                        "点赞列表",
                        been.getType(),
                        been.senderUserId
                );
                LiveEventBus.get("KEY_USER_MESSAGE_READ").post(been.getType());
                break;
        }
    }
}
