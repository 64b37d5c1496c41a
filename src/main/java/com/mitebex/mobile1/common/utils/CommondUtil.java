/*
 * Collects unrelated static helpers: array and string conversions, a float clamp, relative-time
 * and count formatting through localized string resources, dp-to-pixel conversion from the system
 * display metrics, and a navigation bar height measured from the view's hosting Activity. The
 * count formatters share the thresholds 10,000 and 100,000,000 and read a Context only for string
 * resources. None of the methods keep state between calls.
 */
package com.mitebex.mobile1.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.mitebex.mobile1.baselib.R;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class CommondUtil {

    /**
     * 数组转集合
     *
     * @param args
     * @param <T>
     * @return
     */
    public static <T> List<T> toList(T[] args) {
        if (args != null) {
            // Returns the fixed-size list backed by the array; a null array gives null rather than
            // an empty list.
            return Arrays.asList(args);
        }
        return null;
    }


    public static float clamp(float value, float min, float max) {
        // Raises the value to min first, then caps it at max; for example, clamp(12, 0, 10) gives
        // 10 and clamp(-3, 0, 10) gives 0.
        return Math.min(Math.max(min, value), max);
    }


    /**
     * 根据发表时间，返回多久前发表
     * <=15分钟，显示刚刚
     * >15分钟，且<=60分钟,显示 x分钟前
     * >60分钟，且<=1天，显示x小时前
     * >1天，且<=1个月，显示x天前
     * >1个月，且<=1年，显示x月前
     * >1年，显示x年前
     * 注：一个月取30天计算，一年取365天进行计算
     *
     * @param timeMils
     * @return
     */
    public static String formatTimeAgo(long timeMils, Context context) {
        // Elapsed whole minutes, truncated; a future timestamp gives a negative count and falls to
        // the just-now branch.
        int min = (int) ((System.currentTimeMillis() - timeMils) / 1000 / 60);

        // The branches run from the largest unit down, and each divides with integer truncation;
        // for example, 3000 minutes exceeds 1440 but not 43200, giving 2 days.
        if (min > 365 * 24 * 60) {
            return context.getString(R.string.years_ago, (min / (365 * 24 * 60)));
        } else if (min > 30 * 24 * 60) {
            return context.getString(R.string.months_ago, (min / (30 * 24 * 60)));
        } else if (min > 24 * 60) {
            return context.getString(R.string.days_ago, (min / (24 * 60)));
        } else if (min > 60) {
            return context.getString(R.string.hours_ago, (min / 60));
        } else if (min > 15) {
            return context.getString(R.string.minutes_ago, min);
        } else {
            return context.getString(R.string.just_now);
        }
    }

    public static String formatCountWithSuffix(int count, Context context) {
        // Counts of 10,000 and above are divided and shown with one decimal; for example, 123456
        // gives 12.3 in the ten-thousand string, which the suffix string then wraps.
        DecimalFormat df = new DecimalFormat("0.0");
        String countStr;
        if (count >= 1_0000_0000) {
            countStr = context.getString(R.string.count_hundred_million, df.format(1.0 * count / 1_0000_0000));
        } else if (count >= 1_0000) {
            countStr = context.getString(R.string.count_ten_thousand, df.format(1.0 * count / 1_0000));
        } else {
            countStr = String.valueOf(count);
        }
        return context.getString(R.string.count_with_suffix, countStr);
    }

    /**
     * Uses the same thresholds and formatting as formatCountWithSuffix but returns the scaled
     * number without the suffix wrapper.
     */
    public static String formatCountShort(int count, Context context) {
        DecimalFormat df = new DecimalFormat("0.0");
        String countStr;
        if (count >= 1_0000_0000) {
            countStr = context.getString(R.string.count_hundred_million, df.format(1.0 * count / 1_0000_0000));
        } else if (count >= 1_0000) {
            countStr = context.getString(R.string.count_ten_thousand, df.format(1.0 * count / 1_0000));
        } else {
            countStr = String.valueOf(count);
        }
        return countStr;
    }

    /**
     * 将DP值转换为像素值
     * @param dpValue DP值
     * @return 像素值
     */
    public static int dpToPx(double dpValue) {
        // Multiplies by the system density and truncates toward zero; for example, 1.5 dp at
        // density 3.0 gives 4, where DisplayUtil.dpToPx rounds to 5.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * 进行DisplayMetrics 转换,将dp值转换为像素值
     */
    public static int dpToPxInt(int dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Uses the same truncating conversion for an int dp value.
        return (int) (dp * metrics.density);
    }

    /**
     * 向上查找 view 所对应的 Activity
     */
    private static Activity findActivity(View view) {
        // Unwraps ContextWrapper layers until an Activity appears; returns null when the chain
        // ends at a context that is not a wrapper.
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 获取底部虚拟按键栏的高度
     *
     * @return
     */
    public static int getNavigationBarHeight(View view) {
        final Activity attached = findActivity(view);
        if (attached != null) {
            Display display = attached.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);

            // getSize leaves out system decoration areas while getRealSize covers the full
            // display, so a positive difference is taken as the bar height. For example, 2400 real
            // and 2270 usable gives 130; no Activity or no difference gives 0.
            return realSize.y > size.y ? realSize.y - size.y : 0;
        }

        return 0;
    }

    /**
     * 检查集合是否为空
     *
     * @param collection 集合
     * @return true 如果集合为 null 或不包含任何元素；false 如果集合包含至少一个元素
     */
    public static boolean isEmpty(Collection collection) {
        // Performs the same check as CollectionUtils.isEmpty on a raw Collection.
        return collection == null || collection.isEmpty();
    }

    /**
     * 格式化数字单位（万/亿）
     *
     * 规则：
     * - count >= 1亿：显示为 X.X亿
     * - count >= 1万：显示为 X.X万
     * - count < 1万 ：原样显示
     *
     * @param count   数字
     * @param context 上下文
     * @return 格式化后的字符串
     */
    public static String formatCountCompact(int count, Context context) {
        // Follows exactly the logic of formatCountShort.
        DecimalFormat df = new DecimalFormat("0.0");
        String countStr;
        if (count >= 1_0000_0000) {
            countStr = context.getString(R.string.count_hundred_million, df.format(1.0 * count / 1_0000_0000));
        } else if (count >= 1_0000) {
            countStr = context.getString(R.string.count_ten_thousand, df.format(1.0 * count / 1_0000));
        } else {
            countStr = String.valueOf(count);
        }
        return countStr;
    }

    /**
     * 解析形如 [a,b,c] 的字符串为字符串数组
     * 去掉方括号后按分隔符切分，如果分隔符为空则返回只含该文本的数组
     *
     * @param text    输入文本
     * @param divider 分隔符，可为 null 或空
     * @return 分割后的数组，输入为空时返回 null
     */
    public static String[] splitBracketed(String text, String divider) {
        if (!TextUtils.isEmpty(text)) {
            // Removes every bracket anywhere in the text, not only at the ends, and an empty
            // result then returns null.
            text = text.replace("[", "").replace("]", "");
        }
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        if (TextUtils.isEmpty(divider)) {
            return new String[]{text};
        } else {
            // The divider is a regular expression for String.split, so characters such as '.' or
            // '|' need escaping; trailing empty pieces are dropped, so "[a,b,]" with "," gives {a,
            // b}.
            return text.split(divider);
        }
    }

    /**
     * 安全解析整型字符串，空/非法值返回 0
     *
     * @param text 输入文本
     * @return 解析后的整型值，空或解析失败时返回 0
     */
    public static int parseIntSafe(String text) {
        if (!TextUtils.isEmpty(text)) {
            try {
                // Whitespace around the number is trimmed; overflowing or non-numeric text returns
                // 0, just like empty input.
                return Integer.parseInt(text.trim());
            } catch (NumberFormatException ignored) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * null 安全转换：为 null 时返回空字符串
     *
     * @param text 输入文本
     * @return 非 null 的字符串，为 null 时返回空字符串
     */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
