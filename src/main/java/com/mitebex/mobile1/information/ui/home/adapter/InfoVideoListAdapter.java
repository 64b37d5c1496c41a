/*
 * Binds a single-layout list of video news rows: comment count, share button, a title styled by
 * the item's gray flag, like count and state, cover image and player controls. Whole-row taps go
 * to the base adapter's item-click listener, and player taps go to the play listener; both get the
 * position captured at bind time. Like taps are registered as a child click on the praise area,
 * and updateLikeView lets the owner refresh that area after a like changes. Margins are set again
 * on every bind, with an extra top margin only on the first row.
 */
package com.mitebex.mobile1.information.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter2;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MyTempView;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.sharesdk.ShareSdkParamBean;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.InfoNews;
import com.mitebex.mobile1.information.ui.home.listener.OnMultiClickListener;
import com.mitebex.mobile1.information.ui.home.utils.CommentHotUtil;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;

import java.util.List;

public class InfoVideoListAdapter extends BaseQuickAdapter2<InfoNews, BaseViewHolder> {

    /**
     * Told the bound position when a row's player container is tapped; while null, such taps do
     * nothing.
     */
    private OnPlayItemChildClickListener playItemListener;
    private NewsPrepareView newsPrepareView = null;

    public InfoVideoListAdapter(List<InfoNews> data) {
        super(R.layout.q_5z, data);
    }

    /**
     * Unlike convert, which shows a string resource for a zero count, this writes the number
     * itself, so 0 appears as "0". Either view is skipped when the row lacks it.
     */
    public void updateLikeView(BaseViewHolder helper, InfoNews news) {
        ImageView likeIcon = (ImageView) helper.getView(R.id.iv_praise_icon);
        TextView praiseCountView = (TextView) helper.getView(R.id.tv_praise_video);

        if (likeIcon != null) {
            likeIcon.setSelected(news.isLike());
        }
        if (praiseCountView != null) {
            praiseCountView.setText(String.valueOf(news.getLikeCount()));
            praiseCountView.setSelected(news.isLike());
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final InfoNews item, int pos) {
        // MyTempView placeholder rows and items with an empty or null id return unbound, keeping
        // any content and listeners from an earlier bind.
        if (helper.itemView instanceof MyTempView) {
            return;
        }
        if (TextUtils.isEmpty(item.getId())) {
            return;
        }

        // 设置评论的数量
        CommentHotUtil.showCommentCount(mContext, helper.getView(R.id.iv_comment_icon),
                (TextView) helper.getView(R.id.tv_comment_count_video), item.getCommentCount());

        // 设置分享
        NavigateToDetailUtil.bindShareClick(helper.getView(R.id.rl_share_root_view), mContext,
                new ShareSdkParamBean(item.getTitle(), item.getWebShareUrl(), item.getPreview(),
                        item.getImgUrl(), item.getWebShareUrl(),
                        item.getId(), "1"));

        // 视频
        final View rootView = helper.getView(R.id.ll_root_view_video);
        // The item-click listener receives rootView rather than the tapped view, along with the
        // position captured at bind time.
        rootView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(InfoVideoListAdapter.this, rootView, pos);
                }

            }
        });

        // 标题View
        TextView titleView = helper.getView(R.id.tv_title);
        String title = item.getTitle();
        // A null or empty title shows the literal text "title".
        titleView.setText(TextUtils.isEmpty(title) ? "title" : title);
        // 设置不同的文字颜色
        if (item.isGray()) {
            SkinCompatResources.setTextAppearance(titleView, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
        } else {
            SkinCompatResources.setTextAppearance(titleView, R.style.skin_text_505B71_ccffffff, R.color.skin_505B71_ccffffff);
        }

        // 视频封面
        String coverImg = item.getImgUrl();

        // 点赞数量
        TextView praiseCountView = helper.getView(R.id.tv_praise_video);
        int praiseCount = item.getLikeCount();

        // Example: 12 likes shows "12"; a count of 0 or below shows the y_f string instead.
        praiseCountView.setText(praiseCount > 0 ? (praiseCount + "") : AppUtils.getString(R.string.y_f));
        praiseCountView.setSelected(item.isLike());

        NewsPrepareView prepareView = helper.getView(R.id.newsPrepareView);
        ImageView thumbImageView = prepareView.findViewById(R.id.thumb);
        prepareView.setThumbURL(coverImg);

        // Thumbnails the prepare view asks for are loaded with ImgLoadUtil; the cover is also
        // loaded straight into the thumb view further down.
        prepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
            @Override
            public void onLoadThumb(ImageView imageView, String url) {
                ImgLoadUtil.loadImage(mContext, url, imageView);
            }
        });

        prepareView.setOnClickPlayListener(new NewsPrepareView.OnClickPlayListener() {
            @Override
            public void onClickPlay(ImageView imageView, String url) {
                // 更新封面地址
                if (newsPrepareView != null) {
                    newsPrepareView.setThumbURL(url);
                }
            }
        });


        // 点击时触发列表项的点击
        prepareView.setOnSimpleModeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards a simple-mode tap as a click on the holder's item view, which runs
                // whatever click listener that view has.
                helper.itemView.performClick();
            }
        });

        ImgLoadUtil.loadImage(mContext, coverImg, thumbImageView);

        // 点赞处理
        helper.addOnClickListener(R.id.rl_praise_root);

        // 播放处理
        helper.getView(R.id.player_container).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (playItemListener != null) {
                    playItemListener.onPlay(pos);
                }
            }
        });

        // 根据当前是否被点赞，设定不同的状态
        boolean isLike = item.isLike();
        final ImageView likeView = helper.getView(R.id.iv_praise_icon);
        likeView.setSelected(isLike);

        // Storing the holder as the row's tag lets code that only has the row view get back to its
        // holder.
        helper.itemView.setTag(helper);

        // The cast requires the row to sit directly in a RecyclerView. Every row gets 7 dp left
        // and right and 2 px below. Example: position 0 gets a 6 dp top margin and position 3 gets
        // 0.
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        if (pos == 0) {
            params.setMargins(DisplayUtil.dipToPx(7), DisplayUtil.dipToPx(6),
                    DisplayUtil.dipToPx(7), 2);
        } else if (pos == getItemCount() - 1) {
            params.setMargins(DisplayUtil.dipToPx(7), DisplayUtil.dipToPx(0),
                    DisplayUtil.dipToPx(7), 2);
        } else {
            params.setMargins(DisplayUtil.dipToPx(7), DisplayUtil.dipToPx(0),
                    DisplayUtil.dipToPx(7), 2);
        }
        // Setting the params again makes the view request a new layout with the changed margins.
        helper.itemView.setLayoutParams(params);
    }

    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener listener) {
        playItemListener = listener;
    }

    public interface OnPlayItemChildClickListener {
        void onPlay(int pos);
    }
}
