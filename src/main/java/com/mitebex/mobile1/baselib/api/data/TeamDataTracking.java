/*
 * Groups teams currently on a streak under six streak kinds, and splits each kind into three bands
 * of streak length. The band lists are created empty, so a band with no teams reads as an empty
 * list rather than null. The six outer fields themselves start null.
 */
package com.mitebex.mobile1.baselib.api.data;

import java.util.ArrayList;
import java.util.List;

/** 球队数据追踪：连续胜、负、大、小、赢盘、输盘的球队，按连续场数分三段 */
public class TeamDataTracking {
    public TeamDataTrackingV2 win;
    public TeamDataTrackingV2 loss;
    public TeamDataTrackingV2 big;
    public TeamDataTrackingV2 small;
    public TeamDataTrackingV2 adWinB;
    public TeamDataTrackingV2 adLoseB;

    /**
     * One streak kind. All three band lists are assigned on construction, so a caller can add to
     * or iterate them without a null check.
     */
    public static class TeamDataTrackingV2 {
        /** 连续 3-4 场 */
        public List<TeamDataTrackingV3> teams1 = new ArrayList<>();
        /** 连续 5-6 场 */
        public List<TeamDataTrackingV3> teams2 = new ArrayList<>();
        /** 连续 7 场及以上 */
        public List<TeamDataTrackingV3> teams3 = new ArrayList<>();
    }

    public static class TeamDataTrackingV3 {
        public String teamName;
        /** 连续场数 */
        public int value;
        /** 类型说明，如“连续胜” */
        private String typeDes;

        public String getTypeDes() {
            return typeDes;
        }
    }
}
