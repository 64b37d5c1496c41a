// Stand-in for the in-house Logan logger (private, not served): once init has switched it on,
// each call writes one line "time level tag: message" to logcat and appends it to
// logan/logan.log under the temp folder (the app's cache folder on Android).
package com.scorenet.sncomponent.loglib;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class Logan {
    private static final String DEFAULT_TAG = "Logan";

    private static volatile boolean sEnabled;
    private static volatile int sMinLevel = Log.VERBOSE;
    private static final Set<String> sMutedTags = new HashSet<>();
    private static Writer sWriter;

    private Logan() {
    }

    /**
     * @param enabled   false 时不输出
     * @param minLevel  低于此级别（android.util.Log 的 VERBOSE..ERROR）的不输出，0 为全部
     * @param mutedTags 这些 tag 的日志不输出
     */
    public static void init(boolean enabled, int minLevel, String[] mutedTags) {
        synchronized (Logan.class) {
            sMinLevel = minLevel;
            sMutedTags.clear();
            if (mutedTags != null) {
                sMutedTags.addAll(Arrays.asList(mutedTags));
            }
            sEnabled = enabled;
        }
    }

    public static void log(String msg) {
        write(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void log(String tag, Object msg) {
        write(Log.INFO, tag, String.valueOf(msg));
    }

    /** 记录一项值：key: value */
    public static void log(String tag, String key, Object value) {
        write(Log.INFO, tag, key + ": " + value);
    }

    /** pattern 中的每个 {} 依次换成 args */
    public static void logFormat(String tag, String pattern, Object... args) {
        StringBuilder sb = new StringBuilder();
        int from = 0;
        int argIndex = 0;
        String p = String.valueOf(pattern);
        int at;
        while ((at = p.indexOf("{}", from)) != -1 && args != null && argIndex < args.length) {
            sb.append(p, from, at).append(args[argIndex++]);
            from = at + 2;
        }
        sb.append(p.substring(from));
        write(Log.INFO, tag, sb.toString());
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void info(String msg) {
        write(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void warn(String msg) {
        write(Log.WARN, DEFAULT_TAG, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        write(Log.ERROR, tag, msg + (t == null ? "" : "\n" + Log.getStackTraceString(t)));
    }

    private static void write(int level, String tag, String msg) {
        if (!sEnabled || level < sMinLevel) {
            return;
        }
        String safeTag = tag == null ? DEFAULT_TAG : tag;
        synchronized (Logan.class) {
            if (sMutedTags.contains(safeTag)) {
                return;
            }
            Log.println(level, safeTag, String.valueOf(msg));
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            try {
                Writer writer = writer();
                writer.write(time + " " + levelName(level) + " " + safeTag + ": " + msg + "\n");
                writer.flush();
            } catch (IOException e) {
                // 文件写不了时只留 logcat
                Log.w(DEFAULT_TAG, "log file not writable", e);
                sWriter = null;
            }
        }
    }

    private static Writer writer() throws IOException {
        if (sWriter == null) {
            File dir = new File(System.getProperty("java.io.tmpdir", "."), "logan");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("can not create " + dir);
            }
            sWriter = new FileWriter(new File(dir, "logan.log"), true);
        }
        return sWriter;
    }

    private static String levelName(int level) {
        switch (level) {
            case Log.DEBUG:
                return "D";
            case Log.WARN:
                return "W";
            case Log.ERROR:
                return "E";
            default:
                return "I";
        }
    }
}
