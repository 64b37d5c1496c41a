package com.mitebex.mobile1.user.data;

/**
 * 注册第一步（手机号与验证码校验通过）得到的注册凭证，调用方只传递
 */
public class UserTk {
}
