/*
 * Immutable event that carries one string, type, set once in the constructor.
 */
package com.mitebex.mobile1.baselib.entity;

/**
 * 任务跳转：通过 "KEY_TASK_INTEGRAL_EVENT" 发出，type 为要切换到的主页签名
 */
public class TaskIntegralEvent {
    public final String type;

    public TaskIntegralEvent(String type) {
        this.type = type;
    }
}
