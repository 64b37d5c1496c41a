/*
 * Shows a row of parent tabs built from SelectorBean items and styles each one by its selection
 * flags. selectItem clears every flag, marks one tab selected, flags its neighbours and then
 * refreshes. convert then picks the text colour and one of four backgrounds from those flags.
 */
package com.mitebex.mobile1.baselib.api;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.R;

import java.util.List;

public class MatchLibParentTabAdapter
        extends BaseQuickAdapter<MatchLibSubTabAdapter.SelectorBean, BaseViewHolder>
{
    public MatchLibParentTabAdapter()
    {
        super(R.layout.item_match_lib_parent_tab);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibSubTabAdapter.SelectorBean item, int pos)
    {
        helper.setText(R.id.tv_name, item.title);
        View tvName = (TextView)helper.getView(R.id.tv_name);
        helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(item.selected ? R.color.color_67B6FF : R.color.skin_20242D_B2FFFFFF));
        // The selected flag is checked first, then afterSelected, then beforeSelected, so a tab
        // carrying several flags takes the earliest match.
        if (item.selected) {
            tvName.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.bg_parent_tab_selected));
        } else if (item.afterSelected) {
            tvName.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.bg_parent_tab_after_selected));
        } else if (item.beforeSelected) {
            tvName.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.bg_parent_tab_before_selected));
        } else {
            tvName.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.bg_parent_tab_normal));
        }
    }

    /**
     * position must be a valid index, and the list needs at least two items when position is 0,
     * because item 1 is always touched then. For example, with five tabs and position 2, tab 1
     * gets beforeSelected and tab 3 gets afterSelected. With position 4, only tab 3 gets
     * beforeSelected.
     */
    public void selectItem(int position)
    {
        List<MatchLibSubTabAdapter.SelectorBean> list = getData();
        int i = 0;
        while (i < list.size())
        {
            ((MatchLibSubTabAdapter.SelectorBean)list.get(i)).selected = false;
            ((MatchLibSubTabAdapter.SelectorBean)list.get(i)).beforeSelected = false;
            ((MatchLibSubTabAdapter.SelectorBean)list.get(i)).afterSelected = false;
            i++;
        }
        ((MatchLibSubTabAdapter.SelectorBean)list.get(position)).selected = true;
        // Neighbours of the selected tab get their own backgrounds
        if (position == 0) {
            ((MatchLibSubTabAdapter.SelectorBean)list.get(1)).afterSelected = true;
        } else if (position == list.size() - 1) {
            ((MatchLibSubTabAdapter.SelectorBean)list.get(position - 1)).beforeSelected = true;
        } else {
            ((MatchLibSubTabAdapter.SelectorBean)list.get(position - 1)).beforeSelected = true;
            ((MatchLibSubTabAdapter.SelectorBean)list.get(position + 1)).afterSelected = true;
        }
        // A full refresh is used because up to three tabs gain flags and the previously flagged
        // tabs must be redrawn as normal.
        notifyDataSetChanged();
    }
}
