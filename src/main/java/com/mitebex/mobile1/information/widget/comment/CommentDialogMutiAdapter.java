/*
 * Binds the comment list's four row types (1 top-level comment, 2 sub comment, 3 group row, 4
 * empty row) to their layouts through BaseMultiItemQuickAdapter. Rows of type 1 and 2 must be
 * CommentBean.ListBean. Like and row-area views get the item type as their tag and are registered
 * as child click views, so taps reach the OnItemChildClickListener, which
 * CommentDialogItemChildClick resolves by that tag. The reply label of a top-level row instead
 * calls this adapter's own nested EventClickListener.
 */
package com.mitebex.mobile1.information.widget.comment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.home.bean.CommentBean;

import java.util.List;

public class CommentDialogMutiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Nested listener for reply-label taps; while it is null those taps do nothing.
     */
    private  EventClickListener listener;

    public interface EventClickListener {
        void onReplyClick(int position, CommentBean.ListBean item);
    }

    public CommentDialogMutiAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        // These type values must match the tags CommentDialogItemChildClick switches on.
        addItemType(1, R.layout.q_bw);
        addItemType(2, R.layout.q_bc);
        addItemType(3, R.layout.q_b0);
        addItemType(4, R.layout.q_bx);

    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item, int position) {
        switch (item.getItemType()) {
            case 1:
                bindFirstLevelItem(holder, (CommentBean.ListBean) item, position);
                break;
            case 2:
                bindCommentItem(holder, (CommentBean.ListBean) item);
                break;
            case 3:
                bindGroupItem(holder, item);
                break;
            case 4:
                bindEmptyItem(holder, item);
                break;
        }
    }

    /**
     * Fills a top-level comment row (avatar, like state, time, name, text, reply label) and
     * toggles between the collapsed label and the expanded reply area.
     */
    private void bindFirstLevelItem(BaseViewHolder helper, CommentBean.ListBean item, int position) {
        LinearLayout ll_like = helper.getView(R.id.ll_like);
        RelativeLayout rl_group = helper.getView(R.id.rl_group);
        ImageView iv_like_icon = helper.getView(R.id.iv_like);
        TextView tv_like_num = helper.getView(R.id.tv_like_count);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_reply_icon = helper.getView(R.id.tv_reply);
        // Drops any direct listener so the like tap goes only through the adapter's child-click
        // path, which reads the tag set next.
        ll_like.setOnClickListener(null);
        ll_like.setTag(item.getItemType());
        helper.addOnClickListener(R.id.ll_like);
        rl_group.setTag(item.getItemType());
        helper.addOnClickListener(R.id.rl_group);
        ImageView iv_head = helper.getView(R.id.iv_header);
        String imaUrl = null;
        imaUrl = item.getHeadImgUrl();
        // Liked rows get the filled icon and the highlight color; the count is hidden at zero, so
        // 0 shows nothing and 3 shows "3".
        iv_like_icon.setImageResource(item.isIsLike()? R.mipmap.l_i : R.mipmap.l_r);
        tv_like_num.setTextColor(Color.parseColor(item.isIsLike() ? "#dbb389" : "#d3d4e6"));
        tv_like_num.setText(item.getLikeCount()+"");
        tv_like_num.setVisibility(item.getLikeCount() > 0 ? View.VISIBLE : View.GONE);
        String dataStr = item.getCreatedDate();
        String timestr = com.mitebex.mobile1.base.utils.TimeUtils.formatTime(TimeUtils.toTimestamp(dataStr));
        helper.setText(R.id.tv_time, timestr);
        // Empty or null names and contents become a single space rather than empty text.
        helper.setText(R.id.tv_user_name, TextUtils.isEmpty(item.getNickName())? " " : item.getNickName());
        tv_content.setText(TextUtils.isEmpty(item.getContent()) ? " " : item.getContent());

        helper.getView(R.id.tv_txt_reply);
        // Label example: sonNum 0 gives "回复 >", sonNum 3 gives "共3条回复 >".
        tv_reply_icon.setText(item.getSonNum() == 0 ? "回复 >" : "共"+item.getSonNum() + "条回复 >");
        // Captures this bind's position and item; the listener field is read at tap time, so
        // setting it later still takes effect.
        tv_reply_icon.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReplyClick(position, item);
            }
        });

        // Both branches set all three views because holders are reused for other items.
        if (item.isDiaplayAllReply()) {
            tv_reply_icon.setVisibility(View.GONE);
            helper.getView(R.id.divide_line).setVisibility(View.GONE);
            helper.getView(R.id.reply_layout).setVisibility(View.VISIBLE);
        } else {
            tv_reply_icon.setVisibility(View.VISIBLE);
            helper.getView(R.id.divide_line).setVisibility(View.VISIBLE);
            helper.getView(R.id.reply_layout).setVisibility(View.GONE);
        }
        ImgLoadUtil.loadImageWithDefault(mContext,imaUrl, iv_head);
    }

    /**
     * Fills a sub comment row like the top-level one but without like color or reply label, adding
     * a quoted parent line when the comment answers another reply.
     */
    private void bindCommentItem(BaseViewHolder helper, CommentBean.ListBean item) {
        LinearLayout ll_like = helper.getView(R.id.ll_like);
        RelativeLayout rl_group = helper.getView(R.id.rl_group);
        ImageView iv_head = helper.getView(R.id.iv_header);
        ImageView iv_like_icon = helper.getView(R.id.iv_like);
        TextView tv_like_num = helper.getView(R.id.tv_like_count);
        TextView tv_content = helper.getView(R.id.tv_content);
        ll_like.setOnClickListener(null);
        ll_like.setTag(item.getItemType());
        helper.addOnClickListener(R.id.ll_like);
        rl_group.setTag(item.getItemType());
        helper.addOnClickListener(R.id.rl_group);
        String imaUrl = null;
        imaUrl = item.getHeadImgUrl();
        iv_like_icon.setImageResource(item.isIsLike()? R.mipmap.l_i : R.mipmap.l_r);
        //支持数量>0显示
        tv_like_num.setText(item.getLikeCount()+"");
        tv_like_num.setVisibility(item.getLikeCount() > 0 ? View.VISIBLE : View.GONE);

        // The content click below forwards to the row view unless this movement method reports a
        // link press.
        TextMovementMethods movementMethod = new TextMovementMethods();
        tv_content.setText(item.getContent());
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (movementMethod.isLinkPressed()) {
                    return;
                }
                helper.itemView.performClick();
            }
        });
        String dataStr = item.getCreatedDate();
        String timestr = com.mitebex.mobile1.base.utils.TimeUtils.formatTime(TimeUtils.toTimestamp(dataStr));
        helper.setText(R.id.tv_time, timestr);
        helper.setText(R.id.tv_user_name, TextUtils.isEmpty(item.getNickName())? " " : item.getNickName());
        LinearLayout lin_reply = helper.getView(R.id.reply_ll);
        TextView tv_replay_content = helper.getView(R.id.reply_content);
        CommentBean.ListBean.ParentBeanX parent = item.getParent();
        // The quote is hidden when there is no parent or the parent is the main comment itself;
        // otherwise it shows "@name:content" from the parent.
        if (parent == null || item.getMainCommentId() == parent.getId()) {
            lin_reply.setVisibility(View.GONE);
        } else {
            lin_reply.setVisibility(View.VISIBLE);
            tv_replay_content.setText("@" + parent.getNickName() + ":" + parent.getContent());
        }

        ImgLoadUtil.loadImageWithDefault(mContext,imaUrl, iv_head);
    }

    /**
     * Group rows expose only ll_group, tagged 3, which CommentDialogItemChildClick turns into
     * onGroupClick.
     */
    private void bindGroupItem(BaseViewHolder helper, MultiItemEntity item) {
        LinearLayout ll_group = helper.getView(R.id.ll_group);
        ll_group.setTag(item.getItemType());
        helper.addOnClickListener(R.id.ll_group);
    }

    /**
     * Empty rows show their layout unchanged; nothing is bound.
     */
    private void bindEmptyItem(BaseViewHolder helper, MultiItemEntity item) {

    }

    public void setEventClickListener(EventClickListener listener) {
        this.listener = listener;
    }
}
