package com.mitebex.mobile1.baselib.api.entity;

import java.io.Serializable;

/**
 * 篮球专业分析中一支球队的技术统计（BBProTechDoubleTeamBean 的主、客队数据）。
 * 目前没有调用方读取其中的字段。
 */
public class AnalysisHistoryTechBean implements Serializable {
}
