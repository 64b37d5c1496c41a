/*
 * Full-screen dialog that shows the link set through setLink as a QR code, copies that link to the
 * clipboard, and saves the QR image to storage. onCreate inflates the layout, then calls
 * initViews, bindListeners and postQrCodeGeneration in that order, because the listeners need the
 * views and the confirm dialog that initViews creates. The QR bitmap is built after layout,
 * through a posted task that uses the image view's measured size, and is kept in qrBitmap for
 * saveQrCodeImage. A long press on the root layout opens a confirm dialog. Its confirm button
 * saves the image on a background thread and closes both dialogs.
 */
package com.mitebex.mobile1.mission;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.cjt2325.cameralibrary.util.FileUtil;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.baserx.OnRxMainListener;
import com.mitebex.mobile1.common.baserx.OnRxSubListener;
import com.mitebex.mobile1.common.baserx.RxScheduler;
import com.mitebex.mobile1.common.dialog.CommonDialog;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.player.util.ToastUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;

public class MissionAddFriendDialog extends Dialog {

    private ImageView qrImageView;
    private ImageView copyButton;
    private ImageView cancelButton;
    private String link;
    /**
     * Set only once generateQrCode has run; before that, saving ends in the failure toast.
     */
    private Bitmap qrBitmap;
    private CommonDialog saveDialog;

    public MissionAddFriendDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    private void copyLinkToClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(link);
        ToastUtils.showCustomToast(getContext(), "链接已复制成功\n去微信分享给好友吧～", R.layout.u_s, Toast.LENGTH_SHORT);
    }

    private void postQrCodeGeneration() {
        // Posting defers the work until the view has been laid out, so getWidth and getHeight
        // return its real size instead of the 0 they give during onCreate.
        qrImageView.post(() -> generateQrCode());
    }

    private void bindListeners() {
        saveDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (saveDialog != null) saveDialog.dismiss();
            }

            @Override
            public void sure() {
                // The save runs asynchronously, so both dialogs close before the success or
                // failure toast appears.
                saveQrCodeImage();
                if (saveDialog != null) {
                    saveDialog.dismiss();
                    MissionAddFriendDialog.this.dismiss();
                }
            }
        });

        findViewById(R.id.rl_dialog_mission_layout)
                .setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        saveDialog.show();
                        saveDialog.setSureText("保存");
                        saveDialog.setCancelText("取消");
                        return false;
                    }
                });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyLinkToClipboard();
            }
        });

        cancelButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                MissionAddFriendDialog.this.dismiss();
            }
        });
    }

    private void initViews() {
        qrImageView = findViewById(R.id.iv_mission_code);
        copyButton = findViewById(R.id.iv_mission_copy_2);
        cancelButton = findViewById(R.id.iv_mission_cancel);
        saveDialog = new CommonDialog(getContext(), "保存图片", "是否保存二维码?");
    }

    private void generateQrCode() {
        // Encodes link at the view's current pixel width and height, then both displays the bitmap
        // and keeps it for saving.
        qrBitmap = CodeUtils.createImage(link, qrImageView.getWidth(), qrImageView.getHeight(), null);
        qrImageView.setImageBitmap(qrBitmap);
    }

    public void saveQrCodeImage() {
        RxScheduler.execute(new OnRxSubListener<String>() {
            @Override
            public String onSubThread() {
                try {
                    // With no generated bitmap nothing is written, and the empty string makes the
                    // main-thread callback show the failure toast.
                    if (qrBitmap == null) return "";
                    return FileUtil.saveBitmap("dq", qrBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any exception while writing also ends here with an empty path, so a single
                // failure toast covers both cases.
                return "";
            }
        }, new OnRxMainListener<String>() {
            @Override
            public void onMainThread(@NonNull String path) {
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.show("保存失败");
                    return;
                }
                ToastUtils.show("保存成功");
                // The path returned by FileUtil.saveBitmap is wrapped in a file Uri for the scan
                // request.
                Uri uri = Uri.fromFile(new File(path));
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                getContext().sendBroadcast(intent);//这个广播的目的就是更新图库，发了这个广播进入相册就可以找到你保存的图片了！，记得要传你更新的file哦
            }
        });
    }

    /**
     * Must be called before the dialog is shown, because the posted QR generation and the copy
     * button both read link.
     */
    public void setLink(String link) {
        this.link = link;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_b);
        // Errors during setup are only logged, so a failure part-way leaves the dialog showing
        // with whatever was configured before it.
        try {
            setCanceledOnTouchOutside(true);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            initViews();
            bindListeners();
            postQrCodeGeneration();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
