/*
 * Fluent builder that gathers popup settings and pushes them into a popup in asCustom. The dismiss
 * flags and maxWidth go to any BasePopupView through applyConfig. The anchor, offset, shadow,
 * position and callback are collected in one PartShadowPopupView.PopupInfo and handed over only
 * when the popup is of that type; otherwise they are ignored. Call asCustom after the setters,
 * then show() on the returned popup.
 */
package com.mitebex.mobile1.common.widget.xpopup;

import android.content.Context;
import android.view.View;

import com.mitebex.mobile1.common.widget.xpopup.core.BasePopupView;
import com.mitebex.mobile1.common.widget.xpopup.enums.PopupPosition;
import com.mitebex.mobile1.common.widget.xpopup.impl.PartShadowPopupView;
import com.mitebex.mobile1.common.widget.xpopup.interfaces.SimpleCallback;

/**
 * 弹层的配置入口：new XPopup.Builder(context).xxx().asCustom(popupView)。
 */
public class XPopup {

    public static class Builder {

        private final Context context;

        /**
         * Both dismiss flags default to true, matching BasePopupView's own defaults.
         */
        private boolean dismissOnTouchOutside = true;

        private boolean dismissOnBackPressed = true;

        /**
         * 0 means no limit; CenterPopupView applies it only when it is greater than 0.
         */
        private int maxWidth;

        /** 下拉弹层（PartShadowPopupView）的锚点、偏移、遮罩与回调 */
        private final PartShadowPopupView.PopupInfo partShadowInfo = new PartShadowPopupView.PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            this.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            this.dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            partShadowInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder atView(View atView) {
            partShadowInfo.atView = atView;
            return this;
        }

        public Builder watchView(View watchView) {
            partShadowInfo.watchView = watchView;
            return this;
        }

        public Builder offsetY(int offsetY) {
            partShadowInfo.offsetY = offsetY;
            return this;
        }

        public Builder popupPosition(PopupPosition popupPosition) {
            partShadowInfo.popupPosition = popupPosition;
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            partShadowInfo.callback = callback;
            return this;
        }

        /**
         * 把配置交给 popupView 并返回它（调用 show() 显示）。
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            // applyConfig only stores values; maxWidth is read when content is added, which for
            // CenterPopupView happens at the first show().
            popupView.applyConfig(dismissOnTouchOutside, dismissOnBackPressed, maxWidth);
            // The same PopupInfo object is handed over, not a copy, so later setter calls on this
            // builder also change the popup already returned.
            if (popupView instanceof PartShadowPopupView) {
                ((PartShadowPopupView) popupView).setPopupInfo(partShadowInfo);
            }
            return popupView;
        }
    }
}
