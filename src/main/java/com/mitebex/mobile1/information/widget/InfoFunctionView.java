/*
 * Bottom action bar for posts and news, built in code with fixed ids and three equal cells for
 * comment, like and share. setData fills the counts and the like state. The tag chain on the like
 * cell lets outside code reach the icon and the count starting from the cell alone.
 */
package com.mitebex.mobile1.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.InfoFunctionItemData;

/**
 * 帖子、资讯底部的功能栏：评论（rlComment）、点赞（rlLike，ivLike 选中表示已赞）、分享（rlShare）。
 * 点击由列表适配器按 id 处理；本视图只显示数量与点赞状态。子视图在代码里搭建。
 */
public class InfoFunctionView extends LinearLayout {

    private final TextView tvComment;
    private final TextView tvLike;
    private final ImageView ivLike;

    public InfoFunctionView(Context context) {
        this(context, null);
    }

    public InfoFunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LinearLayout comment = newCell(context, R.id.rlComment);
        tvComment = newText(context, R.id.tvComment, comment);
        LinearLayout like = newCell(context, R.id.rlLike);
        ivLike = new ImageView(context);
        ivLike.setId(R.id.ivLike);
        like.addView(ivLike);
        tvLike = newText(context, R.id.tvLike, like);
        // CommunityLikeUtil 从 rlLike 的 tag 取图标，再从图标的 tag 取数量
        like.setTag(ivLike);
        ivLike.setTag(tvLike);
        LinearLayout share = newCell(context, R.id.rlShare);
        newText(context, 0, share).setText("分享");
    }

    private LinearLayout newCell(Context context, int id) {
        LinearLayout cell = new LinearLayout(context);
        cell.setId(id);
        cell.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 splits the bar into equal thirds, whatever the text length.
        addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return cell;
    }

    private static TextView newText(Context context, int id, LinearLayout parent) {
        TextView tv = new TextView(context);
        // An id of 0 means no id is set; the share label uses it because nothing looks that label
        // up.
        if (id != 0) {
            tv.setId(id);
        }
        parent.addView(tv);
        return tv;
    }

    public void setData(InfoFunctionItemData data) {
        if (data == null) {
            return;
        }
        // A count of zero or less shows the placeholder label instead of a number, so 0 comments
        // shows the comment label and 12 shows "12".
        tvComment.setText(data.commentCount > 0 ? String.valueOf(data.commentCount) : "评论");
        tvLike.setText(data.likeCount > 0 ? String.valueOf(data.likeCount) : "点赞");
        // Text and icon share the selected state, so both show whether the user has liked.
        tvLike.setSelected(data.isLike);
        ivLike.setSelected(data.isLike);
    }

    /**
     * 列表项回收时停止点赞图标上的动画。
     */
    public void release() {
        // Cancels both kinds of animation that may run on the icon: view animations and the
        // ViewPropertyAnimator.
        ivLike.clearAnimation();
        ivLike.animate().cancel();
    }
}
