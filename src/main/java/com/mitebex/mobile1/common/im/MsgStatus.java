package com.mitebex.mobile1.common.im;

/**
 * Empty class with no fields or methods.
 */
public class MsgStatus {
}
