/*
 * Serializable wrapper around one material id. The no-argument constructor leaves id null until
 * setId fills it.
 */
package com.mitebex.mobile1.information.data;

import java.io.Serializable;

/**
 * 有料详情页参数：有料 ID。
 */
public class MaterialDetailParams implements Serializable {

    private String id;

    public MaterialDetailParams() {
    }

    public MaterialDetailParams(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
