// Stand-in for rxhttp.wrapper.parse.ResponseParser (part of a private RxHttp fork, not served):
// unwraps the envelope {"code","msg","data"}: code 200 gives data as T, any other code (or a missing
// data) ends the request with a ParseException carrying code and msg. T comes from the subclass'
// type argument, e.g. new ResponseParser<Bean>() {}.
package rxhttp.wrapper.parse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.utils.GsonUtil;

public abstract class ResponseParser<T> implements Parser<T> {

    protected final Type type;

    protected ResponseParser() {
        type = typeArgument(getClass());
    }

    protected ResponseParser(Type type) {
        this.type = type;
    }

    @Override
    public T onParse(String body) throws IOException {
        return parseData(body, type);
    }

    static Type typeArgument(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException(subclass + " 缺少泛型参数");
        }
        return ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    /**
     * 取出信封中的 data 并转成 type。String 类型时：对象/数组给 JSON 文字，基本值给其文字，
     * data 为空时给 msg。
     */
    @SuppressWarnings("unchecked")
    static <R> R parseData(String body, Type type) throws IOException {
        JsonObject root;
        try {
            root = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ParseException("-1", "数据解析失败");
        }
        int code = intOf(root.get("code"));
        String msg = stringOf(root.get("msg"));
        if (code != 200) {
            throw new ParseException(String.valueOf(code), msg);
        }
        JsonElement data = root.get("data");
        boolean noData = data == null || data.isJsonNull();
        if (type == String.class) {
            if (noData) {
                return (R) (msg != null ? msg : "");
            }
            return (R) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        if (noData) {
            throw new ParseException(String.valueOf(code), msg);
        }
        try {
            R value = GsonUtil.fromJson(data.toString(), type);
            if (value == null) {
                throw new ParseException(String.valueOf(code), msg);
            }
            return value;
        } catch (RuntimeException e) {
            throw new ParseException("-1", "数据解析失败");
        }
    }

    private static int intOf(JsonElement element) {
        try {
            return element == null || element.isJsonNull() ? -1 : element.getAsInt();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String stringOf(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
