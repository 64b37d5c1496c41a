// Stand-in for rxhttp.wrapper.parse.ResponseListParser (part of a private RxHttp fork, not served):
// like ResponseParser, with data a JSON array read as List<T>; T comes from the subclass' type
// argument, e.g. new ResponseListParser<Bean>() {}.
package rxhttp.wrapper.parse;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public abstract class ResponseListParser<T> implements Parser<List<T>> {

    protected final Type type;

    protected ResponseListParser() {
        type = ResponseParser.typeArgument(getClass());
    }

    protected ResponseListParser(Type type) {
        this.type = type;
    }

    @Override
    public List<T> onParse(String body) throws IOException {
        return ResponseParser.parseData(body, TypeToken.getParameterized(List.class, type).getType());
    }
}
