/*
 * Shows a check-in success message with the consecutive-day count and the reward of the seventh
 * mission, plus buttons that dismiss it or open the mission details screen. onCreate sets up a
 * centred, full-width window that can be cancelled, then bindViews fills in the texts.
 */
package com.mitebex.mobile1.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.data.bean.MissionBean;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.mission.MissionDetailsActivity;

import java.util.List;

public class MissionDialog1 extends Dialog {

    private List<MissionBean> missions;
    /**
     * Inserted unparsed into the streak text.
     */
    private String continuousDays;

    public MissionDialog1(@NonNull Context context, List<MissionBean> missions, String days) {
        super(context, R.style.common_dialog);
        this.missions = missions;
        this.continuousDays = days;
    }

    private void bindViews() {
        // A null or empty list leaves the texts and buttons unbound.
        if (missions == null || missions.isEmpty()) {
            return;
        }
        TextView cancelView = findViewById(R.id.tv_mission_cancel_1);
        cancelView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
        TextView goMission = findViewById(R.id.ll_mission_go_out_1);
        goMission.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                MissionDetailsActivity.start(getContext());
            }
        });
        TextView date = findViewById(R.id.tv_mission_date);
        TextView money = findViewById(R.id.tv_mission_money);
        date.setText("已连续" + continuousDays + "次签到");
        String moneyStr = "0";
        // Index 6 is the seventh mission. With fewer than seven entries this throws, the try in
        // onCreate catches it, and the reward text stays as the layout defines it; a null seventh
        // entry leaves "0" as the amount.
        if (missions.get(6) != null) {
            MissionBean missionBean = missions.get(6);
            // Type "2" rewards are shown as given, and other types go through formatMoney.
            moneyStr = "+" +
                    (missionBean.getRewardTypeId().equals("2") ? missionBean.getRewardAmount() : StringUtils.formatMoney(missionBean.getRewardAmount()));
        }
        money.setText(moneyStr);
        money.setText("恭喜获得" + moneyStr + "奖励");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_t);
        try {
            setCanceledOnTouchOutside(true);
            //点击空部分是否取消dialog(默认能)
            setCancelable(true);
            //点击返回键是否取消dialog(默认能)
            Window window = getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
            // Binding runs inside the try, so its exceptions are printed and the dialog still
            // opens.
            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
