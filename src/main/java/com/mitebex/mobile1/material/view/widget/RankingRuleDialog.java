/*
 * A centred dialog that shows the rules for three ranking lists. onCreate sets the layout, centres
 * the window at wrap-content width, blocks dismissal by outside touches, wires the close button
 * and looks up the six rule TextViews. bindRule calls show() before writing any text; the first
 * show runs onCreate, so the TextViews exist by the time setText is called. Each rule value comes
 * in as a string and is converted with StringParser.toInt before it is put into a sentence.
 */
package com.mitebex.mobile1.material.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.MaterialRankRule;

public class RankingRuleDialog extends Dialog {

    /**
     * Null until onCreate has run, which happens on the first show().
     */
    private TextView win1Text;
    private TextView win2Text;
    private TextView reward1Text;
    private TextView reward2Text;
    private TextView red1Text;
    private TextView red2Text;

    public RankingRuleDialog(@NonNull Context context) {
        this(context, R.style.common_dialog);
    }

    public RankingRuleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Wired to the close icon; with outside touches disabled, this is the dialog's on-screen way
     * out.
     */
    private void onCloseClick(View v) {
        dismiss();
    }

    public void bindRule(MaterialRankRule rule) {
        // Shows the dialog even when rule is null, in which case the layout's default texts stay
        // in place.
        show();
        if (rule == null) {
            return;
        }
        String winLimit = rule.getWRateListLimit();
        String winWeekly = rule.getWRateListLowestWeeklyPublish();
        String winHitRate = rule.getWRateListLowestHitrate();
        String rewardLimit = rule.getResponseListLimit();
        String rewardWeekly = rule.getResponseListLowestWeeklyPublish();
        String rewardResponseRate = rule.getResponseListLowestResponserate();
        String redLimit = rule.getHitrowListLimit();
        String redWeekly = rule.getHitrowListLowestWeeklyPublish();
        String redHits = rule.getHitrowListLowestHitrowTimes();
        // Each list gets two lines: one with its top-N limit, and one with the weekly publish
        // minimum and that list's threshold. For example, a winLimit of "10" puts 10 into the
        // first line.
        win1Text.setText("·有料命中率前" + StringParser.toInt(winLimit) + "位的专家");
        win2Text.setText("·最近7天发布有效方案≥" + StringParser.toInt(winWeekly) + "个，且命中率≥" + StringParser.toInt(winHitRate) + "%");
        // StringChartEncrypt.hbl supplies the metric label shared by both reward lines.
        reward1Text.setText("·有料" + StringChartEncrypt.hbl + "前" + StringParser.toInt(rewardLimit) + "位的专家");
        reward2Text.setText("·最近7天发布有效方案≥" + StringParser.toInt(rewardWeekly) + "个，且" + StringChartEncrypt.hbl + "≥" + StringParser.toInt(rewardResponseRate) + "%");
        red1Text.setText("·有料连红数前" + StringParser.toInt(redLimit) + "位专家");
        red2Text.setText("·最近7天发布有效方案≥" + StringParser.toInt(redWeekly) + "个，且连红数≥" + StringParser.toInt(redHits) + "次");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ranking_rule);

        Window window = getWindow();
        // Touches outside the window do not dismiss the dialog.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // The modified attributes take effect only once they are written back to the window.
        window.setAttributes(params);

        findViewById(R.id.ivClose).setOnClickListener(this::onCloseClick);
        win1Text = findViewById(R.id.tv_win_1);
        win2Text = findViewById(R.id.tv_win_2);
        reward1Text = findViewById(R.id.tv_reward_1);
        reward2Text = findViewById(R.id.tv_reward_2);
        red1Text = findViewById(R.id.tv_red_1);
        red2Text = findViewById(R.id.tv_red_2);

        TextView slText = findViewById(R.id.tv_sl);
        // The title label is built from StringChartEncrypt.sl plus a fixed suffix.
        slText.setText(StringChartEncrypt.sl + "榜");
    }
}
