/*
 * A tab strip with three ranking tabs and a separate complete-list link, which reports taps
 * through a Selector.OnItemClickListener. tv_continuous_red maps to index 0, tv_slv to 1 and
 * tv_returns to 2. A tab tap notifies the listener, stores the index in typeSelected, then
 * restyles the three tabs. The complete-list link only calls onSelectionCleared and leaves the
 * selection and styles unchanged.
 */
package com.mitebex.mobile1.material.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.widget.Selector;
import com.mitebex.mobile1.information.R;

public class MaterialRankTab extends FrameLayout implements View.OnClickListener {

    /**
     * Its label is set from StringChartEncrypt.sl rather than a string resource.
     */
    TextView tvSlv;
    TextView tvReturns; //回报率
    TextView tvContinuousRed; //连红
    TextView tvCompleteRank; //完整榜单

    /**
     * Starts at 0, but initView never calls updateTabStyle, so the look before the first tap comes
     * from the layout alone.
     */
    private int typeSelected = 0;
    /**
     * onClick calls this without a null check, so setOnItemClickListener must run before the first
     * tap.
     */
    private Selector.OnItemClickListener itemClickListener;
    public MaterialRankTab(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MaterialRankTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MaterialRankTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Each constructor calls its own super and then this method, so inflation and listener wiring
     * happen exactly once per instance.
     */
    private void initView( Context context) {
        LayoutInflater.from(context).inflate(R.layout.q_it, this, true);

        tvSlv =  findViewById(R.id.tv_slv);
        tvReturns = findViewById(R.id.tv_returns);
        tvContinuousRed = findViewById(R.id.tv_continuous_red);
        tvSlv.setText(StringChartEncrypt.sl);
        tvReturns.setText( AppUtils.getString(R.string.a_s));
        tvContinuousRed.setText( AppUtils.getString(R.string.v_o));
        // Unlike the three tabs, this link gets no text here and keeps whatever the layout gives
        // it.
        tvCompleteRank = findViewById(R.id.tv_complete_rank);

        tvSlv.setOnClickListener(this);
        tvReturns.setOnClickListener(this);
        tvContinuousRed.setOnClickListener(this);
        tvCompleteRank.setOnClickListener(this);
    }

    /**
     * The index of the last tab tapped, 0 before any tap. Taps on the complete-list link do not
     * change it.
     */
    public int getTypeSelected() {
        return typeSelected;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.tv_continuous_red == id) {  //连红
            // The listener is notified before typeSelected is updated. A listener that calls
            // getTypeSelected inside the callback therefore sees the previous tab, for example 2
            // after moving from returns to continuous red.
            itemClickListener.onItemSelected(0);
            typeSelected = 0;
            updateTabStyle();
        } else if(R.id.tv_slv == id) {    //胜率
            itemClickListener.onItemSelected(1);
            typeSelected = 1;
            updateTabStyle();
        }else if(R.id.tv_returns == id) { //回报率
            itemClickListener.onItemSelected(2);
            typeSelected = 2;
            updateTabStyle();
        }else if(R.id.tv_complete_rank == id) { //榜单
           // Only signals the listener. The current tab stays selected and styled.
           itemClickListener.onSelectionCleared();
        }
    }

    /**
     * Each case restyles all three tabs. The selected tab gets white bold text on t_q, and the
     * other two get #505B71 normal text on t_p. A value outside 0 to 2 changes nothing.
     */
    private void updateTabStyle() {
        switch (typeSelected) {
            case 0:
                tvContinuousRed.setTextColor(Color.parseColor("#FFFFFF"));
                tvReturns.setTextColor(Color.parseColor("#505B71"));
                tvSlv.setTextColor(Color.parseColor("#505B71"));
                tvContinuousRed.setBackgroundResource(R.drawable.t_q);
                tvContinuousRed.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvReturns.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvReturns.setBackgroundResource(R.drawable.t_p);
                tvSlv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvSlv.setBackgroundResource(R.drawable.t_p);

                break;
            case 1:
                tvReturns.setTextColor(Color.parseColor("#505B71"));
                tvSlv.setTextColor(Color.parseColor("#FFFFFF"));
                tvContinuousRed.setTextColor(Color.parseColor("#505B71"));
                tvReturns.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvReturns.setBackgroundResource(R.drawable.t_p);
                tvSlv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvSlv.setBackgroundResource(R.drawable.t_q);
                tvContinuousRed.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvContinuousRed.setBackgroundResource(R.drawable.t_p);
                break;
            case 2:
                tvReturns.setTextColor(Color.parseColor("#FFFFFF"));
                tvSlv.setTextColor(Color.parseColor("#505B71"));
                tvContinuousRed.setTextColor(Color.parseColor("#505B71"));
                tvReturns.setBackgroundResource(R.drawable.t_q);
                tvReturns.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvSlv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvSlv.setBackgroundResource(R.drawable.t_p);
                tvContinuousRed.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvContinuousRed.setBackgroundResource(R.drawable.t_p);
                break;
        }
    }
    /**
     * Replaces any earlier listener. The complete-list link also reports through this listener.
     */
    public void setOnItemClickListener(Selector.OnItemClickListener onItemClickListener) {
       this.itemClickListener= onItemClickListener;
    }
}
