/*
 * Vertical LinearLayout that holds a comment's reply rows and carries the row position and total
 * count that its click helpers report. It registers itself as its own hierarchy-change listener,
 * so each removed child is offered to a weak pool. The position and itemClickListener fields are
 * package-private and the VerticalCommentLayout click classes read them at tap time.
 */
package com.mitebex.mobile1.information.widget.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.information.utils.SizeUtils;
import com.mitebex.mobile1.information.widget.comment.bean.SecondLevelBean;

public class VerticalCommentLayout extends LinearLayout implements ViewGroup.OnHierarchyChangeListener {
    /**
     * 总共评论数
     */
    private int totalCount = 0;

    /**
     * Row index reported to CommentItemClickListener; the click helpers read it when tapped, so
     * updating it on rebind is enough.
     */
    int position;

    CommentItemClickListener itemClickListener;


    public VerticalCommentLayout(Context context) {
        super(context);
        init();
    }


    private int spacing;
    private SimpleWeakObjectPool<View> viewPool;



    /**
     * Shared by all three constructors; the spacing is 2 dp converted to pixels.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        spacing = (int) SizeUtils.dpToPx(2.0F);
        viewPool = new SimpleWeakObjectPool<>();
        // ViewGroup keeps one hierarchy listener, so another call to setOnHierarchyChangeListener
        // would stop the pooling.
        setOnHierarchyChangeListener(this);
    }


    public int getPosition() {
        return position;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int total) {
        this.totalCount = total;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {

    }

    /**
     * Offers each removed child to the pool; with capacity 5, once five are held further children
     * are not kept.
     */
    @Override
    public void onChildViewRemoved(View parent, View child) {
        //需要回收
        viewPool.release(child);
    }


    public void setOnCommentItemClickListener(CommentItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public VerticalCommentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalCommentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Callbacks for taps on a reply row (the row itself, its reply action, its like action), each
     * given the layout's position.
     */
    public interface CommentItemClickListener {
        void onCommentClick(View view, int position);

        void onReplyClick(View view, SecondLevelBean bean, int position);

        void onLikeClick(View view, SecondLevelBean bean, int position);
    }
}
