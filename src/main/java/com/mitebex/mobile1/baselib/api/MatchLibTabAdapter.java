/*
 * Drives a tab strip whose tabs are images rather than text. Position 0 uses the "first" icon
 * pair, and every other position uses the "second" pair, picked by the selected flag of item 0 or
 * item 1. setSelectedIndex keeps the index and the items' flags in step and refreshes. getView
 * inflates a fresh view on each call, and setSelected only redraws the icon.
 */
package com.mitebex.mobile1.baselib.api;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.widget.TabAdapter;

public class MatchLibTabAdapter
  extends TabAdapter<MatchLibSubTabAdapter.SelectorBean>
{
  public int selectedIndex = 0;

  public void setSelectedIndex(int index)
  {
    this.selectedIndex = index;
    for (int i = 0; i < getList().size(); i++) {
      ((MatchLibSubTabAdapter.SelectorBean)getList().get(i)).selected = false;
    }
    ((MatchLibSubTabAdapter.SelectorBean)getList().get(index)).selected = true;
    notifyDataSetChanged();
  }

  public void updateTabIcon(View convertView, int position)
  {
    ImageView ivTab = (ImageView)convertView.findViewById(R.id.tv_tab);
    // Any position above 0 reads item 1's flag, so the icons follow only the first two items.
    if (position == 0)
    {
      if (((MatchLibSubTabAdapter.SelectorBean)getList().get(0)).selected) {
        ivTab.setImageResource(R.drawable.ic_lib_tab_first_selected);
      } else {
        ivTab.setImageResource(R.drawable.ic_lib_tab_first_normal);
      }
    }
    else if (((MatchLibSubTabAdapter.SelectorBean)getList().get(1)).selected) {
      ivTab.setImageResource(R.drawable.ic_lib_tab_second_selected);
    } else {
      ivTab.setImageResource(R.drawable.ic_lib_tab_second_normal);
    }
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // The passed convertView is not reused; a new view is inflated from the application context on
    // each call.
    convertView = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.item_match_lib_tab, parent, false);
    updateTabIcon(convertView, position);
    return convertView;
  }

  @Override
  public void setSelected(View convertView, boolean selected, int position)
  {
    // A null view is skipped because there is nothing to redraw.
    if (convertView != null) {
      updateTabIcon(convertView, position);
    }
  }
}
