/*
 * Orders CusDataBean entries for display: pinned entries come first, sorted by descending
 * getTopTime, followed by unpinned entries sorted by isDefault and then by ascending getSortNum.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import com.mitebex.mobile1.baselib.api.entity.CusDataBean;

import java.util.Comparator;

// Pinned items first (newest pin first); others by default flag, then by sort number
class TopFirstComparator implements Comparator<CusDataBean> {
    @Override
    public int compare(CusDataBean o1, CusDataBean o2) {
        if(o1.isTop() && ! o2.isTop()){
            return -1;
        }else if(! o1.isTop() && o2.isTop()){
            return 1;
        }else if(! o1.isTop() && ! o2.isTop()){
            // Only the exact pair 1 against 0 is decided here; both 1, both 0 or any other values
            // fall through to sortNum. Example: isDefault 1 with sortNum 9 sorts before isDefault
            // 0 with sortNum 2.
            if(o1.getIsDefault() == 1 && o2.getIsDefault() == 0){
                return -1;
            }else if(o1.getIsDefault() == 0 && o2.getIsDefault() == 1){
                return 1;
            }else {
                if (o1.getSortNum() < o2.getSortNum()) {
                    return -1;
                }else if(o1.getSortNum() > o2.getSortNum()) {
                    return 1;
                }
            }
            return 0;
        }else if(o1.isTop() && o2.isTop()){
            // A larger topTime sorts first, so the most recently pinned entry leads. Example: o1
            // topTime 200 against o2 topTime 100 returns -1.
            if (o1.getTopTime() < o2.getTopTime()) {
                return 1;
            }else if(o1.getTopTime() > o2.getTopTime()){
                return - 1;
            }
            return 0;
        }else {
            return 0;
        }
    }
}
