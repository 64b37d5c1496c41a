// Stand-in for the in-house SVGA player's callback (private, not served): told of pause, each
// step, and the end of the animation.
package com.scorenet.sncomponent.svgalib;

public interface SVGACallback {
    void onPause();

    void onFinished();

    /** frame 帧号，percentage 进度 0..1 */
    void onStep(int frame, double percentage);
}
