/*
 * RecyclerView adapter that builds its item rows in code: it passes layout id 0 to
 * BaseQuickAdapter and overrides onCreateDefViewHolder instead. Each row has three centered
 * TextViews that convert finds again by fixed ids: the date, the from → to team pair, and the
 * transfer type with the fee appended when there is one.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.api.data.FootballPlayerTransferRecord;

/**
 * 球员转会记录：每行为转会日期、转出球队 → 转入球队、类型与转会费。
 */
public class FootballPlayerTransferRecordAdapter extends BaseQuickAdapter<FootballPlayerTransferRecord.Item, BaseViewHolder> {

    /**
     * Ids set on the row's cells in code and looked up again in convert; they only need to be
     * distinct within one row.
     */
    private static final int[] COLUMN_IDS = {1, 2, 3};

    public FootballPlayerTransferRecordAdapter() {
        super(0);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < COLUMN_IDS.length; i++) {
            TextView text = new TextView(context);
            text.setId(COLUMN_IDS[i]);
            text.setGravity(Gravity.CENTER);
            // The middle team column has weight 2, so it takes half the row width against weight 1
            // for each other column.
            row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, i == 1 ? 2f : 1f));
        }
        return createBaseViewHolder(row);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootballPlayerTransferRecord.Item item, int position) {
        ((TextView) helper.itemView.findViewById(COLUMN_IDS[0])).setText(orDash(item.transferTime));
        ((TextView) helper.itemView.findViewById(COLUMN_IDS[1])).setText(orDash(item.fromTeamName) + " → " + orDash(item.toTeamName));
        // Type and fee are joined by a space, so type "loan" with fee "2M" gives "loan 2M". With
        // no fee only the type shows, and with neither the cell shows "-".
        String fee = orDash(item.transferType);
        if (item.transferFee != null && !item.transferFee.isEmpty()) {
            fee = fee + " " + item.transferFee;
        }
        ((TextView) helper.itemView.findViewById(COLUMN_IDS[2])).setText(fee);
    }

    private static String orDash(String value) {
        return value == null || value.isEmpty() ? "-" : value;
    }
}
