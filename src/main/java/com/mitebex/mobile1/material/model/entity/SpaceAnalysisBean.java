package com.mitebex.mobile1.material.model.entity;

/**
 * 个人空间的方案战绩分析。
 */
public class SpaceAnalysisBean {
}
