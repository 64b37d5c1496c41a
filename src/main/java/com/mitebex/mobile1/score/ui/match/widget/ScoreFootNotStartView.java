/*
 * Renders a football match row using layout_score_foot_not_start. All binding comes from the
 * shared base steps, and bindContent is left empty.
 */
package com.mitebex.mobile1.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.score.R;

public class ScoreFootNotStartView extends ScoreFootHostStartView {
    public ScoreFootNotStartView(Context context) {
        super(context);
    }

    @Override
    int getLayoutId() {
        return R.layout.layout_score_foot_not_start;
    }

    public ScoreFootNotStartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreFootNotStartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void bindContent(MatchScheduleListItemBean bean, BaseViewHolder holder, int condition) {

    }
}
