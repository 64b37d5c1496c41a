/*
 * Builds a goal card in code and hands it to the inherited push and dismiss handling, or only
 * records the score when the inherited canShowScore check fails. showGoal decides which path to
 * take, createCard lays out the horizontal row, and text() makes each labelled child with a
 * resource id.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.anima;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitebex.mobile1.common.im.entity.PsScore;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.component.manager.ScoreAnimationHelper;

/**
 * 足球比分列表的动画助手：进球时在当前页面底部弹出进球卡片（主客队名与比分），几秒后收起。
 */
public class ScoreAnimationHelperFoot extends ScoreAnimationHelper {

    /** 卡片停留时间（毫秒） */
    private static final long SHOW_MILLIS = 4000L;

    private final Activity activity;

    public ScoreAnimationHelperFoot(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /** 进球卡片：只在比分页（或本场详情）在前台时弹出；比分照样记下 */
    public void showGoal(PsScore score) {
        // When the check fails, the score is still stored under its match id in the inherited
        // footballScores, and no card is built.
        if (!canShowScore(score.matchId, 1, false, activity)) {
            footballScores.put(score.matchId, score);
            return;
        }
        View card = createCard();
        bindVsaItem(score, card);
        pushView(card);
        // Each card schedules its own dismissal SHOW_MILLIS after it is pushed, separately from
        // any later cards.
        card.postDelayed(() -> dismissView(card), SHOW_MILLIS);
    }

    /** 卡片：主队名 主队比分 - 客队比分 客队名 */
    private View createCard() {
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.HORIZONTAL);
        card.setGravity(Gravity.CENTER);
        card.setBackgroundColor(Color.parseColor("#E6222A3A"));
        // 12 dp in pixels: at density 2.0 this is 24 px on every side.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        card.setPadding(padding, padding, padding, padding);
        card.addView(text(R.id.hostTeamNameTv));
        card.addView(text(R.id.vsaHostScoreTv));
        TextView dash = new TextView(activity);
        dash.setText(" - ");
        dash.setTextColor(Color.WHITE);
        card.addView(dash);
        card.addView(text(R.id.vsaGuestScoreTv));
        card.addView(text(R.id.guestTeamNameTv));
        return card;
    }

    private TextView text(int id) {
        TextView view = new TextView(activity);
        view.setId(id);
        view.setTextColor(Color.WHITE);
        // This padding is in raw pixels and is not scaled by density.
        view.setPadding(8, 0, 8, 0);
        return view;
    }
}
