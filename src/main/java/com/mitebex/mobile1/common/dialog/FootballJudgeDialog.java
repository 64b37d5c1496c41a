/*
 * Shows a centred, full-width card for a FootballJudgeInfo record, reusing the player-info layout.
 * initViews hides that layout's body-info line and rating block, renames the two stat captions to
 * yellow and red cards per game, wires the close text, and then calls bindData. bindData fills the
 * photo, country image, name, nationality, age with identity, and the two card averages. It does
 * nothing when no record was passed, and it swaps missing values for placeholders. Touching
 * outside the card dismisses it.
 */
package com.mitebex.mobile1.common.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.data.bean.FootballJudgeInfo;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.common.widget.STCircleImageView;

public class FootballJudgeDialog extends Dialog {

    private Context context;

    private FootballJudgeInfo judgeInfo;

    private STCircleImageView headPic;//头像
    private ImageView countryLogo; //国家图片
    private TextView nameText;// 名字
    private TextView countryText;//国家
    private TextView bodyInfoText;//身体信息
    private TextView teamNumText;//年龄/身份
    private TextView scoreText;//得分
    private RelativeLayout scoreContainer;
    private TextView data1Text;//数据1
    private TextView data1DesText;
    private TextView data2Text;//数据2
    private TextView data2DesText;
    private TextView closeText;//关闭

    /**
     * The context and record are kept for bindData, which runs during onCreate.
     */
    public FootballJudgeDialog(@NonNull Context context, FootballJudgeInfo judgeInfo) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.judgeInfo = judgeInfo;
    }


    private void initViews(){
        headPic = findViewById(R.id.civFootballPersonHeadPic);
        countryLogo = findViewById(R.id.iv_country_logo);
        nameText = findViewById(R.id.tv_name);
        countryText = findViewById(R.id.tv_country);
        bodyInfoText = findViewById(R.id.tv_personal_body_info);
        // bindData never fills this body-info line, so it is hidden.
        bodyInfoText.setVisibility(View.GONE);
        teamNumText = findViewById(R.id.tv_football_team_num);
        scoreText = findViewById(R.id.tv_get_score);
        data1Text = findViewById(R.id.tv_personal_data1);
        data1DesText = findViewById(R.id.tv_personal_data1_des);
        // Captions are set before bindData and are never changed by it, so they show even without
        // a record.
        data1DesText.setText("场均黄牌");
        data2Text = findViewById(R.id.tv_personal_data2);
        data2DesText = findViewById(R.id.tv_personal_data2_des);
        data2DesText.setText("场均红牌");
        // The whole rating container from the shared layout is hidden, not just its text.
        scoreContainer = findViewById(R.id.rl_get_score_container);
        scoreContainer.setVisibility(View.GONE);

        closeText = findViewById(R.id.tv_close);
        closeText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });

        bindData();
    }


    @SuppressLint("SetTextI18n")
    private void bindData() {

        if (judgeInfo != null){
            //头像
            Glide.with(context).load(judgeInfo.getPicUrl()).placeholder(R.drawable.ic_default_head).into(headPic);

            //国家logo
            Glide.with(context).load(judgeInfo.getCountryPicUrl()).into(countryLogo);

            //名字
            nameText.setText(judgeInfo.getName() != null && !judgeInfo.getName().contains("null") ? judgeInfo.getName() : " - ");

            //国家
            countryText.setText(judgeInfo.getNationality() != null
                    && !judgeInfo.getNationality().contains("null")
                    ? judgeInfo.getNationality() : " - ");

            // The age part carries its own separator, so age "40" and identity "X" give "40 / X",
            // and a missing age gives " - 岁 / X".
            String age =  judgeInfo.getAge() != null && !judgeInfo.getAge().contains("null") ? judgeInfo.getAge()+" /" : " - 岁 /" ;

            // Identity is replaced by " - " only when null; unlike the other fields, no "null"
            // text check is applied.
            teamNumText.setText(age + " " + (judgeInfo.getIdentity() != null ? judgeInfo.getIdentity() : " - "));

            // Card averages use TextUtils.isEmpty, so an empty string also falls back to " - ",
            // not only null.
            data1Text.setText(!TextUtils.isEmpty(judgeInfo.getYellowCardsPerGame())
                    && !judgeInfo.getYellowCardsPerGame().contains("null")
                    ? judgeInfo.getYellowCardsPerGame() : " - ");

            data2Text.setText(!TextUtils.isEmpty(judgeInfo.getRedCardsPerGame())
                    && !judgeInfo.getRedCardsPerGame().contains("null")
                    ? judgeInfo.getRedCardsPerGame() : " - ");

        }
    }

    /**
     * Window setup and view binding sit inside the try, so an exception there is printed and the
     * card stays open with partial content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_football_person_info);
        try {
            // Unlike the player card that shares this layout, this card closes on a touch outside
            // it.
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
