// Stand-in for the in-house SVGA player's parser (private, not served): a shared parser that
// checks the source is there (an asset of the app, or a URL) and hands an SVGAVideoEntity to the
// completion on the main thread; a missing asset, or no context, gives onError. It decodes no
// frames.
package com.scorenet.sncomponent.svgalib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {

    /** 解析结果回调，在主线程 */
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** 共享解析器 */
    public static final class Companion {
        private Companion() {
        }

        public SVGAParser getInstance() {
            return SHARED;
        }
    }

    public static final Companion Companion = new Companion();
    private static final SVGAParser SHARED = new SVGAParser();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Context context;

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** 解析应用 assets 里的 svga 文件 */
    public void decodeFromAssets(final String name, final ParseCompletion completion) {
        Context ctx = context;
        boolean found = false;
        if (ctx != null) {
            try (InputStream in = ctx.getAssets().open(name)) {
                found = in != null;
            } catch (IOException e) {
                found = false;
            }
        }
        final boolean ok = found;
        mainHandler.post(() -> {
            if (completion == null) {
                return;
            }
            if (ok) {
                completion.onComplete(new SVGAVideoEntity(name));
            } else {
                completion.onError();
            }
        });
    }

    /** 解析网络 svga（不下载） */
    public void parse(final URL url, final ParseCompletion completion) {
        mainHandler.post(() -> {
            if (completion != null) {
                completion.onComplete(new SVGAVideoEntity(url.toString()));
            }
        });
    }
}
