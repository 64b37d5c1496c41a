/*
 * Runs a query on the calling thread and passes the outcome to a callback: the return value to
 * onSuccess, or any Exception thrown by the query to onError. When the callback is null, the query
 * still runs and its result is dropped.
 */
package com.mitebex.mobile1.baselib.dao;

/**
 * 本地数据库的查询结果回调
 */
public class DatabaseManager {

    public interface DatabaseCallback<T> {
        void onSuccess(T data);

        void onError(Exception e);
    }

    /** 一次数据库操作 */
    public interface Query<T> {
        T run() throws Exception;
    }

    /**
     * 在当前线程执行查询（数据库允许主线程访问）并回调结果；出错时回调 onError
     */
    public static <T> void execute(Query<T> query, DatabaseCallback<T> callback) {
        T result;
        try {
            result = query.run();
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
            return;
        }
        // onSuccess is called outside the try block, so an exception thrown by the callback itself
        // propagates instead of being reported through onError.
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
