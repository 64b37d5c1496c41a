/*
 * Shows a full-screen overlay with an anchor's name, icon and optional image, plus a tappable
 * attention area whose click handler the caller supplies. Callers set the anchor data and the
 * listener first. initView then finds the views and wires the clicks, and initData fills in the
 * views that initView stored. Taps on the background area or on the content area dismiss the
 * dialog.
 */
package com.mitebex.mobile1.common.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.base.BaseDialogFragment;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.utils.CacheVideoHeightManager;

public class AttentionLiveDialog extends BaseDialogFragment {
    private ImageView iconIv;
    private TextView nameTv;
    private ImageView anchorImageIv;

    private String anchorName;
    private String iconUrl;
    private String anchorImageUrl;
    private View.OnClickListener attentionListener;


    public void setAnchorInfo(String anchorName, String iconUrl, String anchorImageUrl) {
        this.anchorName = anchorName;
        this.iconUrl = iconUrl;
        this.anchorImageUrl = anchorImageUrl;
    }


    /**
     * Only the last listener is kept, and initView reads it once, so it must be set before the
     * view is created.
     */
    public void addOnAttentionListener(View.OnClickListener listener) {
        attentionListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.p_c;
    }

    @Override
    protected void initData() {
        setFullWidth(true);
        setFullHeight(true);

        nameTv.setText(anchorName);
        ImgLoadUtil.loadImageWithDefault(getContext(), iconUrl, iconIv);
        // The image is hidden first and shown only for a non-empty URL, so a null or empty URL
        // leaves it gone.
        anchorImageIv.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(anchorImageUrl)) {
            anchorImageIv.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadImage(getContext(), anchorImageUrl, anchorImageIv);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        iconIv = findView(R.id.iv_anchor_icon);
        nameTv = findView(R.id.tv_anchor_name);
        anchorImageIv = findView(R.id.iv_dialog_anchor_image);

        RelativeLayout attentionAnchorView = findView(R.id.rl_attention_anchor);
        attentionAnchorView.setOnClickListener(attentionListener);

        setDimBackground(false);
        // The background area starts just below the video player
        View bg = findView(R.id.view_bg);
        // -1 is MATCH_PARENT on both axes; the top margin is the cached video height less 2
        // pixels, so a height of 600 gives 598.
        RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(-1, -1);
        bgParams.setMargins(0, CacheVideoHeightManager.getVideoHeight()-2, 0, 0);
        bg.setLayoutParams(bgParams);
        bg.setOnClickListener(this::onBackgroundClick);

        findView(R.id.rl_content).setOnClickListener(this::onContentClick);

    }

    private void onContentClick(View view) {
        dismiss();
    }

    private void onBackgroundClick(View view) {
        dismiss();
    }
}
