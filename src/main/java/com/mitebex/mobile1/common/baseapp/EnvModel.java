/*
 * Fixed set of environments, each carrying an int code from 1 to 4 returned by getValue.
 */
package com.mitebex.mobile1.common.baseapp;

/**
 * 运行环境。值从 1 开始，0 留作“未选择”。
 */
public enum EnvModel {
    RELEASE(1),
    BETA(2),
    DEV(3),
    TEST(4);

    private final int value;

    EnvModel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
