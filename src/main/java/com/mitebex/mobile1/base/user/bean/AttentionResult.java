/*
 * Read-only result holder: one boolean, false unless filled from a parsed response, exposed
 * through isIsAttention.
 */
package com.mitebex.mobile1.base.user.bean;

/**
 * 关注/取关接口的结果：isAttention 为操作后的关注状态。
 */
public class AttentionResult {

    private boolean isAttention;

    public boolean isIsAttention() {
        return isAttention;
    }
}
