package com.mitebex.mobile1.common.api;

import java.io.IOException;
import java.net.SocketTimeoutException;

import rxhttp.wrapper.exception.ParseException;

/**
 * 请求失败的信息：错误码和错误描述，由请求链路上的异常得出。
 * 服务端返回 code != 200（或 data 为空）时，解析器抛出 ParseException，错误码和描述取自响应的 code 和 msg；
 * 网络异常等其它失败使用 -1 和异常描述。
 */
public class ErrorInfo {

    /** 网络不通、超时等非服务端返回的失败 */
    public static final int CODE_NETWORK = -1;

    private final int errorCode;
    private final String errorMsg;
    private final Throwable throwable;

    public ErrorInfo(Throwable throwable) {
        this.throwable = throwable;
        if (throwable instanceof ParseException) {
            ParseException e = (ParseException) throwable;
            int code;
            try {
                code = Integer.parseInt(e.getErrorCode());
            } catch (NumberFormatException nfe) {
                code = CODE_NETWORK;
            }
            errorCode = code;
            errorMsg = e.getMessage();
        } else if (throwable instanceof SocketTimeoutException) {
            errorCode = CODE_NETWORK;
            errorMsg = "网络连接超时";
        } else if (throwable instanceof IOException) {
            errorCode = CODE_NETWORK;
            errorMsg = "网络连接失败";
        } else {
            errorCode = CODE_NETWORK;
            errorMsg = throwable != null ? throwable.getMessage() : null;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
