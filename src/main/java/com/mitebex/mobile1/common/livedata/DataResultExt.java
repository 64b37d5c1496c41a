/*
 * Holds one value of type T, given to the constructor and returned unchanged by getData; there is
 * no setter, so it never changes after construction.
 */
package com.mitebex.mobile1.common.livedata;

/**
 * 数据包装，不带tag参数
 */

public class DataResultExt<T> {
    private T data;



    //规定必选参数
    public DataResultExt( T data) {
        this.data = data;
    }


    public T getData() {
        return data;
    }

}
