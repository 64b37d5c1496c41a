/*
 * Renders the team-data page as a list of typed blocks. Each DataType item carries a type, the
 * constructor maps the graph and map types to their layouts, and convert passes the block's fields
 * to the custom view inside that layout.
 */
package com.mitebex.mobile1.match.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapternew.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.CompetetionDataBean;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.widget.CompetetionTeamDataGraphHeadLayout;
import com.mitebex.mobile1.match.widget.CompetetionTeamDataMapHeadLayout;

/**
 * 战队数据页的各块：能力谱图、地图数据（CS）。
 */
public class CompetetionTeamDataFrgAdapter extends BaseMultiItemQuickAdapter<CompetetionDataBean.DataType, BaseViewHolder> {

    /**
     * 各块已按项目取好（CompetetionDataBean.getRcvDataType），这里按块的类型显示。
     */
    public CompetetionTeamDataFrgAdapter(int sportId) {
        // With a null initial list, the adapter holds no blocks until data is set.
        super(null);
        addItemType(CompetetionDataBean.DataType.TYPE_GRAPH, R.layout.item_competetion_team_data_graph);
        addItemType(CompetetionDataBean.DataType.TYPE_MAP, R.layout.item_competetion_team_data_map);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CompetetionDataBean.DataType item) {
        // A block whose type is neither graph nor map binds nothing; the graph view gets the team
        // name with dataList, and the map view gets only mapList.
        if (item.type == CompetetionDataBean.DataType.TYPE_GRAPH) {
            CompetetionTeamDataGraphHeadLayout graph = holder.getView(R.id.team_data_graph);
            graph.setTeamData(item.teamName, item.dataList);
        } else if (item.type == CompetetionDataBean.DataType.TYPE_MAP) {
            CompetetionTeamDataMapHeadLayout map = holder.getView(R.id.team_data_map);
            map.setDataList(item.mapList);
        }
    }
}
