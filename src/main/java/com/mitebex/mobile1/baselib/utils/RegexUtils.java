/*
 * Checks real-name input: a Chinese personal name, and an 18-character resident ID number whose
 * last character must match the computed check character.
 */
package com.mitebex.mobile1.baselib.utils;

/**
 * 实名信息的格式校验。
 */
public class RegexUtils {

    /** 姓名：2～15 个汉字，可含间隔号"·"。 */
    public static boolean isValidName(CharSequence input) {
        // Spaces at both ends are trimmed first; the character range covers the basic CJK
        // ideographs plus the middle dot.
        return input != null && input.toString().trim().matches("^[\\u4e00-\\u9fa5·]{2,15}$");
    }

    /** 居民身份证号：18 位，末位可为 X，最后一位为按 GB 11643 算出的校验码。 */
    public static boolean isIdCard(CharSequence input) {
        if (input == null) {
            return false;
        }
        // Uppercasing lets a lowercase x pass as the check character X.
        String id = input.toString().trim().toUpperCase();
        if (!id.matches("^\\d{17}[\\dX]$")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        // Each of the first 17 digits is multiplied by its weight, and the sum mod 11 indexes
        // checks; for example, a sum mod 11 of 0 needs '1' and of 2 needs 'X'.
        return id.charAt(17) == checks[sum % 11];
    }
}
