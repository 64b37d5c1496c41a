/*
 * Binds topic chat conversations to rows of two kinds, chosen by the view type each item reports.
 * Type 0 is a room row with a name, an online count, a rounded cover and a short strip of
 * overlapping avatars built in code. Every other type shows only the name as a category row. The
 * avatar views are rebuilt on each bind by createAvatar, which sizes, borders and overlaps each
 * image.
 */
package com.mitebex.mobile1.material.view.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.ScreenUtils;
import com.mitebex.mobile1.common.widget.STCircleImageView;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.TopicChatConversation;

public class TopicMoreRoomAdapter extends BaseMultiItemQuickAdapter<TopicChatConversation, BaseViewHolder> {
    /**
     * Starting from null gives the base adapter no initial list; each registered type is paired
     * with its own layout.
     */
    public TopicMoreRoomAdapter() {
        super(null);
        addItemType(0, R.layout.q_r0);
        addItemType(1, R.layout.q_r3);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicChatConversation bean, int position) {
        // The switch only checks for 0, so type 1, or any other type, falls through to the
        // category branch.
        switch (getItemViewType(position)) {
            case 0: {
                helper.setText(R.id.tv_room_name, bean.name);
                helper.setText(R.id.tv_count, bean.onlineCount + "人在线");
                LinearLayout llimg = helper.getView(R.id.ll_users);
                ImageView ivCover = helper.getView(R.id.stiv_cover);
                ImgLoadUtil.loadRoundedImage(helper.itemView.getContext(),
                        bean.cover, ivCover,
                        R.drawable.icon_default_info_ball,
                        llimg.getContext().getResources().getDimensionPixelSize(R.dimen.dp_8), false);
                // Recycled holders keep the avatars from their previous row, so without this clear
                // every bind would stack more images into the strip.
                llimg.removeAllViews();
                if (bean.userHeadImgUrls != null && bean.userHeadImgUrls.size() > 0) {
                    for (int i = 0; i < bean.userHeadImgUrls.size(); i++) {
                        // at most five avatars are shown
                        if (i < 5) {
                            // The last flag is true for the final URL or for index 4, whichever
                            // comes first. With 7 URLs, indices 0 to 4 are added and index 4 is
                            // last. With 3 URLs, index 2 is last.
                            llimg.addView(createAvatar(helper.itemView.getContext(),
                                    bean.userHeadImgUrls.get(i),
                                    i == bean.userHeadImgUrls.size() - 1 || i == 4));
                        }
                    }
                }
                break;
            }
            default: {
                helper.setText(R.id.tv_category, bean.name);
                break;
            }
        }
    }

    /**
     * Builds a 16dp square avatar with a 1dp white border and an 8dp corner radius, half the side.
     * It starts the image load before returning the view.
     */
    private STCircleImageView createAvatar(Context context, String url, boolean isLast) {
        STCircleImageView stCircleImageView = new STCircleImageView(context);
        stCircleImageView.setBorderColorRes(R.color.white);
        stCircleImageView.setCornerRadius(ScreenUtils.dipToPxInt(context, 8));
        stCircleImageView.setBorderWidth(ScreenUtils.dipToPxInt(context, 1));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dipToPxInt(context, 16)
                , ScreenUtils.dipToPxInt(context, 16));
        // avatars overlap, except the last one
        layoutParams.rightMargin = ScreenUtils.dipToPxInt(context, isLast ? 0 : -5);
        stCircleImageView.setLayoutParams(layoutParams);
        ImgLoadUtil.loadAvatar(context, url, stCircleImageView);
        return stCircleImageView;
    }
}
