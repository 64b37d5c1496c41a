/*
 * A compound LinearLayout that shows one reply: an avatar, a name, a formatted like count,
 * expandable text and an optional media block. Each constructor goes through the three-argument
 * one, which inflates the layout into this view and looks up its children once. setData then fills
 * those children from a ReplayData. A video URL shows the thumbnail card. Otherwise a non-empty
 * image list shows the nine-grid, and otherwise both are hidden. Tapping a grid image opens the
 * gallery route through ARouter with the full URL list and the tapped index.
 */
package com.mitebex.mobile1.information.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.multiview.ImageInfo;
import com.mitebex.mobile1.common.widget.multiview.NineGridView;
import com.mitebex.mobile1.common.widget.multiview.NineGridViewClickAdapter;
import com.mitebex.mobile1.common.widget.textview.ExpandableStatusFix;
import com.mitebex.mobile1.common.widget.textview.ExpandableTextView;
import com.mitebex.mobile1.common.widget.textview.StatusType;
import com.mitebex.mobile1.information.listener.OnFaceClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CommunityReplyView extends LinearLayout {

    private ImageView thumbView;
    private ImageView avatarView;
    private NineGridView gridView;
    private TextView nameView;
    private ExpandableTextView contentView;

    private TextView likeCountView;

    private CardView cardView;

    /**
     * Starts true and is not changed anywhere in this class, so setData always binds the data
     * object to the text view.
     */
    private boolean collapsible = true;

    /**
     * A plain holder for one reply. Its status field is read and written through
     * ExpandableStatusFix and starts out null.
     */
    public static class ReplayData implements ExpandableStatusFix {
        public String name;
        public String avatarUrl;
        public String likeCount;
        public String content;
        public List<String> imageUrls;
        public String title;
        public String titleUrl;
        public String videoUrl;
        public String videoThumbUrl;
        public String id;

        private StatusType status;

        public ReplayData(String name, String avatarUrl, String likeCount, String content, List<String> imageUrls, String title, String titleUrl, String videoUrl, String videoThumbUrl, String id) {
            this.name = name;
            this.avatarUrl = avatarUrl;
            this.likeCount = likeCount;
            this.content = content;
            this.imageUrls = imageUrls;
            this.title = title;
            this.titleUrl = titleUrl;
            this.videoUrl = videoUrl;
            this.videoThumbUrl = videoThumbUrl;
            this.id = id;
        }

        @Override
        public StatusType getStatus() {
            return status;
        }

        @Override
        public void setStatus(StatusType status) {
            this.status = status;
        }
    }

    public CommunityReplyView(Context context) {
        this(context, null);
    }

    public CommunityReplyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityReplyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        // Inflating with this as the parent attaches the layout's children directly to this
        // LinearLayout, so the findViewById calls below must come after it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_community_reply, this);

        cardView = findViewById(R.id.cardVideoReply);
        thumbView = findViewById(R.id.ivReplyVideoThumb);
        gridView = findViewById(R.id.nineGridViewReply);

        avatarView = findViewById(R.id.avatar_comment);
        nameView = findViewById(R.id.tv_name_comment);
        likeCountView = findViewById(R.id.tvCommentLikeCount);
        contentView = findViewById(R.id.tv_content_comment);
    }

    /**
     * Sends every argument as an extra to the gallery route. urlList must actually be an
     * ArrayList, or the cast throws a ClassCastException.
     */
    private void startGalleryActivity(Context context, List<String> urlList, int index, String title, String titleUrl, String desc, String url, String newsId, String type) {
        ARouter.getInstance()
                .build("/INFORMATION/InformationGalleryActivity")
                .withStringArrayList("IMG_ARRAY", (ArrayList<String>) urlList)
                .withInt("IMG_INDEX", index)
                .withBoolean("HIDDEN_SHARE", false)
                .withString("TITLE", title)
                .withString("TITLE_URL", titleUrl)
                .withString("TEXT", desc)
                .withString("URL", url)
                .withString("ID", newsId)
                .withString("SHARE_URL_TYPE", type)
                .navigation(context);
    }

    // Counts above 9999 are shown in units of ten thousand with one decimal place
    public String formatCount(String value) {
        // A null or empty value gives an empty string rather than a count.
        if(TextUtils.isEmpty(value)) {
            return "";
        }

        // If parsing fails, count stays 0, so the original text is returned unchanged; for
        // example, "abc" gives "abc".
        long count = 0;
        try {
            count = Long.parseLong(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String tempStr = value;
        if(count > 9999) {
            // Dividing by 10^4 and rounding half up to one decimal place: 12345 becomes 1.2345,
            // then 1.2, shown as "1.2万"; 99999 becomes 10.0, shown as "10.0万".
            BigDecimal bigDecimal = BigDecimal.valueOf(count).movePointLeft(4);
            tempStr = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "万";
        }


        return tempStr;
    }

    public void setData(ReplayData replayData) {
        ImgLoadUtil.loadImageWithDefault(getContext(), replayData.avatarUrl, avatarView);
        nameView.setText(replayData.name);
        // The suffix is added even when formatCount returns an empty string, so a missing count
        // shows the suffix alone.
        likeCountView.setText(formatCount(replayData.likeCount) + "赞");

        if(collapsible) {
            // When collapsible is set, the data object is bound before the content is set, so the
            // view can use the status stored on it.
            contentView.bind(replayData);
        }

        contentView.setContent(replayData.content);
        // Empty content hides the text view entirely instead of leaving a blank line.
        contentView.setVisibility(TextUtils.isEmpty(replayData.content) ? GONE : VISIBLE);

        String videoUrl = replayData.videoUrl;
        String videoThumbUrl = replayData.videoThumbUrl;
        List<String> imageUrls = replayData.imageUrls;

        // A video takes priority, so the image list is ignored whenever videoUrl is present.
        if(!TextUtils.isEmpty(videoUrl)) {
            gridView.setVisibility(GONE);
            cardView.setVisibility(VISIBLE);

            ImgLoadUtil.loadImageWithHorPlaceholder(getContext(), videoThumbUrl, thumbView);
        } else if(imageUrls != null &&!imageUrls.isEmpty()) {
            cardView.setVisibility(GONE);
            gridView.setVisibility(VISIBLE);

            List<ImageInfo> imageInfos = new ArrayList<>();
            for (int i = 0; i < imageUrls.size(); i++) {
                ImageInfo info = new ImageInfo();
                // Only the thumbnail URL is filled, and each grid cell uses it.
                info.thumbnailUrl = imageUrls.get(i);

                imageInfos.add(info);
            }

            // A new adapter is made on each setData call, so a reused view never keeps the
            // previous reply's images or tap handler.
            NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(getContext(), imageInfos);
            adapter.setListener(new OnFaceClickListener() {
                @Override
                public void onFaceClick(int index) {
                    // The reply content is passed as the description, titleUrl is passed both as
                    // the title link and as the URL, and the type is the fixed string "2".
                    startGalleryActivity(
                            getContext(),
                            imageUrls,
                            index,
                            replayData.title,
                            replayData.titleUrl,
                            replayData.content,
                            replayData.titleUrl,
                            replayData.id,
                            "2");
                }
            });
            gridView.setAdapter(adapter);
        } else {
            gridView.setVisibility(GONE);
            cardView.setVisibility(GONE);
        }

    }

}
