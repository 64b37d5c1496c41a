/*
 * Groups filter entries into four lists named all, five, hot and jc; each getter passes its list
 * through DefaultV.orEmptyList, while setters store the caller's list reference as given.
 */
package com.mitebex.mobile1.material.model.entity;

import com.mitebex.mobile1.baselib.utils.DefaultV;

import java.util.List;

public class MaterialFilterGroup {
    private List<MaterialFilter> all;
    private List<MaterialFilter> five;
    private List<MaterialFilter> hot;
    private List<MaterialFilter> jc;

    public List<MaterialFilter> getAll() {
        return DefaultV.orEmptyList(all);
    }

    public List<MaterialFilter> getFive() {
        return DefaultV.orEmptyList(five);
    }

    public List<MaterialFilter> getHot() {
        return DefaultV.orEmptyList(hot);
    }

    public List<MaterialFilter> getJc() {
        return DefaultV.orEmptyList(jc);
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up through
     * getAll.
     */
    public void setAll(List<MaterialFilter> all) {
        this.all = all;
    }

    public void setFive(List<MaterialFilter> five) {
        this.five = five;
    }

    public void setHot(List<MaterialFilter> hot) {
        this.hot = hot;
    }

    public void setJc(List<MaterialFilter> jc) {
        this.jc = jc;
    }
}
