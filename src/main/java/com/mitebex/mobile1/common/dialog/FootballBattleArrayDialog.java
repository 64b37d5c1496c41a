/*
 * Shows a centred, full-width card for one football player from a FootballPlayerInfo: photo, name,
 * market value, nationality, an age/height/weight line, position with shirt number, rating and two
 * stats. onCreate sets the layout and window, then initViews looks up every view, wires the close
 * text and calls bindData, which does nothing when no player was passed. Text values that are null
 * or contain the text "null" count as missing and are replaced with dash placeholders. Touching
 * outside the card does not close it; the close text does.
 */
package com.mitebex.mobile1.common.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.data.bean.FootballPlayerInfo;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.common.widget.STCircleImageView;

public class FootballBattleArrayDialog extends Dialog {

    private Context context;

    private FootballPlayerInfo playerInfo;

    private STCircleImageView headPic;//头像
    private TextView nameText;//名字
    private TextView priceText;//身价
    private TextView countryText;//国家
    private TextView bodyInfoText;//年龄/身高/体重
    private TextView teamNumText;// 主力位置/号码
    private TextView scoreText;//得分
    private TextView data1Text;//首发
    private TextView data1DesText;
    private TextView data2Text;
    private TextView data2DesText;
    private TextView closeText;//关闭

    /**
     * The context is kept for Glide and the record for bindData, and neither is read until
     * onCreate runs.
     */
    public FootballBattleArrayDialog(@NonNull Context context, FootballPlayerInfo playerInfo) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.playerInfo = playerInfo;
    }

    private void initViews(){
        headPic = findViewById(R.id.civFootballPersonHeadPic);
        nameText = findViewById(R.id.tv_name);
        priceText = findViewById(R.id.tv_price);
        countryText = findViewById(R.id.tv_country);
        bodyInfoText = findViewById(R.id.tv_personal_body_info);
        teamNumText = findViewById(R.id.tv_football_team_num);
        scoreText = findViewById(R.id.tv_get_score);
        data1Text = findViewById(R.id.tv_personal_data1);
        data1DesText = findViewById(R.id.tv_personal_data1_des);
        data2Text = findViewById(R.id.tv_personal_data2);
        data2DesText = findViewById(R.id.tv_personal_data2_des);
        closeText = findViewById(R.id.tv_close);
        closeText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });

        bindData();

        // This runs after bindData, so the label always replaces the layout's text; it joins a
        // literal with StringChartEncrypt.sl.
        data2DesText.setText("球队" + StringChartEncrypt.sl);

    }

    @SuppressLint("SetTextI18n")
    private void bindData() {

        if (playerInfo != null){
            //头像
            Glide.with(context).load(playerInfo.getPicUrl()).placeholder(R.drawable.ic_default_head).into(headPic);

            //名字
            nameText.setText(playerInfo.getName() != null && !playerInfo.getName().contains("null") ? playerInfo.getName() : " - ");

            //身价
            SpannableString spannableString = new SpannableString(playerInfo.getMarketvalue() != null ? playerInfo.getMarketvalue() : " - ");
            // Only the last three characters take the skin colour. A seven-character value gets
            // the span over indices 4 to 7, and the three-character placeholder " - " is coloured
            // in full.
            if (spannableString.length() >= 3) {
                spannableString.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(context, R.color.color_ffFAFAFA)), spannableString.length()-3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            priceText.setText(spannableString);

            //国家
            countryText.setText(playerInfo.getNationality() != null && !playerInfo.getNationality().isEmpty() && !playerInfo.getNationality().contains("null") ? playerInfo.getNationality() : " - ");

            //身体信息（年龄/身高/体重）
            String age =  playerInfo.getAge() != null && !playerInfo.getAge().contains("null")
                        &&!playerInfo.getAge().equalsIgnoreCase("null")? playerInfo.getAge()+"/" : " - 岁 /" ;

            String height = playerInfo.getHeight() != null &&!playerInfo.getHeight().contains("null")
                    &&!playerInfo.getHeight().equalsIgnoreCase("null")
                    ? playerInfo.getHeight()+"/" : " - cm / ";

            String weight = playerInfo.getWeight() != null &&!playerInfo.getWeight().contains("null")
                    &&!playerInfo.getWeight().equalsIgnoreCase("null")
                    ? playerInfo.getWeight() : " - kg";

            // Each part carries its own separator, so age 25, height 180 and weight 75 give
            // "25/180/75", while a missing height gives "25/ - cm / 75".
            bodyInfoText.setText(age+height+weight);


            // The coloured span runs from the end of the position to the first "号". For position
            // "AB" and shirt number "9号" the text is "AB9号", so the span is 2 to 3 and covers "9".
            String position = playerInfo.getPositionOften();
            String text = position + playerInfo.getShirtNumber();
            // A null position counts as length 0, and a position equal to "null" in any case also
            // starts the span at 0.
            int colorStart = position!=null?(position.equalsIgnoreCase("null") ? "" : position).length() : 0;
            int colorEnd = text.indexOf("号");

            //创建一个 SpannableStringBuilder 对象
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);

            //创建一个要改变字体颜色的对象
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF633A"));
            // With no "号" in the text, indexOf gives -1, which is below any start, so no span is
            // set.
            if (colorEnd >= colorStart) {
                ssb.setSpan(colorSpan, colorStart, colorEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            teamNumText.setText(ssb);

            // With no rating, no text is written and only the no-rating background is applied.
            if (playerInfo.getRating() != null && !playerInfo.getRating().contains("null")){
                scoreText.setText(playerInfo.getRating());
            }else{
                scoreText.setBackgroundResource(R.drawable.bg_no_rating);
            }
            data1Text.setText(playerInfo.getStarted() != null && !playerInfo.getStarted().contains("null") ? playerInfo.getStarted() : " - ");
            data2Text.setText(playerInfo.getWRate() != null && !playerInfo.getWRate().contains("null") ? playerInfo.getWRate() : " - ");

        }
    }

    /**
     * The layout is set outside the try, but window setup and all binding are inside it. An
     * exception there is printed, and the dialog keeps whatever was bound before the failure.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_football_person_info);
        try {
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            // Width and centring take effect through the window attributes written after
            // setContentView.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);

            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
