package com.mitebex.mobile1.common.widget.xpopup.interfaces;

/**
 * 弹层显示、关闭与返回键的回调，按需覆写。
 */
public class SimpleCallback {

    /** 弹层显示后 */
    public void onShow() {
    }

    /** 弹层关闭后 */
    public void onDismiss() {
    }

    /**
     * 弹层显示时按下返回键。
     *
     * @return true 表示已处理，弹层不关闭
     */
    public boolean onBackPressed() {
        return false;
    }
}
