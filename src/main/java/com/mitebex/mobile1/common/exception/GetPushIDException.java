/*
 * Checked exception that carries only a message and adds no fields or behavior.
 */
package com.mitebex.mobile1.common.exception;

public class GetPushIDException extends Exception {
    public GetPushIDException(String message){
        super(message);
    }
}
