/*
 * A bottom popup for choosing a player position: an "all" option, five positions and a cancel
 * button. Each choice is reported to IndexSelectListener as an index from 0 to 5, and then the
 * popup closes. The constructor flag picks between numbered position labels and role-name labels.
 * bindViews keeps the inflated root in rootView, and initLabels sets the texts and registers this
 * class as the click listener on every option.
 */
package com.mitebex.mobile1.match.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitebex.mobile1.common.widget.xpopup.BottomPopupView;
import com.mitebex.mobile1.match.R;

@SuppressLint("ViewConstructor")
public class PlayerPostionSelectBottomDialog extends BottomPopupView implements View.OnClickListener {

    private View rootView;
    private PlayerPostionSelectBottomDialog.IndexSelectListener listener;
    /**
     * Fixed at construction; it only affects the five position labels, not the "all" or cancel
     * views.
     */
    private boolean useNumberedLabels;

    /**
     * useNumberedLabels shows "一号位" to "五号位" instead of role names. initLabels reads rootView,
     * which bindViews sets.
     */
    public PlayerPostionSelectBottomDialog(@NonNull Context context, boolean useNumberedLabels) {
        super(context);
        this.useNumberedLabels = useNumberedLabels;
        initLabels(rootView);
    }

    /**
     * Sets the five position labels from useNumberedLabels and makes this object the click handler
     * for all seven views. tv_all and tv_cancel keep the text from the layout.
     */
    private void initLabels(@NonNull View itemView) {
        itemView.findViewById(R.id.tv_all).setOnClickListener(this);
        TextView tv_one = itemView.findViewById(R.id.tv_one);
        tv_one.setText(useNumberedLabels ? "一号位" : "上单");
        tv_one.setOnClickListener(this);
        TextView tv_two = itemView.findViewById(R.id.tv_two);
        tv_two.setText(useNumberedLabels ? "二号位" : "打野");
        tv_two.setOnClickListener(this);
        TextView tv_three = itemView.findViewById(R.id.tv_three);
        tv_three.setText(useNumberedLabels ? "三号位" : "中单");
        tv_three.setOnClickListener(this);
        TextView tv_four = itemView.findViewById(R.id.tv_four);
        tv_four.setText(useNumberedLabels ? "四号位" : "ADC");
        tv_four.setOnClickListener(this);
        TextView tv_five = itemView.findViewById(R.id.tv_five);
        tv_five.setText(useNumberedLabels ? "五号位" : "辅助");
        tv_five.setOnClickListener(this);
        itemView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }


    /**
     * onClick calls the listener without a null check, so it must be set before any option other
     * than cancel can be tapped.
     */
    public void setListener(PlayerPostionSelectBottomDialog.IndexSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.m_s, container, false);
    }

    @Override
    protected void bindViews(@NonNull View itemView) {
        super.bindViews(itemView);
        // Keeps the inflated content root for initLabels to look up the option views.
        rootView = itemView;
    }

    @Override
    public void onClick(View v) {
        // Cancel only closes the popup; the listener is not told.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
            return;
        }

        // Maps the tapped view to an index: tv_all gives 0, tv_one to tv_five give 1 to 5, and any
        // other view gives -1. For example, a tap on tv_three reports 3.
        int i;
        if (v.getId() == R.id.tv_all) {
            i = 0;
        } else if (v.getId() == R.id.tv_one) {
            i = 1;
        } else if (v.getId() == R.id.tv_two) {
            i = 2;
        } else if (v.getId() == R.id.tv_three) {
            i = 3;
        } else if (v.getId() == R.id.tv_four) {
            i = 4;
        } else if (v.getId() == R.id.tv_five) {
            i = 5;
        } else {
            i = -1;
        }

        // The listener runs before dismiss, so it sees the choice while the popup is still
        // showing.
        listener.onIndexSelected(i);
        dismiss();
    }

    public interface IndexSelectListener {
        void onIndexSelected(int index);
    }
}
