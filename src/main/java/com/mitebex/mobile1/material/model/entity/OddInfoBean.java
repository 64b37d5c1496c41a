package com.mitebex.mobile1.material.model.entity;

/**
 * 发布方案时一场比赛的一组指数。
 */
public class OddInfoBean {
}
