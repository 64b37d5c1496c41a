/*
 * A vertical, horizontally centred overlay built in code: a logo, a QR code generated from a
 * download url, and a caption. setData fills all three and stores the location. The corner is
 * applied both in setData and on attach, because FrameLayout layout params exist only after the
 * view has a parent, so calling setData before adding the view still takes effect. Parents other
 * than FrameLayout keep their own placement.
 */
package com.mitebex.mobile1.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 播放器上的"扫码下载"浮层：二维码（内容为下载地址）、标志图与一行说明文字。
 * location 为 "left" 时靠左下，否则靠右下（父布局为 FrameLayout 时生效）。
 */
public class QrCodeDownloadView extends LinearLayout {

    private final ImageView logoView;
    private final ImageView qrView;
    private final TextView textView;
    /**
     * Kept so the corner can be applied again on attach; only "left", in any letter case, gives
     * the start side, and anything else, including null, gives the end side.
     */
    private String location;

    public QrCodeDownloadView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int logoSize = DisplayUtil.dpToPx(24f);
        logoView = new ImageView(context);
        addView(logoView, new LayoutParams(logoSize, logoSize));
        qrView = new ImageView(context);
        // The code is later generated at this same pixel size, so the bitmap matches the view.
        int qrSize = DisplayUtil.dpToPx(72f);
        addView(qrView, new LayoutParams(qrSize, qrSize));
        textView = new TextView(context);
        textView.setTextSize(10);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setData(String url, String logoUrl, String text, String location) {
        this.location = location;
        int qrSize = DisplayUtil.dpToPx(72f);
        // An empty url generates nothing and passes null, which clears any code shown before.
        Bitmap qr = TextUtils.isEmpty(url) ? null : CodeUtils.createImage(url, qrSize, qrSize, null);
        qrView.setImageBitmap(qr);
        // GONE rather than INVISIBLE, so a missing logo leaves no gap above the code.
        if (TextUtils.isEmpty(logoUrl)) {
            logoView.setVisibility(GONE);
        } else {
            logoView.setVisibility(VISIBLE);
            ImgLoadUtil.loadImage(getContext(), logoUrl, logoView);
        }
        textView.setText(text);
        // An empty caption is hidden the same way, so no blank line is left under the code.
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        applyLocation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyLocation();
    }

    private void applyLocation() {
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
            // For example, "LEFT" gives BOTTOM|START, while "right" or null gives BOTTOM|END;
            // setLayoutParams then requests a new layout.
            lp.gravity = Gravity.BOTTOM | ("left".equalsIgnoreCase(location) ? Gravity.START : Gravity.END);
            setLayoutParams(lp);
        }
    }
}
