// Stand-in for com.bfw.lib.preloader.entity.PreloaderResult (private preloader library, not
// served): the outcome of a preload: success with its data, or failure with an error code and
// message.
package com.bfw.lib.preloader.entity;

public class PreloaderResult<T> {

    private boolean success;
    private T data;
    private int errorCode;
    private String errorMessage;

    /**
     * A result that holds nothing yet: not a success.
     */
    public PreloaderResult() {
        this.errorCode = -1;
        this.errorMessage = "";
    }

    public static <T> PreloaderResult<T> success(T data) {
        PreloaderResult<T> result = new PreloaderResult<>();
        result.success = true;
        result.data = data;
        result.errorCode = 0;
        return result;
    }

    public static <T> PreloaderResult<T> failure() {
        return new PreloaderResult<>();
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
