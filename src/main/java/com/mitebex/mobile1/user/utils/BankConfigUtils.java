/*
 * Maps a fixed set of ten bank names to drawable resources for the bank's logo and its background,
 * returning 0 for any other name.
 */
package com.mitebex.mobile1.user.utils;

import androidx.annotation.DrawableRes;

import com.mitebex.mobile1.user.R;

public class BankConfigUtils {

    // Maps a bank name to its drawable; 0 when the bank is not known.
    @DrawableRes
    public static int getBankLogo(String name) {
        // Matching is on the exact whole string; a null name throws NullPointerException from the
        // switch instead of yielding 0.
        switch (name) {
            case "工商银行":
                return R.drawable.q_vg;
            case "建设银行":
                return R.drawable.q_vq;
            case "上海银行":
                return R.drawable.q_vj;
            case "招商银行":
                return R.drawable.q_vz;
            case "中国银行":
                return R.drawable.q_va;
            case "北京银行":
                return R.drawable.q_vh;
            case "交通银行":
                return R.drawable.q_vp;
            case "农业银行":
                return R.drawable.q_vy;
            case "平安银行":
                return R.drawable.q_vv;
            case "民生银行":
                return R.drawable.q_vo;
        }
        return 0;
    }

    /**
     * Background counterpart of getBankLogo, keyed by the same ten names; returns 0 for unknown
     * names, and name must not be null because switching on a null String throws.
     */
    @DrawableRes
    public static int getBankBackground(String name) {
        switch (name) {
            case "工商银行":
                return R.drawable.q_tm;
            case "建设银行":
                return R.drawable.q_t7;
            case "上海银行":
                return R.drawable.q_m5;
            case "招商银行":
                return R.drawable.q_mr;
            case "中国银行":
                return R.drawable.q_md;
            case "北京银行":
                return R.drawable.q_tt;
            case "交通银行":
                return R.drawable.q_t4;
            case "农业银行":
                return R.drawable.q_mx;
            case "平安银行":
                return R.drawable.q_mb;
            case "民生银行":
                return R.drawable.q_mc;
        }
        return 0;
    }

}
