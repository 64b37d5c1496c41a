/*
 * Shows a dialog fragment with a QR code for the text given to setContent, plus a close button;
 * the code is drawn only once the image view has its size.
 */
package com.mitebex.mobile1.common.sharesdk;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.base.BaseDialogFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 功能简述: 二维码
 */
public class QrCodeDialog extends BaseDialogFragment {
    private String content;
    private ImageView qrImageView;
    private ImageButton closeButton;

    /**
     * Returns this for chaining; call it before the dialog shows, because the QR image is
     * generated from the stored text.
     */
    QrCodeDialog setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_t;
    }

    @Override
    protected void initView() {
        qrImageView = (ImageView) findView(R.id.iv_dialog_qr_code);
        closeButton = (ImageButton) findView(R.id.imt_close);
    }

    @Override
    protected void initData() {
        // Posting defers generation until after layout, so getWidth and getHeight return the
        // measured size rather than zero.
        qrImageView.post(() -> generateQrCode());
    }

    @Override
    protected void initListener() {
        closeButton.setOnClickListener(v -> onCloseClick(v));
    }

    private void generateQrCode() {
        int qrSize = qrImageView.getWidth();
        // The bitmap matches the view's width and height, and no logo bitmap is passed.
        Bitmap qrBitmap = CodeUtils.createImage(content, qrSize, qrImageView.getHeight(), null);
        qrImageView.setImageBitmap(qrBitmap);
    }

    private void onCloseClick(View view) {
        if (isDialogShowing()) {
            dismiss();
        }
    }
}
