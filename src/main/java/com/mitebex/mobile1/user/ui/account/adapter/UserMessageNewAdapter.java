/*
 * Renders the user's message inbox, one row per message category, showing an unread badge, title,
 * relative time, content and a type-specific icon, and wires taps to navigation. Each bind
 * installs listeners on the row, the title, the body area and the like area. setMessageIcon then
 * decides by type whether the inner views take clicks or let them fall through to the row handler.
 * Most navigations also post the message type on the KEY_USER_MESSAGE_READ event bus channel.
 */
package com.mitebex.mobile1.user.ui.account.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.config.zone.ZoneConfig;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.UserMessageListBeen;
import com.mitebex.mobile1.user.ui.account.activity.SystemMessageListActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class UserMessageNewAdapter extends BaseQuickAdapter<UserMessageListBeen, BaseViewHolder> {

    /**
     * Context used as the starting point for every navigation. It is held alongside the base
     * adapter's own mContext.
     */
    Context context;

    public UserMessageNewAdapter(Context context, @Nullable List<UserMessageListBeen> data) {
        super(R.layout.item_user_message, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMessageListBeen item, int position) {
        // A count of zero or less hides the badge. Otherwise the badge shows the item's
        // preformatted unread text, not the raw count.
        if(item.getUnreadCount() <= 0){
            helper.getView(R.id.tvUnReadNumber).setVisibility(View.GONE);
        }else{
            TextView tvUnreadNum = (TextView) helper.getView(R.id.tvUnReadNumber);
            tvUnreadNum.setText(item.getUnReadNumText());
            tvUnreadNum.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tvMsgTitle, item.getTitle());
        helper.setText(R.id.tvDifferTime, item.getDifferText());
        helper.setText(R.id.tvMsgCotent, item.getContent());

        // Listeners must be set before setMessageIcon. Android's setOnClickListener makes a view
        // clickable again, so setClickableState has to run afterwards to switch inner views off
        // for the types that route taps to the row.
        bindListeners(helper, item);
        setMessageIcon(helper, item);
    }

    private void bindListeners(BaseViewHolder baseViewHolder, UserMessageListBeen messageListBeen) {
        bindItemClick(baseViewHolder, messageListBeen);
        bindTitleClick(baseViewHolder, messageListBeen);
        bindBodyClick(baseViewHolder, messageListBeen);
        // 点赞区域点击打开点赞列表
        LikeAreaClickListener zanClick = new LikeAreaClickListener();
        // A new listener is created on each bind and holds this row's item, so a recycled view
        // always acts for the item last bound to it.
        zanClick.been = messageListBeen;
        zanClick.insideAdapter = this;
        baseViewHolder.getView(R.id.linearZan).setOnClickListener(zanClick);
    }

    // 设置item点击事件（按消息类型路由）
    private void bindItemClick(BaseViewHolder baseViewHolder, UserMessageListBeen messageListBeen) {
        // Each bind installs a fresh lambda that replaces any listener left from the row's
        // previous item.
        baseViewHolder.itemView.setOnClickListener(v -> {
            handleItemClick(messageListBeen, baseViewHolder, v);
        });
    }

    // 根据消息类型处理item点击
    private void handleItemClick(UserMessageListBeen messageListBeen, BaseViewHolder baseViewHolder, View v) {
        // Types 1, 2, 3, 5, 9, 10, 11 and 12 open the message list for that type and sender, and
        // types 7 and 8 open the material auth screen. Each of these posts the read event after
        // navigating.
        switch (messageListBeen.getType()) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 12:
                SystemMessageListActivity.launch(
                        context,
                        messageListBeen.getTitle(),
                        messageListBeen.getType(),
                        messageListBeen.senderUserId
                );
                LiveEventBus.get("KEY_USER_MESSAGE_READ").post(messageListBeen.getType());
                break;

            case 7:
            case 8:
                ARouter.getInstance().build("/INFORMATION/MaterialAuthActivity").navigation(context);
                LiveEventBus.get("KEY_USER_MESSAGE_READ").post(messageListBeen.getType());
                break;

            case 9:
            case 10:
            case 11:
                SystemMessageListActivity.launch(
                        context,
                        messageListBeen.getTitle(),
                        messageListBeen.getType(),
                        messageListBeen.senderUserId
                );
                LiveEventBus.get("KEY_USER_MESSAGE_READ").post(messageListBeen.getType());
                break;

            default:
                // For any other type, the first tap clears the row listener, so later taps on this
                // row do nothing until it is bound again.
                baseViewHolder.itemView.setOnClickListener(null);
                break;
        }
    }

    // 点击消息内容区域：点赞列表、评论跳转、发送者主页
    private void onMessageBodyClick(UserMessageListBeen messageListBeen, View v) {
        // Only reachable when linear_message still takes clicks, which setClickableState allows
        // for types 2, 4, 6 and unlisted types.
        switch (messageListBeen.getType()) {
            case 2://点赞打开点赞列表
                SystemMessageListActivity.launch(context, "点赞列表", messageListBeen.getType(), messageListBeen.senderUserId);
                LiveEventBus.get("KEY_USER_MESSAGE_READ").post(messageListBeen.getType());
                break;
            case 4://评论消息，按附加数据跳转
                try {
                    // Anything thrown by the jump is printed, and the read event is still posted
                    // afterwards. For example, a map without a type entry makes the string switch
                    // throw NullPointerException.
                    handleMessageJump(messageListBeen);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LiveEventBus.get("KEY_USER_MESSAGE_READ").post(messageListBeen.getType());
                break;
            case 6:
                // With zones disabled, the tap does nothing and no read event is posted.
                if (!ZoneConfig.isZoneEnabled()) {
                    return;
                }
                // The sender id is sent as a string userId, together with an int type of 0.
                ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                        .withString("userId", String.valueOf(messageListBeen.senderUserId))//指定要跳转的个人空间
                        .withInt("type", 0)
                        .navigation(context);
                LiveEventBus.get("KEY_USER_MESSAGE_READ").post(messageListBeen.getType());
                break;
            default:
                break;
        }
    }

    // 标题点击事件（进入发送者主页）
    private void onMessageTitleClick(UserMessageListBeen messageListBeen, View v) {
        // Reached for types 2, 4, 6 and unlisted types, which keep the title clickable. Unlike the
        // body handler, this opens the sender's homepage for likes and comments too, and it never
        // posts a read event.
        switch (messageListBeen.getType()) {
            case 2://点赞
            case 4://评论
            case 6:
                if (!ZoneConfig.isZoneEnabled()) {
                    return;
                }
                ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                        .withString("userId", String.valueOf(messageListBeen.senderUserId))//指定要跳转的个人空间
                        .withInt("type", 0)
                        .navigation(context);
                break;
            default:
                break;
        }
    }

    /**
     * 根据附加数据中的 type 跳转到不同页面。
     * 1.资讯详情
     * 2.帖子详情
     * 3.资讯评论
     * 4.帖子评论
     */
    public void handleMessageJump(UserMessageListBeen messageListBeen) {
        // Without the extra map there is no jump data, so nothing opens.
        if (messageListBeen.map == null)
            return;

        String type = messageListBeen.map.get("type");
        // Switching on a null string throws, so a map lacking type fails here; the caller's catch
        // handles it.
        switch (type) {


            case "1": //资讯回复，跳转到资讯对应类型详情
                String newsType = messageListBeen.map.get("newsType");
                String newsId = messageListBeen.map.get("newsId");
                // newsType "1" and "0" pick two different detail routes. Any other value opens
                // nothing, and the case still ends normally.
                if ("1".equals(newsType)) {
                    openNewsDetail("/INFORMATION/InformationDetailActivity", newsId);
                } else if ("0".equals(newsType)) {
                    openNewsDetail("/INFORMATION/NewsTextDetailActivity", newsId);
                }
                break;


            case "2": //跳转帖子详情
                // The post id is passed through as a string without parsing, so this case cannot
                // fail on a malformed id.
                String mainPostId = messageListBeen.map.get("mainPostId");
                ARouter.getInstance().build("/INFORMATION/TopicDetailActivity")//跳转帖子详情
                        .withString("topicId", mainPostId)
                        .withBoolean("isToFirst", true)
                        .navigation(context);
                break;


            case "3":
                // Both comment ids are parsed with Integer.valueOf, so a missing or non-numeric id
                // throws, gets caught, and nothing opens. commentId is sent as MAIN_COMMENT_ID and
                // mainCommentId as COMMENT_ID.
                try {
                    String mainCommentId = messageListBeen.map.get("mainCommentId");//父评论id
                    String commentId = messageListBeen.map.get("commentId"); //子评论id
                    String newsId1 = messageListBeen.map.get("newsId"); //资讯的id
                    String newsType1 = messageListBeen.map.get("newsType");
                    // 进入资讯评论详情
                    ARouter.getInstance()
                            .build("/INFORMATION/InforCommentActivity")
                            .withInt("MAIN_COMMENT_ID", Integer.valueOf(commentId))
                            .withInt("COMMENT_ID", Integer.valueOf(mainCommentId))
                            .withInt("COMMENT_TYPE", 1)
                            .withString("NEWS_ID", newsId1) // 资讯的id
                            .withString("COMMENT_NEWS_TYPE", newsType1) // 资讯的类型
                            .navigation(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            break;


            case "4": //评论帖子 打开评论详情
                String mainPostId1 = messageListBeen.map.get("mainPostId"); //父评论id
                String postId = messageListBeen.map.get("postId"); //子评论id
                // This reads the same key the switch matched on, so topicType is always "4" here
                // and TOPIC_TYPE is sent as 4.
                String topicType = messageListBeen.map.get("type");
                try {
                    // postId is sent as MAIN_TOPIC_ID and mainPostId as TOPIC_ID. A missing or
                    // non-numeric id throws inside valueOf and is caught.
                    ARouter.getInstance()
                            .build("/INFORMATION/CommunityCommentActivity")//跳转帖子评论详情
                            .withInt("MAIN_TOPIC_ID", Integer.valueOf(postId))
                            .withInt("TOPIC_ID", Integer.valueOf(mainPostId1))
                            .withInt("TOPIC_TYPE", Integer.valueOf(topicType)) //type类型
                            .navigation(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Opens a news detail route with the id, a true NEWS_TYPE flag and IS_REVIEW set to "2". Being
     * protected, subclasses can reuse or override it.
     */
    protected void openNewsDetail(String path, String id) {
        ARouter.getInstance().build(path) // 详情页面
                .withString("NEWS_ID", id) // 资讯的id
                .withBoolean("NEWS_TYPE", true)
                .withString("IS_REVIEW", "2")
                .navigation(context);
    }

    // 给消息内容区域添加点击事件
    public void bindBodyClick(BaseViewHolder baseViewHolder, UserMessageListBeen messageListBeen) {
        // The body area's taps go to onMessageBodyClick, but only when setClickableState has left
        // this view clickable.
        baseViewHolder.getView(R.id.linear_message).setOnClickListener(v -> {
            onMessageBodyClick(messageListBeen, v);
        });
    }

    // 添加标题点击事件
    public void bindTitleClick(BaseViewHolder baseViewHolder, UserMessageListBeen messageListBeen) {
        baseViewHolder.getView(R.id.tvMsgTitle).setOnClickListener(v -> {
            onMessageTitleClick(messageListBeen, v);
        });
    }

    // 设置消息图标/可点击状态
    private void setMessageIcon(BaseViewHolder helper, UserMessageListBeen item) {
        // Types 1, 3, 5 and 7 to 12 pass true, which turns off the inner views so taps reach the
        // row handler. Types 2, 4, 6 and unlisted types pass false and keep the title, body and
        // like handlers active. Types 9 to 11 use the notice icon; 1, 7, 8, 12 and unlisted types
        // use the default icon.
        switch (item.getType()) {
            case 1:
                setClickableState(helper, item, true);
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_default);
                break;
            case 2:
                setClickableState(helper, item, false);
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_like);
                break;
            case 3:
                setClickableState(helper, item, true);
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_type_three);
                break;
            case 4:
                setClickableState(helper, item, false);
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_comment);
                break;
            case 5:
                setClickableState(helper, item, true);
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_type_five);
                break;
            case 6:
                setClickableState(helper, item, false);
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_user);
                break;
            case 7:
                setClickableState(helper, item, true);
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_default);
                break;
            case 8:
                setClickableState(helper, item, true);
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_default);
                break;
            case 9:
                setClickableState(helper, item, true);
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_notice);
                break;
            case 10:
                setClickableState(helper, item, true);
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_notice);
                break;
            case 11:
                setClickableState(helper, item, true);
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_notice);
                break;
            case 12:
                setClickableState(helper, item, true);
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_default);
                break;
            default:
                setClickableState(helper, item, false);
                helper.setImageResource(R.id.iv_head_image, R.drawable.ic_message_default);
                break;
        }
    }

    // 根据类型设置子控件是否可点击
    private void setClickableState(BaseViewHolder helper, UserMessageListBeen item, boolean isClickable) {
        // The flag is inverted: true means the whole row is the tap target. The title, body and
        // like area then stop taking clicks and let them pass up to the row.
        helper.getView(R.id.tvMsgTitle).setClickable(!isClickable);
        helper.getView(R.id.linear_message).setClickable(!isClickable);
        helper.getView(R.id.linearZan).setClickable(!isClickable);
    }

    // 点赞消息点击后打开点赞列表
    static class LikeAreaClickListener implements
            View.OnClickListener {
        /**
         * Both fields are assigned right after construction in bindListeners, and onClick needs
         * both to be set.
         */
        UserMessageListBeen been;
        UserMessageNewAdapter insideAdapter;

        @Override
        public void onClick(View v) {
            // Only type 2 opens the like list. For 4, 6 and unlisted types the like area stays
            // clickable, but a tap on it does nothing.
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
}
