/*
 * A centered, full-width dialog that shows an anchor's avatar, nickname, level, fan count and
 * follow state, with a follow button and a home page button. Views are looked up only in onCreate,
 * so bindContribution works only after the dialog has been created, for example after show. Button
 * taps go to a SureOrCancelListener, and the dialog does not dismiss itself.
 */
package com.mitebex.mobile1.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mitebex.mobile1.baselib.data.live.data.AnchorContribution;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.manager.VibratorManager;

public class AnchorDialog extends Dialog {

    public ImageView headerImage;
    public TextView deleteText;
    public TextView fansText;
    public TextView levelText;
    public TextView cancelText;
    public TextView sureText;
    public ImageView monsImage;
    public View centerLine;

    /**
     * Set at construction. It only decides whether the home page button names the viewer's own
     * page or someone else's.
     */
    private boolean isOwner;
    public Context context;

    private SureOrCancelListener listener;

    public AnchorDialog(@NonNull Context context,boolean isOwner) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.isOwner = isOwner;
    }

    private void initViews() {
        levelText = findViewById(R.id.tv_level);//等级
        fansText = findViewById(R.id.tv_fens);//粉丝
        monsImage = findViewById(R.id.iv_mons);
        headerImage = findViewById(R.id.iv_header);
        deleteText = findViewById(R.id.tv_title_publish_del);//昵称
        cancelText = findViewById(R.id.tv_title_publish_cancel);//关注
        sureText = findViewById(R.id.tv_title_publish_sure);
        centerLine = findViewById(R.id.view_line_center);
        // The click handlers are wired here rather than in the constructor because the views exist
        // only after setContentView.
        sureText.setOnClickListener(this::onSureClick);
        cancelText.setOnClickListener(this::onCancelClick);
        if (isOwner) {
            sureText.setText("我的主页");
        }else{
            sureText.setText("ta的主页");
        }
    }

    private void onSureClick(View v) {
        if (listener != null) {
            listener.sure();
        }
    }

    private void onCancelClick(View v) {
        if (listener != null) {
            // The vibration happens only when a listener is set, just before the listener is told
            // about the follow tap.
            VibratorManager.INSTANCE.vibrate();
            listener.cancel();
        }
    }

    /**
     * initViews must have run first. If it has not, the view fields are still null and setting
     * text on deleteText throws NullPointerException.
     */
    public void bindContribution(@NonNull AnchorContribution contribution){
        ImgLoadUtil.loadImageWithDefault(context, contribution.getHeadImgUrl(), headerImage);
        deleteText.setText(contribution.getNickname());
        levelText.setText("LV"+contribution.getLevel());
        // Focus status 0 shows "+关注" in the primary color. Every other value, such as 1, shows
        // "已关注" in gray.
        cancelText.setText(contribution.getFocusStatus() == 0 ? "+关注" : "已关注");
        cancelText.setTextColor(ContextCompat.getColor(context,(contribution.getFocusStatus() == 0 ? R.color.colorPrimaryDark :R.color.color_FF999999)));
        fansText.setText("粉丝："+contribution.getFansCount());
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_d);
        try {

            // Tapping outside closes the dialog without calling the listener.
            setCanceledOnTouchOutside(true);
            Window window = getWindow();
            // initViews runs only when a window exists. Any exception during setup is caught and
            // printed, so the dialog still appears.
            if (null != window) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.CENTER;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
                initViews();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
