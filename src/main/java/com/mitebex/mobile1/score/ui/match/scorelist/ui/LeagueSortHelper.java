/*
 * Reorders the score list into league groups, but only when the fragment's default sort type is 2
 * and its sport type is 1; in every other case the list comes back untouched. Match rows are
 * pulled out and sorted by a comparator. It puts names with isNumberOrChar first, then compares
 * league names by per-character pinyin, then by length, then by status, then by match time. The
 * sorted matches are then rebuilt with a LeagueListItem header in front of each run that shares a
 * league name. The leagueItems map outlives each call, so a league's open or collapsed state
 * carries over to its new header. The result is written back into the list that was passed in.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.data.match.LeagueListItem;
import com.mitebex.mobile1.score.common.utils.PinYinUtil;
import com.mitebex.mobile1.score.data.MatchScheduleScoreBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按联赛排序的帮助类
 */

public class LeagueSortHelper {

    /**
     * Keyed by league name, this map holds the latest header built for each league so that its
     * isOpen flag survives the next sort; entries are added or replaced, never removed.
     */
    private Map<String, LeagueListItem> leagueItems = new HashMap<>();

    /**
     * 按联赛排序
     *
     * @param list
     */
    public List<MultiItemEntity> sortAndGroupByLeague(BaseScoreListFragment fragment,
                                                      List<MultiItemEntity> list) {
        if (fragment.getDefaultSortType() != 2) {//如果不是按联赛排序,直接返回原始数据
            return list;
        }

        if (fragment.getSportType() != 1) {//如果不是该运动类型,直接返回原始数据
            return list;
        }
        // A null list skips all of this and reaches the final return, so null comes back.
        if (list != null) {//数据为空时直接返回
            //过滤出比赛数据
            List<MatchScheduleScoreBean> listTemp = new ArrayList<>();//只保存比赛数据,总的数据很多,不好操作,果断提取出比赛数据
            // Only MatchScheduleScoreBean rows are kept; old league headers and other row types
            // are dropped here and rebuilt below.
            for (MultiItemEntity entity : list) {
                if (entity instanceof MatchScheduleScoreBean) {
                    listTemp.add((MatchScheduleScoreBean) entity);
                }
            }
            //排序算法
            Collections.sort(listTemp, new Comparator<MatchScheduleScoreBean>() {
                public int compare(MatchScheduleScoreBean o1, MatchScheduleScoreBean o2) {
                    int a = 0;
                    int b = 0;
                    // A match whose isNumberOrChar is true sorts ahead of one where it is false.
                    // When both are true, the getFirstChar difference decides: values 65 and 67
                    // give -2, so the first match sorts earlier, and a tie falls through to the
                    // pinyin comparison.
                    if (o1.getMatch().isNumberOrChar() && !o2.getMatch().isNumberOrChar()) {
                        return -1;
                    }
                    if (!o1.getMatch().isNumberOrChar() && o2.getMatch().isNumberOrChar()) {
                        return 1;
                    }
                    if (o1.getMatch().isNumberOrChar() && o2.getMatch().isNumberOrChar()) {
                        a = o1.getMatch().getFirstChar();
                        b = o2.getMatch().getFirstChar();
                        if (a - b != 0) {
                            return a - b;
                        }
                    }

                    //转换为拼音比较
                    String sz1 = o1.getMatch().getAllLeagueName();
                    String sz2 = o2.getMatch().getAllLeagueName();
                    int len1 = sz1.length();
                    int len2 = sz2.length();
                    int len = len1 > len2 ? len2 : len1;
                    int ret = 0;
                    // The common prefix is compared first, then the length. For example, names of
                    // length 3 and 5 compare their first 3 characters, and if those are equal the
                    // shorter name comes first.
                    for (int i = 0; i < len; i++) {
                        // Each character is converted to pinyin on its own and compared as
                        // strings, so the order follows pinyin spelling character by character,
                        // not raw char codes.
                        String temp1 = PinYinUtil.toPinYin(String.valueOf(sz1.charAt(i)));
                        String temp2 = PinYinUtil.toPinYin(String.valueOf(sz2.charAt(i)));
                        ret = temp1.compareTo(temp2);
                        if (ret != 0) {
                            return ret;
                        }

                    }
                    if (len1 != len2) {
                        return len1 - len2;
                    } else {
                        // The names tie in both pinyin and length. Equal statuses are then ordered
                        // by matchTime, earlier first; the ternary returns -1, 0 or 1 instead of a
                        // difference.
                        int nStatusO1 = o1.getMatch().getStatus();
                        int nStatusO2 = o2.getMatch().getStatus();
                        if (nStatusO1 == nStatusO2) {
                            return o1.match.matchTime < o2.match.matchTime ? -1 : (o1.match.matchTime == o2.match.matchTime ? 0 : 1);
                        }
                        // Status ranking: 2 first, then 1, then 3, then all others, which are
                        // ordered by match time.
                        if (o1.getMatch().getStatus() == 2) {
                            return -1;
                        }
                        if (o2.getMatch().getStatus() == 2) {
                            return 1;
                        }
                        if (o1.getMatch().getStatus() == 1) {
                            return -1;
                        }
                        if (o2.getMatch().getStatus() == 1) {
                            return 1;
                        }

                        if (o1.getMatch().getStatus() == 3) {
                            return -1;
                        }
                        if (o2.getMatch().getStatus() == 3) {
                            return 1;
                        }
                        return o1.match.matchTime < o2.match.matchTime ? -1 : (o1.match.matchTime == o2.match.matchTime ? 0 : 1);
                    }
                }
            });

            List<MultiItemEntity> itemEntityList = new ArrayList<>();//最终的排序数据和联赛一体的数据

            LeagueListItem listItemTemp = null;//当前的联赛条目
            for (int i = 0; i < listTemp.size(); i++) {//遍历总的数据
                MatchScheduleScoreBean bean = listTemp.get(i);//当前的比赛数据
                // A new header starts at the first row and at each row whose getLeagueName differs
                // from the previous sorted row's, so a league only forms one group if the sort
                // placed its matches next to each other.
                MatchScheduleScoreBean previousBean = i - 1 >= 0 ? listTemp.get(i - 1) : null;//上一次的比赛数据
                String lastLeagueName = previousBean == null ? "" : previousBean.match.getLeagueName();//上一次的联赛名称
                if (null == previousBean || !lastLeagueName.equals(bean.match.getLeagueName())) {//如果上一次的联赛和这一次的联赛不相同,那么下面就是不同的联赛了
                    listItemTemp = LeagueListItem.buildLeagueListItem(bean.match);
                    // startPosition is the index in the sorted match list, not in itemEntityList,
                    // which also holds headers and leaves out collapsed rows; for example, a
                    // league whose first match is sorted match 3 gets 3.
                    listItemTemp.startPosition = i;//设置列表起始position
                    itemEntityList.add(listItemTemp);
                    // The previous header for this name is read before put replaces it, so its
                    // isOpen is copied over; if one name forms two separate runs, the second
                    // header takes the state of the first from this same pass.
                    LeagueListItem temp = leagueItems.get(listItemTemp.leagueName);
                    if (null != temp) {
                        //记录当前的折叠状态
                        listItemTemp.isOpen = temp.isOpen;
                    }
                    leagueItems.put(listItemTemp.leagueName, listItemTemp);
                }
                // itemList keeps every match of the league, keyed by matchId, whether the league
                // is open or collapsed; a repeated matchId overwrites the earlier entry.
                listItemTemp.itemList.put(bean.match.matchId, bean);//按赛事id进行存储
                // A collapsed league adds only its header row; its matches stay reachable through
                // itemList.
                if (listItemTemp.isOpen) {//折叠了不展示
                    itemEntityList.add(bean);
                }
            }
            // The new order is copied into the caller's list object, so anything holding a
            // reference to that list, such as an adapter's backing data, sees it.
            list.clear();
            list.addAll(itemEntityList);
            return list;
        }

        return list;
    }

}
