// Stand-in for rxhttp.wrapper.parse.Parser (part of a private RxHttp fork, not served): turns the
// text of a successful HTTP response into the value a request emits.
package rxhttp.wrapper.parse;

import java.io.IOException;

public interface Parser<T> {
    T onParse(String body) throws IOException;
}
