/*
 * Shows a seven-day check-in card in which each day's tile is styled as done or pending and
 * labelled with its reward. The constructor stores the mission list and the check-in count as a
 * string. onCreate configures the window, then bindViews wires the two buttons and calls bindDay
 * for days 1 to 7. Each bindDay call compares its day with the parsed count and searches the
 * mission list for entries whose check-in day matches.
 */
package com.mitebex.mobile1.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.data.bean.MissionBean;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.mission.MissionDetailsActivity;

import java.util.List;

public class MissionDialog extends Dialog {

    /**
     * Each entry is matched to a tile by its parsed check-in day, not by its position in the list.
     */
    private List<MissionBean> missions;
    /**
     * Tiles up to and including this parsed day get the done style.
     */
    private String checkInDays;

    public MissionDialog(@NonNull Context context, List<MissionBean> missions, String days) {
        super(context, R.style.common_dialog);
        this.missions = missions;
        this.checkInDays = days;
    }

    private void bindViews() {
        // With no missions nothing is bound, so the buttons keep no listeners and the tiles keep
        // their layout defaults.
        if (missions == null || missions.isEmpty()) {
            return;
        }
        TextView cancelView = findViewById(R.id.tv_mission_cancel);
        cancelView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
        LinearLayout goMission = findViewById(R.id.ll_mission_go_out);
        goMission.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                MissionDetailsActivity.start(getContext());
            }
        });
        //第一天
        LinearLayout llView1 = findViewById(R.id.ll_success_01);
        // Title and amount are looked up inside each tile's own container because all seven tiles
        // reuse the same child ids.
        TextView tvTitle1 = llView1.findViewById(R.id.tv_mission_item_title);
        TextView tvMoney1 = llView1.findViewById(R.id.tv_mission_item_money);
        // The done mark is looked up in the whole dialog, not inside the tile.
        ImageView iv1 = findViewById(R.id.iv_success_01);
        tvTitle1.setText("第一天");
        bindDay(llView1, tvTitle1, tvMoney1, iv1, 1);
        //第二天
        LinearLayout llView2 = findViewById(R.id.ll_success_02);
        TextView tvTitle2 = llView2.findViewById(R.id.tv_mission_item_title);
        TextView tvMoney2 = llView2.findViewById(R.id.tv_mission_item_money);
        ImageView iv2 = findViewById(R.id.iv_success_02);
        tvTitle2.setText("第二天");
        bindDay(llView2, tvTitle2, tvMoney2, iv2, 2);
        //第三天
        LinearLayout llView3 = findViewById(R.id.ll_success_03);
        TextView tvTitle3 = llView3.findViewById(R.id.tv_mission_item_title);
        TextView tvMoney3 = llView3.findViewById(R.id.tv_mission_item_money);
        ImageView iv3 = findViewById(R.id.iv_success_03);
        tvTitle3.setText("第三天");
        bindDay(llView3, tvTitle3, tvMoney3, iv3, 3);
        //第四天
        LinearLayout llView4 = findViewById(R.id.ll_success_04);
        TextView tvTitle4 = llView4.findViewById(R.id.tv_mission_item_title);
        TextView tvMoney4 = llView4.findViewById(R.id.tv_mission_item_money);
        ImageView iv4 = findViewById(R.id.iv_success_04);
        tvTitle4.setText("第四天");
        bindDay(llView4, tvTitle4, tvMoney4, iv4, 4);
        //第五天
        LinearLayout llView5 = findViewById(R.id.ll_success_05);
        TextView tvTitle5 = llView5.findViewById(R.id.tv_mission_item_title);
        TextView tvMoney5 = llView5.findViewById(R.id.tv_mission_item_money);
        ImageView iv5 = findViewById(R.id.iv_success_05);
        tvTitle5.setText("第五天");
        bindDay(llView5, tvTitle5, tvMoney5, iv5, 5);
        //第六天
        LinearLayout llView6 = findViewById(R.id.ll_success_06);
        TextView tvTitle6 = llView6.findViewById(R.id.tv_mission_item_title);
        TextView tvMoney6 = llView6.findViewById(R.id.tv_mission_item_money);
        ImageView iv6 = findViewById(R.id.iv_success_06);
        tvTitle6.setText("第六天");
        bindDay(llView6, tvTitle6, tvMoney6, iv6, 6);
        //第七天
        LinearLayout llView7 = findViewById(R.id.ll_success_07);
        TextView tvTitle7 = llView7.findViewById(R.id.tv_mission_item_title);
        TextView tvMoney7 = llView7.findViewById(R.id.tv_mission_item_money);
        ImageView iv7 = findViewById(R.id.iv_success_07);
        tvTitle7.setText("第七天");
        bindDay(llView7, tvTitle7, tvMoney7, iv7, 7);
    }

    /**
     * Scans every mission instead of stopping at the first match, so if several missions share a
     * day, the last one sets the reward text. Example: checkInDays "3" makes days 1 to 3 white
     * with the done mark shown, and days 4 to 7 orange with the mark hidden. A day with no
     * matching mission is left as the layout defines it.
     */
    private void bindDay(LinearLayout dayView, TextView tvTitle, TextView tvMoney, ImageView ivDone, int day) {
        // Parsed once per call and compared against each mission's parsed day.
        int check = StringParser.toInt(checkInDays);
        for (int i = 0; i < missions.size(); i++) {
            MissionBean missionBean = missions.get(i);
            int checkInDay = StringParser.toInt(missionBean.getCheckIn());
            if (checkInDay == day) {
                dayView.setBackground(day <= check ? ContextCompat.getDrawable(getContext(), R.drawable.h_i) : ContextCompat.getDrawable(getContext(), R.drawable.h_l));
                ivDone.setVisibility(day <= check ? View.VISIBLE : View.GONE);
                tvTitle.setTextColor(day <= check ? Color.WHITE : 0xFFBF7B31);
                tvMoney.setTextColor(day <= check ? Color.WHITE : 0xFFFE9100);
                tvTitle.setBackground(day <= check ? ContextCompat.getDrawable(getContext(), R.drawable.h_f) : ContextCompat.getDrawable(getContext(), R.drawable.h_3));
            }
            if (checkInDay == day) {
                // Rewards of type "2" are shown as given, and any other type is passed through
                // formatMoney first; a plus sign is prefixed in both cases.
                tvMoney.setText("+" + (missionBean.getRewardTypeId().equals("2") ? missionBean.getRewardAmount() : StringUtils.formatMoney(missionBean.getRewardAmount())));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_z);
        // An exception from window setup or binding is printed and swallowed, so the dialog still
        // shows with whatever was bound before the failure.
        try {
            setCanceledOnTouchOutside(true);
            //点击空部分是否取消dialog(默认能)
            setCancelable(true);
            //点击返回键是否取消dialog(默认能)
            Window window = getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            // The window is centred and stretched to full width.
            wlp.gravity = Gravity.CENTER;
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
