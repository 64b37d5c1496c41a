/*
 * Shows a centered, full-width dialog with a basketball player's photo, name, age/height/weight
 * line and game statistics from a BasketballPlayerInfoDetail. The constructor only stores the
 * data. onCreate inflates the layout and sizes the window, then initViews finds every TextView,
 * wires the close button and calls bindData to fill them. Missing text fields are replaced with
 * dash placeholders, and a zero point total is shown as a dash.
 */
package com.mitebex.mobile1.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.data.bean.BasketballPlayerInfoDetail;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.common.widget.STCircleImageView;

public class BaskeyballPersonInfoDetailDialog extends Dialog {

    private Context context;
    private BasketballPlayerInfoDetail playerInfo;

    private STCircleImageView headPicIv;

    private TextView nameTv;
    private TextView bodyInfoTv;
    private TextView closeTv;
    private TextView debutTimeTv;
    private TextView pointsTv;
    private TextView freeThrowAttemptTv;
    private TextView freeThrowMadeTv;
    private TextView twoPointAttemptTv;
    private TextView twoPointMadeTv;
    private TextView threePointAttemptTv;
    private TextView threePointMadeTv;
    private TextView fieldGoalAttemptTv;
    private TextView fieldGoalMadeTv;
    private TextView defensiveReboundTv;
    private TextView offensiveReboundTv;
    private TextView assistTv;
    private TextView blockTv;
    private TextView turnoverTv;
    private TextView stealTv;
    private TextView foulTv;
    private TextView plusMinusTv;


    /**
     * The player info is kept as given and read only when the dialog is created; a null value
     * leaves every field with its layout text.
     */
    public BaskeyballPersonInfoDetailDialog(@NonNull Context context, BasketballPlayerInfoDetail playerInfo) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.playerInfo = playerInfo;

    }

    private void initViews() {
        headPicIv=findViewById(R.id.civFootballPersonHeadPic);
        nameTv=findViewById(R.id.tv_name);
        bodyInfoTv=findViewById(R.id.tv_personal_body_info);
        closeTv=findViewById(R.id.tv_close);
        debutTimeTv=findViewById(R.id.tv_chu_chang_time);
        pointsTv=findViewById(R.id.tv_de_fen);
        freeThrowAttemptTv=findViewById(R.id.tv_fqtl);
        freeThrowMadeTv=findViewById(R.id.tv_fqmz);
        twoPointAttemptTv=findViewById(R.id.tv_lftl);
        twoPointMadeTv=findViewById(R.id.tv_lfmz);
        threePointAttemptTv=findViewById(R.id.tv_sftl);
        threePointMadeTv=findViewById(R.id.tv_sfmz);
        fieldGoalAttemptTv=findViewById(R.id.tv_toulan);
        fieldGoalMadeTv=findViewById(R.id.tv_tlmz);
        defensiveReboundTv=findViewById(R.id.tv_fslb);
        offensiveReboundTv=findViewById(R.id.tv_jglb);
        assistTv=findViewById(R.id.tv_zhugong);
        blockTv=findViewById(R.id.tv_gaimao);
        turnoverTv=findViewById(R.id.tv_shiwu);
        foulTv=findViewById(R.id.tv_fangui);
        stealTv=findViewById(R.id.tv_qiangduan);
        plusMinusTv=findViewById(R.id.tv_zhengfuzhi);

        closeTv.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                dismiss();
            }
        });

        // Binding runs only after all views are found, since bindData writes to each of them.
        bindData();

    }

    /**
     * Numeric stats become text by appending an empty string, so zeros show as 0 everywhere except
     * points.
     */
    private void bindData() {
        if(playerInfo!=null){
            Glide.with(context).load(playerInfo.urlPic).placeholder(R.drawable.e_xg).into(headPicIv);
            // Any name that contains the substring null, not only an exact match, is shown as a
            // dash.
            nameTv.setText(playerInfo.name == null || playerInfo.name.contains("null") ? " - " : playerInfo.name);
            // Each body field falls back to a dash with its unit: contains catches lower-case
            // null, and equalsIgnoreCase also catches forms like NULL. For age 25, height 200 and
            // weight 100 the line reads 25/200/100; with height missing it reads 25/ - cm / 100.
            String age = playerInfo.age == null || playerInfo.age.contains("null") || playerInfo.age.equalsIgnoreCase("null") ? " - 岁 /" : playerInfo.age + "/";
            String height = playerInfo.height == null || playerInfo.height.contains("null") || playerInfo.height.equalsIgnoreCase("null") ? " - cm / " : playerInfo.height + "/";
            String weight = playerInfo.weight == null || playerInfo.weight.contains("null") || playerInfo.weight.equalsIgnoreCase("null") ? " - kg" : playerInfo.weight;
            bodyInfoTv.setText(age + height + weight);
            // A points value of 0 shows as a dash, unlike the other stats, which print 0.
            if (playerInfo.point != 0) {
                pointsTv.setText(playerInfo.point + "");
            }else{
                pointsTv.setText("-");
            }
            debutTimeTv.setText(playerInfo.playTime + "");

            freeThrowAttemptTv.setText(playerInfo.freeThrowAttempted + "");
            freeThrowMadeTv.setText(playerInfo.freeThrowMade + "");

            twoPointAttemptTv.setText(playerInfo.twoPointAttempted + "");
            twoPointMadeTv.setText(playerInfo.twoPointMade + "");

            threePointAttemptTv.setText(playerInfo.threePointAttempted + "");
            threePointMadeTv.setText(playerInfo.threePointMade + "");

            fieldGoalAttemptTv.setText(playerInfo.fieldGoalAttempted + "");
            fieldGoalMadeTv.setText(playerInfo.fieldGoalMade + "");

            defensiveReboundTv.setText(playerInfo.defensiveRebound + "");
            offensiveReboundTv.setText(playerInfo.offensiveRebound + "");

            assistTv.setText(playerInfo.assist + "");
            blockTv.setText(playerInfo.block + "");
            turnoverTv.setText(playerInfo.turnover + "");
            stealTv.setText(playerInfo.steal + "");
            foulTv.setText(playerInfo.foul + "");
            plusMinusTv.setText(playerInfo.plusMinus + "");

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e_d);
        // An exception in window setup or binding is printed and swallowed, so the dialog can
        // still appear with partly filled views.
        try {
            // A tap outside closes this dialog, and so does the close text.
            setCanceledOnTouchOutside(true);
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // MATCH_PARENT width makes the dialog span the screen, and the gravity centers it
            // vertically.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
