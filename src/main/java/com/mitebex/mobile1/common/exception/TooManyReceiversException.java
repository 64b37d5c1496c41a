/*
 * Checked exception holding just a message string, with no extra state or logic.
 */
package com.mitebex.mobile1.common.exception;

public class TooManyReceiversException extends Exception{
    public TooManyReceiversException(String message){
        super(message);
    }
}
