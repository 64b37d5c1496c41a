/*
 * Puts a GlideUrl-to-InputStream loader in front of Glide's own loaders, so images whose addresses
 * have progress listeners download through the ProgressManager client and its progress
 * interceptor. The loader claims a model only while ProgressManager is listening for its address;
 * otherwise Glide moves on to its next loader. Each fetch runs one blocking OkHttp call, hands the
 * response stream to Glide and closes the body on cleanup.
 */
package com.mitebex.mobile1.common.glide.progress;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.GlideModule;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 让 Glide 经 ProgressManager 的 OkHttp 客户端下载有人在等进度的网络图片（登记过监听的地址），
 * 以便报告下载进度；其他图片仍走 Glide 自己的下载。在清单里以 meta-data（值 GlideModule）登记。
 */
public class ProgressGlideModule implements GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        OkHttpClient client = ProgressManager.getInstance().client();
        // prepend places this factory ahead of the GlideUrl loaders already registered, so it is
        // asked first.
        registry.prepend(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @NonNull
            @Override
            public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
                // Every loader built here shares the one ProgressManager client.
                return new UrlLoader(client);
            }

            @Override
            public void teardown() {
            }
        });
    }

    private static final class UrlLoader implements ModelLoader<GlideUrl, InputStream> {

        private final OkHttpClient client;

        UrlLoader(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
            // The GlideUrl itself is the cache key; width, height and options do not affect the
            // download.
            return new LoadData<>(model, new UrlFetcher(client, model));
        }

        @Override
        public boolean handles(@NonNull GlideUrl model) {
            // Checked for each load, so an address uses this loader only between addListener and
            // the end or failure of its download.
            return ProgressManager.getInstance().isListening(model.toStringUrl());
        }
    }

    private static final class UrlFetcher implements DataFetcher<InputStream> {

        private final OkHttpClient client;
        private final GlideUrl url;
        /**
         * Volatile because Glide may call cancel on a different thread from loadData, and that
         * thread must see the call created here.
         */
        private volatile Call call;
        private ResponseBody body;

        UrlFetcher(OkHttpClient client, GlideUrl url) {
            this.client = client;
            this.url = url;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            // Copies every header the GlideUrl carries onto the OkHttp request.
            Request.Builder request = new Request.Builder().url(url.toStringUrl());
            for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
            call = client.newCall(request.build());
            try {
                // execute blocks until the response arrives; Glide calls loadData off the main
                // thread.
                Response response = call.execute();
                body = response.body();
                // A non-2xx status or a missing body fails the load with the status message and
                // code, for example 404.
                if (response.isSuccessful() && body != null) {
                    callback.onDataReady(body.byteStream());
                } else {
                    callback.onLoadFailed(new HttpException(response.message(), response.code()));
                }
            } catch (IOException e) {
                callback.onLoadFailed(e);
            }
        }

        /**
         * Closes the response body after Glide is done with the stream, including after a failed
         * status.
         */
        @Override
        public void cleanup() {
            if (body != null) {
                body.close();
            }
        }

        @Override
        public void cancel() {
            // Reads the volatile field once so the null check and the cancel act on the same call.
            Call c = call;
            if (c != null) {
                c.cancel();
            }
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // Marks the data as fetched from the network, which Glide uses for its caching
            // decisions.
            return DataSource.REMOTE;
        }
    }
}
