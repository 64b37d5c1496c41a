package com.mitebex.mobile1.material.model.entity;

/**
 * 发布前详情里的一条历史方案。
 */
public class ProBean {
}
