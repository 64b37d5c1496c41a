package com.mitebex.mobile1.common.widget.xpopup;

import android.content.Context;

import com.mitebex.mobile1.common.widget.xpopup.core.BasePopupView;

/**
 * 弹层的配置入口：new XPopup.Builder(context).xxx().asCustom(popupView)。
 */
public class XPopup {

    public static class Builder {

        private final Context context;

        private boolean dismissOnTouchOutside = true;

        private boolean dismissOnBackPressed = true;

        private int maxWidth;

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

        /**
         * 把配置交给 popupView 并返回它（调用 show() 显示）。
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.applyConfig(dismissOnTouchOutside, dismissOnBackPressed, maxWidth);
            return popupView;
        }
    }
}
