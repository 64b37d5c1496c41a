// Stand-in for rxhttp.wrapper.utils.GsonUtil (part of a private RxHttp fork, not served): JSON text to
// objects with one shared Gson.
package rxhttp.wrapper.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    /** 空文字返回 null */
    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, type);
    }
}
