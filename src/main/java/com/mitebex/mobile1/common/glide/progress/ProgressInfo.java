/*
 * Immutable snapshot of one download: bytes read so far, total length and a finish flag, turned
 * into a whole-number percentage.
 */
package com.mitebex.mobile1.common.glide.progress;

/**
 * 一张图片的下载进度：已读字节、总字节（未知时为 -1）、是否读完。
 */
public class ProgressInfo {

    private final long currentBytes;
    private final long contentLength;
    private final boolean finish;

    public ProgressInfo(long currentBytes, long contentLength, boolean finish) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.finish = finish;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isFinish() {
        return finish;
    }

    /** 百分比 0-100；总长度未知时读完为 100，否则为 0。 */
    public int getPercent() {
        if (contentLength <= 0) {
            return finish ? 100 : 0;
        }
        // Integer division truncates, e.g. 333 of 1000 bytes gives 33; the long arithmetic keeps
        // currentBytes * 100 from overflowing an int.
        return (int) (currentBytes * 100 / contentLength);
    }
}
