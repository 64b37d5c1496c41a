/*
 * Reports the success of an operation, or its failure with an integer code.
 */
package com.mitebex.mobile1.common.im.iminterface;

public interface ICallback {

    void onSuccess();

    void onFail(int code);
}
