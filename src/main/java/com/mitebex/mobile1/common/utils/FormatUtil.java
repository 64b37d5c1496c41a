/*
 * Input checks for login and registration fields, plus live 3-4-4 spacing of a phone number as it
 * is typed into an EditText.
 */
package com.mitebex.mobile1.common.utils;

import android.widget.EditText;

/**
 * 登录注册的输入格式。区号 "86" 为大陆手机号（11 位、1 开头），其他区号按 5～15 位数字判断。
 */
public class FormatUtil {

    private static final String AREA_CN = "86";

    /**
     * 手机号位数够了（大陆 11 位，其他至少 5 位）。
     */
    public static boolean isPhoneComplete(String areaCode, String phone) {
        if (phone == null) {
            return false;
        }
        // Checks length only. isPhoneValid checks the actual digits.
        return AREA_CN.equals(areaCode) ? phone.length() >= 11 : phone.length() >= 5;
    }

    public static boolean isPhoneValid(String areaCode, String phone) {
        if (phone == null) {
            return false;
        }
        if (AREA_CN.equals(areaCode)) {
            return phone.matches("^1[3-9]\\d{9}$");
        }
        return phone.matches("^\\d{5,15}$");
    }

    /**
     * 密码 6～16 位，只含字母和数字，且两者都有。
     */
    public static boolean isPasswordValid(String password) {
        // The two lookaheads require at least one letter and one digit: "abc123" passes and
        // "123456" fails.
        return password != null && password.matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,16}$");
    }

    /**
     * 收款账号（支付宝）为大陆手机号或邮箱。
     */
    public static boolean isValidAccount(String account) {
        return account != null && (account.matches("^1[3-9]\\d{9}$")
                || account.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$"));
    }

    /**
     * 验证码为 4～6 位数字。
     */
    public static boolean isAuthCodeValid(String code) {
        return code != null && code.matches("^\\d{4,6}$");
    }

    /**
     * 输入手机号时按 3-4-4 插入空格（在 onTextChanged 里调用），光标保持在输入位置之后。
     */
    public static void formatPhoneNumber(EditText input, CharSequence s, int start, int before) {
        if (s == null) {
            return;
        }
        String text = s.toString();
        String formatted = DigitUtil.formatPhone(text);
        // setText below triggers onTextChanged again. On that second pass the text is already
        // formatted, so the method returns here, which stops the recursion.
        if (formatted.equals(text)) {
            return;
        }
        // before == 0 means characters were inserted, and the cursor is taken to be one past
        // start. For a deletion the cursor stays at start.
        int cursor = start + (before == 0 ? 1 : 0);
        // The cursor is tracked as a count of digits because inserted spaces shift character
        // offsets. Example: typing the fourth digit of "1381" gives 4 digits before the cursor,
        // and in "138 1" the walk stops at 5, after the space.
        int digitsBefore = text.substring(0, Math.min(cursor, text.length())).replace(" ", "").length();
        input.setText(formatted);
        int pos = 0;
        int seen = 0;
        while (pos < formatted.length() && seen < digitsBefore) {
            if (formatted.charAt(pos) != ' ') {
                seen++;
            }
            pos++;
        }
        input.setSelection(pos);
    }
}
