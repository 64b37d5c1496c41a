/*
 * Binds half/full-time outcome counts, one item per MatchHalfFullInfoBean, and each item is one
 * seventh of the screen wide. A host/guest type of "3" marks a header item whose cells show the
 * labels stored in their tags. Every other item shows a title with its match count, six outcome
 * counts and three draw-outcome counts. The showDrawColumns flag passed at construction decides
 * whether those three draw cells are visible.
 */
package com.mitebex.mobile1.score.ui.detail.adapter.chat;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.api.data.MatchHalfFullInfoBean;
import com.mitebex.mobile1.common.utils.ScreenUtils;
import com.mitebex.mobile1.score.R;

import java.util.List;

public class AnaFBHalfFullAdapter extends BaseMultiItemQuickAdapter<MatchHalfFullInfoBean, BaseViewHolder> {

    private boolean showDrawColumns;

    public AnaFBHalfFullAdapter(List<MatchHalfFullInfoBean> data, boolean showDrawColumns) {
        super(data);
        this.showDrawColumns = showDrawColumns;
        // Only item type 0 is registered, and it is mapped to q_wj.
        addItemType(0, R.layout.q_wj);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchHalfFullInfoBean item, int position) {
        LinearLayout root = helper.getView(R.id.root);
        ViewGroup.LayoutParams params = root.getLayoutParams();
        int screen = ScreenUtils.getScreenWidth(root.getContext());
        // For example, a 1080px-wide screen gives 154px per item because integer division drops
        // the remainder.
        params.width = screen / 7;
        root.setLayoutParams(params);
        // Header items restore each child's label from its tag, so every child of root must be a
        // TextView whose tag is a CharSequence.
        if (TextUtils.equals(item.getHostGuestType(), "3")) {
            for (int i = 0; i < root.getChildCount(); i++) {
                TextView tv = (TextView) root.getChildAt(i);
                tv.setText((CharSequence) tv.getTag());
            }
        } else {
            // Type "0" gives the total title, "1" gives home and "2" gives away; any other code
            // keeps the full-match title.
            String title = "全场";
            if (TextUtils.equals(item.getHostGuestType(), "0")) {
                title = "总";
            } else if (TextUtils.equals(item.getHostGuestType(), "1")) {
                title = "主";
            } else if (TextUtils.equals(item.getHostGuestType(), "2")) {
                title = "客";
            }
            helper.setText(R.id.tv_2, item.getWinAndWin() + "");
            helper.setText(R.id.tv_3, item.getWinAndLose() + "");
            helper.setText(R.id.tv_4, item.getDrawAndWin() + "");
            helper.setText(R.id.tv_5, item.getDrawAndLose() + "");
            helper.setText(R.id.tv_6, item.getLoseAndWin() + "");
            helper.setText(R.id.tv_7, item.getLoseAndLose() + "");
            // The three draw-outcome cells are filled before their visibility is decided, so their
            // text is current whenever they are shown.
            helper.setText(R.id.tv_8, item.getWinAndDraw() + "");

            helper.setText(R.id.tv_9, item.getDrawAndDraw() + "");
            helper.setText(R.id.tv_10, item.getLoseAndDraw() + "");
            // Visibility is set on every bind in both branches, so a recycled view never keeps the
            // other mode's columns.
            if (showDrawColumns) {
                helper.setText(R.id.tv_1, title + "(" + item.getMatchSize() + ")");
                helper.getView(R.id.tv_8).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_9).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_10).setVisibility(View.VISIBLE);
            } else {
                helper.setText(R.id.tv_1, title + "(" + item.getMatchSize() + ")");
                // GONE removes the draw cells from layout, so the remaining cells close up inside
                // the fixed item width.
                helper.getView(R.id.tv_8).setVisibility(View.GONE);
                helper.getView(R.id.tv_9).setVisibility(View.GONE);
                helper.getView(R.id.tv_10).setVisibility(View.GONE);
            }
        }
    }
}
