/*
 * Wraps a single OddInfoBean list; getOds returns the stored reference, which is null until setOds
 * is called.
 */
package com.mitebex.mobile1.material.model.entity;

import java.util.List;

public class GetOds {
    private List<OddInfoBean> ods;

    public List<OddInfoBean> getOds() {
        return ods;
    }

    public void setOds(List<OddInfoBean> ods) {
        this.ods = ods;
    }
}
