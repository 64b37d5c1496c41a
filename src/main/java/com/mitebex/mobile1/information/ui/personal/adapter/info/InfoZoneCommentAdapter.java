/*
 * Binds one comment row per InfoCommentBean, falling back to the zone owner's avatar and name,
 * given at construction, when the item has none of its own. Praise taps are only registered as
 * child clicks here, so handling them is left to the adapter's child-click listener. Image taps go
 * to the optional OnElementClickListener together with the whole image list. getImages gathers the
 * images and bindImages lays them into three fixed slots.
 */
package com.mitebex.mobile1.information.ui.personal.adapter.info;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.webview.HtmlParseData;
import com.mitebex.mobile1.common.webview.OnElementClickListener;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.information.ui.personal.bean.info.InfoCommentBean;
import com.mitebex.mobile1.information.widget.TimerTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人空间-资讯评论：空间主人的头像与昵称、评论时间、点赞（rl_praise_root）、评论内容、最多三张图，
 * 以及所评资讯的标题（点开资讯详情）。点图片交给 OnElementClickListener。
 */
public class InfoZoneCommentAdapter extends BaseQuickAdapter<InfoCommentBean, BaseViewHolder> {

    /**
     * There are three fixed slots; images beyond the third are not shown, but they still reach the
     * click listener inside the list.
     */
    private static final int[] IMAGE_IDS = {R.id.iv_comment_img1, R.id.iv_comment_img2, R.id.iv_comment_img3};

    private final Context context;
    private final String userName;
    private final String headUrl;
    /**
     * Optional; while it is null, image taps do nothing.
     */
    private OnElementClickListener elementClickListener;

    public InfoZoneCommentAdapter(List<InfoCommentBean> data, Context context, String userName, String headUrl) {
        super(R.layout.item_info_zone_comment, data);
        this.context = context;
        this.userName = userName;
        this.headUrl = headUrl;
    }

    public void setOnElementClickListener(OnElementClickListener listener) {
        this.elementClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoCommentBean item, int position) {
        ImgLoadUtil.loadAvatar(context, TextUtils.isEmpty(item.getHeadImgUrl()) ? headUrl : item.getHeadImgUrl(),
                helper.getView(R.id.iv_comment_head));
        helper.setText(R.id.tv_comment_name, TextUtils.isEmpty(item.getNickName()) ? userName : item.getNickName());
        TimerTextView timeView = helper.getView(R.id.tv_comment_time);
        timeView.setDefiniteTime(item.getCreatedDate());

        helper.setImageResource(R.id.iv_praise, item.isIsLike() ? R.drawable.e_o7 : R.drawable.e_ot);
        TextView praiseCount = helper.getView(R.id.tv_praise_count);
        // A zero count shows blank text rather than 0, and setSelected mirrors the like flag.
        praiseCount.setText(item.getLikeCount() > 0 ? String.valueOf(item.getLikeCount()) : "");
        praiseCount.setSelected(item.isIsLike());
        // This only registers the click with the adapter; the like itself is done by whoever set
        // the child-click listener.
        helper.addOnClickListener(R.id.rl_praise_root);

        TextView contentView = helper.getView(R.id.tv_comment_content);
        contentView.setText(item.getContent());
        // Views are recycled, so visibility is set both ways on every bind.
        contentView.setVisibility(TextUtils.isEmpty(item.getContent()) ? View.GONE : View.VISIBLE);

        bindImages(helper, getImages(item));

        TextView titleView = helper.getView(R.id.tv_comment_news_title);
        titleView.setText(item.getTitle());
        titleView.setVisibility(TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
        titleView.setOnClickListener(v -> {
            // A title without a news id is shown but does nothing when tapped; mediaType 1 is
            // passed on as the boolean flag.
            if (!TextUtils.isEmpty(item.getNewsId())) {
                NavigateToDetailUtil.toNewsDetail(context, item.getNewsId(), item.getMediaType() == 1);
            }
        });
    }

    private List<String> getImages(InfoCommentBean item) {
        List<String> images = new ArrayList<>();
        // The list field takes priority, and the three single fields are read only if it yields no
        // non-empty URL; for example, ["", "a"] gives just ["a"].
        if (item.getImgUrl() != null) {
            for (String url : item.getImgUrl()) {
                if (!TextUtils.isEmpty(url)) {
                    images.add(url);
                }
            }
        }
        if (images.isEmpty()) {
            for (String url : new String[]{item.getImgUrl1(), item.getImgUrl2(), item.getImgUrl3()}) {
                if (!TextUtils.isEmpty(url)) {
                    images.add(url);
                }
            }
        }
        return images;
    }

    private void bindImages(BaseViewHolder helper, List<String> images) {
        helper.getView(R.id.ll_comment_images).setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        for (int i = 0; i < IMAGE_IDS.length; i++) {
            ImageView imageView = helper.getView(IMAGE_IDS[i]);
            if (i < images.size()) {
                // The index is captured per slot, so each tap reports its own position within
                // images.
                final int index = i;
                imageView.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadImage(context, images.get(i), imageView);
                imageView.setOnClickListener(v -> {
                    if (elementClickListener != null) {
                        elementClickListener.onElementClick(images.get(index), HtmlParseData.TYPE_IMAGE, index, images);
                    }
                });
            } else {
                // INVISIBLE keeps each empty slot's space so the filled slots stay in place, and
                // the listener is cleared so a recycled view does not open an old image.
                imageView.setVisibility(View.INVISIBLE);
                imageView.setOnClickListener(null);
            }
        }
    }
}
