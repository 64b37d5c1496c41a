/*
 * A badge that shows a short result string with tinted icons. setText picks one of three layouts.
 * A single character goes in tvFirst over a tinted ivThird. One specific resource string goes in
 * tvSecond over ivThird. Any longer text goes in tvSecond, with ivFirst and ivSecond tinted from
 * its first two characters. An empty or null text hides the whole badge.
 */
package com.mitebex.mobile1.material.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.information.R;

public class MaterialResultView extends FrameLayout {
   private  ImageView ivFirst;
    private  ImageView ivSecond;
    private ImageView ivThird ;
    private TextView tvFirst;
    private TextView tvSecond;
    /**
     * Fixed tint colors, parsed once for each instance.
     */
    private int colorRed = Color.parseColor("#ff5d5d");
    private int colorBlue = Color.parseColor("#3ca5ff");
    private int colorGreen = Color.parseColor("#559b05");
    private int colorGray = Color.parseColor("#bbbbbb");

    public MaterialResultView(@NonNull Context context) {
        super(context);
        initView();
    }

    public MaterialResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MaterialResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Matches the text against three string resources in order. Any other text gets gray,
     * including multi-character text and characters matching none of them. setText never passes
     * null here, because TextUtils.isEmpty returns early on null.
     */
    private int getColorForText(String text) {
        if(text.equals(AppUtils.getString(R.string.a_l))) {
            return colorRed;
        } else if(text.equals(AppUtils.getString(R.string.a_o))) {
            return colorBlue;
        } else if(text.equals(AppUtils.getString(R.string.a_y))) {
            return colorGreen;
        }

        return colorGray;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.q_db, this, true);
        ivFirst = findViewById(R.id.iv_01);
        ivSecond = findViewById(R.id.iv_02);
        ivThird = findViewById(R.id.iv_03);
        tvFirst = findViewById(R.id.tv_01);
        tvSecond = findViewById(R.id.tv_02);

        // shift the two half icons towards each other once the width is known
        post(new Runnable() {
            @Override
            public void run() {
                // The padding is minus half the view width. A width of 120 gives ivFirst a right
                // padding of -60 and ivSecond a left padding of -60.
                ivFirst.setPadding(0, 0, -((int)(getWidth() / 2F)), 0);
                ivSecond.setPadding(-((int)(getWidth() / 2F)), 0, 0, 0);
            }
        });
    }

    private void setMultiTextSize(float textSize) {
        tvSecond.setTextSize(textSize);
    }

    private void setSingleTextSize(float textSize) {
        tvFirst.setTextSize(textSize);
    }

    /**
     * The visibility of the badge itself follows the text, so an earlier empty call that hid it is
     * undone by the next non-empty text.
     */
    public void setText(String text) {
        if(TextUtils.isEmpty(text)) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // Length is checked before the s_v comparison, so a one-character text always takes this
        // layout even if it equals s_v.
        if(text.length() == 1) {
            tvSecond.setVisibility(GONE);
            tvFirst.setVisibility(VISIBLE);
            ivThird.setVisibility(VISIBLE);
            ivFirst.setVisibility(GONE);
            ivSecond.setVisibility(GONE);
            tvFirst.setText(text);
            ivThird.setColorFilter(getColorForText(text));
        }else if(AppUtils.getString(R.string.s_v).equals(text)){
            tvSecond.setVisibility(VISIBLE);
            tvFirst.setVisibility(GONE);
            ivThird.setVisibility(VISIBLE);
            ivFirst.setVisibility(GONE);
            ivSecond.setVisibility(GONE);
            tvSecond.setText(text);

            ivThird.setColorFilter(getColorForText(text));
        }else {
            tvSecond.setVisibility(VISIBLE);
            tvFirst.setVisibility(GONE);
            ivThird.setVisibility(GONE);
            ivFirst.setVisibility(VISIBLE);
            ivSecond.setVisibility(VISIBLE);
            tvSecond.setText(text);
            // Empty and one-character texts have already returned, so the text here has at least
            // two characters and chars[1] exists. Characters after the second do not affect the
            // tints. For "AB", A tints ivFirst and B tints ivSecond.
            char[] chars = text.toCharArray();
            ivFirst.setColorFilter(getColorForText(String.valueOf(chars[0])));
            ivSecond.setColorFilter(getColorForText(String.valueOf(chars[1])));
        }
    }

}
