/*
 * Builds, in code, a list row for an image news item. Inside baseLayout it holds an author row, a
 * two-line title and up to three thumbnails, with the action bar below. setData fills the views
 * from InformationItemData and hides the author row or the image strip when there is nothing to
 * show. One OnFunctionClickListener receives clicks on baseLayout and on the three action cells,
 * so it tells them apart by view id.
 */
package com.mitebex.mobile1.information.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.multiview.ImageInfo;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.InformationItemData;
import com.mitebex.mobile1.information.listener.OnFaceClickListener;
import com.mitebex.mobile1.information.listener.OnFunctionClickListener;
import com.mitebex.mobile1.information.listener.OnUserInfoViewClickListener;

import java.util.List;

/**
 * 图文资讯列表项：作者行（UserInfoView：头像 iv_user_head_info、昵称 tv_name_info）、标题、最多三张图，
 * 底部功能栏（InfoFunctionView：rlComment、rlLike、rlShare）。整项（baseLayout）的点击同样交给功能栏监听。
 * 子视图在代码里搭建。
 */
public class InfoListItemView extends LinearLayout {

    /**
     * Number of thumbnail slots; any further images in newsImgs are ignored.
     */
    private static final int MAX_IMAGES = 3;

    private final LinearLayout content;
    private final UserInfoView userInfoView;
    private final TextView tvTitle;
    private final LinearLayout imagesLayout;
    private final ImageView[] images = new ImageView[MAX_IMAGES];
    private final InfoFunctionView functionView;

    /**
     * Every thumbnail reads this at click time, so it may be set or replaced after construction.
     */
    private OnFaceClickListener faceClickListener;

    public InfoListItemView(Context context) {
        this(context, null);
    }

    public InfoListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = dp(12);
        // 12dp on the sides and half that, 6dp, at top and bottom.
        setPadding(padding, padding / 2, padding, padding / 2);

        // 作者行、标题和图片在 baseLayout 里；本视图的 id 留给布局（infoView）
        content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        content.setId(R.id.baseLayout);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        userInfoView = new UserInfoView(context);
        content.addView(userInfoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvTitle = new TextView(context);
        tvTitle.setId(R.id.tvTitle);
        tvTitle.setMaxLines(2);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        content.addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        imagesLayout = new LinearLayout(context);
        content.addView(imagesLayout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(80)));
        for (int i = 0; i < MAX_IMAGES; i++) {
            // Copied to a final local so that each thumbnail's lambda reports its own slot index.
            final int index = i;
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Width 0 with weight 1 gives each slot a third of the row.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            lp.setMargins(dp(2), dp(4), dp(2), dp(4));
            imagesLayout.addView(image, lp);
            image.setOnClickListener(v -> {
                if (faceClickListener != null) {
                    faceClickListener.onFaceClick(index);
                }
            });
            images[i] = image;
        }

        functionView = new InfoFunctionView(context);
        addView(functionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        // Truncates the result, so 12dp at density 2.75 gives 33px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setData(InformationItemData data) {
        if (data == null) {
            // A null item leaves the views showing the previous data.
            return;
        }
        if (data.showUser && data.userInfoData != null) {
            userInfoView.setVisibility(VISIBLE);
            userInfoView.setData(data.userInfoData);
        } else {
            userInfoView.setVisibility(GONE);
        }
        tvTitle.setText(data.title == null ? "" : data.title);
        // Gray items dim only the title, to 60% opacity.
        tvTitle.setAlpha(data.gray ? 0.6f : 1f);

        List<ImageInfo> imgs = data.newsImgs;
        int count = 0;
        for (int i = 0; i < MAX_IMAGES; i++) {
            String url = null;
            if (imgs != null && i < imgs.size() && imgs.get(i) != null) {
                url = imgs.get(i).thumbnailUrl;
            } else if (i == 0 && (imgs == null || imgs.isEmpty())) {
                url = data.imgUrl;
            }
            if (TextUtils.isEmpty(url)) {
                // INVISIBLE rather than GONE keeps the slot's third of the width, so two images
                // still show at one-third width each.
                images[i].setVisibility(INVISIBLE);
            } else {
                images[i].setVisibility(VISIBLE);
                ImgLoadUtil.loadImageWithInfoBallPlaceholder(getContext(), url, images[i]);
                count++;
            }
        }
        // Example: two images fill slots 0 and 1 and leave slot 2 blank; with no URL at all the
        // whole strip is hidden.
        imagesLayout.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public void setOnFaceClickListener(OnFaceClickListener listener) {
        this.faceClickListener = listener;
    }

    public void setUserClickListener(OnUserInfoViewClickListener listener) {
        // A null listener is passed on to UserInfoView as null.
        userInfoView.setOnClickListeners(listener == null ? null : listener::onClick);
    }

    public void setOnFunctionClickListener(OnFunctionClickListener listener) {
        View.OnClickListener click = listener == null ? null : listener::onClick;
        // The same handler goes to the content and to each action cell; passing null clears all
        // four.
        content.setOnClickListener(click);
        functionView.findViewById(R.id.rlComment).setOnClickListener(click);
        functionView.findViewById(R.id.rlLike).setOnClickListener(click);
        functionView.findViewById(R.id.rlShare).setOnClickListener(click);
    }
}
