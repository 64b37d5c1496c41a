/*
 * Binds each Audience entry to a list row that shows the nickname, an identity badge and up to
 * three level images. convert chooses which badge and images appear from the identity code. Each
 * branch sets the visibility of all four optional views, so a recycled row never keeps the badge
 * or images of the entry it showed before. The noble and wealth images go through two helpers that
 * hide the view when its URL is empty. The Context passed to the constructor is kept only for
 * image loading.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.entity.Audience;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.main.R;

import java.util.List;

public class LiveAudienceRcvAdapter extends BaseQuickAdapter<Audience, BaseViewHolder> {

    /**
     * Passed to ImgLoadUtil.loadImage on every image load in convert and the helpers.
     */
    private Context context;

    public LiveAudienceRcvAdapter(Context context, List<Audience> data) {
        // Each row inflates R.layout.t_i, and the given list becomes the adapter's backing data.
        super(R.layout.t_i, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Audience audience, int p) {
        // With a null holder or item, the row is left as it was and may still show an earlier
        // entry.
        if (baseViewHolder == null || audience == null) {
            return;
        }
        TextView audienceIdentify = baseViewHolder.getView(R.id.tv_audience_identity);
        ImageView audienceAnchorLevel = baseViewHolder.getView(R.id.iv_audience_anchor_level);
        ImageView audienceNobleMedal = baseViewHolder.getView(R.id.iv_audience_noble_medal);
        ImageView audienceWealthLevel = baseViewHolder.getView(R.id.iv_audience_wealth_level);

        baseViewHolder.setText(R.id.tv_audience_nickname, audience.getNickname());
        // identity: 1 = anchor, 2 = super admin, 3 = room admin, others = ordinary audience
        switch (audience.getIdentity()) {
            case 1:
                audienceIdentify.setVisibility(View.VISIBLE);
                audienceIdentify.setText("主播");
                audienceIdentify.setBackgroundResource(R.drawable.i_j);
                // Anchors show only the anchor level image, and noble and wealth are hidden even
                // when they have URLs. For example, identity 1 with an empty anchor level URL
                // leaves only the badge visible.
                if (!TextUtils.isEmpty(audience.getAnchorLevelImg())) {
                    audienceAnchorLevel.setVisibility(View.VISIBLE);
                    ImgLoadUtil.loadImage(context, audience.getAnchorLevelImg(), audienceAnchorLevel);
                } else {
                    audienceAnchorLevel.setVisibility(View.GONE);
                }
                audienceNobleMedal.setVisibility(View.GONE);
                audienceWealthLevel.setVisibility(View.GONE);

                break;
            // Both admin branches differ only in badge text and background. The anchor level image
            // is hidden, and the noble and wealth images depend only on their URLs.
            case 2:
                audienceIdentify.setVisibility(View.VISIBLE);
                audienceIdentify.setText("超管");
                audienceIdentify.setBackgroundResource(R.drawable.i_a);
                audienceAnchorLevel.setVisibility(View.GONE);
                loadNobleImage(audienceNobleMedal, audience);
                loadWealthImage(audienceWealthLevel, audience);
                break;
            case 3:
                audienceIdentify.setVisibility(View.VISIBLE);
                audienceIdentify.setText("房管");
                audienceIdentify.setBackgroundResource(R.drawable.i_v);
                audienceAnchorLevel.setVisibility(View.GONE);
                loadNobleImage(audienceNobleMedal, audience);
                loadWealthImage(audienceWealthLevel, audience);
                break;
            // Any other code, such as 0 or 4, hides the badge and the anchor level but still shows
            // the noble and wealth images when they have URLs.
            default:
                audienceIdentify.setVisibility(View.GONE);
                audienceAnchorLevel.setVisibility(View.GONE);
                loadNobleImage(audienceNobleMedal, audience);
                loadWealthImage(audienceWealthLevel, audience);
                break;
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either one hides the view instead of
     * loading.
     */
    private void loadNobleImage(ImageView imageView, Audience data) {
        if (imageView == null || data == null) {
            return;
        }
        if (TextUtils.isEmpty(data.getNobleImg())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadImage(context, data.getNobleImg(), imageView);
        }
    }

    /**
     * Follows the same rule as loadNobleImage, applied to the wealth image URL.
     */
    private void loadWealthImage(ImageView imageView, Audience data) {
        if (imageView == null || data == null) {
            return;
        }
        if (TextUtils.isEmpty(data.getWealthImg())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadImage(context, data.getWealthImg(), imageView);
        }
    }
}
