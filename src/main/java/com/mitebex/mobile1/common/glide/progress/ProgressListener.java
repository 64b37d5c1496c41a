/*
 * Per-address callbacks for download progress snapshots and for failed downloads, delivered on the
 * main thread.
 */
package com.mitebex.mobile1.common.glide.progress;

/**
 * 某个地址的图片下载进度；在主线程回调。
 */
public interface ProgressListener {

    void onProgress(ProgressInfo progressInfo);

    /** 下载失败；id 为这次下载的编号。 */
    void onError(long id, Exception e);
}
