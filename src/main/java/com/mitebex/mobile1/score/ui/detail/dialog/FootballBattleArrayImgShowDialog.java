/*
 * Shows one bitmap in a dialog with a transparent background and a bottom slide animation;
 * onCreate sets up the window, puts the bitmap into the layout's image view, and a tap around the
 * content or outside the window dismisses it.
 */
package com.mitebex.mobile1.score.ui.detail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.score.R;

public class FootballBattleArrayImgShowDialog extends Dialog {

    private Bitmap bitmap;

    private void showBitmap() {
        ImageView ivShareImg = findViewById(R.id.iv_share_img);
        ivShareImg.setImageBitmap(bitmap);
    }

    private void onBackgroundClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.q_0v);
        // Any exception during window setup or binding is printed, and the dialog stays shown
        // without the remaining steps.
        try {
            setCanceledOnTouchOutside(true);
            Window dialogWindow = getWindow();
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            dialogWindow.setWindowAnimations(R.style.dialog_bottom);
            showBitmap();

            final FootballBattleArrayImgShowDialog dialog = FootballBattleArrayImgShowDialog.this;
            ((View) findViewById(R.id.root_view).getParent()).setOnClickListener(v -> dialog.onBackgroundClick(v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FootballBattleArrayImgShowDialog(@NonNull Context context, Bitmap bitmap) {
        super(context, R.style.common_dialog);
        // The bitmap is held until onCreate, which is when showBitmap places it in the image view.
        this.bitmap = bitmap;
    }
}
