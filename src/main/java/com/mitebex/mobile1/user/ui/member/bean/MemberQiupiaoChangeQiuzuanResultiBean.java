package com.mitebex.mobile1.user.ui.member.bean;

/**
 * 球票兑换球钻的结果（调用方只看请求是否成功）
 */
public class MemberQiupiaoChangeQiuzuanResultiBean {
}
