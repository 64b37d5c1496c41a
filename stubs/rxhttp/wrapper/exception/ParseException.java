// Stand-in for rxhttp.wrapper.exception.ParseException (part of a private RxHttp fork, not served):
// the error a request ends with when the server answers a code other than 200 (or an HTTP error
// status); it carries that code and the server's msg.
package rxhttp.wrapper.exception;

import java.io.IOException;

public class ParseException extends IOException {

    private final String errorCode;

    public ParseException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
