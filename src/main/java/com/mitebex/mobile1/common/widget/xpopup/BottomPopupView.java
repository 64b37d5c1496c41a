/*
 * Bottom-docked popup: the constructor calls createContent at once, so the subclass's content view
 * exists and is bound before any show(), and addContentView pins that view full width to the
 * bottom of the full-screen overlay.
 */
package com.mitebex.mobile1.common.widget.xpopup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.widget.xpopup.core.BasePopupView;

/**
 * 贴在屏幕底部、宽度铺满的弹层。
 * 内容视图在构造时就建好（bindViews 随即调用），调用方 show() 之前即可往里填数据。
 */
public abstract class BottomPopupView extends BasePopupView {

    /**
     * 弹层行为：autoDismiss 为 true 时选中条目后自动关闭。
     */
    protected final PopupInfo popupInfo = new PopupInfo();

    public BottomPopupView(@NonNull Context context) {
        super(context);
        // Because this runs inside the superclass constructor, subclass field initializers have
        // not run yet when createContentView and bindViews are called.
        createContent();
    }

    @Override
    protected void addContentView(View content) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        // 点在内容上不算点在外面
        content.setClickable(true);
        addView(content, params);
    }

    public static class PopupInfo {

        public boolean autoDismiss = true;
    }
}
