// Stand-in for rxhttp.wrapper.entity.ParameterizedTypeImpl (part of a private RxHttp fork, not
// served): builds nested generic types for Gson, e.g. (Response, List, X) -> Response<List<X>>.
package rxhttp.wrapper.entity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public class ParameterizedTypeImpl implements ParameterizedType {

    private final Type rawType;
    private final Type[] actualTypeArguments;

    private ParameterizedTypeImpl(Type rawType, Type... actualTypeArguments) {
        this.rawType = rawType;
        this.actualTypeArguments = actualTypeArguments;
    }

    /**
     * 每个类型是前一个的唯一类型参数：getParameterized(A, B, C) 得到 A&lt;B&lt;C&gt;&gt;
     */
    public static ParameterizedType getParameterized(Type rawType, Type... typeArguments) {
        Type inner = typeArguments[typeArguments.length - 1];
        for (int i = typeArguments.length - 2; i >= 0; i--) {
            inner = new ParameterizedTypeImpl(typeArguments[i], inner);
        }
        return new ParameterizedTypeImpl(rawType, inner);
    }

    @Override
    public Type[] getActualTypeArguments() {
        return actualTypeArguments.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ParameterizedType)) {
            return false;
        }
        ParameterizedType other = (ParameterizedType) o;
        return Objects.equals(rawType, other.getRawType())
                && other.getOwnerType() == null
                && Arrays.equals(actualTypeArguments, other.getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(actualTypeArguments) ^ Objects.hashCode(rawType);
    }
}
