package com.mitebex.mobile1.material.model.entity;

/**
 * 发布方案请求里所选比赛的指数。
 */
public class MaterialPublishReqMatchOdd {
}
