/*
 * Shows sub tabs from SelectorBean items, each a title over a background that switches between the
 * selected and normal drawables. selectItem leaves exactly one item selected and refreshes the
 * list. SelectorBean is the shared tab model that the parent and top tab adapters also use, and
 * the parent adapter reads its before and after flags.
 */
package com.mitebex.mobile1.baselib.api;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.R;

public class MatchLibSubTabAdapter
        extends BaseQuickAdapter<MatchLibSubTabAdapter.SelectorBean, BaseViewHolder>
{
    public MatchLibSubTabAdapter()
    {
        super(R.layout.item_match_lib_sub_tab);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectorBean item, int pos)
    {
        TextView tvName = (TextView)helper.getView(R.id.tv_name);
        View rlBg = (RelativeLayout)helper.getView(R.id.rl_bg);
        tvName.setSelected(item.selected);
        if (item.selected) {
            // The drawables are loaded through the skin library's resources rather than plain
            // context resources.
            rlBg.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.bg_sub_tab_selected));
        } else {
            rlBg.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.bg_sub_tab_normal));
        }
        tvName.setText(item.title);
        tvName.setSelected(item.selected);
    }

    /**
     * Every item is cleared before the new one is set, so at most one stays selected. position
     * must be a valid index into getData().
     */
    public void selectItem(int position)
    {
        int i = 0;
        while (i < getData().size())
        {
            ((SelectorBean)getData().get(i)).selected = false;
            i++;
        }
        ((SelectorBean)getData().get(position)).selected = true;
        notifyDataSetChanged();
    }

    public static class SelectorBean
    {
        // Set on the item right after the selected one
        public boolean afterSelected;
        // Set on the item right before the selected one
        public boolean beforeSelected;
        public boolean enabled;
        public boolean selected;
        public String title;

        /**
         * This constructor leaves enabled false.
         */
        public SelectorBean(String title, boolean selected)
        {
            this.title = title;
            this.selected = selected;
        }

        /**
         * This is the only constructor that sets enabled.
         */
        public SelectorBean(boolean enabled, String title, boolean selected)
        {
            this.title = title;
            this.enabled = enabled;
            this.selected = selected;
        }
    }
}
