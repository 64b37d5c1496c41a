/*
 * Validates bank card numbers by digit count and the Luhn checksum.
 */
package com.mitebex.mobile1.common.utils;

/**
 * 银行卡号校验：去掉空格后 16～19 位数字，且通过 Luhn 校验。
 */
public class BankCardUtil {

    public static boolean isValidCardNumber(CharSequence input) {
        if (input == null) {
            return false;
        }
        String card = input.toString().replace(" ", "");
        if (!card.matches("^\\d{16,19}$")) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        // Walks from the rightmost digit, doubling every second digit and subtracting 9 from
        // doubled values above 9. Example: 4111111111111111 sums to 8 + 14 + 8 = 30, which passes.
        for (int i = card.length() - 1; i >= 0; i--) {
            int d = card.charAt(i) - '0';
            if (doubled) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
