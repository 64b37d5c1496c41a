/*
 * Shows odds companies as a single-choice list of checkable texts. selIndex holds the selected
 * position, and a callback fires on each tap.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.widget.CheckableTextView;
import com.mitebex.mobile1.common.callback.Action2;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.data.QueryOdsBookBeen;

import java.util.List;

public class ScoreFootballSetOddCompanyAdapter extends BaseQuickAdapter<QueryOdsBookBeen, BaseViewHolder> {
    /**
     * Defaults to 0, so the first item starts selected; it is public and can be set from outside
     * before binding.
     */
    public int selIndex;
    private Action2<QueryOdsBookBeen,Integer> clickListenre;
    public ScoreFootballSetOddCompanyAdapter(List<QueryOdsBookBeen> data) {
        super(R.layout.item_score_football_odd_company, data);
    }

    /**
     * Reads mData at selIndex, so it throws when the list is empty or selIndex is out of range.
     */
    public QueryOdsBookBeen getSelData(){
        return mData.get(selIndex);
    }

    public void setClickListenre(Action2<QueryOdsBookBeen, Integer> clickListenre) {
        this.clickListenre = clickListenre;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryOdsBookBeen queryOdsBookBeen, int i) {
        CheckableTextView viewById = helper.getView(R.id.tv_content);
        viewById.setText(queryOdsBookBeen.getName());
        if(i == selIndex){
            viewById.setChecked(true);
        }else{
            viewById.setChecked(false);
        }
        helper.itemView.setOnClickListener(v -> {
            // A new selection rebinds only the old row through notifyItemChanged and checks this
            // view directly, which avoids a full refresh. Tapping the already selected row skips
            // this but still calls the listener.
            if(i != selIndex) {
                int oldSel = selIndex;
                selIndex = i;
                notifyItemChanged(oldSel);
                viewById.setChecked(true);
            }
            if(clickListenre != null){
                clickListenre.call(queryOdsBookBeen,i);
            }

        });

    }
}
