/*
 * Tracks image download progress by address. Callers register listeners for an address, and an
 * interceptor on the shared OkHttp client gives each request an id. It wraps the body of a
 * watched, successful response so that every read reports a ProgressInfo. Listener calls are
 * posted to the main thread. An address's listeners are removed when its body is fully read or
 * when an error is reported, so each registration covers one download.
 */
package com.mitebex.mobile1.common.glide.progress;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 图片下载进度：按图片地址登记监听；Glide 经 {@link #client()} 下载图片（见 ProgressGlideModule），
 * 读响应体时把进度交给该地址的监听，失败时回调 onError。
 */
public class ProgressManager {

    private static final ProgressManager INSTANCE = new ProgressManager();

    /**
     * Maps each address to its listeners; copy-on-write lists let main-thread iteration run while
     * other threads add listeners.
     */
    private final Map<String, List<ProgressListener>> listeners = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicLong downloadIds = new AtomicLong();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                Request request = chain.request();
                String url = request.url().toString();
                // Ids start at 1 and are given to every request through this client, watched or
                // not; onError passes them on.
                long id = downloadIds.incrementAndGet();
                Response response;
                try {
                    response = chain.proceed(request);
                } catch (IOException e) {
                    // The request failed before any response arrived: listeners get the error, and
                    // the exception still reaches the caller.
                    notifyError(url, id, e);
                    throw e;
                }
                if (!response.isSuccessful()) {
                    notifyError(url, id, new IOException("HTTP " + response.code()));
                    return response;
                }
                ResponseBody body = response.body();
                // Only watched addresses get the wrapped body, and the key must match the request
                // URL string exactly.
                if (body == null || !listeners.containsKey(url)) {
                    return response;
                }
                return response.newBuilder().body(new ProgressBody(url, id, body)).build();
            })
            .build();

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    /** 图片下载用的客户端 */
    public OkHttpClient client() {
        return client;
    }

    /** 是否有人在等这个地址的下载进度 */
    public boolean isListening(String url) {
        return url != null && listeners.containsKey(url);
    }

    public void addListener(String url, ProgressListener listener) {
        if (url == null || listener == null) {
            return;
        }
        // Creates the list on first use; adding the same listener twice means it is called twice.
        listeners.computeIfAbsent(url, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    private void notifyProgress(String url, ProgressInfo info) {
        List<ProgressListener> list = listeners.get(url);
        if (list == null) {
            return;
        }
        // The loop runs on the main thread and sees the list's contents at the moment the post
        // runs.
        mainHandler.post(() -> {
            for (ProgressListener l : list) {
                l.onProgress(info);
            }
        });
        // The two-argument remove drops the entry only if it still maps to this same list, so
        // listeners registered later in a new list survive.
        if (info.isFinish()) {
            // 下载结束，不再需要这一轮的监听
            listeners.remove(url, list);
        }
    }

    private void notifyError(String url, long id, Exception e) {
        // Removes the listeners before posting, so a failure reaches them at most once and later
        // progress for that address finds no one.
        List<ProgressListener> list = listeners.remove(url);
        if (list == null) {
            return;
        }
        mainHandler.post(() -> {
            for (ProgressListener l : list) {
                l.onError(id, e);
            }
        });
    }

    /** 边读边报进度的响应体 */
    private class ProgressBody extends ResponseBody {

        private final String url;
        private final long id;
        private final ResponseBody body;
        private BufferedSource source;

        ProgressBody(String url, long id, ResponseBody body) {
            this.url = url;
            this.id = id;
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    private long read;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long n;
                        try {
                            n = super.read(sink, byteCount);
                        } catch (IOException e) {
                            notifyError(url, id, e);
                            throw e;
                        }
                        // -1 marks the end of the stream: the count stays the same and the report
                        // carries finish true, for example 2048 of 2048 bytes.
                        if (n != -1) {
                            read += n;
                        }
                        // Sent after every read with the wrapped body's length, which is -1 when
                        // the length is unknown.
                        notifyProgress(url, new ProgressInfo(read, body.contentLength(), n == -1));
                        return n;
                    }
                });
            }
            return source;
        }
    }
}
