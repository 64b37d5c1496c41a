/*
 * Plays a sequence of drawable frames as the background of an ImageView. Each frame is shown by a
 * play method, which then schedules the next frame with postDelayed. The chain stops when a play
 * method finds paused set. At that point it records its mode and index and sets halted, so that
 * resume can restart the same chain. The four modes differ in the delay they use: a fixed
 * frameDuration or a per-frame durations entry. They also differ in whether they loop always, loop
 * only when repeat is set, or switch to customDuration once a loop has finished.
 */
package com.mitebex.mobile1.baselib.utils;

import android.view.View;
import android.widget.ImageView;

public class FrameAnimation {

    private ImageView imageView;
    private int[] frames;
    /**
     * 帧间间隔
     */
    private int frameDuration;
    /**
     * A模式：固定帧间隔播放，可重复播放
     */
    private static final int MODE_A = 4;
    /**
     * B模式：固定帧间隔循环播放，一轮结束后可使用自定义帧时间
     */
    private static final int MODE_B = 2;
    /**
     * C模式：逐帧时间播放，可重复播放
     */
    private static final int MODE_C = 3;
    /**
     * D模式：逐帧时间循环播放，一轮结束后可使用自定义帧时间
     */
    private static final int MODE_D = 1;
    /**
     * 最后一帧下标
     */
    private int lastIndex;
    /**
     * This is set when a loop's last frame is shown. postModeB and postModeD read it to choose
     * customDuration for the gap before frame 0. Mode B clears it on every frame, but mode D never
     * clears it.
     */
    private boolean finishedOnce;
    /**
     * 当前模式
     */
    private int mode;
    /**
     * 循环监听，循环结束时会回调
     */
    private AnimationListener listener;
    /**
     * 是否暂停
     */
    private boolean paused;
    /**
     * 暂停时需要恢复的哪一帧
     */
    private int pendingIndex;
    /**
     * 已暂停的回调链是否已停止（没有待执行的帧回调）
     */
    private boolean halted;
    /**
     * 逐帧时间
     * 适用于C、D模式
     */
    private int[] durations;
    /**
     * 是否重复播放
     */
    private boolean repeat;
    /**
     * 自定义帧时间
     * B、D模式播放完一轮后生效
     */
    private int customDuration;

    public FrameAnimation(ImageView imageView, int[] frames, int frameDuration, int customDuration) {
        this.imageView = imageView;
        this.frames = frames;
        this.frameDuration = frameDuration;
        this.customDuration = customDuration;
        lastIndex = frames.length - 1;
        // The constructor schedules playModeB(0) and then sets paused. The callback runs after the
        // delay, sees paused, and parks with mode B, index 0 and halted set. Nothing is drawn
        // until resume is called.
        postModeB(0);
        paused = true;
    }

    public void pause() {
        // This only sets the flag. When the pending callback fires, it records its index and
        // stops, so the frame already on screen stays visible.
        paused = true;
    }

    /**
     * @param setDefaultFrame 是否设置为默认帧
     */
    public void stop(boolean setDefaultFrame) {
        pause();
        if (setDefaultFrame) {
            try {
                // The first frame is shown at once. An exception here, such as from an empty
                // frames array, is printed and ignored.
                pendingIndex = 0;
                imageView.setBackgroundResource(frames[pendingIndex]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void resume(int index) {
        if (!paused) {
            return;
        }
        // The index argument takes effect only when the chain is halted. If a callback is still
        // pending, playback continues from that callback's own index instead.
        paused = false;
        pendingIndex = index;
        if (!halted) {
            // A frame callback is still scheduled; it sees paused cleared and carries on.
            return;
        }
        halted = false;
        // The mode recorded by the play method that parked selects which chain restarts. The next
        // frame then appears after that mode's delay, not immediately. For example, resume(0)
        // after construction calls postModeB(0), and frame 0 is shown after frameDuration.
        switch (mode) {
            case MODE_A:
                postModeA(index);
                break;
            case MODE_B:
                postModeB(index);
                break;
            case MODE_C:
                postModeC(index);
                break;
            case MODE_D:
                postModeD(index);
                break;
        }
    }

    /**
     * A模式循环播放
     *
     * @param index 帧下标
     */
    private void playModeA(int index) {
        if (paused) {
            if (paused) {
                mode = MODE_A;
                pendingIndex = index;
                halted = true;
            }
            return;
        }
        // onLoopStart fires every time frame 0 is shown, including on each repeat.
        if (index == 0 && listener != null) {
            listener.onLoopStart();
        }
        imageView.setBackgroundResource(frames[index]);
        // On the last frame with repeat set, onLoopComplete fires and frame 0 follows after
        // frameDuration. Without repeat, onAnimationEnd fires and nothing more is posted, while
        // halted stays false.
        if (index == lastIndex) {
            if (repeat) {
                if (listener != null) {
                    listener.onLoopComplete();
                }
                postModeA(0);
            } else {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        } else {
            postModeA(index + 1);
        }
    }

    /**
     * B模式循环播放
     *
     * @param index 帧下标
     */
    private void playModeB(int index) {
        if (paused) {
            if (paused) {
                mode = MODE_B;
                pendingIndex = index;
                halted = true;
            }
            return;
        }
        // This flag is cleared on every frame, so only the wait before frame 0 can use
        // customDuration.
        finishedOnce = false;
        if (index == 0 && listener != null) {
            listener.onLoopStart();
        }
        imageView.setBackgroundResource(frames[index]);
        // Mode B ignores repeat and always loops. For example, with 3 frames, frameDuration 100
        // and customDuration 1000, the waits are 100, 100, 100, then 1000 before frame 0, then 100
        // again.
        if (index == lastIndex) {
            if (listener != null) {
                listener.onLoopComplete();
            }
            finishedOnce = true;
            postModeB(0);
        } else {
            postModeB(index + 1);
        }
    }

    /**
     * C模式循环播放
     *
     * @param index 帧下标
     */
    private void playModeC(int index) {
        if (paused) {
            if (paused) {
                mode = MODE_C;
                pendingIndex = index;
                halted = true;
            }
            return;
        }
        if (index == 0 && listener != null) {
            listener.onLoopStart();
        }
        imageView.setBackgroundResource(frames[index]);
        // Mode C follows the same end-of-loop rules as mode A, but each wait comes from durations.
        if (index == lastIndex) {
            if (repeat) {
                if (listener != null) {
                    listener.onLoopComplete();
                }
                postModeC(0);
            } else {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        } else {
            postModeC(index + 1);
        }
    }

    /**
     * D模式循环播放
     *
     * @param index 帧下标
     */
    private void playModeD(int index) {
        if (paused) {
            mode = MODE_D;
            pendingIndex = index;
            halted = true;
            return;
        }
        if (index == 0 && listener != null) {
            listener.onLoopStart();
        }
        imageView.setBackgroundResource(frames[index]);
        if (index == lastIndex) {
            if (listener != null) {
                listener.onLoopComplete();
            }
            // finishedOnce is never cleared in mode D, so after the first full loop every wait is
            // customDuration whenever it is positive.
            finishedOnce = true;
            postModeD(0);
        } else {
            postModeD(index + 1);
        }
    }

    /**
     * A模式循环播放
     *
     * @param index 帧下标
     */
    private void postModeA(int index) {
        imageView.postDelayed(() -> playModeA(index), frameDuration);
    }

    /**
     * B模式循环播放
     *
     * @param index 帧下标
     */
    private void postModeB(int index) {
        // customDuration is used only when it is positive. A value of 0 or less falls back to
        // frameDuration.
        imageView.postDelayed(() -> playModeB(index), finishedOnce && customDuration > 0 ? customDuration : frameDuration);
    }

    /**
     * C模式循环播放
     *
     * @param index 帧下标
     */
    private void postModeC(int index) {
        // durations[index] is the wait before frame index appears, so durations needs an entry for
        // every frame index.
        imageView.postDelayed(() -> playModeC(index), durations[index]);
    }

    /**
     * D模式循环播放
     *
     * @param index 帧下标
     */
    private void postModeD(int index) {
        imageView.postDelayed(() -> playModeD(index), finishedOnce && customDuration > 0 ? customDuration : durations[index]);
    }

    /**
     * The callbacks run from the posted frame callbacks, so they run on the thread that handles
     * the ImageView's posts.
     */
    public interface AnimationListener {

        /**
         * 帧动画开始播放，每次循环时都会调用
         */
        void onLoopStart();

        /**
         * 帧动画循环播放一次之后回调
         */
        void onLoopComplete();

        /**
         * 帧动画播放完毕后回调
         */
        void onAnimationEnd();
    }
}
