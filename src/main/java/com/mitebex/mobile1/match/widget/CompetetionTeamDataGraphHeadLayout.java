/*
 * Fills a team ability-graph header made of a title, a team name, a group of stat rows and a radar
 * chart. Construction inflates the layout and caches its views. setTeamData then writes each of
 * the first six stat items into its matching row and adds one left/right point per item to the
 * radar, which gets all six points once the loop ends.
 */
package com.mitebex.mobile1.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mitebex.mobile1.baselib.data.CompetetionDataBean;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.match.R;

import java.util.ArrayList;
import java.util.List;

public class CompetetionTeamDataGraphHeadLayout extends LinearLayout implements View.OnClickListener {
    private MatchRadarView radarView;
    private TextView titleView;
    private ConstraintLayout groupLayout;
    private TextView teamNameView;

    public CompetetionTeamDataGraphHeadLayout(Context context) {
        super(context);
        initViews();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * All three constructors call this. It attaches the layout to this view so the lookups that
     * follow can find its children, and every later method relies on these four fields being set.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_team_data_graph_head, this, true);
        groupLayout = findViewById(R.id.clt_group);
        titleView = findViewById(R.id.tv_title);
        teamNameView = findViewById(R.id.tv_team_name);
        radarView = findViewById(R.id.radarview);
        titleView.setText("能力谱图");
    }

    public CompetetionTeamDataGraphHeadLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public CompetetionTeamDataGraphHeadLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    /**
     * The list needs at least six items, or list.get throws IndexOutOfBoundsException. Values are
     * parsed with Double.valueOf or Float.valueOf, so a non-numeric secondValue or thirdValue
     * throws NumberFormatException.
     */
    public void setTeamData(String teamName, List<CompetetionDataBean.DataItem> list) {
        this.teamNameView.setText(teamName);
        List<MatchRadarView.RadarData> li = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            CompetetionDataBean.DataItem item = list.get(i);
            // Child 0 of the group is not a stat row, so item i is written into child i + 1, and
            // children 1 to 6 must be ConstraintLayouts.
            ConstraintLayout layout = (ConstraintLayout) this.groupLayout.getChildAt(i + 1);
            TextView textView = layout.findViewById(R.id.tv_five_kill_rate);
            textView.setText(item.firstValue);
            // Only the fourth row is not a percentage. Its label decides whether it holds a round
            // count or a duration in seconds.
            if (i == 3) {
                if (item.firstValue.equals("场均回合")) {
                    // Scales the round count against 60 for the radar: a value of 30 becomes 50.
                    MatchRadarView.RadarData ritem1 = new MatchRadarView.RadarData(Double.valueOf(item.secondValue) / 60 * 100, Double.valueOf(item.thirdValue) / 60 * 100);
                    li.add(ritem1);
                    TextView leftRateView = layout.findViewById(R.id.tv_left_rate);
                    leftRateView.setText(item.secondValue);
                    TextView rightRateView = layout.findViewById(R.id.tv_right_rate);
                    rightRateView.setText("/"+item.thirdValue);
                } else {
                    // 数值为秒，显示为 mm:ss
                    float leftValue = Float.valueOf(item.secondValue);
                    float rightValue = Float.valueOf(item.thirdValue);
                    // Scales seconds against one hour, so 1800 seconds becomes 50. The text is
                    // formatted from milliseconds, so 1800 seconds shows as 30:00 under mm:ss, and
                    // an empty result falls back to 00:00.
                    MatchRadarView.RadarData ritem = new MatchRadarView.RadarData(leftValue * 1.0 / 3600 * 100, rightValue * 1.0 / 3600 * 100);
                    String name1 = TimeUtil.formatTime((long) (leftValue * 1000), "mm:ss");
                    TextView leftRateView = layout.findViewById(R.id.tv_left_rate);
                    leftRateView.setText(android.text.TextUtils.isEmpty(name1) ? "00:00" : name1);
                    String name2 = TimeUtil.formatTime((long) (rightValue * 1000), "mm:ss");
                    TextView rightRateView = layout.findViewById(R.id.tv_right_rate);
                    rightRateView.setText(android.text.TextUtils.isEmpty(name2) ? "/00:00" : "/" + name2);
                    li.add(ritem);
                }
            } else {
                TextView leftRateView = layout.findViewById(R.id.tv_left_rate);
                leftRateView.setText(item.secondValue + "%");
                TextView rightRateView = layout.findViewById(R.id.tv_right_rate);
                rightRateView.setText("/"+item.thirdValue + "%");
                // Percentage rows go to the radar unscaled.
                MatchRadarView.RadarData ritem1 = new MatchRadarView.RadarData(Double.valueOf(item.secondValue), Double.valueOf(item.thirdValue));
                li.add(ritem1);
            }
        }
        this.radarView.setDataList(li);
    }

}
