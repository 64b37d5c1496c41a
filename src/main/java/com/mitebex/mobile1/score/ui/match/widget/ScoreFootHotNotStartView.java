/*
 * Renders a football match row using layout_score_foot_hot_not_start. It relies entirely on the
 * shared base binding and adds nothing in bindContent.
 */
package com.mitebex.mobile1.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.score.R;

public class ScoreFootHotNotStartView extends ScoreFootHostStartView {
    public ScoreFootHotNotStartView(Context context) {
        super(context);
    }

    @Override
    int getLayoutId() {
        return R.layout.layout_score_foot_hot_not_start;
    }



    public ScoreFootHotNotStartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreFootHotNotStartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    // 空实现，不需要特殊处理
    @Override
    void bindContent(MatchScheduleListItemBean bean, BaseViewHolder holder, int condition) {

    }
}
