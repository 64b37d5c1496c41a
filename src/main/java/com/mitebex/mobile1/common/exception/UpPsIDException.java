/*
 * Checked exception built from a message alone; it defines nothing beyond Exception.
 */
package com.mitebex.mobile1.common.exception;

public class UpPsIDException extends Exception {
    public UpPsIDException(String message){
        super(message);
    }
}
