/*
 * Footer row for a hot-topic item. It inflates its layout, shows comment and like counts plus the
 * liked state from a Data object, and forwards taps on its three icons to the listener set through
 * setOnClickListener.
 */
package com.mitebex.mobile1.main.anchor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.main.R;

/**
 * 这是探索热点item的底部view
 */

public class AnchorFindHotItemFooter extends LinearLayout
       implements View.OnClickListener
{
    public AnchorFindHotItemFooter(Context context)
    {
        // The constructors chain down to the three-argument one, which inflates the layout; the
        // view fields stay null until then.
        this(context,null);
    }
    
    private ImageView commentIcon;
    private TextView commentText;
    private ImageView likeIcon;
    private TextView likeText;
    private ImageView shareIcon;
    private TextView shareText;
    /**
     * Holds the inner OnClickListener type, not View.OnClickListener; inside this class the inner
     * name shadows the View one.
     */
    private OnClickListener clickListener;

    public AnchorFindHotItemFooter(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AnchorFindHotItemFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView(){
        // Inflates with this view as parent, so the ids looked up below are children of the
        // footer.
        LayoutInflater.from(getContext()).inflate(R.layout.anchor_find_hot_item_footer,this);
        commentIcon=findViewById(R.id.ivComment);
        commentText=findViewById(R.id.tvComment);
        likeIcon=findViewById(R.id.ivLike);
        likeText=findViewById(R.id.tvLike);
        shareIcon=findViewById(R.id.ivShare);
        shareText=findViewById(R.id.tvShare);
        //为评论，点赞，分享添加点击事件
        commentIcon.setOnClickListener(this);
        likeIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
    }


    @Override
    public void onClick(View view)
    {
        // Dispatches by view id, and taps are dropped while no listener is set. The count texts
        // are never registered, so only the three icons reach this method.
        if (R.id.ivComment == view.getId())
        {
            if (clickListener!=null){
                clickListener.onCommentClick(view);
            }
        }
        else if (R.id.ivLike == view.getId())
        {
            if (clickListener!=null){
                clickListener.onLikeClick(view);
            }
        }
        else if (R.id.ivShare == view.getId())
        {
            if (clickListener!=null){
                clickListener.onShareClick(view);
            }
        }
    }
    
    public void setData(Data data){
        // The counts are shown as the given strings; liked sets the selected state of both the
        // like icon and its text, so selectors in the layout can change their look.
        commentText.setText(data.getCommentCount());
        likeText.setText(data.getLikeCount());
        likeIcon.setSelected(data.liked);
        likeText.setSelected(data.liked);
    }
    
    /**
     * Overloads View.setOnClickListener with the inner interface type, so it stores the footer's
     * listener and leaves the view's own click handling untouched.
     */
    public void setOnClickListener(OnClickListener listener){
        this.clickListener=listener;
    }
    
    
    /**
     * Values read by setData; the enclosing class reads liked directly.
     */
    public static class Data{
        /**评论数*/
        private String commentCount;
        /**喜欢数*/
        private String likeCount;
        /**是否已点赞*/
        private boolean liked;

        public String getCommentCount(){
            return commentCount;
        }

        public String getLikeCount(){
            return likeCount;
        }
    }
        
    public interface OnClickListener{
        void onShareClick(View view);
        void onLikeClick(View view);
        void onCommentClick(View view);
    }
}
