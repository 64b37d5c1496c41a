/*
 * Builds the right-hand stats cells of the match-data table in code. Type 1 rows are header rows
 * of sortable TextOrderView columns, which report clicks through the callback given at
 * construction. Type 2 rows are plain text value cells for one team that open its detail screen on
 * tap. Both row types use the same cell width and pad with blank cells, so header and value
 * columns line up.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.api.data.MatchLibData;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.detail.widget.TextOrderView;

import java.util.LinkedList;

import kotlin.jvm.functions.Function2;

public class MatchDataRightAdapter extends BaseMultiItemQuickAdapter<MatchLibData, BaseViewHolder> {

    /**
     * Passed to every real header cell as its order-change listener; blank padding cells never get
     * it.
     */
    Function2<Integer, Integer, Integer> funClick;

    public MatchDataRightAdapter(Function2<Integer, Integer, Integer> funClick) {
        super(new LinkedList<>());
        addItemType(1, R.layout.q_qz);
        addItemType(2, R.layout.q_qa);
        this.funClick = funClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibData item, int position) {
        if (item == null) return;
        LinearLayout ll_container = helper.getView(R.id.layout_container);
        // Rows are recycled, so old cells are removed first; without this, each rebind would
        // append another full set of cells.
        ll_container.removeAllViews();
        int MAX_COUNT = 5;
        // The width left after 100 dp is split five ways. For example, a 1080 px screen at density
        // 3 gives (1080 - 300) / 5 = 156 px per cell.
        int averageWidth = (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dipToPx(100.0F)) / MAX_COUNT;
        if (item.getItemType() == 1) {
            if (item.getList() == null) {
                return;
            }
            for (int i = 0; i < item.getList().size(); i++) {
                TextOrderView textOrderView = new TextOrderView(mContext);
                textOrderView.setItemWidth(averageWidth);
                textOrderView.setStatue(item.getList().get(i).getState());
                textOrderView.setIndex(i);
                textOrderView.setText(item.getList().get(i).getStatName());
                textOrderView.setOnOrderChangeListener(funClick);
                textOrderView.refreshView();
                ll_container.addView(textOrderView);
            }
            int count = item.getList().size();
            // Pads from the current count up to MAX_COUNT inclusive. Two real cells get four
            // blanks, for six in all; five real cells get one blank; six or more get none.
            for (int i = count; i <= MAX_COUNT; i++) {
                TextOrderView textOrderView = new TextOrderView(mContext);
                textOrderView.setItemWidth(averageWidth);
                textOrderView.setStatue(0);
                textOrderView.setText("");
                textOrderView.refreshView();
                ll_container.addView(textOrderView);
            }
        } else {
            // Opens the same team detail route as the left adapter, but passes the extras with
            // withSerializable instead of typed puts.
            ll_container.setOnClickListener(v -> {
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withSerializable("sportId", 1).withSerializable("teamId", item.getTeamId()).navigation(mContext);
            });
            for (int i = 0; i < item.getTotal().size(); i++) {
                TextView textView = new TextView(mContext);
                textView.setWidth(averageWidth);
                textView.setTextSize(11);
                textView.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_new_text_2c2a29_e6ffffff));
                textView.setGravity(Gravity.CENTER);
                textView.setText(item.getTotal().get(i));
                ll_container.addView(textView);
            }
            int count = item.getTotal().size();
            for (int i = count; i <= MAX_COUNT; i++) {
                TextView textView = new TextView(mContext);
                textView.setWidth(averageWidth);
                textView.setTextSize(11);
                textView.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_new_text_2c2a29_e6ffffff));
                textView.setGravity(Gravity.CENTER);
                textView.setText("");
                ll_container.addView(textView);
            }
        }
    }
}
