/*
 * A bottom-sheet dialog that lists odds companies in a single-choice RecyclerView. A tap stores
 * the company id under f_odd_company_id, reports the company name and position to the caller,
 * confirms with a toast and closes. The adapter receives the list and the starting highlight, and
 * the dialog's window is set up as a full-width panel that slides in at the bottom.
 */
package com.mitebex.mobile1.score.ui.match.score.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.common.callback.Action2;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.data.QueryOdsBookBeen;
import com.mitebex.mobile1.score.ui.match.score.adapter.ScoreFootballSetOddCompanyAdapter;
import com.player.util.ToastUtils;

import java.util.List;

/**
 * 指数公司选择：单选列表，选中即保存公司 id（f_odd_company_id），把公司名与位置交给回调后关闭。
 */
public class ScoreFootballSetOddCompanyDialog extends Dialog {

    private final List<QueryOdsBookBeen> companies;
    private final Action2<String, Integer> callback;
    private final int selIndex;

    public ScoreFootballSetOddCompanyDialog(@NonNull Context context, List<QueryOdsBookBeen> companies,
                                            Action2<String, Integer> callback, int selIndex) {
        super(context, R.style.common_dialog);
        this.companies = companies;
        this.callback = callback;
        this.selIndex = selIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(getContext());
        list.setBackgroundResource(R.color.white);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        ScoreFootballSetOddCompanyAdapter adapter = new ScoreFootballSetOddCompanyAdapter(companies);
        // A negative index, such as -1 for no choice, is clamped to 0, so the first row is
        // highlighted.
        adapter.selIndex = Math.max(selIndex, 0);
        adapter.setClickListenre((company, position) -> {
            // The id is saved before the callback runs, so the callback already sees the new
            // preference.
            SpUtil.putInt("f_odd_company_id", company.getId());
            // The callback is optional; with null, the choice is still saved and the dialog still
            // closes.
            if (callback != null) {
                callback.call(company.getName(), position);
            }
            ToastUtils.show(R.string.setting_saved);
            dismiss();
        });
        list.setAdapter(adapter);
        setContentView(list);

        // Window settings come after setContentView: bottom gravity, full width, a transparent
        // background so the list's white shows, and the bottom slide animation.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);
    }
}
