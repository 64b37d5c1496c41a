/*
 * Serializable holder for an int count and a boolean flag, which read as 0 and false until set;
 * the flag uses isNoNet and setNoNet for field isNoNet.
 */
package com.mitebex.mobile1.material.model.entity;

import java.io.Serializable;

public class InfoRefreshBean implements Serializable {
    /**
     * 更新数量
     */
    private int updateNum;
    /**
     * 无资源/网络异常 标志
     */
    private boolean isNoNet;

    public int getUpdateNum() {
        return updateNum;
    }

    public void setUpdateNum(int updateNum) {
        this.updateNum = updateNum;
    }

    public boolean isNoNet() {
        return isNoNet;
    }

    public void setNoNet(boolean noNet) {
        isNoNet = noNet;
    }
}
