package com.mitebex.mobile1.score.component.manager;

import android.view.View;

import com.mitebex.mobile1.common.im.entity.EventBean;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;

/**
 * A click dismisses the card and drops its stored event counts, so the next event for that match
 * counts as new.
 */
class ScoreAnimationHelper$3 extends OnSingleClickListener {
    ScoreAnimationHelper helper;
    View view;
    EventBean eventBean;

    @Override
    public void onSingleClick(View v) {
        helper.dismissView(view);
        helper.eventBeans.remove(eventBean.matchId);
    }
}
