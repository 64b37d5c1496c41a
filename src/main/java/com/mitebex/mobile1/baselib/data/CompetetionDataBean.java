/*
 * Holds one team's data and turns it into the blocks of a multi-type list. getHeadViewData wraps
 * the players into a TYPE_MEMBER block for the header, and getRcvDataType builds the body blocks:
 * a graph block and, for CS only, a map block. Each DataType reports its type through getItemType
 * so the adapter can choose a layout. MapData and MapDataChild form a two-level expandable tree in
 * which a map has at most one detail child.
 */
package com.mitebex.mobile1.baselib.data;

import com.chad.library.adapternew.base.entity.node.BaseExpandNode;
import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.chad.library.adapternew.base.entity.MultiItemEntity;
import com.mitebex.mobile1.match.model.CompetitionPlayerRankingBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 战队数据（赛事内的队员、图表与地图数据），由战队数据页按类型分块显示。
 */
public class CompetetionDataBean {

    public String teamName;
    /** 队员 */
    public List<TeamPlayer> players;
    /** 能力谱图的六项数据 */
    public List<DataItem> dataList;
    /** 地图数据（CS） */
    public List<MapData> mapList;

    /**
     * 列表头：队员。
     */
    public DataType getHeadViewData() {
        DataType head = new DataType(DataType.TYPE_MEMBER);
        // The block shares the players list itself, which may be null.
        head.players = players;
        return head;
    }

    /**
     * 列表各块：能力谱图（六项齐全时），CS 另有地图数据。
     */
    public List<DataType> getRcvDataType(int sportId) {
        List<DataType> list = new ArrayList<>();
        // With fewer than six items, or none, the graph block is left out; more than six are
        // passed on whole.
        if (dataList != null && dataList.size() >= 6) {
            DataType graph = new DataType(DataType.TYPE_GRAPH);
            graph.teamName = teamName;
            graph.dataList = dataList;
            list.add(graph);
        }
        // Only sportId 101 (CS) gets a map block, so for example sportId 102 with six items yields
        // just the graph block.
        if (sportId == MatchEnum.CS.code && mapList != null && !mapList.isEmpty()) {
            DataType map = new DataType(DataType.TYPE_MAP);
            // Copying into a new list is needed because a List of MapData is not a List of
            // BaseNode; later changes to mapList do not reach the block.
            map.mapList = new ArrayList<>(mapList);
            list.add(map);
        }
        return list;
    }

    /**
     * 战队数据页的一块。
     */
    public static class DataType implements MultiItemEntity {
        public static final int TYPE_MEMBER = 0;
        public static final int TYPE_GRAPH = 1;
        public static final int TYPE_MAP = 2;

        /**
         * Fixed at construction, and used both as the block kind and as the adapter's view type (0
         * to 2).
         */
        public final int type;
        public String teamName;
        public List<TeamPlayer> players;
        public List<DataItem> dataList;
        public List<BaseNode> mapList;

        public DataType(int type) {
            this.type = type;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }

    /**
     * 一项数据：名称，本队值，对比值。
     */
    public static class DataItem {
        public String firstValue;
        public String secondValue;
        public String thirdValue;
    }

    public static class TeamPlayer {
        public int id;
        public int teamId;
        public String picUrl;
        public String playerName;
        /** 位置 1-5 */
        public int position;

        public String getPlayerName() {
            return playerName;
        }

        /** LOL 用位置名（上单……），其它用号位 */
        public String getPostionDes(boolean isLol) {
            // The name comes from CompetitionPlayerRankingBean.positionName, using the position
            // and the LOL flag.
            return CompetitionPlayerRankingBean.positionName(position, isLol);
        }
    }

    /**
     * 一张地图，展开后是它的明细。
     */
    public static class MapData extends BaseExpandNode {
        public String mapLogo;
        public String mapName;
        /** 地图胜率 */
        public String adMapWR;
        public int mapUseCount;
        /** 近期战绩，逗号分隔，0 为胜 */
        public String recentRecords;
        public MapDataChild detail;

        @Override
        public List<BaseNode> getChildNode() {
            // With no detail this returns null rather than an empty list; otherwise it returns a
            // one-element list that cannot be changed.
            return detail == null ? null : Collections.singletonList(detail);
        }
    }

    public static class MapDataChild extends BaseNode {
        /** 场均回合 */
        public String pround;
        /** 手枪局胜率 */
        public String pistolWR;
        /** 先胜五轮 */
        public String win5Rate;
        public float ctRate;
        public float trate;

        @Override
        public List<BaseNode> getChildNode() {
            // Detail nodes are leaves with no children.
            return null;
        }
    }
}
