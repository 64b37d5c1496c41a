package com.mitebex.mobile1.material.model.entity;

/**
 * 方案详情（详情页、购买接口的返回）。
 */
public class MaterialDetail {
}
