/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.mitebex.mobile1.score.log;

public class PushOddLogBean {
}
