/*
 * Provides static helpers shared by image loading and saving. One named background thread and a
 * main-thread handler move work between threads, and the file, directory, logging and address
 * helpers keep no state of their own.
 */
package com.mitebex.mobile1.common.glide.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载/保存用到的小工具。
 */
public class ImageUtils {

    private static final String TAG = "BFImage";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * A single worker runs background tasks one at a time, in submission order, on a thread named
     * image-io.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor(r -> new Thread(r, "image-io"));

    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the task runs immediately; from any other thread it is queued on the
        // main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void runInBackground(Runnable runnable) {
        IO.execute(runnable);
    }

    /**
     * Logs at error level, while logException logs at warning level.
     */
    public static void logError(String msg) {
        Log.e(TAG, msg);
    }

    public static void logException(String msg) {
        Log.w(TAG, msg);
    }

    public static void showToast(Context context, String msg, int duration) {
        // Uses the application context so the toast does not hold on to the caller's context.
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }

    /**
     * Android 10 起写应用外部目录与公共图片目录不再需要存储权限，视为已有。
     */
    public static boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        // Before Android 10 the result is the actual runtime grant state.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 字符串地址（忽略查询参数）以 .gif 结尾。
     */
    public static boolean isGif(Object any) {
        if (!(any instanceof String)) {
            return false;
        }
        String url = (String) any;
        // Cuts off the query first, so "a.GIF?w=100" becomes "a.GIF" and, once lower-cased,
        // matches; non-String values such as files or URIs return false.
        int query = url.indexOf('?');
        if (query >= 0) {
            url = url.substring(0, query);
        }
        return url.toLowerCase(Locale.ROOT).endsWith(".gif");
    }

    /**
     * 默认保存目录（以分隔符结尾）：相册 Pictures 下的应用目录。
     */
    public static String getDefaultSaveDir(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable; the fallback is a
        // Pictures folder in internal storage.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Glide 的磁盘缓存目录（清缓存时计算大小用）。
     */
    public static File getImageCacheDir(Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    public static boolean copyFile(File source, File target) {
        // Returns false for a null or missing source or a null target before creating anything.
        if (source == null || !source.exists() || target == null) {
            return false;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            // Creates missing parent directories; the output stream overwrites an existing target
            // file.
            parent.mkdirs();
        }
        // try-with-resources closes both streams on every path, and any exception, including a
        // failed write, is logged and turns into false.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            logException("copyFile: " + e.getMessage());
            return false;
        }
    }
}
