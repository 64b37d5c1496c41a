package com.mitebex.mobile1.baselib.entity;

/**
 * 退出登录（或注销账号）后通过 "KEY_LogoutEvent" 发出的事件
 */
public class LogoutEvent {
}
