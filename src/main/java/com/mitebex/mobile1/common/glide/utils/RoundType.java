/*
 * Lists the corner positions to round; ALL is its only constant.
 */
package com.mitebex.mobile1.common.glide.utils;

/**
 * 圆角位置。
 */
public enum RoundType {
    ALL
}
