/*
 * Maps a video URL to a play address backed by a disk cache in the app's cache folder. getProxyUrl
 * names each cached file after the MD5 of its URL. It returns a file URI when a non-empty file
 * exists; otherwise it queues one background download per URL on a single worker thread and
 * returns the URL unchanged. download writes to a ".download" temp file and renames it into place
 * only after the whole body is copied, so the cache name only ever appears on a finished file.
 */
package com.mitebex.mobile1.micro_video.cache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 视频缓存：播放地址先在缓存目录里找，已完整下载过的视频返回本地文件地址，
 * 否则返回原地址，同时在后台把视频下载进缓存，下次播放就走本地文件。
 */
public class ProxyVideoCacheManager {

    /**
     * volatile lets the double-checked locking in getInstance see a fully built instance.
     */
    private static volatile ProxyVideoCacheManager instance;

    private final File cacheDir;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * One worker thread, so queued downloads run one at a time, in the order they were requested.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * 正在下载的地址，避免同一个视频重复下载。
     */
    private final Set<String> downloading = Collections.synchronizedSet(new HashSet<>());

    private ProxyVideoCacheManager(Context context) {
        // Uses the application context, so the singleton holds no activity.
        cacheDir = new File(context.getApplicationContext().getCacheDir(), "video-cache");
    }

    /**
     * The context matters only on the first call; later calls return the existing instance and
     * ignore it.
     */
    public static ProxyVideoCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ProxyVideoCacheManager.class) {
                if (instance == null) {
                    instance = new ProxyVideoCacheManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 已缓存时返回本地文件的 uri，否则返回原地址并开始后台缓存。空地址原样返回。
     */
    public String getProxyUrl(String url) {
        // Empty strings and addresses not starting with "http", such as local files, are returned
        // as given. The prefix test also accepts https.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return url;
        }
        File file = new File(cacheDir, md5(url));
        // A zero-length file is treated as not cached.
        if (file.isFile() && file.length() > 0) {
            return Uri.fromFile(file).toString();
        }
        // add returns false when the URL is already queued or downloading, so a second call does
        // not queue it again.
        if (downloading.add(url)) {
            executor.execute(() -> {
                try {
                    download(url, file);
                } finally {
                    downloading.remove(url);
                }
            });
        }
        return url;
    }

    /**
     * 先写临时文件，下载完整后再改名，所以缓存里只有完整的视频。
     */
    private void download(String url, File target) {
        // The temp name is the cache name plus ".download", so it never matches a lookup in
        // getProxyUrl.
        File temp = new File(cacheDir, target.getName() + ".download");
        try {
            // If the folder cannot be created, nothing is downloaded.
            if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                return;
            }
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                // A failed status or missing body returns before the temp file is opened, leaving
                // nothing to clean up.
                if (!response.isSuccessful() || body == null) {
                    return;
                }
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
            // If the rename fails, the temp file is deleted and the video stays uncached.
            if (!temp.renameTo(target)) {
                temp.delete();
            }
        } catch (Exception e) {
            // Any error during the request or copy removes the partial temp file.
            temp.delete();
            e.printStackTrace();
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // %032x pads with leading zeros, so a digest that starts with a zero byte still gives
            // 32 hex characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Used only if MD5 or UTF-8 is unavailable. hashCode can be negative, which gives
            // names such as "-1234".
            return String.valueOf(text.hashCode());
        }
    }
}
