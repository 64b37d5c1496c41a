/*
 * Pairs a match id with a ValueAnimator, kept in the field animatorSet, so an animation can be
 * tied to its match.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.bean;

import android.animation.ValueAnimator;

public class ScoreListAnimationBean {
    public int matchId;
    public ValueAnimator animatorSet;

    public ScoreListAnimationBean(int mId,ValueAnimator animation){
        matchId = mId;
        animatorSet = animation;
    }
}
