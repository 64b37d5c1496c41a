/*
 * A news-list row that shows one item's cover image, title, pin tag, video badge and comment
 * count. setDetailData fills every child view from an InfoNews and may be called again to rebind
 * the row. A click on the image area opens the detail screen for whatever item was bound last. A
 * click on the cover image itself only goes to the optional face-click listener. Title colour and
 * the image placeholder follow the skin and night-mode settings.
 */
package com.mitebex.mobile1.information.ui.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.github.skin.support.content.res.SkinCompatResources;
import com.github.skin.support.widget.SkinCompatSupportable;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.InfoNews;
import com.mitebex.mobile1.information.data.InfoNewsImags;
import com.mitebex.mobile1.information.ui.home.listener.OnMultiClickListener;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.skin.SkinUpdateManager;

import java.util.List;

public class InfoNoSpecialView extends RelativeLayout implements SkinCompatSupportable {

    private Context context;
    private ImageView coverImage;
    private ImageView commentIcon;
    private TextView commentCountText;
    private TextView titleText;
    private TextView tagText;
    private View playerIcon;
    private View imageRoot;
    private InfoNews infoNews;

    /**
     * Optional callback for cover-image clicks; while it is null those clicks do nothing.
     */
    private OnFaceClickListener faceClickListener;

    public InfoNoSpecialView(Context context) {
        this(context, null);
    }

    public InfoNoSpecialView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoNoSpecialView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Clears any children before inflating, so the inflated layout root ends up as this view's
        // only child.
        removeAllViews();
        // Inflating with attachToRoot false returns the layout root itself, which is then added by
        // hand on the next line.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_info_no_special_view, this, false);
        addView(inflate);

        playerIcon = inflate.findViewById(R.id.iv_info_player_icon);

        titleText = inflate.findViewById(R.id.tv_title_top);
        tagText = inflate.findViewById(R.id.tv_top_tag);

        coverImage = inflate.findViewById(R.id.iv_img_top);
        imageRoot = inflate.findViewById(R.id.rl_root_view_img);

        commentIcon = inflate.findViewById(R.id.iv_comment_icon);
        commentCountText = inflate.findViewById(R.id.tv_comment_count_top);

        //人像
        coverImage.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (faceClickListener != null) {
                    faceClickListener.onFaceClick();
                }
            }
        });
    }

    /**
     * Maps null or empty text to an empty string, so setText always gets a non-null value.
     */
    private String emptyToBlank(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * A null item is ignored and the previous binding stays on screen.
     */
    public void setDetailData(InfoNews infoNews) {
        if (infoNews == null) {
            return;
        }
        this.infoNews = infoNews;
        int mediaType = infoNews.getMediaType();
        // Media type 1 is the video case: it shows the play badge here and uses the main image URL
        // below.
        if (mediaType == 1) {
            playerIcon.setVisibility(VISIBLE);
        } else {
            playerIcon.setVisibility(GONE);
        }
        tagText.setVisibility(infoNews.isTop() ? VISIBLE : GONE);

        String imgUrl = infoNews.getImgUrl();
        String url = imgUrl;
        if (mediaType == 1) {
            url = infoNews.getImgUrl();
        } else {
            List<InfoNewsImags> thumbnails = infoNews.getThumbnails();
            if (thumbnails != null && thumbnails.size() > 0) {
                InfoNewsImags infoNewsImags = thumbnails.get(0);
                url = infoNewsImags.getImgUrl();
                if (TextUtils.isEmpty(url)) {
                    url = imgUrl;
                }

            }
        }
        String title = infoNews.getTitle();
        titleText.setText(emptyToBlank(title));
        // Gray items get the muted skin text appearance; others get the normal title appearance.
        if (infoNews.isGray()) {
            SkinCompatResources.setTextAppearance(titleText, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
        } else {
            SkinCompatResources.setTextAppearance(titleText, R.style.skin_20242D_ccFFFFFF, R.color.skin_20242D_ccFFFFFF);
        }

        // The cover is loaded resized to the dp_116 by dp_65 dimension sizes, with a dark or light
        // placeholder chosen by night mode.
        int coverWidth = (int) AppUtils.getDimension(R.dimen.dp_116);
        int coverHeight = (int) AppUtils.getDimension(R.dimen.dp_65);
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImgLoadUtil.loadImageResizedWithPlaceholder(context, url, coverImage, R.drawable.icon_default_placeholder_dark, coverWidth, coverHeight);
        } else {
            ImgLoadUtil.loadImageResizedWithPlaceholder(context, url, coverImage, R.drawable.icon_default_placeholder, coverWidth, coverHeight);
        }

        //跳转详情
        imageRoot.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                String id = infoNews.getId();
                int mediaType = infoNews.getMediaType();
                boolean isVideo = (mediaType == 1);
                NavigateToDetailUtil.toNewsDetail(context, id, isVideo);
            }
        });

        int commentCount = infoNews.getCommentCount();
        // Counts of 999 or more get the hot icon and a fixed red colour. Lower counts get the
        // normal icon and the skin text appearance.
        if (commentCount >= 999) {
            commentIcon.setImageResource(R.drawable.icon_comment_hot);
            int color = context.getResources().getColor(R.color.color_ef4d4d);
            commentCountText.setTextColor(color);
        } else {
            commentIcon.setImageResource(R.drawable.icon_comment_normal);
            SkinCompatResources.setTextAppearance(commentCountText, R.style.skin_text_color_74829B_66FFFFFF, R.color.skin_74829B_66FFFFFF);
        }
        // The label gets the count appended only when the count is positive. For example, 0 shows
        // the bare label and 1200 shows the label followed by 1200, in red.
        String comment = "评论";
        if (commentCount > 0) {
            comment = comment + commentCount;
        }
        commentCountText.setText(comment);
    }

    @Override
    public void applySkin() {

    }

    public void setOnFaceClickListener(OnFaceClickListener faceClickListener) {
        this.faceClickListener = faceClickListener;
    }

    public interface OnFaceClickListener {
        void onFaceClick();
    }
}
