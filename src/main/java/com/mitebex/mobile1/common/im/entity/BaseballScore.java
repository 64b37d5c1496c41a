/*
 * Adds nothing to TennisballScore. One constructor forwards its nine arguments to the superclass
 * in the same order, and the empty one restores the default constructor that Java drops once
 * another constructor is declared.
 */
package com.mitebex.mobile1.common.im.entity;

public class BaseballScore extends TennisballScore {
    public BaseballScore() {
    }

    public BaseballScore(int value1, int value2, int value3, int value4, String text1, String text2, int value5, int value6, int value7) {
        super(value1, value2, value3, value4, text1, text2, value5, value6, value7);
    }
}
