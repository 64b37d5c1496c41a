/*
 * Eager singleton that hands out a captcha client from the GeeTest SDK for the given Android
 * context.
 */
package com.mitebex.mobile1.gee;

import android.content.Context;

import com.geetest.captcha.GTCaptcha4Client;

/**
 * 行为验证客户端的创建入口。
 */
public class CaptchaUtils {

    /**
     * Created once when the class loads. The private constructor means this is the only instance.
     */
    public static final CaptchaUtils INSTANCE = new CaptchaUtils();

    private CaptchaUtils() {
    }

    /**
     * 新建一个验证客户端；每次验证用一个新的。
     */
    public GTCaptcha4Client createClient(Context context) {
        return GTCaptcha4Client.getClient(context);
    }
}
