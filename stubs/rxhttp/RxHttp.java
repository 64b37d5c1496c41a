// Stand-in for rxhttp.RxHttp (a private fork of RxHttp, not served): builds a GET, form-POST or
// JSON-POST request against the configured base URL, runs it on OkHttp 3 and hands the answer back
// as an RxJava 2 Observable (the envelope {"code","msg","data"} unwrapped with Gson, or the raw body).
package rxhttp;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.ResponseListParser;
import rxhttp.wrapper.parse.ResponseParser;
import rxhttp.wrapper.parse.SSOHandle;
import rxhttp.wrapper.utils.GsonUtil;
import rxhttp.wrapper.utils.ISignature;
import rxhttp.wrapper.utils.LogUtil;

public class RxHttp {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");
    private static final Gson GSON = new Gson();

    private static volatile boolean debug;
    private static volatile DefaultConfig.DefaultDomain defaultDomain;
    private static volatile DefaultConfig.ResponseCodeListener responseCodeListener;
    private static volatile OkHttpClient client;
    // 上传与日志上传地址：由 App 配置，留给上传接口使用
    private static volatile String uploadUrl;
    private static volatile String uploadPartUrl;
    private static volatile String logUploadBaseUrl;
    private static volatile String logUploadUrl;

    private enum BodyType { NONE, FORM, JSON }

    private final String url;
    private final BodyType bodyType;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();
    private String jsonBody;
    private long connectTimeoutMillis;
    private long readTimeoutMillis;
    private long writeTimeoutMillis;
    private boolean signEnabled = true;

    protected RxHttp(String url, BodyType bodyType) {
        this.url = url;
        this.bodyType = bodyType;
    }

    // ---------------- 全局配置 ----------------

    /** 打开后 LogUtil 输出请求和响应 */
    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDefaultDomain(DefaultConfig.DefaultDomain domain) {
        defaultDomain = domain;
    }

    public static void setResponseCodeListener(DefaultConfig.ResponseCodeListener listener) {
        responseCodeListener = listener;
    }

    public static void setUploadUrls(String fileUrl, String partUrl) {
        uploadUrl = fileUrl;
        uploadPartUrl = partUrl;
    }

    public static void setLogUploadUrls(String baseUrl, String logUrl) {
        logUploadBaseUrl = baseUrl;
        logUploadUrl = logUrl;
    }

    static void resetClient() {
        client = null;
    }

    // ---------------- 请求 ----------------

    public static RxHttp get(String url) {
        return new RxHttp(url, BodyType.NONE);
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(url, BodyType.FORM);
    }

    public static RxHttp postJson(String url) {
        return new RxHttp(url, BodyType.JSON);
    }

    /** value 为 null 的参数不发送 */
    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RxHttp add(String key, Object value, boolean isAdd) {
        if (isAdd) {
            add(key, value);
        }
        return this;
    }

    public RxHttp addAll(Map<String, ?> map) {
        if (map != null) {
            params.putAll(map);
        }
        return this;
    }

    /** JSON 请求体的文字；再用 add 加的参数会并入这个 JSON 对象 */
    public RxHttp addAll(String json) {
        jsonBody = json;
        return this;
    }

    public RxHttp addFile(String key, File file) {
        files.put(key, file);
        return this;
    }

    public RxHttp addHeader(String key, String value) {
        headers.add(key, value);
        return this;
    }

    public RxHttp connectTimeout(long millis) {
        connectTimeoutMillis = millis;
        return this;
    }

    public RxHttp readTimeout(long millis) {
        readTimeoutMillis = millis;
        return this;
    }

    public RxHttp writeTimeout(long millis) {
        writeTimeoutMillis = millis;
        return this;
    }

    /** 关掉后这个请求不加签名参数 */
    public RxHttp setSignEnabled(boolean enabled) {
        signEnabled = enabled;
        return this;
    }

    // ---------------- 结果 ----------------

    /** 信封里的 data 转成 type；code != 200 时走错误 */
    public <T> Observable<T> asResponse(Class<T> type) {
        return asParser(new ResponseParser<T>(type) {
        });
    }

    /** 信封里的 data 是数组，转成 List */
    public <T> Observable<List<T>> asResponseList(Class<T> type) {
        return asParser(new ResponseListParser<T>(type) {
        });
    }

    /** 整个响应体转成 type（不拆信封；String 时原文） */
    public <T> Observable<T> asClass(Class<T> type) {
        return asParser(body -> {
            if (type == String.class) {
                return type.cast(body);
            }
            T value = GsonUtil.fromJson(body, type);
            if (value == null) {
                throw new ParseException("-1", "数据解析失败");
            }
            return value;
        });
    }

    public Observable<String> asString() {
        return asClass(String.class);
    }

    /** 在 IO 线程上执行请求，取消订阅时取消请求 */
    public <T> Observable<T> asParser(Parser<T> parser) {
        return Observable.<T>create(emitter -> {
            Call call = newCall();
            emitter.setCancellable(call::cancel);
            try {
                T value = parser.onParse(execute(call));
                if (!emitter.isDisposed()) {
                    emitter.onNext(value);
                    emitter.onComplete();
                }
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    // ---------------- 内部 ----------------

    private String execute(Call call) throws IOException {
        try (okhttp3.Response response = call.execute()) {
            ResponseBody body = response.body();
            String text = body != null ? body.string() : "";
            LogUtil.log("<-- " + response.code() + " " + response.request().url() + "\n" + text);
            if (!response.isSuccessful()) {
                throw new ParseException(String.valueOf(response.code()), response.message());
            }
            notifyCode(text);
            return text;
        }
    }

    /** 信封 code 不是 200 时通知 App 设置的监听 */
    private static void notifyCode(String text) {
        JsonObject root;
        try {
            JsonElement element = JsonParser.parseString(text);
            if (!element.isJsonObject()) {
                return;
            }
            root = element.getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        JsonElement codeElement = root.get("code");
        if (codeElement == null || !codeElement.isJsonPrimitive()) {
            return;
        }
        int code;
        try {
            code = codeElement.getAsInt();
        } catch (RuntimeException e) {
            return;
        }
        if (code == 200) {
            return;
        }
        JsonElement msgElement = root.get("msg");
        String msg = msgElement == null || msgElement.isJsonNull() ? null : msgElement.getAsString();
        SSOHandle sso = DefaultConfig.ssoHandle;
        if (sso != null) {
            sso.onHandler(text);
        }
        DefaultConfig.ResponseCodeListener listener = responseCodeListener;
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }

    private Call newCall() {
        OkHttpClient http = client();
        if (connectTimeoutMillis > 0 || readTimeoutMillis > 0 || writeTimeoutMillis > 0) {
            OkHttpClient.Builder builder = http.newBuilder();
            if (connectTimeoutMillis > 0) {
                builder.connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS);
            }
            if (readTimeoutMillis > 0) {
                builder.readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS);
            }
            if (writeTimeoutMillis > 0) {
                builder.writeTimeout(writeTimeoutMillis, TimeUnit.MILLISECONDS);
            }
            http = builder.build();
        }
        Request request = buildRequest();
        LogUtil.log("--> " + request.method() + " " + request.url());
        return http.newCall(request);
    }

    private static OkHttpClient client() {
        OkHttpClient http = client;
        if (http == null) {
            synchronized (DefaultConfig.class) {
                http = client;
                if (http == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS);
                    for (Interceptor interceptor : DefaultConfig.interceptors) {
                        builder.addInterceptor(interceptor);
                    }
                    if (DefaultConfig.dns != null) {
                        builder.dns(DefaultConfig.dns);
                    }
                    http = builder.build();
                    client = http;
                }
            }
        }
        return http;
    }

    private HttpUrl resolveUrl() {
        String full = url;
        if (!full.startsWith("http://") && !full.startsWith("https://")) {
            DefaultConfig.DefaultDomain domain = defaultDomain;
            String base = domain != null ? domain.getBaseURL() : "";
            if (base.endsWith("/") && full.startsWith("/")) {
                full = base + full.substring(1);
            } else if (!base.endsWith("/") && !full.startsWith("/")) {
                full = base + "/" + full;
            } else {
                full = base + full;
            }
        }
        HttpUrl httpUrl = HttpUrl.parse(full);
        if (httpUrl == null) {
            throw new IllegalArgumentException("无效的请求地址: " + full);
        }
        return httpUrl;
    }

    private Request buildRequest() {
        HttpUrl httpUrl = resolveUrl();
        Map<String, String> textParams = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                textParams.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request.Builder builder = new Request.Builder().headers(headers.build());
        if (signEnabled) {
            for (Map.Entry<String, String> sign : signParams(httpUrl.encodedPath(), textParams).entrySet()) {
                builder.header(sign.getKey(), sign.getValue());
            }
        }
        switch (bodyType) {
            case FORM:
                return builder.url(httpUrl).post(formBody(textParams)).build();
            case JSON:
                return builder.url(httpUrl).post(RequestBody.create(JSON, jsonText())).build();
            default:
                HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                for (Map.Entry<String, String> entry : textParams.entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
                return builder.url(urlBuilder.build()).get().build();
        }
    }

    private RequestBody formBody(Map<String, String> textParams) {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : textParams.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : textParams.entrySet()) {
            multipart.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            File file = entry.getValue();
            multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(OCTET_STREAM, file));
        }
        return multipart.build();
    }

    /** addAll(String) 给的 JSON 为底，add 的参数并进去 */
    private String jsonText() {
        if (jsonBody == null) {
            return GSON.toJson(params);
        }
        if (params.isEmpty()) {
            return jsonBody;
        }
        JsonElement base = JsonParser.parseString(jsonBody);
        JsonObject object = base.isJsonObject() ? base.getAsJsonObject() : new JsonObject();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            object.add(entry.getKey(), GSON.toJsonTree(entry.getValue()));
        }
        return object.toString();
    }

    /**
     * 签名参数（timestamp、sign）：用 App 在 DefaultConfig 里设置的 ISignature 对路径和参数签名；
     * 没有设置时为空
     */
    public static Map<String, String> signParams(String path, Map<String, String> textParams) {
        Map<String, String> result = new HashMap<>();
        ISignature signature = DefaultConfig.signature;
        if (signature == null) {
            return result;
        }
        String timestamp = String.valueOf(DefaultConfig.serverTime());
        String sign = signature.signature(path, textParams, timestamp);
        if (sign != null) {
            result.put("timestamp", timestamp);
            result.put("sign", sign);
        }
        return result;
    }
}
