/*
 * Shows a centred, full-width card for a football coach from a FootballCoachInfo: photo, country
 * image, name, nationality, career span, age with role, team logo and three stats. onCreate sets
 * the layout and window and calls initViews, which finds the views, wires the close text, runs
 * bindData and then sets the second stat's label. Values that are null or contain the text "null"
 * become placeholders, and bindData does nothing without a record. Touching outside the card
 * dismisses it.
 */
package com.mitebex.mobile1.common.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.data.bean.FootballCoachInfo;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.common.widget.STCircleImageView;

public class FootballCoachInfoDialog extends Dialog {

    private Context context;

    private FootballCoachInfo coachInfo;

    private STCircleImageView headPic;//头像
    private ImageView countryLogo; //国家图片
    private TextView nameText;// 教练名字
    private TextView startTimeText;//执教时间
    private TextView ageText;//年龄/身份
    private TextView countryText;//国家
    private ImageView teamLogo;//球队logo
    private TextView data1Text;//数据1
    private TextView data2Text;//数据2
    private TextView data3Text;//数据3

    private TextView data1DesText;
    private TextView closeText;//关闭

    /**
     * The context is kept for Glide and the record for bindData, and both are read only once
     * onCreate runs.
     */
    public FootballCoachInfoDialog(@NonNull Context context, FootballCoachInfo info) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.coachInfo = info;
    }

    private void initViews(){
        headPic = findViewById(R.id.civFootballCoachHeadPic);
        countryLogo = findViewById(R.id.iv_country_logo);
        nameText = findViewById(R.id.tv_name_coach);
        startTimeText = findViewById(R.id.tv_coach_start_time);
        ageText = findViewById(R.id.tv_coach_age);
        teamLogo = findViewById(R.id.iv_team_logo);
        data1Text = findViewById(R.id.tv_coach_data1);
        data2Text = findViewById(R.id.tv_coach_data2);
        data3Text = findViewById(R.id.tv_coach_data3);
        data1DesText = findViewById(R.id.tv_personal_data1_des);
        countryText = findViewById(R.id.tv_country_coach);
        closeText = findViewById(R.id.tv_close);
        closeText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });

        bindData();

        // This view is looked up locally instead of being kept in a field, and its label joins a
        // literal with StringChartEncrypt.sl.
        TextView data2DesText = findViewById(R.id.tv_personal_data2_des);
        data2DesText.setText("执教" + StringChartEncrypt.sl);
    }

    @SuppressLint("SetTextI18n")
    private void bindData() {

        // The photo and team logo get placeholder images, but the country image is loaded with
        // none.
        if (coachInfo != null){
            //头像
            Glide.with(context).load(coachInfo.getPicUrl()).placeholder(R.drawable.ic_default_head).into(headPic);

            //国家logo
            Glide.with(context).load(coachInfo.getCountryPicUrl()).into(countryLogo);

            //名字
            nameText.setText(coachInfo.getName() != null && !coachInfo.getName().contains("null") ? coachInfo.getName() : " - ");

            //国家
            countryText.setText(coachInfo.getNationality() != null && !coachInfo.getNationality().contains("null") ? coachInfo.getNationality() : " - ");

            //执教时间
            startTimeText.setText(coachInfo.getCareerStartEnd() != null && !coachInfo.getCareerStartEnd().contains("null") ? coachInfo.getCareerStartEnd() : " ? ~ 至今");

            //年龄/职位
            ageText.setText(coachInfo.getAge() != null && !coachInfo.getAge().contains("null") ? coachInfo.getAge() + (coachInfo.getIdentity() != null && !coachInfo.getIdentity().contains("null") ? " " + coachInfo.getIdentity() : "") : " ~ 岁");

            //球队logo
            Glide.with(context).load(coachInfo.getTeamLogo()).placeholder(R.mipmap.ic_default_team_logo).into(teamLogo);

            // Each stat shows " - " when its value is null or contains "null".
            data1Text.setText(coachInfo.getCount() != null && !coachInfo.getCount().contains("null") ? coachInfo.getCount() : " - ");//执教场次
            data2Text.setText(coachInfo.getWRate() != null && !coachInfo.getWRate().contains("null") ? coachInfo.getWRate() : " - ");
            data3Text.setText(coachInfo.getScore() != null && !coachInfo.getScore().contains("null") ? coachInfo.getScore() : " - ");

            // This check reads back the age text set above, so it must stay after that line. Age
            // "45" with identity "主教练" gives "45 主教练", which contains "教练" and relabels the first
            // stat. A missing age gives " ~ 岁" and keeps the layout's label even when a role is
            // known.
            if (ageText.getText().toString().contains("教练")){
                data1DesText.setText("执教场次");
            }

        }
    }

    /**
     * Exceptions from window setup or binding are caught and printed, leaving a partly filled card
     * on screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_football_coach_info);
        try {
            setCanceledOnTouchOutside(true);
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);

            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
