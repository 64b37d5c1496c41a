/*
 * Appends diagnostic text to files under a logs folder, but only while the enabled flag is set.
 * append sends text to the default file. appendToNamedFile resolves the folder, creates it when
 * needed and writes in append mode, and it is synchronized so that lines from concurrent callers
 * do not interleave.
 */
package com.mitebex.mobile1.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.mitebex.mobile1.common.baseapp.AppContext;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 排查用的文本日志：追加写到应用外部文件目录下的 logs/ 里。enabled 为 false（默认）时不写。
 */
public class AppendFile {

    /**
     * Volatile, so a change made on one thread is seen by writers on other threads.
     */
    public static volatile boolean enabled = false;

    private static final String DEFAULT_FILE = "app.log";

    public static void append(String content) {
        appendToNamedFile(DEFAULT_FILE, "", content);
    }

    /**
     * 追加到 logs/&lt;dir&gt;/&lt;fileName&gt;（dir 可为空）。
     */
    public static synchronized void appendToNamedFile(String fileName, String dir, String content) {
        if (!enabled || content == null) {
            return;
        }
        Context context = AppContext.getAppContext();
        if (context == null) {
            return;
        }
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            // Falls back to internal storage when external storage is unavailable.
            base = context.getFilesDir();
        }
        File folder = TextUtils.isEmpty(dir) ? new File(base, "logs") : new File(new File(base, "logs"), dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return;
        }
        String name = TextUtils.isEmpty(fileName) ? DEFAULT_FILE : fileName;
        // The true argument opens the file for appending. A newline is added when content lacks
        // one, so appending "a" and then "b" gives two lines.
        try (FileWriter writer = new FileWriter(new File(folder, name), true)) {
            writer.write(content);
            if (!content.endsWith("\n")) {
                writer.write('\n');
            }
        } catch (IOException ignored) {
            // 日志写不进去不影响业务
        }
    }
}
