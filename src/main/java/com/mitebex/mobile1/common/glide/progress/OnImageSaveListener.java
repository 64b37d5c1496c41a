/*
 * Signals that a save started, then reports the saved directory and file name or a failure
 * message.
 */
package com.mitebex.mobile1.common.glide.progress;

/**
 * 图片保存结果。
 */
public interface OnImageSaveListener {
    void onSaveStart();

    void onSaveSuccess(String directory, String fileName);

    void onSaveFail(String msg);
}
