/*
 * Binds anchor search results of news, info and video kinds to rows of one RecyclerView list, with
 * a layout chosen from the type each InfoNews item reports. convert sends each row to one of three
 * binders by its view type. It then always calls applyShadowStyle, which sets the row's outer
 * margins, background, padding and divider line from the item's shadow type and its position in
 * the list. Every binder reads mContext, which comes from the base adapter, to load images and
 * resolve colours. The info and video binders register child click ids, so taps on avatar, name,
 * comment, like and share reach the adapter's child click listener.
 */
package com.mitebex.mobile1.main.anchor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.information.data.InfoNews;
import com.mitebex.mobile1.information.data.InfoNewsImags;
import com.mitebex.mobile1.information.data.InformationItemData;
import com.mitebex.mobile1.information.widget.InfoListItemView;
import com.mitebex.mobile1.information.widget.InfoVideoListItemView;
import com.mitebex.mobile1.main.R;

import java.util.List;

/**
 * 搜索的主播的资讯的adapter
 */

public class AnchorSearchNewsAdapter extends BaseMultiItemQuickAdapter<InfoNews, BaseViewHolder> {

    /**
     * Maps each item type to a row layout. Types 2, 3 and 4 share one layout, and types 5 and 6
     * share another. Any type not registered here has no layout mapping.
     */
    public AnchorSearchNewsAdapter(List<InfoNews> data) {
        super(data);
        addItemType(1, R.layout.t_q);
        addItemType(2, R.layout.t_p);
        addItemType(3, R.layout.t_p);
        addItemType(4, R.layout.t_p);
        addItemType(6, R.layout.t_v);
        addItemType(5, R.layout.t_v);
    }

    /**
     * 填充新闻数据
     */
    private void bindNewsItem(BaseViewHolder helper, InfoNews item, int position) {
        // All six views are looked up on every bind because the holder may be recycled from
        // another item, and each one is reset below.
        ImageView iv_info_player_icon = helper.getView(R.id.iv_info_player_icon);
        TextView tv_title_top = helper.getView(R.id.tv_title_top);
        TextView tv_top_tag = helper.getView(R.id.tv_top_tag);
        ImageView iv_img_top = helper.getView(R.id.iv_img_top);
        ImageView iv_comment_icon = helper.getView(R.id.iv_comment_icon);
        TextView tv_comment_count_top = helper.getView(R.id.tv_comment_count_top);
        // Media type 1 shows the player icon. Every other media type hides it, so a recycled row
        // does not keep the icon from an earlier item.
        if (item.getMediaType() == 1) {
            iv_info_player_icon.setVisibility(View.VISIBLE);
        } else {
            iv_info_player_icon.setVisibility(View.GONE);
        }

        if (item.isTop()) {
            tv_top_tag.setVisibility(View.VISIBLE);
        } else {
            tv_top_tag.setVisibility(View.GONE);
        }

        // Picks the cover image. For media type 1 it is always imgUrl. For other types the first
        // thumbnail's URL is used if it is non-empty, and imgUrl is kept otherwise. For example,
        // if thumbnails is an empty list or the first entry has an empty URL, imgUrl is the
        // result.
        String img = item.getImgUrl();
        if (item.getMediaType() == 1) {
            img = item.getImgUrl();
        } else {
            List<InfoNewsImags> imgList = item.getThumbnails();
            if (imgList != null && imgList.size() > 0) {
                String tempImg = imgList.get(0).getImgUrl();
                if (!TextUtils.isEmpty(tempImg))
                    img = tempImg;
            }
        }
        String title = item.getTitle();
        tv_title_top.setText(TextUtils.isEmpty(title) ? "" : title);
        // Gray items are drawn at 20% opacity. Alpha is reset to fully opaque otherwise, because
        // recycled rows keep their old alpha.
        tv_title_top.setAlpha(item.isGray() ? 0.2f : 1f);

        ImgLoadUtil.loadImageWithHorPlaceholder(mContext, img, iv_img_top);
        setCommentCount(mContext, iv_comment_icon, tv_comment_count_top, item.getCommentCount());
    }

    /**
     * 填充信息数据
     */
    private void bindInfoItem(int type, BaseViewHolder helper, InfoNews item, int position) {
        InfoListItemView infoView = helper.getView(R.id.infoView);
        infoView.setData(item.toInformationItemData());
        // bindInfoItem ignores its type argument. Rows of types 2, 3 and 4 all bind the same
        // converted data.
        helper.addOnClickListener(R.id.iv_user_head_info, R.id.tv_name_info, R.id.rlComment, R.id.rlLike, R.id.rlShare);

    }

    /**
     * 填充视频数据
     */
    private void bindVideoItem(int type, BaseViewHolder helper, InfoNews item, int position) {
        InfoVideoListItemView infoVideoView = helper.getView(R.id.infoVideoView);
        InformationItemData itemData = item.toInformationItemData();
        // convert passes 0 for view type 6 and 1 for view type 5. Only type 6 rows show the user
        // header.
        if (type == 0) {
            itemData.showUser = true;
        } else {
            itemData.showUser = false;
        }
        infoVideoView.setData(itemData);
        // The holder is stored on the row view so that code holding only the itemView can get back
        // to its holder.
        helper.itemView.setTag(helper);
        helper.addOnClickListener(R.id.iv_user_head_info, R.id.tv_name_info, R.id.rlComment, R.id.rlLike, R.id.rlShare);
    }

    /**
     * 设置阴影
     */
    private void applyShadowStyle(BaseViewHolder helper, InfoNews item, int position) {
        final View rootView = helper.itemView;
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        // The last row gets a 6dp top margin and a 2dp bottom margin, or a 0dp top margin for
        // shadow type 3. Rows with a shadow type other than 1, 2 or 3 have these margins replaced
        // again in the background block below.
        if (position == getItemCount() - 1) {
            params.setMargins(DisplayUtil.dpToPx(1), DisplayUtil.dpToPx(6), DisplayUtil.dpToPx(1), DisplayUtil.dipToPx(2));
            if (item.getShadowType() == 3) {
                params.setMargins(DisplayUtil.dpToPx(1), DisplayUtil.dpToPx(0), DisplayUtil.dpToPx(1), DisplayUtil.dipToPx(2));
            }
        } else {
            // Rows after the first with shadow type 1, or with an unknown shadow type, get a -10dp
            // top margin, which pulls them up 10dp to overlap the row above. Types 2 and 3 butt
            // against it with 0dp.
            if (item.getShadowType() == 1) {
                if (position == 0) {
                    params.setMargins(DisplayUtil.dpToPx(1), DisplayUtil.dipToPx(4), DisplayUtil.dpToPx(1), 0);
                } else {
                    params.setMargins(DisplayUtil.dpToPx(1), DisplayUtil.dpToPx(-10), DisplayUtil.dpToPx(1), 0);
                }
            } else if (item.getShadowType() == 2) {
                if (position == 0) {
                    params.setMargins(DisplayUtil.dpToPx(1), DisplayUtil.dpToPx(3), DisplayUtil.dpToPx(1), 0);
                } else {
                    params.setMargins(DisplayUtil.dpToPx(1), DisplayUtil.dpToPx(0), DisplayUtil.dpToPx(1), 0);
                }
            } else if (item.getShadowType() == 3) {
                if (position == 0) {
                    params.setMargins(DisplayUtil.dpToPx(1), DisplayUtil.dpToPx(3), DisplayUtil.dpToPx(1), DisplayUtil.dipToPx(0));
                } else {
                    params.setMargins(DisplayUtil.dpToPx(1), DisplayUtil.dpToPx(0), DisplayUtil.dpToPx(1), -DisplayUtil.dipToPx(0));
                }
            } else {
                if (position == 0) {
                    params.setMargins(DisplayUtil.dpToPx(1), DisplayUtil.dipToPx(4), DisplayUtil.dpToPx(1), -DisplayUtil.dipToPx(0));
                } else {
                    params.setMargins(DisplayUtil.dpToPx(1), DisplayUtil.dpToPx(-10), DisplayUtil.dpToPx(1), -DisplayUtil.dipToPx(0));
                }
            }
        }
        // Shadow type picks the background drawable and padding. Type 1 pads top and sides, type 2
        // pads only the sides, type 3 adds 22dp at the bottom, and any other value pads 10dp
        // around and 16dp at the bottom.
        if (rootView != null) {
            int type = item.getShadowType();
            if (type == 1) {
                rootView.setBackgroundResource(R.drawable.q_sx);
                rootView.setPadding(DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(10), 0);
            } else if (type == 2) {
                rootView.setBackgroundResource(R.drawable.q_wy);
                rootView.setPadding(DisplayUtil.dpToPx(10), 0, DisplayUtil.dpToPx(10), 0);
            } else if (type == 3) {
                rootView.setBackgroundResource(R.drawable.q_ws);
                rootView.setPadding(DisplayUtil.dpToPx(10), 0, DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(22));
            } else {
                rootView.setBackgroundResource(R.drawable.q_ww);
                rootView.setPadding(DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(16));
                // This branch sets the margins again for every position, including the last row.
                // For example, a last row at position 5 with shadow type 0 ends up with a -10dp
                // top margin and a 0 bottom margin, not 6dp and 2dp.
                if (position == 0) {
                    params.setMargins(DisplayUtil.dpToPx(1), DisplayUtil.dipToPx(4), DisplayUtil.dpToPx(1), -DisplayUtil.dipToPx(0));
                } else {
                    params.setMargins(DisplayUtil.dpToPx(1), DisplayUtil.dpToPx(-10), DisplayUtil.dpToPx(1), -DisplayUtil.dipToPx(0));
                }
            }
        }
        // The margins were changed on the existing params object. Setting the params back makes
        // the view request a new layout with them.
        rootView.setLayoutParams(params);
        //控制线
        View lineView = helper.getView(R.id.line);
        if (lineView != null) {
            int type = item.getShadowType();
            // Only rows with shadow type 1 or 2 show the divider line.
            lineView.setVisibility(type == 1 || type == 2 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置评论数
     */
    private void setCommentCount(Context mContext, ImageView imgTop, TextView tvComment, int count) {
        // 99 or more comments switches to the highlight icon and red text. For example, 120 shows
        // "120" in red, and 5 shows "5" in grey.
        if (count >= 99) {
            imgTop.setImageResource(R.drawable.e_r5);
            tvComment.setTextColor(ContextCompat.getColor(mContext, R.color.color_ef4d4d));
        } else {
            imgTop.setImageResource(R.drawable.e_rd);
            tvComment.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        }
        // A count of zero or less shows the label "评论" instead of a number.
        tvComment.setText(count > 0 ? count + "" : "评论");
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoNews item, int position) {
        // The view type comes from the item's reported type, through the mapping made in the
        // constructor.
        switch (helper.getItemViewType()) {
            case 1:
                bindNewsItem(helper, item, position);
                break;
            case 2:
                bindInfoItem(0, helper, item, position);
                break;
            case 3:
                bindInfoItem(1, helper, item, position);
                break;
            case 4:
                bindInfoItem(2, helper, item, position);
                break;
            case 5:
                bindVideoItem(1, helper, item, position);
                break;
            case 6:
                bindVideoItem(0, helper, item, position);
                break;
            // Unknown view types fall back to the news binder.
            default:
                bindNewsItem(helper, item, position);
                break;
        }
        // Runs after every binder, so the shadow margins, background and padding apply to all
        // three row kinds.
        applyShadowStyle(helper, item, position);
    }
}
