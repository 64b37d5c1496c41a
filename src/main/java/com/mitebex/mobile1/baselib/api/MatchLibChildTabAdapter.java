/*
 * Renders each match-lib group as a named row holding a four-column grid of that group's items,
 * each row with its own nested league adapter. Clicking the group name opens the game detail
 * screen only for e-sport groups, passing the group id, sport id, follow state and item list.
 */
package com.mitebex.mobile1.baselib.api;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.entity.MatchLib;
import com.mitebex.mobile1.baselib.entity.MatchLibGroup;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;

import java.util.ArrayList;

public class MatchLibChildTabAdapter
  extends BaseQuickAdapter<MatchLibGroup, BaseViewHolder>
{
  public MatchLibChildTabAdapter()
  {
    super(R.layout.item_match_lib_child_tab);
  }

  @Override
  protected void convert(BaseViewHolder helper, final MatchLibGroup item, int pos)
  {
    RecyclerView rv = (RecyclerView)helper.getView(R.id.rv_inside);
    // A new inner adapter and layout manager are made on every bind, so a recycled row does not
    // show the previous group's items.
    BaseQuickAdapter<MatchLib, BaseViewHolder> adapter = new MatchLibleagueAdapter();
    rv.setAdapter(adapter);
    rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 4));
    adapter.setNewData(item.getList());
    helper.setText(R.id.tv_name, item.getCnName());
    helper.getView(R.id.tv_name).setOnClickListener(new OnSingleClickListener()
    {
      @Override
      public void onSingleClick(View v)
      {
        if (item.isESport) {
          // mContext is cast to Activity, so this adapter must be created with an Activity context
          // for the click to work.
          RouterIntent.openGameDetail((Activity)mContext, item.id, item.sportId, item.isFollow(), (ArrayList)item.getList());
        }
      }
    });
  }
}
