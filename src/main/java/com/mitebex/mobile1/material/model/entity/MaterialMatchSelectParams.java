/*
 * Serializable parameter carrying one flag, isPublish, which stays false until setPublish changes
 * it.
 */
package com.mitebex.mobile1.material.model.entity;

import java.io.Serializable;

public class MaterialMatchSelectParams implements Serializable {
    private boolean isPublish;

    public boolean isPublish() {
        return isPublish;
    }

    public void setPublish(boolean publish) {
        isPublish = publish;
    }
}
