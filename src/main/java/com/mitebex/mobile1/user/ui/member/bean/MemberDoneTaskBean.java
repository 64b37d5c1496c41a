package com.mitebex.mobile1.user.ui.member.bean;

/**
 * 已完成的会员任务（列表项，调用方只传递不读取字段）
 */
public class MemberDoneTaskBean {
}
