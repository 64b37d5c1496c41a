/*
 * Its only field, isBind, is also merged into the JSON body that bindThirdAccount sends.
 */
package com.mitebex.mobile1.user.data;

import java.io.Serializable;

/**
 * 三方授权登录的结果：该三方账号是否已绑定手机号（未绑定时随 Intent 交给绑定手机页，故可序列化）
 */
public class ThirdLoginData implements Serializable {

    private boolean isBind;

    public boolean isIsBind() {
        return isBind;
    }
}
