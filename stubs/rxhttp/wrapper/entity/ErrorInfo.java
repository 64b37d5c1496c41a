// Stand-in for rxhttp.wrapper.entity.ErrorInfo (part of a private RxHttp fork, not served): the code
// and message of a failed request, taken from the Throwable it failed with.
package rxhttp.wrapper.entity;

import rxhttp.wrapper.exception.ParseException;

public class ErrorInfo {

    /** 网络不通、超时等非服务端给出的失败 */
    private static final int CODE_NETWORK = -1;

    private final int errorCode;
    private final String errorMsg;

    public ErrorInfo(Throwable throwable) {
        int code = CODE_NETWORK;
        if (throwable instanceof ParseException) {
            try {
                code = Integer.parseInt(((ParseException) throwable).getErrorCode());
            } catch (NumberFormatException ignored) {
                // 非数字的错误码按网络失败处理
            }
        }
        errorCode = code;
        errorMsg = throwable != null ? throwable.getMessage() : null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
