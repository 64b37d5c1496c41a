/*
 * Mutable Serializable holder for a boolean flag plus two counts, num and maxNum, with plain
 * accessors.
 */
package com.mitebex.mobile1.baselib.api.data;

import java.io.Serializable;

public class AttentionResultBean implements Serializable {
    private boolean flag;
    private int maxNum;
    private int num;

    /**
     * No no-arg constructor exists, so all three values must be supplied when an instance is
     * created.
     */
    public AttentionResultBean(boolean flag, int maxNum, int num) {
        this.flag = flag;
        this.maxNum = maxNum;
        this.num = num;
    }

    public int getMaxNum() {
        return this.maxNum;
    }

    public int getNum() {
        return this.num;
    }

    public boolean isFlag() {
        return this.flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
