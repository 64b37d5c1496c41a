/*
 * Binds half/full-time outcome counts, one item per MatchHalfFullInfoBean, and each item is one
 * seventh of the screen wide. A host/guest type of "3" marks a header item whose cells show the
 * labels stored in their tags. Every other item shows a title with its match count and six outcome
 * counts.
 */
package com.mitebex.mobile1.score.ui.detail.adapter.chat;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.api.data.MatchHalfFullInfoBean;
import com.mitebex.mobile1.common.utils.ScreenUtils;
import com.mitebex.mobile1.score.R;

import java.util.List;

public class AnaBBHalfFullAdapter extends BaseMultiItemQuickAdapter<MatchHalfFullInfoBean, BaseViewHolder> {

    private boolean showDrawColumns;

    public AnaBBHalfFullAdapter(List<MatchHalfFullInfoBean> data, boolean showDrawColumns) {
        super(data);
        this.showDrawColumns = showDrawColumns;
        // Only item type 0 is registered, and it is mapped to q_wv.
        addItemType(0, R.layout.q_wv);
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

            if (showDrawColumns) {
                // Either value of the flag gives the same first-cell text here, for example
                // "主(10)" for type "1" with 10 matches.
                helper.setText(R.id.tv_1, title + "(" + item.getMatchSize() + ")");
            } else {
                helper.setText(R.id.tv_1, title + "(" + item.getMatchSize() + ")");
            }
        }
    }
}
