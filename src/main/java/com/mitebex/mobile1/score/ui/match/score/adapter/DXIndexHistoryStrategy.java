package com.mitebex.mobile1.score.ui.match.score.adapter;

import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;

/**
 * 大小球的历史同赔：行与汇总同角球（大 走 小），只是名称不同。
 */
public class DXIndexHistoryStrategy extends JQIndexHistoryStrategy {

    @Override
    public String getName() {
        return StringChartEncrypt.da_x;
    }

    @Override
    public String getTitle() {
        return "历史相同" + StringChartEncrypt.da_x;
    }
}
