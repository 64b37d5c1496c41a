/*
 * Maps stored integer codes 0, 1 and 2 to the day, night and system skin modes.
 */
package com.mitebex.mobile1.skin

enum class SkinModeType(val code: Int) {
    DAY(0), NIGHT(1), SYSTEM(2);

    companion object {
        fun findByCode(code: Int): SkinModeType? {
            for (value in SkinModeType.values()) {
                if (value.code == code) {
                    return value
                }
            }
            // Unmatched codes such as 5 fall back to DAY, so null is never returned.
            return DAY
        }
    }
}
