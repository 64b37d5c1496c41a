/*
 * Counts and orders a mixed adapter list by the dataType of its MatchScheduleScoreBean entries,
 * while any other MultiItemEntity is left out of the count and moved to the end by the sort. The
 * count reads getDataType() and the sort reads the dataType field directly, and both treat type 2
 * as a group of its own.
 */
package com.mitebex.mobile1.score.ui.match.score;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.score.data.MatchScheduleScoreBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScoreDataUtil {

    /**
     * 统计数据条目总数和类型数量
     * @return int[0]: 总条目数
     *         int[1]: dataType为2的条目数
     *         int[2]: dataType为1的条目数
     *         int[3]: dataType为3的条目数
     *         int[4]: dataType为4的条目数
     */
    public static int[] countDataTypes(List<MultiItemEntity> dataList) {
        int total = 0; // 总条目
        int rolling = 0; // dataType 2
        int today = 0;   // dataType 1
        int future = 0;  // dataType 3
        int end = 0;     // dataType 4

        // A null list gives all zeros rather than an exception.
        if (dataList != null) {
            for (MultiItemEntity item : dataList) {
                // Entries that are not beans are skipped entirely and add to no counter, not even
                // total.
                if (item instanceof MatchScheduleScoreBean) {
                    int dataType = ((MatchScheduleScoreBean) item).getDataType();
                    switch (dataType) {
                        case 1:
                            today++;
                            break;
                        case 2:
                            rolling++;
                            break;
                        case 3:
                            future++;
                            break;
                        case 4:
                            end++;
                            break;
                        default:
                            break;
                    }
                    // total counts every bean, including types outside 1 to 4, so it can exceed
                    // the sum of the four type counters.
                    total++;
                }
            }
        }

        // The slots follow the Javadoc order, not numeric type order: beans of types 1, 2, 2, 7
        // plus one non-bean give {4, 2, 1, 0, 0}.
        return new int[]{total, rolling, today, future, end};
    }

    /**
     * 按dataType排序
     * 排序权重：2排在最前，其余按dataType升序
     * 同类型内部保持原顺序
     * 注意：会直接修改传入的dataList顺序，不新建列表
     */
    public static void sortByDataType(List<MultiItemEntity> dataList) {
        if (dataList == null) {
            return;
        }
         // Collections.sort is stable and works in place, so equal keys keep their relative order,
         // and an unmodifiable list would throw UnsupportedOperationException.
         Collections.sort(dataList, new Comparator<MultiItemEntity>() {
             @Override
             public int compare(MultiItemEntity item1, MultiItemEntity item2) {
                 boolean isBean1 = item1 instanceof MatchScheduleScoreBean;
                 boolean isBean2 = item2 instanceof MatchScheduleScoreBean;
                 if (!isBean1 || !isBean2) {
                     // 非预期类型排在末尾，彼此之间保持原顺序
                     return isBean1 == isBean2 ? 0 : (isBean1 ? -1 : 1);
                 }

                 MatchScheduleScoreBean bean1 = (MatchScheduleScoreBean) item1;
                 MatchScheduleScoreBean bean2 = (MatchScheduleScoreBean) item2;
                 int type1 = bean1.dataType;
                 int type2 = bean2.dataType;

                 // 类型2优先级最高，排在最前；其他类型按数字升序排列
                 if (type1 == 2 && type2 != 2) {
                     return -1; // type1是类型2，前移
                 }
                 if (type1 != 2 && type2 == 2) {
                     return 1; // type2是类型2，type1后移
                 }
                 // 都是类型2或都不是，按dataType升序
                 return type1 - type2;
             }
         });
    }
}
